/*
 * Keeps an in-memory list of works-programme result objects for a RecyclerView and leaves view
 * creation and binding to subclasses. Items are appended with addAll or dropped with clear, and
 * position lookup, item count and stable ids all read that same list, so a subclass binding
 * position p sees the object getItem(p) returns.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.support.v7.widget.RecyclerView;

import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecordingRecyclerAdapter<VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH> {

	private List<WorksProgrammeListResultBean.ResultObject> mDatas = new ArrayList<>();

	public BaseRecordingRecyclerAdapter() {
		setHasStableIds(true);
	}

	public void addAll(Collection<? extends WorksProgrammeListResultBean.ResultObject> data) {
		if (data != null) {
			mDatas.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void clear(boolean changed) {
		mDatas.clear();
		if (changed) {
			notifyDataSetChanged();
		}
	}

	public WorksProgrammeListResultBean.ResultObject getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode widened to long, so two items with equal hash codes share
		// an id, which stable ids assume never happens.
		return getItem(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}
}
