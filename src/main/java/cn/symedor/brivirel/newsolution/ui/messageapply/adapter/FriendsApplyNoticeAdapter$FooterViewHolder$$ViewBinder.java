/*
 * Connects the footer holder of the apply-notice list to the views in its layout. bind passes the
 * holder, the Finder and the source view to InnerUnbinder, whose constructor looks up each id in
 * the source and stores the view in the matching holder field. Calling unbind later clears those
 * fields again, and it may run only once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.adapter;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FriendsApplyNoticeAdapter$FooterViewHolder$$ViewBinder<T extends FriendsApplyNoticeAdapter.FooterViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsApplyNoticeAdapter.FooterViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required, so a layout missing one of these ids makes binding fail at
      // this point instead of leaving a field null.
      target.pbLoad = finder.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
      target.vLineLeft = finder.findRequiredView(source, R.id.v_line_left, "field 'vLineLeft'");
      target.tvLoadText = finder.findRequiredViewAsType(source, R.id.tv_load_text, "field 'tvLoadText'", TextView.class);
      target.vLineRight = finder.findRequiredView(source, R.id.v_line_right, "field 'vLineRight'");
      target.llytLoad = finder.findRequiredViewAsType(source, R.id.llyt_load, "field 'llytLoad'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pbLoad = null;
      target.vLineLeft = null;
      target.tvLoadText = null;
      target.vLineRight = null;
      target.llytLoad = null;

      this.target = null;
    }
  }
}
