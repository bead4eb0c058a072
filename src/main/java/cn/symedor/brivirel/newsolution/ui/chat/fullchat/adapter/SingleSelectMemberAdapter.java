/*
 * A RecyclerView adapter for group chat members where a single tap picks one member and no
 * selection state is kept. setData stores the list and the dataType and refreshes it. Binding a
 * row fills in the avatar, name, active-state label and job title. When dataType is 0 it also
 * shows a letter header on the first row of each sort-letter group, using getSectionForPosition
 * and getPositionForSection. A tap on a row passes its position to the registered callback.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class SingleSelectMemberAdapter extends RecyclerView.Adapter<SingleSelectMemberAdapter.SingleSelectMemberHolder> {
    private final static int USERSTATE_ACTIVE=1;         //用户激活状态
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatAllMemberList;    //整个群聊的成员数据
    private Context context;
    private LayoutInflater inflater;
    private OnClickItemCallBack onItemClickListener;
    /**
     * Any value other than 0 hides every letter header.
     */
    private int dataType=0;//数据类型，0时显示首字母分类标题



    public SingleSelectMemberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatList,int dataType){
        // Keeps the caller's list itself; getData returns that same list.
        this.grouChatAllMemberList=grouChatList;
        this.dataType=dataType;
        this.notifyDataSetChanged();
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

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return grouChatAllMemberList != null && grouChatAllMemberList.size() > 0 ? grouChatAllMemberList.size() : 0;
    }

    @Override
    public SingleSelectMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView apply the row's
        // layout params.
        View view = inflater.inflate(R.layout.item_common_user_info, parent, false);
        SingleSelectMemberHolder holder=new SingleSelectMemberHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(SingleSelectMemberHolder viewHolder,final int position) {
        String memberName=grouChatAllMemberList.get(position).getUserName();                             //成员名称
        String memberImg=grouChatAllMemberList.get(position).getImg();                                   //成员头像
        int userState=grouChatAllMemberList.get(position).getIsActive();                                 //用户激活状态
        String userPosition=grouChatAllMemberList.get(position).getPosition();                           //用户职位
       //根据数据类型区分成员数据列表展示形式
       if (dataType==0){
           // With sort letters [A, A, B], rows 0 and 2 are the first of their groups and show
           // headers "A" and "B", while row 1 hides its header.
           int section = getSectionForPosition(position);
           if (position==(getPositionForSection(section))){
               // The header's visibility is set on every branch because a recycled holder keeps
               // the state it had for its previous item.
               viewHolder.rlytTitle.setVisibility(View.VISIBLE);
               viewHolder.tvLetter.setText(grouChatAllMemberList.get(position).getSortLetters());
           }else {
               viewHolder.rlytTitle.setVisibility(View.GONE);
           }
       }else {
           viewHolder.rlytTitle.setVisibility(View.GONE);
       }

            ImageLoaderHelper.loadImage(viewHolder.itemView.getContext(),
                    ImageSizeConvertHelper.getAvatarImageUrl(memberImg),
                    viewHolder.rivUserImg,ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,R.drawable.bg_image_loading));

        viewHolder.tvUserName.setText(memberName);
        // The state label shows only for members whose active flag is not 1, and it is removed
        // from the layout otherwise.
        if(userState==USERSTATE_ACTIVE){
            viewHolder.tvUserState.setVisibility(View.GONE);
        }else{
            viewHolder.tvUserState.setVisibility(View.VISIBLE);
        }

        // An empty or null job title hides the info line.
        if (TextUtils.isEmpty(userPosition)){
            viewHolder.tvInfo.setVisibility(View.GONE);
        }else{
            viewHolder.tvInfo.setVisibility(View.VISIBLE);
            viewHolder.tvInfo.setText(userPosition);
        }

        viewHolder.vLineLong.setVisibility(View.VISIBLE);
        viewHolder.rlytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    // The callback receives the position this row had when it was last bound.
                    onItemClickListener.onItemClickCallBack(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnClickItemCallBack onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up every child view once per holder; onBindViewHolder relies on all of these fields.
     */
    public class SingleSelectMemberHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rlytTitle;
        public TextView tvLetter;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public TextView tvUserState;
        public TextView tvInfo;
        public RelativeLayout rlytItem;
        public View vLineLong;

        public SingleSelectMemberHolder(View itemView) {
            super(itemView);

            rlytTitle = (RelativeLayout) itemView.findViewById(R.id.rlyt_title);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
            rivUserImg = (RoundedImageView) itemView.findViewById(R.id.riv_user_img);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvUserState = (TextView) itemView.findViewById(R.id.tv_user_state);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            rlytItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            vLineLong = itemView.findViewById(R.id.v_line_long);

        }
    }



    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the sort letters' first char unchanged as an int; the member's sort letters must
        // be non-null and non-empty.
        return grouChatAllMemberList.get(position).getSortLetters().charAt(0) ;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Finds the first index whose uppercased first sort char equals the section, or returns -1
        // for a null list or when nothing matches.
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



}
