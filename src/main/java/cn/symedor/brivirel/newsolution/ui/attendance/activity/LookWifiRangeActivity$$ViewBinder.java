/*
 * Looks up the single RecyclerView of a LookWifiRangeActivity and stores it in the activity's
 * field; bind returns an unbinder that holds the activity until unbind releases it.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class LookWifiRangeActivity$$ViewBinder<T extends LookWifiRangeActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookWifiRangeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Binding fails with an error quoting the field string if the layout has no view with this
      // id or that view is not a RecyclerView.
      target.rlvWifiRange = finder.findRequiredViewAsType(source, R.id.rlv_wifi_range, "field 'rlvWifiRange'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlvWifiRange = null;

      this.target = null;
    }
  }
}
