/*
 * Keeps an in-memory list of search-layer result objects for a RecyclerView, with subclasses
 * supplying view holders and binding. addAll and clear change the list, and getItem, getItemCount
 * and getItemId all read it.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.support.v7.widget.RecyclerView;

import cn.symedor.brivirel.common.beans.SearchLayerResultBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    private List<SearchLayerResultBean.ResultObject> mDatas = new ArrayList<>();

    public BaseRecyclerAdapter() {
        setHasStableIds(true);
    }

    public void addAll(Collection<? extends SearchLayerResultBean.ResultObject> data) {
        // A null collection is ignored without a refresh; an empty one still triggers
        // notifyDataSetChanged.
        if (data != null) {
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * With notify false the list is emptied silently, so the RecyclerView keeps its old count
     * until some later notify call, such as the one addAll makes.
     */
    public void clear(boolean notify) {
        mDatas.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public  SearchLayerResultBean.ResultObject getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
