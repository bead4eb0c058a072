/*
 * Backs a ListView of group chat members where several members can be ticked, keeping each tick
 * both per row position and as a list of client IDs. setData or setIsAllSelectMember must run
 * before rows are drawn, because getView reads the per-position map and only those two methods
 * fill it; each call rebuilds both the map and the ID list from scratch. Tapping a row flips its
 * map entry, adds or removes its client ID, refreshes the list and then passes the position to the
 * registered callback. When dataType is 0, getView shows a letter header on the first row of each
 * sort-letter group, using getSectionForPosition and getPositionForSection.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MultipleSelectMemberAdapter extends BaseAdapter {
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatAllMemberList;    //整个群聊的成员数据
    /**
     * Holds one entry per row index of the member list, and it must stay in step with selectList;
     * getView unboxes the entry, so a position with no entry cannot be bound.
     */
    private HashMap<Integer,Boolean> selectMemberHashMap;//按位置记录是否是选中状态的集合
    private Context context;
    private LayoutInflater inflater;
    private OnClickItemCallBack onItemClickListener;
    private int dataType=0;                //数据类型，0时显示首字母分类标题
    /**
     * Client IDs of the ticked members; getSelectListData hands out this same list, so row taps
     * keep changing what a caller already holds.
     */
    private ArrayList<String> selectList;             //选中的数据

    public MultipleSelectMemberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据，selectList中已包含的成员标记为选中
     */
    public void setData(ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatList,int dataType,ArrayList<String> selectList){
        this.grouChatAllMemberList=grouChatList;
        this.dataType=dataType;
        // A new map and a new list are built on every call, so earlier ticks are dropped and only
        // IDs found in both the passed selectList and the member list survive.
        selectMemberHashMap =new HashMap<>();
        this.selectList=new ArrayList<>();
        if (this.grouChatAllMemberList!=null&&this.grouChatAllMemberList.size()>0){
            for (int position=0;position < this.grouChatAllMemberList.size(); position++) {
                OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean = this.grouChatAllMemberList.get(position);
                // The passed selectList must not be null whenever the member list is non-empty.
                if (selectList.contains(orgStrGetGrouChatAllMemberListResponseBean.getClientID())){
                    selectMemberHashMap.put(position,true);
                    String select = orgStrGetGrouChatAllMemberListResponseBean.getClientID();
                    // Repeated client IDs are kept once: for members [A, B, A] and selectList [A],
                    // the map becomes {0:true, 1:false, 2:true} and the stored list becomes [A].
                    if (!this.selectList.contains(select)){
                        this.selectList.add(select);
                    }
                }else {
                    selectMemberHashMap.put(position,false);
                }

            }
        }

        // Runs even for a null or empty member list, so the view is redrawn with no rows.
        this.notifyDataSetChanged();
    }

    /**
     * 获取选中的数据
     */
    public ArrayList<String> getSelectListData(){
        return selectList;
    }

    /**
     * 获取整个群聊数据
     */
    public ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> getData(){
        return grouChatAllMemberList;
    }

    /**
     * 获取数据类型标识
     */
    public int getDataType(){
        return dataType;
    }
    /**
     * 设置全选或者全不选
     */
    public void setIsAllSelectMember(boolean isAllSelectMember){
        // With a null or empty member list nothing changes and no refresh is requested.
        if (grouChatAllMemberList!=null&&grouChatAllMemberList.size()>0){
            selectMemberHashMap =new HashMap<>();
            selectList=new ArrayList<>();
            for (int position=0;position < this.grouChatAllMemberList.size(); position++) {
                if(isAllSelectMember){
                    selectMemberHashMap.put(position,true);
                    OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean = this.grouChatAllMemberList.get(position);
                    String select = orgStrGetGrouChatAllMemberListResponseBean.getClientID();
                    // Adds each member's ID in row order with no duplicate check, so an ID shared
                    // by two rows appears twice.
                    selectList.add(select);
                }else {
                    selectMemberHashMap.put(position,false);
                }
            }
            this.notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView can be attached before any data is set.
        return grouChatAllMemberList != null && grouChatAllMemberList.size() > 0 ? grouChatAllMemberList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return grouChatAllMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        int realPosition = position;
        // A new row is inflated only when the ListView offers no view to reuse; its child views
        // are looked up once and cached in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_common_user_info, parent, false);
            //通讯录分类
            viewHolder.rlytTitle = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            //复选框
            viewHolder.cbMember=(CheckBox)convertView.findViewById(R.id.cb_member);
            viewHolder.rivUserImg = (RoundedImageView) convertView.findViewById(R.id.riv_user_img);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.tvUserState = (TextView) convertView.findViewById(R.id.tv_user_state);
            viewHolder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.rlytItem = (RelativeLayout) convertView.findViewById(R.id.rlyt_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String memberName=grouChatAllMemberList.get(realPosition).getUserName();                         //成员名称
        String memberImg=grouChatAllMemberList.get(realPosition).getImg();                               //成员头像
        int userState=grouChatAllMemberList.get(realPosition).getIsActive();                             //用户激活状态
        String userPosition=grouChatAllMemberList.get(realPosition).getPosition();                       //成员职位
        //根据数据类型区分成员数据列表展示形式
        if (dataType==0){
            int section = getSectionForPosition(realPosition);
            if (realPosition==(getPositionForSection(section))){
                // The header's visibility is set on every branch because a recycled row keeps
                // whatever state it had from its previous item.
                viewHolder.rlytTitle.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(grouChatAllMemberList.get(realPosition).getSortLetters());
            }else {
                viewHolder.rlytTitle.setVisibility(View.GONE);
            }
        }else {
            viewHolder.rlytTitle.setVisibility(View.GONE);
        }

        ImageLoaderHelper.loadImage(viewHolder.rivUserImg.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(memberImg),
                viewHolder.rivUserImg,ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,R.drawable.bg_image_loading));
        viewHolder.tvUserName.setText(memberName);
        // The state label shows only for members whose active flag is not 1.
        if(userState== USERSTATE_ACTIVE){
            viewHolder.tvUserState.setVisibility(View.GONE);
        }else{
            viewHolder.tvUserState.setVisibility(View.VISIBLE);
        }


        // An empty or null job title hides the info line rather than showing blank text.
        if (TextUtils.isEmpty(userPosition)){
            viewHolder.tvInfo.setVisibility(View.GONE);
        }else{
            viewHolder.tvInfo.setVisibility(View.VISIBLE);
            viewHolder.tvInfo.setText(userPosition);
        }

        //选中状态的变化情况
        viewHolder.cbMember.setVisibility(View.VISIBLE);
        viewHolder.rlytItem.setClickable(true);
        // The checkbox is reset from the map on every bind so a reused row does not keep the
        // previous item's tick.
        viewHolder.cbMember.setChecked(selectMemberHashMap.get(realPosition));
        // The row index is stored on the view so the click handler reads the index of the row as
        // it was last bound.
        viewHolder.rlytItem.setTag(R.id.check_box,realPosition);
        viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.id.check_box);
                OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean = grouChatAllMemberList.get(position);
                String select = orgStrGetGrouChatAllMemberListResponseBean.getClientID();
                // Toggles the tick: a ticked row is cleared and its ID removed, while an unticked
                // row is marked and its ID appended.
                if (selectMemberHashMap.get(position)){
                    selectMemberHashMap.put(position,false);
                    if (selectList.contains(select)){
                        // remove(Object) drops only the first matching ID.
                        selectList.remove(select);
                    }
                }else {
                    selectMemberHashMap.put(position,true);
                    selectList.add(select);
                }
                // The whole list is refreshed so every checkbox is redrawn, and the callback runs
                // afterwards, so it already sees the updated selectList.
                notifyDataSetChanged();
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClickCallBack(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so getView does not repeat findViewById on reused rows.
     */
    public static class ViewHolder {
        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public TextView tvUserState;
        public TextView tvInfo;
        public RelativeLayout rlytItem;
        public CheckBox cbMember;
    }


    public void setOnItemClickListener(OnClickItemCallBack onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the sort letters' first char as an int with no case change; this throws if a
        // member's sort letters are null or empty.
        return grouChatAllMemberList.get(position).getSortLetters().charAt(0) ;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the start and compares each item's uppercased first char with the section; it
        // returns -1 for a null list or when nothing matches, and since a row index is never -1 no
        // header is then shown.
        if (grouChatAllMemberList!= null) {
            for (int i = 0; i < grouChatAllMemberList.size(); i++) {
                String sortStr = grouChatAllMemberList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                //如果当前关键词首字母等于要查找的首字母
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * The isActive value that marks a user as active.
     */
    private final static int USERSTATE_ACTIVE=1;         //用户激活状态
}
