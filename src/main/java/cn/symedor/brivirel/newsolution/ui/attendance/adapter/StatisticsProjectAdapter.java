/*
 * Shows five attendance-status rows, each with the number of people in that status taken from the
 * response bean passed to setData. getView maps the row position to one list of the bean through
 * getDataList and shows that list's size. A row whose list is empty or missing is drawn grey and
 * only shows a toast when tapped. Any other row is clickable and opens the detail activity with
 * the client, group, time range, time type, position and that row's list. Until setData is called,
 * every row reports zero.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceStatisticsInfoDetailActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsProjectResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.StatisticsProjectBean;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

public class StatisticsProjectAdapter extends BaseAdapter
{
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Source of all five rows; while it is null, getDataList returns null for every position.
	 */
	private PunchcardStatisticsProjectResponseBean projectStatisticsBean;
	/**
	 * Holds only the list of the row most recently drawn by getView; the click handler fetches its
	 * own list.
	 */
	private ArrayList<StatisticsProjectBean> itemDataList;
	private String clientID;
	private String groupID;
	/**
	 * The time range and type are never displayed, only forwarded to the detail screen.
	 */
	private long startTime;
	private long endTime;
	private int timeType;

	public StatisticsProjectAdapter(Activity activity, String clientID, String groupID)
	{
		this.activity = activity;
		this.clientID = clientID;
		this.groupID = groupID;
		inflater = LayoutInflater.from(activity);
	}

	public void setData(PunchcardStatisticsProjectResponseBean projectStatisticsBean, long startTime, long endTime,
			int timeType)
	{
		this.projectStatisticsBean = projectStatisticsBean;
		this.startTime = startTime;
		this.endTime = endTime;
		this.timeType = timeType;
		// Redraws every row, so counts, styling and click targets all follow the new bean.
		notifyDataSetChanged();
	}

	// One row per attendance status
	@Override
	public int getCount()
	{
		// Five matches cases 0 to 4 in getDataList; a higher count would reach its default branch
		// and show an empty row.
		return 5;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Recycled views keep their holder in the tag, so inflation and view lookup happen once
		// per row view.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_attendance_statistics_group, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// For example, position 1 reads getLeaveEarlyNumList from the bean.
		itemDataList = getDataList(position);
		holder.tvAttendanceStatus.setText(AttendanceConstant.getAttendanceStatusStr(position));
		// A null list and an empty list are treated the same: zero count, grey text, grey arrow
		// and a plain white background.
		if (itemDataList == null || itemDataList.size() <= 0)
		{
			holder.tvAttendanceNum.setText("0人");
			holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.ring_gray_bg));
			holder.ivAttendanceMore.setImageResource(R.drawable.ic_more_right_gray);
			holder.rlytItemStatisticsAttendanceGroup.setBackgroundColor(Color.WHITE);
			// The listener is replaced on every call because a recycled view may have belonged to
			// a clickable row before.
			holder.rlytItemStatisticsAttendanceGroup.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ToastUtils.showShort("无人" + AttendanceConstant.getAttendanceStatusStr(position));
				}
			});
		}
		else
		{
			// For example, a list of three entries shows 3 followed by the unit suffix.
			holder.tvAttendanceNum.setText(String.valueOf(itemDataList.size()) + "人");
			holder.tvAttendanceNum.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
			holder.ivAttendanceMore.setImageResource(R.drawable.ic_more_right);
			// Non-empty rows use a drawable background instead of plain white and the regular
			// arrow, undoing any grey styling left by recycling.
			holder.rlytItemStatisticsAttendanceGroup.setBackgroundResource(R.drawable.item_select_button);
			holder.rlytItemStatisticsAttendanceGroup.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Bundle bundle = new Bundle();
					bundle.putString("clientID", clientID);
					bundle.putString("groupID", groupID);
					bundle.putLong("startTime", startTime);
					bundle.putLong("endTime", endTime);
					bundle.putInt("position", position);
					bundle.putInt("timeType", timeType);
					// The list is read again at click time rather than captured, so a setData
					// after drawing changes what is sent; it travels as a Serializable ArrayList.
					bundle.putSerializable("itemDataList", getDataList(position));
					IntentUtils.showActivity(activity, AttendanceStatisticsInfoDetailActivity.class, bundle);
				}
			});
		}

		return convertView;
	}

	/**
	 * Maps rows to bean lists: 0 delay, 1 leave early, 2 completion, 3 field service, 4 missing
	 * card. Returns null when no bean is set or the position is outside 0 to 4, and otherwise
	 * passes on whatever the getter returns, null included.
	 */
	private ArrayList<StatisticsProjectBean> getDataList(int position)
	{
		ArrayList<StatisticsProjectBean> list = null;
		switch (position)
		{
			case 0:
				if (projectStatisticsBean != null)
				{
					list = projectStatisticsBean.getDelayNumList();
				}
				break;

			case 1:
				if (projectStatisticsBean != null)
				{
					list = projectStatisticsBean.getLeaveEarlyNumList();
				}
				break;

			case 2:
				if (projectStatisticsBean != null)
				{
					list = projectStatisticsBean.getCompletionNumList();
				}
				break;

			case 3:
				if (projectStatisticsBean != null)
				{
					list = projectStatisticsBean.getFieldServiceNumList();
				}
				break;

			case 4:
				if (projectStatisticsBean != null)
				{
					list = projectStatisticsBean.getMissingCardList();
				}
				break;

			default:
				break;
		}
		return list;
	}

	/**
	 * Holds the four row views that getView restyles on every call.
	 */
	static class ViewHolder
	{
		@BindView(R.id.tv_attendance_status)
		TextView tvAttendanceStatus;
		@BindView(R.id.tv_attendance_num)
		TextView tvAttendanceNum;
		@BindView(R.id.iv_attendance_more)
		ImageView ivAttendanceMore;
		@BindView(R.id.rlyt_item_statistics_attendance_group)
		RelativeLayout rlytItemStatisticsAttendanceGroup;
		
		ViewHolder(View view)
		{
			// Fills the annotated fields from the row view; the returned unbinder is discarded, so
			// the fields stay set for the life of the row.
			ButterKnife.bind(this, view);
		}
	}
}
