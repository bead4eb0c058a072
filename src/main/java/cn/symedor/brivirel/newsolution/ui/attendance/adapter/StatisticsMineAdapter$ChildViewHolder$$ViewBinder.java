/*
 * Attaches the four views of a child row to a ChildViewHolder and later detaches them. bind
 * creates an InnerUnbinder. Its constructor looks up each view in source by resource id through
 * the Finder and stores it, cast to the field's type, on the holder. unbind sets those fields and
 * its own target to null.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class StatisticsMineAdapter$ChildViewHolder$$ViewBinder<T extends StatisticsMineAdapter.ChildViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatisticsMineAdapter.ChildViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup that cannot find the id, or finds a view of another type, fails with an
      // exception naming the quoted field.
      target.tvAttendancePrimaryInfo = finder.findRequiredViewAsType(source, R.id.tv_attendance_primary_info, "field 'tvAttendancePrimaryInfo'", TextView.class);
      target.tvAttendanceSecondaryInfo = finder.findRequiredViewAsType(source, R.id.tv_attendance_secondary_info, "field 'tvAttendanceSecondaryInfo'", TextView.class);
      target.tvExStatus = finder.findRequiredViewAsType(source, R.id.tv_ex_status, "field 'tvExStatus'", TextView.class);
      target.llytItemStatisticsAttendanceChild = finder.findRequiredViewAsType(source, R.id.llyt_item_statistics_attendance_child, "field 'llytItemStatisticsAttendanceChild'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After one unbind the target is null, so a second call throws. Each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAttendancePrimaryInfo = null;
      target.tvAttendanceSecondaryInfo = null;
      target.tvExStatus = null;
      target.llytItemStatisticsAttendanceChild = null;

      this.target = null;
    }
  }
}
