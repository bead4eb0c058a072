/*
 * Connects four views of the attendance calendar screen to the activity's fields by id. bind looks
 * all of them up at once through the Finder, and unbind sets the same fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class AttendanceCalendarActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceCalendarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceCalendarActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field description if the id is missing from
      // the source or the view is of another type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvView = finder.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
      target.lvAttendanceCalendarInfo = finder.findRequiredViewAsType(source, R.id.lv_attendance_calendar_info, "field 'lvAttendanceCalendarInfo'", ListView.class);
      target.rlytNoAttendanceData = finder.findRequiredViewAsType(source, R.id.rlyt_no_attendance_data, "field 'rlytNoAttendanceData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, since the first one ends by clearing target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");



      target.tvTitle = null;
      target.tvView = null;
      target.lvAttendanceCalendarInfo = null;
      target.rlytNoAttendanceData = null;

      this.target = null;
    }
  }
}
