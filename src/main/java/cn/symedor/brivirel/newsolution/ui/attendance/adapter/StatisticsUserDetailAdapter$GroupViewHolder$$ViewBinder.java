/*
 * Does for group rows what the child binder does for child rows. InnerUnbinder's constructor fills
 * a GroupViewHolder's status and count text views, arrow image and row layout from source, and
 * unbind nulls the same four fields.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class StatisticsUserDetailAdapter$GroupViewHolder$$ViewBinder<T extends StatisticsUserDetailAdapter.GroupViewHolder> implements ViewBinder<T> {

    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new StatisticsUserDetailAdapter$GroupViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StatisticsUserDetailAdapter.GroupViewHolder> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // A missing view, or one of another type, fails here, naming the field from the quoted
            // text.
            target.tvAttendanceStatus = finder.findRequiredViewAsType(source, R.id.tv_attendance_status, "field 'tvAttendanceStatus'", TextView.class);

            target.tvAttendanceNum = finder.findRequiredViewAsType(source, R.id.tv_attendance_num, "field 'tvAttendanceNum'", TextView.class);

            target.ivAttendanceMore = finder.findRequiredViewAsType(source, R.id.iv_attendance_more, "field 'ivAttendanceMore'", ImageView.class);

            target.rlytItemStatisticsAttendanceGroup = finder.findRequiredViewAsType(source, R.id.rlyt_item_statistics_attendance_group, "field 'rlytItemStatisticsAttendanceGroup'", RelativeLayout.class);

        }

        public void unbind() {

            T target = this.target;

            // Throws on a repeated unbind instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvAttendanceStatus = null;

            target.tvAttendanceNum = null;

            target.ivAttendanceMore = null;

            target.rlytItemStatisticsAttendanceGroup = null;


            // Clearing the target marks this binding as released for the check above.
            this.target = null;
        }

    }
}
