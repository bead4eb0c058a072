/*
 * Resolves the six views that StatisticsInfoDetailAdapter.ViewHolder declares with BindView,
 * finding each by id in the given source and casting it to the field's type. It returns an
 * Unbinder that later clears them. All the binding happens in the InnerUnbinder constructor, so
 * the holder's fields are filled as soon as bind returns.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class StatisticsInfoDetailAdapter$ViewHolder$$ViewBinder<T extends StatisticsInfoDetailAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatisticsInfoDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails instead of returning null when an id is missing or has
      // another type. The quoted field name is used in that error.
      target.rivUserImg = finder.findRequiredViewAsType(source, R.id.riv_user_img, "field 'rivUserImg'", RoundedImageView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvStatusNum = finder.findRequiredViewAsType(source, R.id.tv_status_num, "field 'tvStatusNum'", TextView.class);
      target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once. Clearing target at the end makes a second call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rivUserImg = null;
      target.tvUserName = null;
      target.tvInfo = null;
      target.tvStatus = null;
      target.tvStatusNum = null;
      target.rlytItem = null;

      this.target = null;
    }
  }
}
