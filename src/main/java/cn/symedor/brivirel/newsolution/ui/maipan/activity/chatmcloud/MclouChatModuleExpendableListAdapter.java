/*
 * Feeds an ExpandableListView in which each group is an McloudAllGroupListRepBean and its children
 * are a public-area row followed by one row per entry of that group's info list. getGroupView
 * decides from chatType and mGroupID whether the current chat may use a group. It records the
 * answer in hashGroupIDMap, switches the arrow and settings views, and auto-expands the first
 * accessible group it renders. Group names, and for chatType 0 the member-based access check, are
 * loaded on an IO executor and applied back on the UI thread. The group ID stored as the name
 * view's tag lets late results skip rows that were recycled for another group.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud;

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

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

public class MclouChatModuleExpendableListAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private ArrayList<McloudAllGroupListRepBean> mList = new ArrayList<>();
    private String mGroupID;
    /**
     * Selects the access rule in getGroupView: 0 runs the asynchronous member lookup, 1 and 2
     * compare the row's group ID with mGroupID, and 3 grants every group; any other value leaves
     * the recycled row's views as they were and adds nothing to hashGroupIDMap.
     */
    private int chatType;
    /**
     * One field is shared by every row and every posted callback; getGroupView resets it before
     * each decision, and chatType 0 callbacks overwrite it later on the UI thread, so it only
     * holds the most recent result.
     */
    private boolean isAccess;
    /**
     * Shared across all groups; the first expandGroup call clears it, so auto-expansion happens at
     * most once per adapter instance even when views are rebuilt or setData is called.
     */
    private boolean isFirstTime = true;
    private ExpandableListView evProjectFile;
    private HashMap<String, ArrayList<String>> hashMap = new HashMap<>();
    //key为群组id，value为是否有权限
    public HashMap<String, Boolean> hashGroupIDMap = new HashMap<>();
    /**
     * Captured once at construction as a string; string concatenation turns a null ID into the
     * text "null".
     */
    public String currentClientID = UserInstance.getInstance().getNowLoginClientID() + "";
    /**
     * Computed once: the stored "dTimeStamp" value (0 when absent) plus the device clock. Every
     * relative time label is measured against this fixed moment, so labels do not advance while
     * the adapter lives.
     */
    public long currenTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + System.currentTimeMillis();

    public MclouChatModuleExpendableListAdapter(ArrayList<McloudAllGroupListRepBean> list, Activity activity, String groupID, int chatType, ExpandableListView eLv) {
        this.activity = activity;
        // The caller's list is kept by reference, so changes the caller makes show up after the
        // next notifyDataSetChanged.
        this.mList = list;
        this.mGroupID = groupID;
        this.chatType = chatType;
        this.evProjectFile = eLv;
    }

    public ArrayList<McloudAllGroupListRepBean> getmList() {
        return mList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    /**
     * 获取孩子节点的数量 , 额外添加一项，公共区
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Child position 0 is the public area, so a group with 3 info entries yields 4 rows, and
        // child positions 1 to 3 map to list indexes 0 to 2.
        return mList.get(groupPosition).getGourpInfoList().size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No data object is exposed; both view methods read straight from mList by position
        // instead.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports ID 0 and hasStableIds is false, so the list view cannot tell rows
        // apart by ID.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View rootView = null;
        rootView = convertView;
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.item_mcloud_chatmodule_explist_parent_inflate, null);
        }
        //父布局数据
        final String groupID = mList.get(groupPosition).getGroupID();
        final TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
        TextView tvSettting = (TextView) rootView.findViewById(R.id.tv_settting);
        RoundedImageView ivLogo = (RoundedImageView) rootView.findViewById(R.id.iv_logo);
        ImageView ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        ivLogo.setVisibility(View.GONE);
        TextView tvSIze = (TextView) rootView.findViewById(R.id.tv_size);
        // Usage is multiplied by 1000 and truncated to long before formatting; for example, 2.5
        // becomes 2500 bytes. The total in the label is the fixed text 100 G, whatever the bean
        // holds.
        double quotaUsed = mList.get(groupPosition).getAllFolderUsage();
        String used = Formatter.formatFileSize(UnionApplication.getContext(), (long) (quotaUsed * 1000));
        tvSIze.setText("已使用" + used + "，共" + 100 + "G");
        //箭头图标选择
        ivMore.setImageResource(isExpanded ? R.drawable.icon_project_up : R.drawable.icon_project_open);
        // Reset before branching so that a value left by the previous row or by a callback cannot
        // carry into this row.
        isAccess = false;
        if (chatType == 0) {
            // The member lookup runs off the UI thread, so this row's arrow and settings views
            // change after this method has already returned.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<OrgStrMemberItem> projectMemberList = OrgStrCacheManage.getInstance().
                            getDepartmentProjectMemberList(groupID, currentClientID, false);
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isAccess = false;
                                if (ObjectUtils.isNotEmpty(projectMemberList)) {
                                    for (OrgStrMemberItem item : projectMemberList) {
                                        // Access is granted when any member's client ID equals
                                        // mGroupID; the loop keeps scanning after a match, which
                                        // does not change the result.
                                        if (item.getClientID().equals(mGroupID)) {
                                            isAccess = true;
                                        }
                                    }
                                }
                                // the row may have been reused for another group meanwhile
                                if (!groupID.equals(tvName.getTag())) {
                                    // The result is still recorded under the original group ID,
                                    // but the recycled row's views are left to the binding that
                                    // now owns them.
                                    hashGroupIDMap.put(groupID, isAccess);
                                    return;
                                }
                                //项目群
                                if (isAccess) {
                                    // Expands only when this is the first grant; later accessible
                                    // groups keep the user's own expand state.
                                    if (evProjectFile != null && isFirstTime) {
                                        evProjectFile.expandGroup(groupPosition);
                                        isFirstTime = false;
                                    }
                                    ivMore.setVisibility(View.VISIBLE);
                                    tvSettting.setVisibility(View.INVISIBLE);
                                } else {
                                    ivMore.setVisibility(View.INVISIBLE);
                                    tvSettting.setVisibility(View.VISIBLE);
                                }
                                hashGroupIDMap.put(groupID, isAccess);
                            }
                        });
                    }
                }
            });

        } else if (chatType == 2) {
            //私人聊天
            if (groupID.equals(mGroupID)) {
                isAccess = true;
            }
            if (isAccess) {
                if (evProjectFile != null && isFirstTime) {
                    evProjectFile.expandGroup(groupPosition);
                    isFirstTime = false;
                }
                ivMore.setVisibility(View.VISIBLE);
                tvSettting.setVisibility(View.INVISIBLE);
            } else {
                ivMore.setVisibility(View.INVISIBLE);
                tvSettting.setVisibility(View.VISIBLE);
            }
            hashGroupIDMap.put(groupID, isAccess);
        }else if(chatType==1){
            //群聊
            if (groupID.equals(mGroupID)) {
                isAccess = true;
            }
            if (isAccess) {
                if (evProjectFile != null && isFirstTime) {
                    evProjectFile.expandGroup(groupPosition);
                    isFirstTime = false;
                }
                ivMore.setVisibility(View.VISIBLE);
                tvSettting.setVisibility(View.INVISIBLE);
            } else {
                ivMore.setVisibility(View.INVISIBLE);
                tvSettting.setVisibility(View.VISIBLE);
            }
            hashGroupIDMap.put(groupID, isAccess);
        }else if(chatType==3){
            //智能聊天
            isAccess=true;
            ivMore.setVisibility(View.VISIBLE);
            tvSettting.setVisibility(View.GONE);
            if (evProjectFile != null && isFirstTime) {
                evProjectFile.expandGroup(groupPosition);
                isFirstTime = false;
            }
            hashGroupIDMap.put(groupID, isAccess);
        }
        // The tag is set after the branches but before either posted callback can run, because
        // those callbacks run on the UI thread only after this method returns.
        tvName.setTag(groupID);
        XLog.i("position:"+groupPosition+"currentTime:"+System.currentTimeMillis());
        // The name is fetched on every bind, and until it arrives a recycled row keeps its
        // previous text; no UI update is posted when the cache returns null.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ProjectDepartmentItem item = OrgStrCacheManage.getInstance()
                        .getDepartmentProjectItemInfo(groupID, currentClientID, false);
                if (item != null) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The tag comparison stops a slow lookup from writing one group's
                                // name into a row now bound to another group.
                                if (tvName != null && ((String) tvName.getTag()).equals(groupID)) {
                                    tvName.setText(item.getGroupName());
                                    XLog.i("position:"+groupPosition+"currentTime:"+System.currentTimeMillis()+"name"+item.getGroupName());
                                }


                            }
                        });
                    }

                }


            }
        });
        return rootView;
    }

    /**
     * Swaps the reference and notifies observers so the list view queries counts and views again;
     * currenTime and isFirstTime keep their values.
     */
    public void setData(ArrayList<McloudAllGroupListRepBean> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rootView = null;
        rootView = convertView;
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.item_mcloud_chatmodule_explist_child_inflate, null);
        }
        //初始化控件
        TextView tvProjectName = (TextView) rootView.findViewById(R.id.tv_project_name);
        TextView tvSizeDetail = (TextView) rootView.findViewById(R.id.tv_size_detail);
        TextView tvNoAccess = (TextView) rootView.findViewById(R.id.tv_noacess);
        ImageView ivAccess = (ImageView) rootView.findViewById(R.id.iv_access);
        TextView tvAdminOnly = (TextView) rootView.findViewById(R.id.tv_admin_only);
        TextView tvReadOnly = (TextView) rootView.findViewById(R.id.tv_read_only);
        ImageView ivFolderlogo = (ImageView) rootView.findViewById(R.id.iv_folderlogo);
        RelativeLayout rlAccess = (RelativeLayout) rootView.findViewById(R.id.rl_access);
        //如果是第一个，就是公共的
        if (childPosition == 0) {
            //公共的数据走另一边
            PublicAreaBean publicAreaBean = mList.get(groupPosition).getPublicArea();
            int isAdmin = publicAreaBean.getIsAdmin();
            int readOnly = publicAreaBean.getReadOnly();
            // Both branches show the admin-only label; isAdmin 0 greys the name, size and label
            // with #ffeeeeee, while any other value turns the name and size black.
            if (isAdmin == 0) {
                tvProjectName.setTextColor(Color.parseColor("#ffeeeeee"));
                tvSizeDetail.setTextColor(Color.parseColor("#ffeeeeee"));
                tvAdminOnly.setVisibility(View.VISIBLE);
                tvAdminOnly.setText("(仅管理员可编辑)");
                tvAdminOnly.setBackgroundColor(Color.parseColor("#ffffff"));
                tvAdminOnly.setTextColor(Color.parseColor("#ffeeeeee"));
                tvNoAccess.setVisibility(View.INVISIBLE);
                ivAccess.setVisibility(View.INVISIBLE);
            } else {
                tvProjectName.setTextColor(Color.parseColor("#000000"));
                tvAdminOnly.setVisibility(View.VISIBLE);
                tvAdminOnly.setText("(仅管理员可编辑)");
                tvNoAccess.setVisibility(View.INVISIBLE);
                ivAccess.setVisibility(View.INVISIBLE);
                tvSizeDetail.setTextColor(Color.parseColor("#000000"));
            }
            if (readOnly == 1) {
                tvReadOnly.setVisibility(View.VISIBLE);
            } else {
                tvReadOnly.setVisibility(View.GONE);
            }

            tvNoAccess.setVisibility(View.INVISIBLE);
            ivAccess.setVisibility(View.INVISIBLE);

            //公共区名字
            tvProjectName.setText("公共区");
            //空间大小
            double publicQuota = publicAreaBean.getQuota();
            double publicUsed = publicAreaBean.getUsed();
            // The same multiply-by-1000 conversion as the group header, so bean values are treated
            // as thousands of bytes.
            String quota = Formatter.formatFileSize(UnionApplication.getContext(), (long) (publicQuota * 1000));
            String used = Formatter.formatFileSize(UnionApplication.getContext(), (long) (publicUsed * 1000));
            //文件夹图标
            ivFolderlogo.setImageResource(R.drawable.ic_maipan_folder);
            //更改时间/空间
            tvSizeDetail.setText(DateUtils.getTimeStr(publicAreaBean.getUpdateTime(), currenTime) +
                    "  " + "已用" + used + "，共" + 100 + "G");
            return rootView;
        } else {
            //数据解析
            GourpInfoListBean gourpInfoListBean = mList.get(groupPosition).getGourpInfoList().get(childPosition - 1);
            int isAdmin = gourpInfoListBean.getIsAdmin();
            int readOnly = gourpInfoListBean.getReadOnly();
            // Hides the admin-only label, which a recycled public-area view may still be showing.
            tvAdminOnly.setVisibility(View.GONE);
            // Only readOnly 1 combined with an isAdmin other than 1 gets the grey #ffeeeeee
            // background; every other combination is white. The read-only label follows readOnly
            // alone.
            if (readOnly == 1) {
                if (isAdmin == 1) {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    rootView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tvReadOnly.setVisibility(View.VISIBLE);
                    rootView.setBackgroundColor(Color.parseColor("#ffeeeeee"));
                }
            } else {
                if (isAdmin == 1) {
                    tvReadOnly.setVisibility(View.GONE);
                    rootView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tvReadOnly.setVisibility(View.GONE);
                    rootView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
            String quotaStr, usedStr;
            String folderName = gourpInfoListBean.getFolderName();
            double quota = gourpInfoListBean.getQuota();
            double used = gourpInfoListBean.getUsed();
            quotaStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) (quota * 1000));
            usedStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) (used * 1000));
            //更改名字
            tvProjectName.setText(folderName);
            // Reset explicitly because a recycled view may come from a greyed public-area row.
            tvProjectName.setTextColor(Color.parseColor("#000000"));
            //更改时间/空间
            tvSizeDetail.setText(DateUtils.getTimeStr(gourpInfoListBean.getUpdateTime(), currenTime) +
                    "  " + "已用" + usedStr + "，共" + 100 + "G");
            tvSizeDetail.setTextColor(Color.parseColor("#000000"));
            ivFolderlogo.setImageResource(R.drawable.ic_maipan_folder);

            tvNoAccess.setVisibility(View.INVISIBLE);
            ivAccess.setVisibility(View.INVISIBLE);
            return rootView;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, including the public-area row, reports itself as clickable.
        return true;
    }

    /**
     * Observer registration is passed to the base adapter, so notifyDataSetChanged() reaches the
     * list view.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row reports as enabled, matching isChildSelectable returning true.
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always non-empty, so an empty view attached to the list is not shown by way of this
        // adapter, even when mList has no groups.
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
        // Combined IDs are 0 for every row, consistent with getGroupId and getChildId.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
