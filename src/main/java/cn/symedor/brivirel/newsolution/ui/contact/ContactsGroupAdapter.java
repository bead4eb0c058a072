/*
 * Backs an expandable list whose top-level rows are teams followed by contacts. Team rows expand
 * into their member rows, while contact rows have no children. getGroupCount and getChildrenCount
 * define that layout. getGroupView decides from the row index whether it shows a team or a
 * contact, subtracting the team count to reach a contact. It uses getSectionForPosition and
 * getPositionForSection to place a letter header above the first contact of each letter.
 * getChildView draws one team member and colors the signed-in user's name differently. Row views
 * are reused through holder objects stored as view tags.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.GroupListBean;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsGroupAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Teams shown before the contacts. Each team's member list supplies that row's children. When
     * this is null or empty, only contacts are shown.
     */
    private ArrayList<GroupListBean> groupList;
    /**
     * Contacts in display order. A letter header appears only above the first index with a given
     * first letter, so contacts sharing a letter need to be adjacent for one header to cover them
     * all.
     */
    private ArrayList<ContacterListBean> contacterListSort;
    /**
     * One false flag per contact index, filled in the constructor.
     */
    private HashMap<Integer, Boolean> mGroupHashMap;
    private HashMap<Integer, Boolean> mChildHashMap;
    /**
     * One flag map per team, in team order, each mapping a member index to false. After
     * construction, mChildHashMap refers to the last map added here.
     */
    private List<HashMap<Integer, Boolean>> checkGroupList;
    private LayoutInflater mLayoutInflater;

    public ContactsGroupAdapter(Context mContext, ArrayList<GroupListBean> groupList,ArrayList<ContacterListBean> contacterListSort) {
        this.mContext = mContext;
        this.groupList=groupList;
        this.contacterListSort=contacterListSort;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        //初始化HashMap集合
        if (contacterListSort!=null&&contacterListSort.size()>0) {
            mGroupHashMap = new HashMap<>(16);
            for (int i = 0; i < contacterListSort.size(); i++) {
                mGroupHashMap.put(i, false);
            }
        }
        if (groupList!=null&&groupList.size()>0) {
            checkGroupList = new ArrayList<>();
            for (int i = 0; i < groupList.size(); i++) {
                mChildHashMap = new HashMap<>(16);
                // Every team must have a non-null member list here, or this loop throws.
                for (int j = 0; j < groupList.get(i).getGroupMemberList().size(); j++) {
                    mChildHashMap.put(j, false);
                }
                checkGroupList.add(mChildHashMap);
            }
        }

    }
    @Override
    public int getGroupCount() {
        // Teams come first, then contacts. With 3 teams and 5 contacts this returns 8, and rows 3
        // to 7 are contacts 0 to 4.
        if (contacterListSort!=null&&contacterListSort.size()>0) {
            if (groupList != null && groupList.size() > 0) {
                return contacterListSort.size() + groupList.size();
            } else {
                return contacterListSort.size();
            }
        }else if (groupList!=null&&groupList.size()>0){
            return groupList.size();
        }else {
            return 0;
        }
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (contacterListSort!=null&&contacterListSort.size()>0){
            if (groupList!=null&&groupList.size()>0) {
                // Only team rows, whose index is below the team count, have children. With 3
                // teams, row 5 is a contact and gets 0.
                if (groupPosition < groupList.size()) {
                    count = groupList.get(groupPosition).getGroupMemberList().size();
                }
            }
        }else if (groupList!=null&&groupList.size()>0){
            // With no contacts every row is a team, so the index is used directly.
            count = groupList.get(groupPosition).getGroupMemberList().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A new row is inflated and its holder cached in the tag; a reused row takes its holder
        // back from the tag.
        if (convertView == null){
            holder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_contact_new, parent, false);
            holder.rlyt_title = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
            holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.iv_project_department = (RoundedImageView) convertView.findViewById(R.id.iv_project_department);
            holder.iv_legalize = (ImageView) convertView.findViewById(R.id.iv_legalize);
            holder.iv_item_manage = (ImageView) convertView.findViewById(R.id.iv_item_manage);
            holder.iv_open_close = (ImageView) convertView.findViewById(R.id.iv_open_close);
            holder.tv_project_department = (TextView) convertView.findViewById(R.id.tv_project_department);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }
        // There are three cases: a team row, a contact row after the teams, or a contact row when
        // there are no teams.
        if (groupList!=null&&groupList.size()>0){
            if (groupPosition<groupList.size()) {
                // Only the first team row shows the title bar, carrying the team heading.
                if (groupPosition==0){
                    holder.rlyt_title.setVisibility(View.VISIBLE);
                    holder.tv_letter.setText("团队");
                }else {
                    holder.rlyt_title.setVisibility(View.GONE);
                }
                // Each branch sets every optional view's visibility, because a reused row may last
                // have shown the other kind of item.
                holder.iv_item_manage.setVisibility(View.GONE);
                holder.iv_open_close.setVisibility(View.VISIBLE);
                String img=groupList.get(groupPosition).getGroupImg();
                String userName=groupList.get(groupPosition).getGroupName();
                ImageLoaderHelper.loadImage(holder.iv_project_department.getContext(),
                        ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_project_department,
                        ImageLoaderHelper.getRoundDefaultOptions(
                                R.drawable.ic_project_department_default,
                                R.drawable.bg_image_loading));
                holder.tv_project_department.setText(userName);
                holder.iv_legalize.setVisibility(View.GONE);
                // The arrow image follows the row's current expanded state.
                if (isExpanded){
                    holder.iv_open_close.setBackgroundResource(R.drawable.icon_project_open);
                }else {
                    holder.iv_open_close.setBackgroundResource(R.drawable.icon_project_close);
                }
            }else {
                holder.rlyt_title.setVisibility(View.VISIBLE);
                holder.iv_legalize.setVisibility(View.GONE);
                holder.iv_item_manage.setVisibility(View.GONE);
                holder.iv_open_close.setVisibility(View.GONE);
                // Contacts sit after the teams, so with 3 teams row 4 shows contact 1.
                int position=groupPosition-groupList.size();
                String img=contacterListSort.get(position).getImg();
                String userName=contacterListSort.get(position).getUserName();
                holder.tv_project_department.setText(userName);
                ImageLoaderHelper.loadImage(holder.iv_project_department.getContext(),
                        ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_project_department,
                        ImageLoaderHelper.getRoundDefaultOptions(
                                R.drawable.ic_user_default_avatar,
                                R.drawable.bg_image_loading));
                //根据position获取分类的首字母的Char ascii值
                int section = getSectionForPosition(position);
                //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                if(position == getPositionForSection(section)){
                    // This is reached when this contact is the first whose uppercased sort letters
                    // begin with its own first character. For example, sort letters A, A, B give
                    // headers at contacts 0 and 2 only.
                    holder.rlyt_title.setVisibility(View.VISIBLE);
                    holder.tv_letter.setText(contacterListSort.get(position).getSortLetters());
                }else{
                    holder.rlyt_title.setVisibility(View.GONE);
                }
            }
        }else {
            // With no teams, the row index is the contact index.
            holder.rlyt_title.setVisibility(View.VISIBLE);
            holder.iv_legalize.setVisibility(View.GONE);
            holder.iv_item_manage.setVisibility(View.GONE);
            holder.iv_open_close.setVisibility(View.GONE);
            String img=contacterListSort.get(groupPosition).getImg();
            String userName=contacterListSort.get(groupPosition).getUserName();
            holder.tv_project_department.setText(userName);
            ImageLoaderHelper.loadImage(holder.iv_project_department.getContext(),
                    ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_project_department,
                    ImageLoaderHelper.getRoundDefaultOptions(
                            R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading));
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(groupPosition);
            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if(groupPosition == getPositionForSection(section)){
                holder.rlyt_title.setVisibility(View.VISIBLE);
                holder.tv_letter.setText(contacterListSort.get(groupPosition).getSortLetters());
            }else{
                holder.rlyt_title.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // The child row holder is cached the same way as the group row holder.
        if (convertView == null){
            holder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_member, parent, false);
            holder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
            holder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
            holder.tv_member_position = (TextView) convertView.findViewById(R.id.tv_member_position);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        // groupPosition is used directly as a team index. This holds because only team rows report
        // any children.
        GroupMemListBean bean=groupList.get(groupPosition).getGroupMemberList().get(childPosition);
        String img=bean.getImg();
        String userName=bean.getUserName();
        bean.getPosition();
        String clientID=bean.getClientID();
        ImageLoaderHelper.loadImage(holder.iv_member_icon.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_member_icon,
                ImageLoaderHelper.getRoundDefaultOptions(
                        R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
        // Compares the member's client id with the signed-in user's id turned into a string, so
        // the user's own name gets a distinct color. Both branches set a color because rows are
        // reused.
        if (clientID.equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))){
            holder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
        }else {
            holder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
        }
        holder.tv_member_name.setText(userName);
        // The member position label is always hidden.
        holder.tv_member_position.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first char of the contact's sort letters as an int without changing case, so
        // "B" gives 66.
        return contacterListSort.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans in a straight line for the first index whose uppercased sort letters start with
        // section. It returns -1 when nothing matches or the list is null.
        if (contacterListSort!=null){
            for (int i = 0; i < contacterListSort.size(); i++) {
                String sortStr = contacterListSort.get(i).getSortLetters().toUpperCase();
                char firstChar = sortStr.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }

        return -1;
    }
    /**
     * Holds the looked-up views of one inflated team or contact row, stored as that row's tag.
     */
    static class GroupViewHolder {
        private ImageView iv_item_manage;
        private ImageView iv_legalize;
        private RelativeLayout rlyt_title;
        private TextView tv_letter;
        private RoundedImageView iv_project_department;
        private TextView tv_project_department;
        private ImageView iv_open_close;
    }

    /**
     * Holds the looked-up views of one member row.
     */
    static class ChildViewHolder {
        private RoundedImageView iv_member_icon;
        private TextView tv_member_name;
        private TextView tv_member_position;
    }
}
