/*
 * Shows member records as rows with avatar, name and position, plus an edit icon that appears only
 * when adminLevel is non-zero. Tapping the row body calls onClickButtonTypeOne and tapping the
 * edit icon calls onClickButtonTypeTwo, each with the row's bound position, so the receiver
 * resolves the member through getDataList.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

public class SearchMemberAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Stored by reference; setDataList replaces it wholesale, and getDataList returns the same
     * list that the rows are bound from.
     */
    private ArrayList<OrgStrMemberItem> dataList = new ArrayList<OrgStrMemberItem>();
    private OnClickItemButtonCallBack onClickCallBack;
    /**
     * 0 hides the edit icon on every row; setAdminLevel does not redraw, so rows that are already
     * bound keep their state until they are bound again.
     */
    private int adminLevel = 0;

    public SearchMemberAdapter(Activity activity) {
        this.activity = activity;
    }


    public ArrayList<OrgStrMemberItem> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrgStrMemberItem> dataList) {
        this.dataList = dataList;
        // A full refresh, because the new list may differ from the old one in any position.
        SearchMemberAdapter.this.notifyDataSetChanged();
    }


    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.inflate_search_member_item, null);
        RecyclerView.ViewHolder viewHolder = new SearchMemberViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, final int i) {
        SearchMemberViewHolder searchMemberViewHolder = (SearchMemberViewHolder)viewHolder;
        final OrgStrMemberItem memberItem = this.dataList.get(i);
        String name = memberItem.getUserName();
        String position = memberItem.getPosition();
        String imagePath = memberItem.getImg();
        // Visibility is set in both branches because recycled rows keep whatever state they last
        // had.
        if (adminLevel == 0) {
            searchMemberViewHolder.ivEdite.setVisibility(View.GONE);
        } else {
            searchMemberViewHolder.ivEdite.setVisibility(View.VISIBLE);
        }

        // Glide ties the image request to the activity's lifecycle and shows the default avatar
        // while the image loads.
        if (activity != null) {
            Glide.with(activity)
                .load(imagePath).apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar))
                .into(searchMemberViewHolder.ivUserImg);
        }
        searchMemberViewHolder.tvUserName.setText(name);
        searchMemberViewHolder.tvUserPosition.setText(position);

        // Both listeners capture the position at bind time and check for a callback only when
        // tapped, so taps before setOnClickCallBack do nothing.
        searchMemberViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看用户详情
                if(onClickCallBack!=null){
                    onClickCallBack.onClickButtonTypeOne(i);
                }
            }
        });

        searchMemberViewHolder.ivEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickCallBack!=null){
                    onClickCallBack.onClickButtonTypeTwo(i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void setOnClickCallBack(OnClickItemButtonCallBack onClickCallBack){
        this.onClickCallBack = onClickCallBack;
    }


    /**
     * Looks up the row's views once when the holder is created, so binding reuses them without
     * searching again.
     */
    static class SearchMemberViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivUserImg;
        private TextView tvUserName;
        private TextView tvUserPosition;
        private ImageView ivEdite;
        private RelativeLayout rlItem;

        public SearchMemberViewHolder(View itemView) {
            super(itemView);
            this.ivUserImg = (ImageView)itemView.findViewById(R.id.iv_user_img);
            this.ivEdite = (ImageView)itemView.findViewById(R.id.iv_edite);
            this.tvUserName = (TextView)itemView.findViewById(R.id.tv_user_name);
            this.tvUserPosition = (TextView)itemView.findViewById(R.id.tv_user_position);
            this.rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
