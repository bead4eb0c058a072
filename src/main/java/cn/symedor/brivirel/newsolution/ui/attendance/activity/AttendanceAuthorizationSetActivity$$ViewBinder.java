/*
 * Binds and clears the three view fields of AttendanceAuthorizationSetActivity. bind creates an
 * InnerUnbinder whose constructor looks up the required text view, grid and button by id and casts
 * each one to its field type. unbind sets those fields and the stored target to null, so it can
 * run only once.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class AttendanceAuthorizationSetActivity$$ViewBinder<T extends AttendanceAuthorizationSetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceAuthorizationSetActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvDeleteInfo = finder.findRequiredViewAsType(source, R.id.tv_delete_info, "field 'tvDeleteInfo'", TextView.class);
      target.gvAttendanceManager = finder.findRequiredViewAsType(source, R.id.gv_attendance_manager, "field 'gvAttendanceManager'", MyGridView.class);
      target.btnSetSubmit = finder.findRequiredViewAsType(source, R.id.btn_set_submit, "field 'btnSetSubmit'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The stored target is set to null at the end of unbind, so a repeated call fails here and
      // does not touch the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDeleteInfo = null;
      target.gvAttendanceManager = null;
      target.btnSetSubmit = null;

      this.target = null;
    }
  }
}
