/*
 * Binds the two text views of the location range screen into the activity's fields, looking each
 * one up by id when InnerUnbinder is built. The Unbinder it returns nulls both fields, and calling
 * it twice throws because target is already cleared.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class LookLocationRangeActivity$$ViewBinder<T extends LookLocationRangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LookLocationRangeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required, and the quoted field name appears in the error when a lookup
      // fails.
      target.tvLocationInfo = finder.findRequiredViewAsType(source, R.id.tv_location_info, "field 'tvLocationInfo'", TextView.class);
      target.tvLocationDetail = finder.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvLocationInfo = null;
      target.tvLocationDetail = null;

      this.target = null;
    }
  }
}
