/*
 * Lists group members, each with an avatar, a name and a checkbox. The checked state of each row
 * is kept in a map keyed by list position rather than in the views. Clicking a checkbox flips that
 * position's entry and redraws the list. The owning screen reads the same map through getHashMap
 * to learn which members were chosen.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectMemAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private ArrayList<GroupMemListBean> mGroupMemList;
    private ArrayList<String> mSharedList;
    /**
     * Maps a row position to its checked state. It must hold an entry for every position from 0 to
     * getCount()-1, because both getView and onClick unbox the value directly.
     */
    private HashMap<Integer, Boolean> mHashMap;
    private LayoutInflater mInflater;

    /**
     * Returns the live map, not a copy, so the caller sees every toggle made so far.
     */
    public HashMap<Integer, Boolean> getHashMap() {
        return mHashMap;
    }

    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.mHashMap = hashMap;
    }

    public ProjectMemAdapter(Context mContext, ArrayList<GroupMemListBean> groupMemList, ArrayList<String> sharedList, HashMap hashMap) {
        this.mContext = mContext;
        this.mGroupMemList = groupMemList;
        this.mSharedList = sharedList;
        this.mHashMap = hashMap;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mGroupMemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupMemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, which matches the keys used in the checked-state map.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_approver, parent, false);
            holder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tv_approver = (TextView) convertView.findViewById(R.id.tv_approver);
            holder.chk_approver = (CheckBox) convertView.findViewById(R.id.chk_approver);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String username = mGroupMemList.get(position).getUserName();
        String img = mGroupMemList.get(position).getImg();
        ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(img),
                holder.iv_avatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
        holder.tv_approver.setText(username);
        holder.chk_approver.setVisibility(View.VISIBLE);


        // The checkbox is set from the map on every bind. A recycled view would otherwise keep the
        // previous row's check state.
        holder.chk_approver.setChecked((mHashMap.get(position) == true) ? true : false);
        // Stores the row position under a dedicated tag key, so the shared click listener can tell
        // which row a checkbox belongs to.
        holder.chk_approver.setTag(R.id.check_box,position);
        // One listener, this adapter, serves every checkbox. The row is identified only through
        // the tag set above.
        holder.chk_approver.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chk_approver:
                int position= (int) v.getTag(R.id.check_box);
                // Flips the stored state. For example, an entry {3=false} becomes {3=true}.
                // notifyDataSetChanged then redraws the rows so that the views follow the map.
                mHashMap.put(position, mHashMap.get(position) == false ? true : false);
                notifyDataSetChanged();
                break;
        }

    }

    public static class ViewHolder {
        CircleImageView iv_avatar;
        TextView tv_approver;
        CheckBox chk_approver;
    }
}
