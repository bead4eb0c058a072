/*
 * Shows group join requests in a RecyclerView, each row with the requester's avatar and name, a
 * message, and either an agree control or a selection checkbox. Row binding fetches contact
 * details on the IO thread pool and applies them on the UI thread, guarded by the row's view tag.
 * Selection state lives in a map from row index to checked flag. That map is shared by
 * setBatchOperation, setAllSelect and the row click handler, and handed to the IAction listener
 * after each change. setData must come before setBatchOperation, since the map is built from the
 * list held at that moment.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupVerifyBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupApplyVerificationAdapter extends RecyclerView.Adapter<GroupApplyVerificationAdapter.GroupApplyVerificationHolder> {
    /**
     * Needed as an Activity, not just a Context, because lookup results are posted back with
     * runOnUiThread.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Set by setData; the adapter keeps the caller's list object itself, so later changes to that
     * list show up on the next redraw.
     */
    private ArrayList<GroupVerifyBean> mGroupVerifyList;
    private boolean isBatchOperation;
    private boolean isAllSelect;
    /**
     * Keyed by row index, not by bean, and created only in setBatchOperation, so setAllSelect and
     * batch-mode binding need that call to have run first.
     */
    private HashMap<Integer ,Boolean> groupVerifyHashMap;
    /**
     * Compared with each row's operationClient to pick the agreed text, and passed into every
     * contact lookup.
     */
    private String clientID;
    private IAction action;


    private int  verifyType;//验证类型，0是项目群验证

    /**
     * The list starts null, so the adapter shows no rows until setData is called.
     */
    public GroupApplyVerificationAdapter( Activity mContext,   String clientID,int verifyType ) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
        this.clientID= clientID;
        this.verifyType=verifyType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mGroupVerifyList != null &&mGroupVerifyList.size()>0? mGroupVerifyList.size():0;
    }
    /**
     * Leaves the selection map as it was; setBatchOperation is what rebuilds the map to match the
     * list held at that time.
     */
    public void setData(ArrayList<GroupVerifyBean> mGroupVerifyList) {
        this.mGroupVerifyList=mGroupVerifyList;
        this.notifyDataSetChanged();

    }
    public void setBatchOperation(boolean isBatchOperation){
        this.isBatchOperation=isBatchOperation;
        // Entering or leaving batch mode replaces the map, so every earlier selection is dropped;
        // with three rows the map becomes {0:false, 1:false, 2:false}.
        groupVerifyHashMap=new HashMap<>();
        if (mGroupVerifyList != null &&mGroupVerifyList.size()>0){

            for (int i=0;i<mGroupVerifyList.size();i++){
                groupVerifyHashMap.put(i,false);
            }
        }
        this.notifyDataSetChanged();

    }
    /**
     * Only rows with status 1 can be selected, so selecting all with statuses [1, 2, 1] yields
     * {0:true, 1:false, 2:true}; deselecting sets every entry false.
     */
    public void setAllSelect(boolean isAllSelect){
        this.isAllSelect=isAllSelect;
        if (mGroupVerifyList != null &&mGroupVerifyList.size()>0){
            if ( this.isAllSelect){
                for (int i=0;i<mGroupVerifyList.size();i++){
                    if (mGroupVerifyList.get(i).getStatus()==1){
                        groupVerifyHashMap.put(i,true);
                    }else {
                        groupVerifyHashMap.put(i,false);

                    }
                }
            }else {
                for (int i=0;i<mGroupVerifyList.size();i++){
                        groupVerifyHashMap.put(i,false);

                }
            }
        }
        this.notifyDataSetChanged();
        // The listener receives the adapter's own list and map objects, not copies.
        if (action != null){
            action.groupApplyVerifyData(mGroupVerifyList,groupVerifyHashMap);
        }
    }

    @Override
    public GroupApplyVerificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_verification, parent, false);
        return new GroupApplyVerificationHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupApplyVerificationHolder holder, int position) {
        GroupVerifyBean groupVerifyBean=mGroupVerifyList.get(position);
        String verifyClientID=groupVerifyBean.getClientID();
        String inviteID=groupVerifyBean.getInviteID();
        String content=groupVerifyBean.getContent();
        String operationClient=groupVerifyBean.getOperationClient();
        int status=groupVerifyBean.getStatus();

        // The contact lookup runs on the IO pool, then posts to the UI thread. If the holder is
        // recycled before the result arrives, the result is dropped, as the tag no longer holds
        // this row's bean. On a null result, the views keep whatever a previous binding set.
        holder.itemView.setTag(groupVerifyBean);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem contactorDetailInfo= OrgStrCacheManage.getInstance().getContactorDetailInfo(verifyClientID,clientID,false);
                if (contactorDetailInfo != null){
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.itemView.getTag() != groupVerifyBean) {
                                return;
                            }
                            String userPhoto= contactorDetailInfo.getImg() ;
                            String userName= contactorDetailInfo.getUserName() ;
                            ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                                    ImageSizeConvertHelper.getAvatarImageUrl(userPhoto),holder.civAvatar,
                                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                            R.drawable.bg_image_loading));
                            holder.tvVerifyName.setText(userName);

                        }
                    });

                }
            }
        });
        // For type 0 a second lookup by inviteID builds the attached message from the inviter's
        // name; any other type shows the bean's content as is.
        if (verifyType ==0){
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final UserDetailItem contactorDetailInfo= OrgStrCacheManage.getInstance().getContactorDetailInfo(inviteID,clientID,false);
                    if (contactorDetailInfo != null){
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.itemView.getTag() != groupVerifyBean) {
                                    return;
                                }
                                String userPhoto= contactorDetailInfo.getImg() ;
                                String userName= contactorDetailInfo.getUserName() ;
                        String text="附加消息：来自项目部"+userName+"的邀请";

                                holder.tvVerifyText.setText(text);

                            }
                        });

                    }
                }
            });

        }else {
            holder.tvVerifyText.setText(content);

        }

        // The row index is stored on the layout under the check_box id, so the click handler reads
        // the index of whatever row it is attached to.
        holder.rlytItemVerification.setTag(R.id.check_box,position);

        if (isBatchOperation){
            holder.rlytItemVerification.setLongClickable(false);
            holder.checkMember.setVisibility(View.VISIBLE);
            holder.rlytOperation.setVisibility(View.GONE);

            // Rows with status 1 get a live checkbox whose state comes from the map; other rows
            // show a disabled checkbox with a different drawable and ignore clicks.
            if (status==1){
                holder.checkMember.setEnabled(true);
                holder.checkMember.setButtonDrawable(R.drawable.checkbox_selector_round);
                // Unboxing the map value needs an entry for this position, which setBatchOperation
                // supplies for every index of the list it saw.
                holder.checkMember.setChecked(groupVerifyHashMap.get(position));
                holder.rlytItemVerification.setClickable(true);
                holder.rlytItemVerification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int checkPosition = (int) v.getTag(R.id.check_box);
                        // Flips this row's flag, reports the whole map to the listener, then
                        // redraws every row so checkbox states match the map.
                        groupVerifyHashMap.put(checkPosition,!groupVerifyHashMap.get(checkPosition));
                        if (action != null){
                            action.groupApplyVerifyData(mGroupVerifyList,groupVerifyHashMap);
                        }
                        notifyDataSetChanged();

                    }
                });
            }else {
                holder.rlytItemVerification.setClickable(false);
                holder.checkMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                holder.checkMember.setEnabled(false);

            }


        }else {
            holder.checkMember.setVisibility(View.GONE);
            holder.rlytOperation.setVisibility(View.VISIBLE);
            // Status 1 shows the agree button and status 2 shows a text instead; for any other
            // status neither view's visibility is changed here, so it stays as an earlier binding
            // left it.
            if (status==1){
                holder.tvAgreeBtn.setVisibility(View.VISIBLE);
                holder.tvAgreeText.setVisibility(View.GONE);

                holder.tvAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null){
                            // The listener gets the list and the index this row had when it was
                            // bound.
                            action.groupApplyVerifyAgree(mGroupVerifyList,position);
                        }
                    }
                });

            }else if (status ==2){
                holder.tvAgreeBtn.setVisibility(View.GONE);
                holder.tvAgreeText.setVisibility(View.VISIBLE);

                // The text says the request was agreed when operationClient equals clientID, and
                // that another admin agreed it otherwise.
                if (clientID.equals(operationClient)){

                    holder.tvAgreeText.setText("已同意");
                }else {

                    holder.tvAgreeText.setText("其他管理员已同意");
                }


            }




            holder.rlytItemVerification.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (action != null){
                        action.groupApplyVerifyDelete(mGroupVerifyList,position);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

    }

    /**
     * Finds each child view once when a row is inflated, so later bindings reuse the lookups.
     */
    public class GroupApplyVerificationHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlytItemVerification;
        public CheckBox checkMember;
        public ImageView  civAvatar;
        public TextView tvVerifyName;
        public TextView tvVerifyText;
        public RelativeLayout rlytOperation;
        public TextView tvAgreeBtn;
        public TextView tvAgreeText;

        public GroupApplyVerificationHolder( View itemView) {
            super(itemView);
            rlytItemVerification = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_verification);
            checkMember = (CheckBox) itemView.findViewById(R.id.check_member);
            civAvatar = (ImageView) itemView.findViewById(R.id.civ_avatar);
            tvVerifyName = (TextView) itemView.findViewById(R.id.tv_verify_name);
            tvVerifyText = (TextView) itemView.findViewById(R.id.tv_verify_text);
            rlytOperation = (RelativeLayout) itemView.findViewById(R.id.rlyt_operation);
            tvAgreeBtn = (TextView) itemView.findViewById(R.id.tv_agree_btn);
            tvAgreeText = (TextView) itemView.findViewById(R.id.tv_agree_text);


        }
    }


    public void setIAction(IAction action) {
        this.action= action;
    }

    /**
     * Callbacks from the adapter to its host: agree and delete report a row index, and
     * groupApplyVerifyData reports the selection map after each change.
     */
    public interface IAction {
        void groupApplyVerifyAgree(ArrayList<GroupVerifyBean> verifyList, int position);
        void groupApplyVerifyDelete(ArrayList<GroupVerifyBean> verifyList, int position);
        void groupApplyVerifyData(ArrayList<GroupVerifyBean> verifyList, HashMap<Integer ,Boolean> groupVerifyHashMap);


    }
}
