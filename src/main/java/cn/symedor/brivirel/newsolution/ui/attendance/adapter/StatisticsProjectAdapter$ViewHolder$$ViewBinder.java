/*
 * Fills the four view fields of a StatisticsProjectAdapter row holder from a row's views, and
 * clears them again on request. Binding happens inside the InnerUnbinder constructor: bind only
 * creates one, and the constructor looks up each view by id and expected type through the Finder.
 * Calling unbind sets the same four fields to null and drops the target, so each unbinder can be
 * used once.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class StatisticsProjectAdapter$ViewHolder$$ViewBinder<T extends StatisticsProjectAdapter.ViewHolder>
		implements ViewBinder<T>
{

	@Override
	public Unbinder bind(Finder finder, T target, Object source)
	{
		return new InnerUnbinder<>(target, finder, source);
	}


	protected static class InnerUnbinder<T extends StatisticsProjectAdapter.ViewHolder> implements Unbinder
	{

		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source)
		{
			this.target = target;
			// Each lookup is required: the Finder gets a field description to name in its error if
			// the view is missing or has the wrong type.
			target.tvAttendanceStatus = finder.findRequiredViewAsType(source, R.id.tv_attendance_status, "field 'tvAttendanceStatus'", TextView.class);
			target.tvAttendanceNum = finder.findRequiredViewAsType(source, R.id.tv_attendance_num, "field 'tvAttendanceNum'", TextView.class);
			target.ivAttendanceMore = finder.findRequiredViewAsType(source, R.id.iv_attendance_more, "field 'ivAttendanceMore'", ImageView.class);
			target.rlytItemStatisticsAttendanceGroup = finder.findRequiredViewAsType(source, R.id.rlyt_item_statistics_attendance_group, "field 'rlytItemStatisticsAttendanceGroup'", RelativeLayout.class);
		}


		@Override
		public void unbind()
		{
			T target = this.target;
			// A null target means unbind already ran, so a second call fails loudly instead of
			// doing nothing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.tvAttendanceStatus = null;
			target.tvAttendanceNum = null;
			target.ivAttendanceMore = null;
			target.rlytItemStatisticsAttendanceGroup = null;

			// Dropping the reference releases the holder and marks this unbinder as spent.
			this.target = null;
		}
	}
}
