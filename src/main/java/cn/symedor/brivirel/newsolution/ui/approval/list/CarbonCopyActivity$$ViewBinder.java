/*
 * Binds CarbonCopyActivity's list and refresh views to their fields and routes clicks on the
 * search layout to searchLayoutClick. bind creates an InnerUnbinder that does the lookups at once.
 * Its unbind clears the fields and the listener, and may run once only.
 */
package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class CarbonCopyActivity$$ViewBinder<T extends CarbonCopyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked view so that unbind can release both later.
   */
  protected static class InnerUnbinder<T extends CarbonCopyActivity> implements Unbinder {
    protected T target;

    private View searchLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The required lookups throw if the id is missing or the view has another type; the quoted
      // text names the field in that error.
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
      searchLayoutView = view;
      // The debouncing listener drops quick repeat taps, so one tap opens one search screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchLayoutClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, since the first call cleared it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvList = null;
      target.mSwipeRefreshLayout = null;

      // The listener captures target, so it is removed before the view reference is dropped.
      searchLayoutView.setOnClickListener(null);
      searchLayoutView = null;

      this.target = null;
    }
  }
}
