/*
 * Feeds a grid of members, each with a checkbox, and tracks which members are selected. The click
 * handler keeps two structures in step: checkHashMap maps each position to its checked state, and
 * selectSortList holds the chosen members' client IDs in click order. setData and setNoCheckedData
 * both rebuild these with every position unchecked, and getCheckedData matches the ID list against
 * the member list. A registered OnClickItemCallBack is told of each toggle after the grid is
 * refreshed.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<OrgStrMemberItem> mMemberList;
    private LayoutInflater inflater;

    //选中某项的数据
    private HashMap<Integer, Boolean> checkHashMap;
    //选中成员的ID，按选择的先后顺序
    private ArrayList<String> selectSortList;
    private OnClickItemCallBack onClickItemCallBack;

    public MemberGridViewAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<OrgStrMemberItem> memberList) {
        this.mMemberList = memberList;

        // The selection is reset along with the data. Every position gets a false entry, which
        // getView relies on when it unboxes the checked state.
        checkHashMap = new HashMap<>(16);
        selectSortList = new ArrayList<>();

        if (mMemberList != null && mMemberList.size() > 0) {
            for (int i = 0; i < mMemberList.size(); i++) {
                checkHashMap.put(i, false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 清空已选择的数据
     */
    public void setNoCheckedData() {
        this.checkHashMap = new HashMap<>(16);
        this.selectSortList = new ArrayList<>();

        if (mMemberList != null && mMemberList.size() > 0) {
            for (int i = 0; i < mMemberList.size(); i++) {
                checkHashMap.put(i, false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 获取到已经选择的数据
     */
    public ArrayList<OrgStrMemberItem> getCheckedData() {
        ArrayList<OrgStrMemberItem> checkedList = new ArrayList<>();
        if (this.selectSortList != null && this.selectSortList.size() > 0) {
            // Walks the member list, so the result follows list order rather than click order. For
            // example, selecting positions 2 then 0 stores IDs [id2, id0] but returns member 0 and
            // then member 2. All members that share a chosen client ID are returned.
            for (OrgStrMemberItem memberItem : this.mMemberList) {
                String clientID = memberItem.getClientID();
                if (this.selectSortList.contains(clientID)) {
                    checkedList.add(memberItem);
                }
            }
        }
        return checkedList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mMemberList != null && mMemberList.size() > 0) {
            count = mMemberList.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Expects the list to be set and the position to be below getCount.
        return mMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder kept in the view's tag, so every field below
        // must be rebound for the current position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_select_member, parent, false);
            holder.ivImg = (RoundedImageView) convertView.findViewById(R.id.iv_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rlytMember = (RelativeLayout) convertView.findViewById(R.id.rlyt_member);
            holder.cbMember = (CheckBox) convertView.findViewById(R.id.cb_member);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String img = mMemberList.get(position).getImg();
        String name = mMemberList.get(position).getUserName();
        //显示
        ImageLoaderHelper.loadImage(holder.ivImg.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(img),
                holder.ivImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        holder.tvName.setText(name);

        holder.rlytMember.setClickable(true);
        holder.cbMember.setChecked(checkHashMap.get(position));

        // The position is stored on the row itself, so the listener reads the index of the row it
        // is bound to.
        holder.rlytMember.setTag(R.id.check_box, position);
        holder.rlytMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到点击的item，然后根据点击来识别选中的人员
                int index = (int) v.getTag(R.id.check_box);
                //获取到选中的成员的ID
                String clientID = mMemberList.get(index).getClientID();

                // Unchecking removes the ID, while checking appends it, so the list keeps the
                // order of selection.
                if (checkHashMap.get(index)) {
                    checkHashMap.put(index, false);
                    if (selectSortList.contains(clientID)) {
                        selectSortList.remove(clientID);
                    }
                } else {
                    checkHashMap.put(index, true);
                    selectSortList.add(clientID);
                }

                // Redraws the checkboxes from checkHashMap before the callback runs.
                notifyDataSetChanged();

                //回调点击的位置
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemClickCallBack(position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }


    public static class ViewHolder {
        RoundedImageView ivImg;
        TextView tvName;
        RelativeLayout rlytMember;
        CheckBox cbMember;
    }

}
