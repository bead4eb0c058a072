/*
 * Attaches the four views of a group header row to a GroupViewHolder and later detaches them. bind
 * creates an InnerUnbinder whose constructor looks up each view in source by resource id through
 * the Finder and stores it, cast to the field's type. unbind sets those fields to null, then sets
 * its target to null.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class StatisticsMineAdapter$GroupViewHolder$$ViewBinder<T extends StatisticsMineAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatisticsMineAdapter.GroupViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of the wrong type fails with an exception
      // that names the quoted field.
      target.tvAttendanceStatus = finder.findRequiredViewAsType(source, R.id.tv_attendance_status, "field 'tvAttendanceStatus'", TextView.class);
      target.tvAttendanceNum = finder.findRequiredViewAsType(source, R.id.tv_attendance_num, "field 'tvAttendanceNum'", TextView.class);
      target.ivAttendanceMore = finder.findRequiredViewAsType(source, R.id.iv_attendance_more, "field 'ivAttendanceMore'", ImageView.class);
      target.rlytItemStatisticsAttendanceGroup = finder.findRequiredViewAsType(source, R.id.rlyt_item_statistics_attendance_group, "field 'rlytItemStatisticsAttendanceGroup'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first unbind, so any later call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAttendanceStatus = null;
      target.tvAttendanceNum = null;
      target.ivAttendanceMore = null;
      target.rlytItemStatisticsAttendanceGroup = null;

      this.target = null;
    }
  }
}
