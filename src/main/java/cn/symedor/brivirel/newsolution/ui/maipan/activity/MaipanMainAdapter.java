/*
 * Builds the rows of a main file-list screen: three fixed header rows, followed by one row per
 * group from the server response when company files are enabled. The constructor and setData both
 * rebuild the header list from an McloudFileListRepBean and copy the storage figures into the
 * second header. getItemCount then decides whether group rows are appended. onBindViewHolder fills
 * each fixed row directly, while a group row gets its name from a background cache lookup whose
 * result is posted back to the UI thread. Each row click goes to the IAction listener set through
 * setIAction, if one is set.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.BriviRelPlateHeadBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class MaipanMainAdapter extends RecyclerView.Adapter<MaipanMainAdapter.MaipanMainHolder> {

    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Passed to the organisation cache lookup together with each groupID to resolve a group row's
     * name.
     */
    private String clientID;

    /**
     * Holds exactly three entries after construction or setData, and positions 0 to 2 map directly
     * onto it.
     */
    private ArrayList<BriviRelPlateHeadBean> headList;
    /**
     * Group rows start at position 3, so row p reads groupFileList.get(p - 3); stays null until a
     * non-null response is supplied.
     */
    private ArrayList<McloudFileListRepBean.GroupListBean> groupFileList;

    /**
     * Fixed at construction; when false no group rows are counted, whatever the response holds.
     */
    private boolean mIsShowCompanyFileList;
    private McloudFileListRepBean mcloudFileListRepBean;

    /**
     * Builds the same three headers as setData but does not call notifyDataSetChanged; only the
     * second header receives used, quota, folder ID and update time, taken from the response's own
     * bean.
     */
    public MaipanMainAdapter(Activity mContext, boolean mIsShowCompanyFileList,String clientID,McloudFileListRepBean mcloudFileListRepBean) {
        this.mContext = mContext;
        this.mIsShowCompanyFileList= mIsShowCompanyFileList;
        this.clientID = clientID;
        this.mcloudFileListRepBean = mcloudFileListRepBean;
        inflater = LayoutInflater.from(mContext);
        headList = new ArrayList<>();

        // With a null response groupFileList keeps its initial null and the second header carries
        // no storage figures.
        if(mcloudFileListRepBean != null) {
            groupFileList = mcloudFileListRepBean.getGroupList();
            McloudFileListRepBean.OwnBean own = mcloudFileListRepBean.getOwn();
            BriviRelPlateHeadBean headbean = new BriviRelPlateHeadBean();
            headbean.setGroupName("最近使用");
            headList.add(headbean);

            BriviRelPlateHeadBean headbean2 = new BriviRelPlateHeadBean();
            headbean2.setGroupName("我的文件");
            headbean2.setUsed(own.getUsed());
            headbean2.setQuota(own.getQuota());
            headbean2.setFolderID(own.getFolderID());
            headbean2.setUpdateTime(own.getUpdateTime());
            headList.add(headbean2);

            BriviRelPlateHeadBean headbean3 = new BriviRelPlateHeadBean();
            headbean3.setGroupName("共享文件");
            headList.add(headbean3);
        }else {
            BriviRelPlateHeadBean headbean = new BriviRelPlateHeadBean();
            headbean.setGroupName("最近使用");
            headList.add(headbean);

            BriviRelPlateHeadBean headbean2 = new BriviRelPlateHeadBean();
            headbean2.setGroupName("我的文件");
            headList.add(headbean2);

            BriviRelPlateHeadBean headbean3 = new BriviRelPlateHeadBean();
            headbean3.setGroupName("共享文件");
            headList.add(headbean3);
        }
    }
    /**
     * Replaces the header list with a new one rather than clearing it, stores the new response and
     * refreshes every row. A null response leaves groupFileList as it was, but getItemCount hides
     * group rows anyway because it also checks mcloudFileListRepBean.
     */
    public void setData(McloudFileListRepBean mcloudFileListRepBean){
        headList = new ArrayList<>();
        this.mcloudFileListRepBean = mcloudFileListRepBean;


        if(mcloudFileListRepBean != null) {
            groupFileList = mcloudFileListRepBean.getGroupList();
            McloudFileListRepBean.OwnBean own = mcloudFileListRepBean.getOwn();
            BriviRelPlateHeadBean headbean = new BriviRelPlateHeadBean();
            headbean.setGroupName("最近使用");
            headList.add(headbean);

            BriviRelPlateHeadBean headbean2 = new BriviRelPlateHeadBean();
            headbean2.setGroupName("我的文件");
            headbean2.setUsed(own.getUsed());
            headbean2.setQuota(own.getQuota());
            headbean2.setFolderID(own.getFolderID());
            headbean2.setUpdateTime(own.getUpdateTime());
            headList.add(headbean2);

            BriviRelPlateHeadBean headbean3 = new BriviRelPlateHeadBean();
            headbean3.setGroupName("共享文件");
            headList.add(headbean3);
        }else {
            BriviRelPlateHeadBean headbean = new BriviRelPlateHeadBean();
            headbean.setGroupName("最近使用");
            headList.add(headbean);

            BriviRelPlateHeadBean headbean2 = new BriviRelPlateHeadBean();
            headbean2.setGroupName("我的文件");
            headList.add(headbean2);

            BriviRelPlateHeadBean headbean3 = new BriviRelPlateHeadBean();
            headbean3.setGroupName("共享文件");
            headList.add(headbean3);
        }

        // A full refresh is used because the row count can change between the two branches.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: showing company files with a response holding 4 groups gives 3 + 4 = 7 rows; an
        // empty or missing group list falls back to the 3 header rows.
        if(mIsShowCompanyFileList && mcloudFileListRepBean != null && groupFileList != null && groupFileList.size() >0){
            int size = headList.size();
            int size1 = groupFileList.size();
            return size +size1;
        }else {
            return headList.size();
        }
    }

    @Override
    public MaipanMainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout and one view type, and binding shows or hides the section
        // title and size text per position.
        View view = inflater.inflate(R.layout.item_brivirel_main,parent,false);
        MaipanMainHolder holder = new MaipanMainHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MaipanMainHolder holder, final int position) {

        // Each branch sets the visibility of the title and of the size text, because a recycled
        // holder may still carry the state of another position.
        if (position == 0) {
            holder.tv_projectfile_size.setVisibility(View.GONE);
            holder.rlyt_item_title.setVisibility(View.GONE);
            holder.iv_project.setImageResource(R.drawable.ic_recentfile);
            final BriviRelPlateHeadBean briviRelPlateHeadBean = headList.get(position);
            holder.tv_project.setText(briviRelPlateHeadBean.getGroupName());
            holder.rl_project_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null){
                        action.onClickRecentlyUsedFileItem(holder,position,briviRelPlateHeadBean);
                    }
                }
            });
        } else if (position == 1) {
            holder.rlyt_item_title.setVisibility(View.GONE);

            holder.iv_project.setImageResource(R.drawable.ic_myfile_logo);
            final BriviRelPlateHeadBean briviRelPlateHeadBean = headList.get(position);
            holder.tv_project.setText(briviRelPlateHeadBean.getGroupName());

            // Quota and used are multiplied by 1024 before formatting, so a used value of 2048
            // becomes 2,097,152 bytes; the size text shows only the used figure against a fixed
            // total.
            double quota = briviRelPlateHeadBean.getQuota();
            double used = briviRelPlateHeadBean.getUsed();
            String quatosize = Formatter.formatFileSize(UnionApplication.getContext(), (long)(quota * 1024));
            String usedsize = Formatter.formatFileSize(UnionApplication.getContext(), (long)(used * 1024));
            holder.tv_projectfile_size.setVisibility(View.VISIBLE);
            holder.tv_projectfile_size.setText(usedsize+"/2G");
            holder.rl_project_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null){
                        action.onClickMyFileItem(holder,position,briviRelPlateHeadBean);
                    }
                }
            });
        }else if(position == 2){
            holder.rlyt_item_title.setVisibility(View.GONE);
            holder.iv_project.setImageResource(R.drawable.ic_sharefile_logo);
            final BriviRelPlateHeadBean briviRelPlateHeadBean = headList.get(position);
            holder.tv_project.setText(briviRelPlateHeadBean.getGroupName());
            holder.tv_projectfile_size.setVisibility(View.GONE);

            holder.rl_project_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null){
                        action.onClickShareFileItem(holder,position, briviRelPlateHeadBean);
                    }
                }
            });
        }else {
            // Position 3 is the first group row, so only it shows the section title above it.
            if (position == 3) {
                holder.rlyt_item_title.setVisibility(View.VISIBLE);
            } else {
                holder.rlyt_item_title.setVisibility(View.GONE);
            }
            holder.iv_project.setImageResource(R.drawable.ic_maipan_project_logo);
            //项目文件
            final int groupFileListIndex = position - 3;
            final McloudFileListRepBean.GroupListBean groupIDBean = groupFileList.get(groupFileListIndex);
            //先取得自身维护的groupID
            final String groupID = groupIDBean.getGroupID();
            // Clears the name and listener left by the holder's previous row, so it cannot show a
            // stale name or fire a stale click while the lookup runs.
            holder.tv_project.setText("");
            holder.rl_project_item.setOnClickListener(null);
            // A new object per bind, stored as a tag on the item view; a later bind of the same
            // holder replaces it, which lets the UI callback tell whether its result is still
            // current.
            final Object bindToken = new Object();
            holder.itemView.setTag(R.id.rl_project_item, bindToken);

            // The group name comes from the organisation cache off the main thread. The row shows
            // no name and has no click listener until the result arrives. If the lookup returns
            // null, neither the text nor the listener is ever set for this bind.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //异步取得此groupID获取对应的群名称
                    final ProjectDepartmentItem departmentProjectItemInfo = OrgStrCacheManage.getInstance()
                            .getDepartmentProjectItemInfo(groupID, clientID, false);
                    if (departmentProjectItemInfo == null) {
                        //相应的数据还未准备好
                        return;
                    }
                    final String groupName = departmentProjectItemInfo.getGroupName();

                    // Writes to the holder only if it is still bound to this row; a late result
                    // for a holder rebound elsewhere is dropped.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Compared by identity, since every rebind stores a new token; the
                            // adapter position check also catches the holder having moved to
                            // another row.
                            if (holder.itemView.getTag(R.id.rl_project_item) != bindToken
                                    || holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.tv_project.setText(groupName);
                            holder.rl_project_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (action != null) {
                                        // The click passes the group index, not the adapter
                                        // position, along with the group bean and the cache item
                                        // that supplied the name.
                                        action.onClickProjectFileItem(holder, groupFileListIndex, groupIDBean, departmentProjectItemInfo);
                                    }
                                }
                            });
                        }
                    });

                }
            });
            // Project sizes are multiplied by 1000 before formatting, so used 2048 becomes
            // 2,048,000 bytes, shown against a fixed total.
            double quota = groupIDBean.getQuota();
            double used = groupIDBean.getUsed();
            String quatosize = Formatter.formatFileSize(UnionApplication.getContext(), (long)(quota*1000));
            String usedsize = Formatter.formatFileSize(UnionApplication.getContext(), (long)(used * 1000));
            // The size text is set synchronously during bind and does not wait for the background
            // name lookup.
            holder.tv_projectfile_size.setText(usedsize+"/100G");
            holder.tv_projectfile_size.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Looks up the row's child views once so binding does not repeat findViewById; rlyt_item_title
     * is the section title shown only at position 3, and rl_project_item is the clickable area.
     */
    public class MaipanMainHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rlyt_item_title,rl_project_item;
        public ImageView iv_project;
        public TextView tv_project;
        public TextView tv_projectfile_size;
        public MaipanMainHolder(View itemView) {
            super(itemView);
            rlyt_item_title = itemView.findViewById(R.id.rlyt_item_title);
            rl_project_item =  itemView.findViewById(R.id.rl_project_item);
            iv_project =  itemView.findViewById(R.id.iv_project);
            tv_project =  itemView.findViewById(R.id.tv_project);
            tv_projectfile_size =  itemView.findViewById(R.id.tv_projectfile_size);
        }
    }
    /**
     * Listeners read this field at click time, so a listener set after binding still receives
     * clicks, and a null one makes clicks do nothing.
     */
    public void setIAction(IAction action){
        this.action = action;
    }
    private IAction action;
    /**
     * Callbacks for the four row kinds: the first three receive the adapter position and header
     * bean, the last the group index, group bean and cache item.
     */
    public interface IAction{
        void onClickRecentlyUsedFileItem(MaipanMainHolder holder, int position, BriviRelPlateHeadBean briviRelPlateHeadBean);
        void onClickMyFileItem(MaipanMainHolder holder, int position, BriviRelPlateHeadBean briviRelPlateHeadBean);
        void onClickShareFileItem(MaipanMainHolder holder, int position, BriviRelPlateHeadBean briviRelPlateHeadBean);
        void onClickProjectFileItem(MaipanMainHolder holder, int groupFileListIndex, McloudFileListRepBean.GroupListBean groupIDBean,ProjectDepartmentItem projectItem);
    }

}
