/*
 * A RecyclerView adapter shows one row per group of members, taking its data from a list of lists.
 * Each row joins the group's user names into a single string separated by full-width commas, and
 * shows the group's size followed by a "人" suffix. A tap on a row only passes that row's position
 * to the optional callback; this adapter keeps no selection state. setData replaces the groups and
 * redraws the list.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.OnClickItemCallBack;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

/**
 * 最近联系人的适配器
 */

public class RecentPeopleListAdapter extends RecyclerView.Adapter<RecentPeopleListAdapter.RecentPeopleListHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private OnClickItemCallBack onClickItemCallBack;
    /**
     * Each inner list is one row; an inner list's members are joined into that row's name text.
     */
    private ArrayList<ArrayList<OrgStrMemberItemTmp>> recentList;

    public RecentPeopleListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the outer list is null or empty, so no row is bound before data arrives.
        return (recentList != null && recentList.size() > 0) ? recentList.size() : 0;
    }

    public void setData(ArrayList<ArrayList<OrgStrMemberItemTmp>> recentList) {
        this.recentList = recentList;
        notifyDataSetChanged();
    }

    public ArrayList<ArrayList<OrgStrMemberItemTmp>> getData() {
        return recentList;
    }

    @Override
    public RecentPeopleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recent_people_choose, parent, false);
        RecentPeopleListHolder holder = new RecentPeopleListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecentPeopleListHolder holder, final int position) {
        ArrayList<OrgStrMemberItemTmp> list = recentList.get(position);
        StringBuilder memberName = new StringBuilder("");
        // A comma is appended after every name. For members A and B this builds "A，B，".
        for (OrgStrMemberItemTmp tmp : list) {
            memberName.append(tmp.getUserName() + "，");
        }
        // 去掉末尾多余的分隔符
        String newMemberName = memberName.length() > 0 ? memberName.substring(0, memberName.length() - 1) : "";
        holder.tvMemberName.setText(newMemberName);

        holder.tvArrow.setVisibility(View.VISIBLE);
        // Shows the member count with the suffix; a group of 3 shows "3人".
        holder.tvArrow.setText(String.valueOf(list.size()) + "人");

        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemCallBack != null) {
                    // position is the value captured when the row was bound, and it is passed to
                    // the callback as is.
                    onClickItemCallBack.onClickItemCallBack(position);
                }
            }
        });
    }

    public void setOnClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }

    /**
     * 缓存item子view的实例，不必每次都通过findViewById()查找
     */
    public class RecentPeopleListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_arrow)
        TextView tvArrow;
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;

        /**
         * super must run first so that itemView is set before ButterKnife fills the annotated
         * fields from this view.
         */
        public RecentPeopleListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
