/*
 * Binds the four views of a child row into a ChildViewHolder and clears them again. bind hands off
 * to InnerUnbinder, whose constructor looks up each view by id in source and assigns it to the
 * matching holder field. unbind later sets those same fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class StatisticsUserDetailAdapter$ChildViewHolder$$ViewBinder<T extends StatisticsUserDetailAdapter.ChildViewHolder> implements ViewBinder<T> {

    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new StatisticsUserDetailAdapter$ChildViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StatisticsUserDetailAdapter.ChildViewHolder> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // Each lookup requires the view to exist with the given type. The quoted field name is
            // what appears in the error when it does not.
            target.tvAttendancePrimaryInfo = finder.findRequiredViewAsType(source, R.id.tv_attendance_primary_info, "field 'tvAttendancePrimaryInfo'", TextView.class);

            target.tvAttendanceSecondaryInfo = finder.findRequiredViewAsType(source, R.id.tv_attendance_secondary_info, "field 'tvAttendanceSecondaryInfo'", TextView.class);

            target.tvExStatus = finder.findRequiredViewAsType(source, R.id.tv_ex_status, "field 'tvExStatus'", TextView.class);

            target.llytItemStatisticsAttendanceChild = finder.findRequiredViewAsType(source, R.id.llyt_item_statistics_attendance_child, "field 'llytItemStatisticsAttendanceChild'", RelativeLayout.class);

        }

        public void unbind() {

            T target = this.target;

            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvAttendancePrimaryInfo = null;

            target.tvAttendanceSecondaryInfo = null;

            target.tvExStatus = null;

            target.llytItemStatisticsAttendanceChild = null;


            // Dropping the reference is what makes the check above fail on a repeated call.
            this.target = null;
        }

    }
}
