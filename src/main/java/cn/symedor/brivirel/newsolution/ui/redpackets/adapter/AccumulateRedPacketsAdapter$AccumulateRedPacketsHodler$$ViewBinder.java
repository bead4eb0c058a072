/*
 * Binds the four views of one accumulated red-packet row onto its holder and clears them again.
 * bind builds an InnerUnbinder whose constructor does every lookup at once, so the holder's fields
 * are set as soon as bind returns; unbind later sets them back to null.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AccumulateRedPacketsAdapter$AccumulateRedPacketsHodler$$ViewBinder<T extends AccumulateRedPacketsAdapter.AccumulateRedPacketsHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccumulateRedPacketsAdapter.AccumulateRedPacketsHodler> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id or a view of another type fails here instead of
     * leaving a null field on the holder.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The stored target doubles as the bound flag, so a second unbind throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImage = null;
      target.tvName = null;
      target.tvAmount = null;
      target.tvTime = null;

      this.target = null;
    }
  }
}
