/*
 * Binds the row views of a benefit list holder and later releases them. bind creates an
 * InnerUnbinder whose constructor looks up each required view in source by resource id and stores
 * it in the matching holder field. unbind clears those fields so the holder no longer keeps the
 * views.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MessageBenefitAdapter$BenefitListHodler$$ViewBinder<T extends MessageBenefitAdapter.BenefitListHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageBenefitAdapter.BenefitListHodler> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is absent or the view has another type, ButterKnife
      // fails with an error quoting the given field description. The bound layout must therefore
      // contain all seven ids.
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.tvBenefitName = finder.findRequiredViewAsType(source, R.id.tv_benefit_name, "field 'tvBenefitName'", TextView.class);
      target.tvBenefitType = finder.findRequiredViewAsType(source, R.id.tv_benefit_type, "field 'tvBenefitType'", TextView.class);
      target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
      target.tvBenefitDes = finder.findRequiredViewAsType(source, R.id.tv_benefit_des, "field 'tvBenefitDes'", TextView.class);
      target.rlMeeting = finder.findRequiredViewAsType(source, R.id.rl_meeting, "field 'rlMeeting'", RelativeLayout.class);
      target.backgroudcard = finder.findRequiredViewAsType(source, R.id.backgroudcard, "field 'backgroudcard'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws, because the first one nulls the stored target
      // at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivIcon = null;
      target.tvBenefitName = null;
      target.tvBenefitType = null;
      target.tvHistory = null;
      target.tvBenefitDes = null;
      target.rlMeeting = null;
      target.backgroudcard = null;

      this.target = null;
    }
  }
}
