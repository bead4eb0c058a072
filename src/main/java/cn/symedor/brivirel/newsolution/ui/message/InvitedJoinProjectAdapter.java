/*
 * Lists the groups passed to setData as rows with an avatar, a name and a check box, and lets the
 * user pick at most one of them. Each row click keeps two pieces of state in step: mHashMap holds
 * the checked flag for each row position, and checkedGroupList holds the id of the picked group.
 * setData must run before any row is drawn or clicked, because it builds both. getCheckedGroupList
 * then hands the current pick to the caller.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.InvitedGroupListBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class InvitedJoinProjectAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<InvitedGroupListBean> groupList;
    /**
     * Checked flag for each row position from 0 to size-1. getView unboxes it, so every position
     * shown needs an entry, and setData supplies one for each.
     */
    private HashMap<Integer, Boolean> mHashMap;
    /**
     * Ids of the picked groups; the click handler keeps it to zero or one entry. It stays null
     * until setData runs.
     */
    private ArrayList<String> checkedGroupList;

    public InvitedJoinProjectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the same list object the click handler edits, not a copy, so later clicks change
     * what the caller holds until the next setData.
     */
    public ArrayList<String> getCheckedGroupList() {
        return checkedGroupList;
    }

    /**
     * Replaces the rows and resets the selection: a new empty id list and a false flag for every
     * position. For example, three groups give keys 0, 1 and 2, all false. The list passed in is
     * kept by reference.
     */
    public void setData(ArrayList<InvitedGroupListBean> groupList) {
        this.groupList = groupList;
        checkedGroupList = new ArrayList<>();
        mHashMap = new HashMap<Integer, Boolean>(16);
        for (int i = 0; i < this.groupList.size(); i++) {
            mHashMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setData has run, so the list view asks for no rows before data arrives.
        return groupList != null && groupList.size() > 0 ? groupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_more, null);
            viewHolder.ivImge = (ImageView) convertView.findViewById(R.id.iv_imge);//头像
            viewHolder.rlytItem = (RelativeLayout) convertView.findViewById(R.id.rlyt_item);//条目
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);//昵称
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder.v_line_more = convertView.findViewById(R.id.v_line_more);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The divider is hidden on every row.
        viewHolder.v_line_more.setVisibility(View.GONE);

        String groupName = groupList.get(position).getGroupName();
        String groupImg = groupList.get(position).getGroupImg();

        String headImageUrl = ImageSizeConvertHelper.getAvatarImageUrl(groupImg);

        ImageLoaderHelper.loadImage(mContext, headImageUrl, viewHolder.ivImge,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading));

        viewHolder.tvContent.setText(groupName);

        // A recycled view is reset from the map on every bind, so a reused check box never keeps
        // the state of the row it showed before.
        viewHolder.checkBox.setChecked(mHashMap.get(position));

        // The listener reads the row position back from this tag when the row is clicked.
        viewHolder.rlytItem.setTag(R.id.check_box, position);
        viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag(R.id.check_box);
                String groupId = groupList.get(tag).getGroupId();
                // A click on the row that is already checked unchecks it and drops its id, which
                // leaves nothing picked.
                if (mHashMap.get(tag)) {
                    mHashMap.put(tag, false);
                    if (checkedGroupList.contains(groupId)) {
                        checkedGroupList.remove(groupId);
                    }
                } else {
                    // A click on any other row makes it the only pick: every flag is cleared, then
                    // this one is set, and the id list is emptied before this id is added. With
                    // row 1 picked, a click on row 3 leaves flags {1:false, 3:true} and the list
                    // holding only row 3's id.
                    Set<Integer> hashSet = mHashMap.keySet();
                    for (Integer integer : hashSet) {
                        mHashMap.put(integer, false);
                    }
                    mHashMap.put(tag, true);
                    checkedGroupList.clear();
                    if (!checkedGroupList.contains(groupId)) {
                        checkedGroupList.add(groupId);
                    }
                }
                // Redraws all rows so that the check box of the previously picked row clears as
                // well.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views. They are found once at inflation and reused through the view's
     * tag.
     */
    public static class ViewHolder {

        private ImageView ivImge;
        private RelativeLayout rlytItem;
        private TextView tvContent;
        private CheckBox checkBox;
        private View v_line_more;

    }
}
