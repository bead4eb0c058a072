/*
 * Binds shared-folder entries to the rows of a RecyclerView, one ShareList per row. Each bind does
 * four things: it shows a month header only when the entry's monthTag is non-null, and a settings
 * button only when the bean reports admin status 1. It shows the share name and a formatted folder
 * size. It also starts a background lookup that later fills in the creator's name on the main
 * thread. Taps on the row or the settings button go, with the bound position, to the IAction set
 * through setIAction; until one is set, taps do nothing.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareListRepBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class ShareFileAdapter extends RecyclerView.Adapter<ShareFileAdapter.ShareFileHolder>{
    private ShareFileActivity activity;
    private LayoutInflater inflater;
    private IAction action;
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private ArrayList<ShareList> mcloudShareListRepBeenList = new ArrayList<>();

    /**
     * Returns the adapter's own list object, so an IAction position can index it directly; changes
     * made to it only appear after a notify call.
     */
    public ArrayList<ShareList> getMcloudShareListRepBeenList() {
        return mcloudShareListRepBeenList;
    }

    /**
     * Keeps the caller's list by reference, then rebinds all rows. The list must not be null,
     * since getItemCount calls size() on it.
     */
    public void setData(ArrayList<ShareList> mcloudShareListRepBeenList) {
        this.mcloudShareListRepBeenList = mcloudShareListRepBeenList;
        notifyDataSetChanged();
    }
    private String clientID;

    /**
     * Rows are inflated with the activity as their context.
     */
    public ShareFileAdapter(ShareFileActivity activity, String clientID) {
        this.activity = activity;
        this.clientID = clientID;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return mcloudShareListRepBeenList.size();
    }

    @Override
    public ShareFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View contentView = inflater.inflate(R.layout.item_company_file, parent, false);
        ShareFileHolder shareFileHolder = new ShareFileHolder(contentView);
        return shareFileHolder;
    }

    @Override
    public void onBindViewHolder(ShareFileHolder holder, int position) {
        ShareList shareList = mcloudShareListRepBeenList.get(position);
        McloudShareListRepBean data = shareList.getMcloudShareListRepBean();

        String tempMonthStr = shareList.getMonthTag();
        // Only the first entry of each month group carries a tag. Both branches set visibility and
        // text because holders are reused, so a row without a tag must hide a header left by an
        // earlier row.
        if (tempMonthStr !=null) {
            holder.rlyt_item_title.setVisibility(View.VISIBLE);
            holder.tv_item_title.setText(tempMonthStr);
        }else{
            holder.rlyt_item_title.setVisibility(View.GONE);
            holder.tv_item_title.setText("");
        }

        // Each branch sets visibility, text, background and text color, so a reused holder never
        // keeps the previous row's button state. Non-admin rows get a hidden placeholder with a
        // transparent background and text.
        if (data.getIsAdmin() == 1) {
            holder.tv_settting.setVisibility(View.VISIBLE);
            holder.tv_settting.setText("设置");
            holder.tv_settting.setBackgroundResource(R.drawable.selecter_button_green_box);
            holder.tv_settting.setTextColor(activity.getResources().getColor(R.color.theme_green));
        } else {
            holder.tv_settting.setVisibility(View.GONE);
            holder.tv_settting.setText("占位");
            holder.tv_settting.setBackgroundColor(0);
            holder.tv_settting.setTextColor(0x00000000);
        }

        //设置icon
        holder.iv_project.setImageResource(R.drawable.ic_maipan_file);
        //设置公共文件名
        String shareName = data.getShareName();
        String createClientID = data.getFolderInfo().getCreateClientID();
        // The creator name is filled in later, from a background lookup. Until then the TextView
        // is left empty, and it is tagged with the creator ID the lookup belongs to.
        holder.tv_projectfile_sharename.setText("");
        holder.tv_projectfile_sharename.setTag(R.id.tv_projectfile_sharename, createClientID);
        // The name arrives asynchronously; until then the field stays empty.
        setShareClientName(createClientID, holder.tv_projectfile_sharename);
        holder.tv_project_name.setText(shareName);
        // The stored size is multiplied by 1000 and truncated to a long before being formatted as
        // a byte count; for example 2.5 becomes 2500 bytes.
        double folderSize = data.getFolderInfo().getFolderSize();
        String text = Formatter.formatFileSize(UnionApplication.getContext(), (long) (folderSize * 1000));
        //设置文件大小
        holder.tv_projectfile_size.setText(text);
        holder.tv_projectfile_size.setVisibility(View.VISIBLE);
        //设置共享名
        holder.tv_projectfile_sharename.setVisibility(View.VISIBLE);

        //点击设置的事件
        holder.tv_settting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action!=null) {
                    action.onClickSetLimit(position);
                }
            }
        });
        //点击item的事件
        holder.rlyt_project_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action!=null) {
                    action.onClickPublicFileItem(position);
                }
            }
        });
    }

    /**
     * 设置公共文件创建者的名字
     * @param createClientID
     * @param tv_projectfile_sharename
     */
    private void setShareClientName(String createClientID,final TextView tv_projectfile_sharename) {
        // Runs the contact lookup on the shared IO executor, then posts the result to the main
        // looper, since views may only be changed on the main thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                UserDetailItem contactorDetailInfo = null;
                // The lookup is keyed by both the creator ID and the logged-in user's ID.
                String userID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(createClientID, userID, false);
                Handler handler = new Handler(Looper.getMainLooper());
                final UserDetailItem user = contactorDetailInfo;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result only logs an error; the field then stays empty.
                        if (user != null) {
                            String userName = user.getUserName();
                            // The holder may have been recycled for another row by the time this
                            // runs. The name is only set if the TextView still belongs to this
                            // creator.
                            if (TextUtils.equals(createClientID, (String) tv_projectfile_sharename.getTag(R.id.tv_projectfile_sharename))) {
                                tv_projectfile_sharename.setText(userName);
                            }
                        }else{
                            XLog.e("获取人员详情数据失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Can be set or replaced at any time; passing null turns both click handlers into no-ops.
     */
    public void setIAction(IAction iAction) {
        this.action = iAction;
    }

    /**
     * Both callbacks receive the adapter position captured at bind time, usable as an index into
     * getMcloudShareListRepBeenList().
     */
    public interface IAction{
        /**
         * 点击一个文件的事件
         */
        void onClickPublicFileItem(int position);

        /**
         * 点击设置的事件
         */
        void onClickSetLimit(int position);
    }

    /**
     * Holds the view lookups for one inflated row, so binding does not search the view tree again.
     * It is an inner class, so each holder also refers to its adapter.
     */
    public class ShareFileHolder extends RecyclerView.ViewHolder{
        /**
         * 项标题
         */
        public RelativeLayout rlyt_item_title;
        /**
         * 标题的时间显示
         */
        public TextView tv_item_title;
        /**
         * 文件的item包括属性
         */
        public RelativeLayout rlyt_project_item;
        public ImageView iv_project;
        public TextView tv_project_name;
        public TextView tv_project_description;
        public TextView tv_projectfile_limit;
        public TextView tv_projectfile_updatetime;
        public TextView tv_projectfile_size;
        public TextView tv_projectfile_sharename;
        public TextView tv_settting;

        public ShareFileHolder(View itemView) {
            super(itemView);
            //初始化标题
            this.rlyt_item_title = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_title);
            this.tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
            //文件的item
            this.rlyt_project_item = (RelativeLayout) itemView.findViewById(R.id.rlyt_project_item);
            this.iv_project = (ImageView) itemView.findViewById(R.id.iv_project);
            this.tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            this.tv_project_description = (TextView) itemView.findViewById(R.id.tv_project_description);
            this.tv_projectfile_limit = (TextView) itemView.findViewById(R.id.tv_projectfile_limit);
            this.tv_projectfile_updatetime = (TextView) itemView.findViewById(R.id.tv_projectfile_updatetime);
            this.tv_projectfile_size = (TextView) itemView.findViewById(R.id.tv_projectfile_size);
            this.tv_projectfile_sharename = (TextView) itemView.findViewById(R.id.tv_projectfile_sharename);
            this.tv_settting = (TextView) itemView.findViewById(R.id.tv_settting);
        }
    }
}
