/*
 * Feeds an ExpandableListView with one group row per cloud-disk group in mList. Under each group
 * sits a fixed public-area child, followed by one child per entry in that group's info list. Each
 * group row shows either a "more" arrow or a settings label, and chatType picks the rule: types 0
 * and 2 look the answer up on a background executor and post it back to the UI thread, while types
 * 1 and 3 decide it inline. Every result is written to hashGroupIDMap, and the first row bound
 * with access expands its group once. Group names load asynchronously, and the tag on tvName lets
 * late results detect that a recycled view now shows another group.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.GourpInfoListBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudAllGroupListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.PublicAreaBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

public class SaveInMcloudProAdapter extends BaseExpandableListAdapter{

    private Activity activity;
    /**
     * Replaced wholesale by the constructor and setData. getChildrenCount and getChildView expect
     * each bean's group info list and public area to be non-null.
     */
    private ArrayList<McloudAllGroupListRepBean> mList=new ArrayList<>();
    private  HashMap<String, ArrayList<String>> hashMap=new HashMap<>();
    private  HashMap<String, ArrayList<String>> hashGroupMap=new HashMap<>();
    /**
     * For chatType 1 this is compared with each row's group ID. For chatType 0 it is compared with
     * member client IDs in the cached member list.
     */
    private String mGroupID;
    /**
     * Selects which access rule getGroupView applies. For values outside 0 to 3, no branch runs,
     * so the arrow and settings label keep whatever visibility a recycled view already had.
     */
    private int chatType;
    /**
     * Shared by all groups, so auto-expansion happens at most once per adapter instance, for
     * whichever row is first found accessible.
     */
    private boolean isFirstTime=true;

    private ExpandableListView evProjectFile;
    private boolean isAccess;

    /**
     * Evaluated once, when the adapter is built: the long stored under "dTimeStamp" (0 if absent)
     * plus the device clock. Child rows use it as "now" for relative update times, so it does not
     * advance while the adapter lives.
     */
    public long currenTime=PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp",0)+System
            .currentTimeMillis();
    /**
     * The logged-in client ID, captured at construction and passed to every organization-cache
     * lookup.
     */
    private final String currentClientID ;


    /**
     * Maps a group ID to whether its row was granted access. An entry is written on each bind,
     * including when an async result arrives after the view was rebound elsewhere. Later binds of
     * the same group overwrite earlier entries.
     */
    public  HashMap<String ,Boolean> hashGroupIDMap=new HashMap<>();

    /**
     * Keeps a reference to the given list rather than a copy. A null expandableListView simply
     * disables auto-expansion.
     */
    public SaveInMcloudProAdapter (ArrayList<McloudAllGroupListRepBean> list, Activity mActivity,String groupID, int
            chatType, ExpandableListView expandableListView) {
        this.activity=mActivity;
        this.mList=list;
        this.mGroupID=groupID;
        this.chatType=chatType;
        this.evProjectFile=expandableListView;
        this.currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    }


    public ArrayList<McloudAllGroupListRepBean> getmList() {
        return mList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The extra child is the public area at position 0. For example, a group with 3 folders
        // reports 4 children.
        return mList.get(groupPosition).getGourpInfoList().size()+1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Rows read their data straight from mList by position, so the group and child objects are
        // not exposed.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0, which is consistent only because hasStableIds reports false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView==null){
            // Inflated without a parent when there is no view to reuse. A reused view keeps its
            // old state, which is why every chatType branch sets both the arrow and the settings
            // label.
            convertView=View.inflate(activity,R.layout.item_mcloud_chatmodule_explist_parent_inflate,null);
        }
        final McloudAllGroupListRepBean mAllGroupBean=mList.get(groupPosition);
        final String groupID=mAllGroupBean.getGroupID();

        final TextView tvName=(TextView)convertView.findViewById(R.id.tv_name);
        final TextView tvSettting=(TextView)convertView.findViewById(R.id.tv_settting);
        ImageView ivLogo=(ImageView)convertView.findViewById(R.id.iv_logo);
        final ImageView ivMore=(ImageView)convertView.findViewById(R.id.iv_more);

        ivLogo.setVisibility(View.GONE);

        TextView tvSize=(TextView)convertView.findViewById(R.id.tv_size);
        double allFolderUsage=mAllGroupBean.getAllFolderUsage();
        // Usage is multiplied by 1000 and truncated to a byte count for formatFileSize; for
        // example, 1536.0 becomes 1536000 bytes. The total shown after it is fixed text.
        tvSize.setText("已使用"+ Formatter.formatFileSize(UnionApplication.getContext(),
                (long)(allFolderUsage*1000))+"，共100G");
        // The arrow icon follows the expanded state passed in by the list, so it updates on every
        // rebind after expanding or collapsing.
        ivMore.setImageResource(isExpanded?R.drawable.icon_project_up:R.drawable.icon_project_open);

        // isAccess is a single field shared by every group row. It is reset here on each bind and
        // used only by the synchronous branches; the background lookups keep their own result.
        isAccess=false;
        if (chatType==0){
            // chatType 0: the member list for this group chat is read from the organization cache
            // off the UI thread.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<OrgStrMemberItem> membersList = OrgStrCacheManage.getInstance().getAllGroupChatMemberList
                            (groupID, String.valueOf(currentClientID), false);
                    boolean found=false;
                    if(membersList != null){
                        // access is granted when the group chat contains the given member ID
                    for (OrgStrMemberItem item : membersList) {
                            if (item.getClientID().equals(mGroupID)) {
                            found=true;
                            break;
                        }
                    }
                    }
                    final boolean rowAccess=found;
                   // If the activity is gone or finishing, the result is dropped without touching
                   // the map or the views.
                   if (activity==null|| activity.isFinishing()){
                       return;
                   }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tag mismatch means this view was rebound to another group in the
                            // meantime. The result is still recorded for this group, but the
                            // recycled views are left alone.
                            if (!groupID.equals(tvName.getTag())) {
                                hashGroupIDMap.put(groupID,rowAccess);
                                return;
                            }
                            if (rowAccess) {
                                if (evProjectFile!=null&& isFirstTime){
                                    // Uses the groupPosition captured at bind time, not the
                                    // position the view may hold now.
                                    evProjectFile.expandGroup(groupPosition);
                                    isFirstTime=false;
                                }

                                ivMore.setVisibility(View.VISIBLE);
                                tvSettting.setVisibility(View.INVISIBLE);
                            }else{
                                ivMore.setVisibility(View.INVISIBLE);
                                tvSettting.setVisibility(View.VISIBLE);
                            }
                            hashGroupIDMap.put(groupID,rowAccess);
                        }
                    });
                }
            });




        }else if (chatType==1){
            // chatType 1 is decided on the UI thread: a row has access only when its group ID
            // equals mGroupID.
            if (groupID.equals(mGroupID)){
                isAccess=true;
            }
            if (isAccess) {
                ivMore.setVisibility(View.VISIBLE);
                tvSettting.setVisibility(View.INVISIBLE);
                if (evProjectFile!=null&& isFirstTime){
                    evProjectFile.expandGroup(groupPosition);
                    isFirstTime=false;
                }
            }else{
                ivMore.setVisibility(View.INVISIBLE);
                tvSettting.setVisibility(View.VISIBLE);
            }
            hashGroupIDMap.put(groupID,isAccess);

        }else if (chatType==2){
            // chatType 2: access requires a cached subgroup item whose fork group ID equals this
            // row's group ID. A null item means no access.
            final String groupID_sub=groupID;
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    SubGroupChatItem subGroupChatItemInfo = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(groupID_sub,
                            String.valueOf(currentClientID), false);
                    boolean found=false;
                    if(subGroupChatItemInfo != null){
                        String forkGroupID = subGroupChatItemInfo.getForkGroupID();
                        if(groupID_sub.equals(forkGroupID)){
                            found=true;
                        }
                    }
                    final boolean rowAccess=found;
                    if (activity==null|| activity.isFinishing()){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!groupID_sub.equals(tvName.getTag())) {
                                hashGroupIDMap.put(groupID_sub,rowAccess);
                                return;
                            }
                            if (rowAccess) {
                                ivMore.setVisibility(View.VISIBLE);
                                tvSettting.setVisibility(View.INVISIBLE);
                                if (evProjectFile!=null&& isFirstTime){
                                    evProjectFile.expandGroup(groupPosition);
                                    isFirstTime=false;
                                }
                            }else{
                                ivMore.setVisibility(View.INVISIBLE);
                                tvSettting.setVisibility(View.VISIBLE);
                            }
                            hashGroupIDMap.put(groupID_sub,rowAccess);
                        }
                    });
                }
            });


        }else if (chatType==3){
            // chatType 3 grants access to every row. The settings label is GONE rather than
            // INVISIBLE, so it takes no layout space.
            isAccess = true;
            ivMore.setVisibility(View.VISIBLE);
            tvSettting.setVisibility(View.GONE);
            if (evProjectFile!=null&& isFirstTime){
                evProjectFile.expandGroup(groupPosition);
                isFirstTime=false;
            }
            hashGroupIDMap.put(groupID,isAccess);
        }

        // Although set after the branches, the tag is in place before any posted callback runs,
        // because those callbacks are queued onto this same UI thread.
        tvName.setTag(groupID);
       XLog.i("position:"+groupPosition+"currentTime:"+System.currentTimeMillis());
        final String groupID_department=groupID;
        // The name lookup runs for every chatType. When the cache returns null, nothing is posted
        // and the name text is not set.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ProjectDepartmentItem departmentProjectItemInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(groupID_department,
                        String.valueOf(currentClientID), false);
               if (departmentProjectItemInfo!=null){
                   if (activity!=null){
                       activity.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               if (tvName!=null){

                                   // the view may have been recycled for another group meanwhile
                                   if (((String)tvName.getTag()).equals(groupID_department)){
                                       tvName.setText(departmentProjectItemInfo.getGroupName());
                                       XLog.i("position:"+groupPosition+"currentTime:"+System.currentTimeMillis());
                                   }
                               }

                           }
                       });
                   }
               }
            }
        });


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(activity,R.layout.item_mcloud_chatmodule_explist_child_inflate,null);
        }
        TextView tvProjectName=(TextView)convertView.findViewById(R.id.tv_project_name);
        TextView tvSize=(TextView)convertView.findViewById(R.id.tv_size_detail);
        TextView tvNoAccess=(TextView)convertView.findViewById(R.id.tv_noacess);
        ImageView ivAccess=(ImageView)convertView.findViewById(R.id.iv_access);
        TextView tvAdmin_Only=(TextView)convertView.findViewById(R.id.tv_admin_only);
        TextView tvRead_Only=(TextView)convertView.findViewById(R.id.tv_read_only);
        ImageView ivFolderLogo=(ImageView)convertView.findViewById(R.id.iv_folderlogo);
        RelativeLayout rlAccess=(RelativeLayout)convertView.findViewById(R.id.rl_access);

        // Child 0 always shows the group's public area. Other positions map to folder index
        // childPosition - 1; for example, child 2 shows folder 1.
        if (childPosition==0){

            PublicAreaBean publicAreaBean=mList.get(groupPosition).getPublicArea();
            // An isAdmin of 0 greys the texts and shows the admin-only label. Any other value
            // shows black text and hides that label.
            if (publicAreaBean.getIsAdmin()==0){
                tvProjectName.setTextColor(Color.parseColor("#ffeeeeee"));
                tvSize.setTextColor(Color.parseColor("#ffeeeeee"));
                tvAdmin_Only.setVisibility(View.VISIBLE);
                tvAdmin_Only.setText("(仅管理员可编辑)");
                tvAdmin_Only.setBackgroundColor(Color.parseColor("#ffffff"));
                tvAdmin_Only.setTextColor(Color.parseColor("#ffeeeeee"));
                tvNoAccess.setVisibility(View.GONE);
                ivAccess.setVisibility(View.GONE);
            }else {
                tvProjectName.setTextColor(Color.parseColor("#000000"));
                tvAdmin_Only.setVisibility(View.GONE);

                tvNoAccess.setVisibility(View.GONE);
                ivAccess.setVisibility(View.GONE);
                tvSize.setTextColor(Color.parseColor("#000000"));
            }
            tvProjectName.setText("公共区");
            tvRead_Only.setVisibility(View.GONE);
            double quota=publicAreaBean.getQuota();
            double used=publicAreaBean.getUsed();
            String quotaCapacity= Formatter.formatFileSize(UnionApplication.getContext(), (long)(quota*1000));
            String usedCapacity= Formatter.formatFileSize(UnionApplication.getContext(), (long)(used*1000));
            ivFolderLogo.setImageResource(R.drawable.ic_maipan_file);
            // Joins the relative update time, computed by DateUtils against currenTime, with used
            // and quota sizes scaled by 1000 as in the group row.
            tvSize.setText(DateUtils.getTimeStr(publicAreaBean.getUpdateTime(),currenTime) +"  已用"+usedCapacity+",共"
                    +quotaCapacity);
        }else {
            GourpInfoListBean gourpInfoListBean=mList.get(groupPosition).getGourpInfoList().get
                    (childPosition-1);
            gourpInfoListBean.getIsAdmin();
            int readOnly=gourpInfoListBean.getReadOnly();
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            // Only a readOnly of exactly 1 shows the read-only label. Every other value hides it,
            // so a recycled view is reset either way.
            if (readOnly==1){
                tvRead_Only.setVisibility(View.VISIBLE);
            }else {
                tvRead_Only.setVisibility(View.GONE);
            }

            String folderName=gourpInfoListBean.getFolderName();
            double quota=gourpInfoListBean.getQuota();
            double used=gourpInfoListBean.getUsed();
            String quotaCapacity= Formatter.formatFileSize(UnionApplication.getContext(), (long)(quota*1000));
            String usedCapacity= Formatter.formatFileSize(UnionApplication.getContext(), (long)(used*1000));
            tvProjectName.setText(folderName);
            tvAdmin_Only.setVisibility(View.GONE);
            tvSize.setTextColor(Color.parseColor("#000000"));
            tvProjectName.setTextColor(Color.parseColor("#000000"));
            tvSize.setText(DateUtils.getTimeStr(gourpInfoListBean.getUpdateTime(),currenTime) +"  已用"+usedCapacity+",共"
                    +quotaCapacity);
            ivFolderLogo.setImageResource(R.drawable.ic_maipan_file);
            ivAccess.setVisibility(View.GONE);
        }


        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when mList has no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    public void setData(ArrayList<McloudAllGroupListRepBean> groupList) {
        // A null list keeps the current data, but observers are still notified, so the list
        // redraws either way.
        if (groupList!=null){
            mList=groupList;
        }
        notifyDataSetChanged();
    }

    /**
     * Observer registration is passed to the base adapter, so notifyDataSetChanged reaches the
     * registered observers.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }


}
