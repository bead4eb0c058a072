package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.spinnerview.SpinnerView;

public class MyRequestActivity$$ViewBinder<T extends MyRequestActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyRequestActivity>implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the view id is absent or has a different type, so the
      // layout must contain all four ids.
      target.mSpinnerStatus = finder.findRequiredViewAsType(source, R.id.spinner_status, "field 'mSpinnerStatus'", SpinnerView.class);
      target.mSpinnerCategory = finder.findRequiredViewAsType(source, R.id.spinner_category, "field 'mSpinnerCategory'", SpinnerView.class);
      target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
      target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice is an error; target is cleared below to detect it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSpinnerStatus = null;
      target.mSpinnerCategory = null;
      target.mRvList = null;
      target.mSwipeRefreshLayout = null;

      this.target = null;
    }
  }
}
