/*
 * Binds and releases the two views of AttendanceLocationInfoActivity for ButterKnife: bind creates
 * an InnerUnbinder, whose constructor finds the report button and the zoom image by ID and stores
 * them in the activity's fields, and unbind sets both fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceLocationInfoActivity$$ViewBinder<T extends AttendanceLocationInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceLocationInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.btnLocationReported = finder.findRequiredViewAsType(source, R.id.btn_location_reported, "field 'btnLocationReported'", Button.class);
      target.mvLocationZoom = finder.findRequiredViewAsType(source, R.id.mv_location_zoom, "field 'mvLocationZoom'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnLocationReported = null;
      target.mvLocationZoom = null;

      this.target = null;
    }
  }
}
