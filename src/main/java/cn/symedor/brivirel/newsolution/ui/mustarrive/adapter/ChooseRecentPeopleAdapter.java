/*
 * A RecyclerView adapter shows a flat list of members, each row with an avatar, a name and a
 * checkbox, and toggles a member's selection when its row is tapped. The selection lives in two
 * collections the caller passes in: a map from row position to checked state, and a list of
 * selected client IDs. A tap updates both, redraws every row and then reports the position to the
 * optional callback. setSelectClientIDMap and setSelectClientIDList must be called before rows are
 * bound or tapped. The map needs an entry for every position shown, because its Boolean is
 * unboxed.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.OnClickItemCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择最近联系人时候的适配器
 */

public class ChooseRecentPeopleAdapter extends RecyclerView.Adapter<ChooseRecentPeopleAdapter.ChooseRecentPeopleHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private OnClickItemCallBack onClickItemCallBack;

    /**
     * Held by reference, so the caller's list and this adapter see the same members.
     */
    private ArrayList<OrgStrMemberItemTmp> memberItemList;
    /**
     * Also shared with the caller; taps add and remove client IDs here directly.
     */
    private ArrayList<String> selectClientIDList;
    /**
     * Key is the row position, not a client ID, so it must be rebuilt whenever the member list is
     * reordered or replaced.
     */
    private HashMap<Integer, Boolean> selectClientIDMap;

    public ChooseRecentPeopleAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so nothing is bound before setData.
        return (memberItemList != null && memberItemList.size() > 0) ? memberItemList.size() : 0;
    }

    public void setSelectClientIDList(ArrayList<String> selectClientIDList) {
        this.selectClientIDList = selectClientIDList;
    }

    public ArrayList<String> getSelectClientIDList() {
        return selectClientIDList;
    }

    public void setSelectClientIDMap(HashMap<Integer, Boolean> selectClientIDMap) {
        this.selectClientIDMap = selectClientIDMap;
    }

    public HashMap<Integer, Boolean> getSelectClientIDMap() {
        return selectClientIDMap;
    }

    public void setData(ArrayList<OrgStrMemberItemTmp> memberItemList) {
        this.memberItemList = memberItemList;
        // Rebinds all rows so the new list and the current selection map are shown together.
        notifyDataSetChanged();
    }

    public ArrayList<OrgStrMemberItemTmp> getData() {
        return memberItemList;
    }

    /**
     * 用于创建ViewHolder实例
     */
    @Override
    public ChooseRecentPeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recent_people, parent, false);
        return new ChooseRecentPeopleHolder(view);
    }

    /**
     * 用于绑定数据
     */
    @Override
    public void onBindViewHolder(ChooseRecentPeopleHolder holder, final int position) {
        OrgStrMemberItemTmp bean = memberItemList.get(position);
        final String name = bean.getUserName();
        String img = bean.getImg();
        holder.tvMemberName.setText(name);

        holder.rivUserImg.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(img),
                holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(
                        R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
        holder.cbMember.setVisibility(View.VISIBLE);
        // A missing key gives null, and unboxing it throws NullPointerException.
        holder.cbMember.setChecked(selectClientIDMap.get(position));
        holder.rlytItem.setClickable(true);
        // The position is stored on the row itself so that the listener reads it back from the
        // clicked view.
        holder.rlytItem.setTag(R.id.check_box, position);
        holder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.id.check_box);
                OrgStrMemberItemTmp itemTmp = memberItemList.get(pos);
                String clientID = itemTmp.getClientID();
                // Toggles the state. For example, if position 2 is unchecked, the map gets 2→true
                // and its clientID is appended; a second tap sets 2→false and removes that
                // clientID from the list.
                if (selectClientIDMap.get(pos)) {
                    selectClientIDMap.put(pos, false);
                    if (selectClientIDList.contains(clientID)) {
                        //这里执行了移除操作
                        selectClientIDList.remove(clientID);
                    }
                } else {
                    selectClientIDMap.put(pos, true);
                    // Appends without checking whether the ID is already in the list.
                    selectClientIDList.add(clientID);
                }
                // Redraws every row so each checkbox is set again from the map.
                notifyDataSetChanged();
                if (onClickItemCallBack != null) {
                    // Passes the position captured when this row was bound, not the one read from
                    // the tag.
                    onClickItemCallBack.onClickItemCallBack(position);
                }
            }
        });
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one, and null turns
     * notification off.
     */
    public void setOnClickListener(OnClickItemCallBack onClickItemCallBack) {
        this.onClickItemCallBack = onClickItemCallBack;
    }

    /**
     * 缓存item子view的实例，不必每次都通过findViewById()查找
     */
    public class ChooseRecentPeopleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_member)
        CheckBox cbMember;
        @BindView(R.id.riv_user_img)
        RoundedImageView rivUserImg;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_arrow)
        TextView tvArrow;
        @BindView(R.id.rlyt_item)
        RelativeLayout rlytItem;

        public ChooseRecentPeopleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
