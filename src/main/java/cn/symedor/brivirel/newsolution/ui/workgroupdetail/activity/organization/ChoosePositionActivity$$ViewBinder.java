/*
 * Binds the views of a ChoosePositionActivity to its fields and clears them again later. bind
 * returns an InnerUnbinder, and its constructor does all the work: it looks up each view by id in
 * source through the Finder, casts it and stores it on the target, and gives the finish text a
 * debounced click listener that calls onViewClicked. The unbinder keeps the target and the finish
 * view so that unbind can null every field and detach that listener. A second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ChoosePositionActivity$$ViewBinder<T extends ChoosePositionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoosePositionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener after target.tvFinish has already
     * been nulled.
     */
    private View tvFinishView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The finish view is fetched untyped first because it serves both as the tvFinish field and
      // as the click source, and the description names both uses for the missing-view error.
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
      target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
      tvFinishView = view;
      // The debouncing listener drops a tap that arrives before the previous click has been
      // handled, so quick double taps call onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rvPosition = finder.findRequiredViewAsType(source, R.id.rv_position, "field 'rvPosition'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is nulled last, so a second unbind finds null and
      // throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvFinish = null;
      target.rlytHeader = null;
      target.rvPosition = null;

      // Removing the listener drops the anonymous class's captured reference to target, so the
      // view no longer keeps the activity reachable.
      tvFinishView.setOnClickListener(null);
      tvFinishView = null;

      this.target = null;
    }
  }
}
