/*
 * Lists a project's file areas: row 0 is the public area, and rows 1 to n are the n internal group
 * folders, with a section title above row 1 only. Both parts come from a
 * McloudProjectGroupFileAndFolderListRepBean given to the constructor or to setmListRepBean, which
 * caches its public area and group list. Each row shows the name, a relative update time, a
 * formatted size and a read-only mark, and admins get a permission button. Taps go to IAction;
 * group-row taps pass an index into the group list rather than the adapter position. With no
 * public area or an empty group list, no rows are shown at all.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.projectfile;

import android.content.Context;
import android.graphics.Color;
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
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;

import java.util.ArrayList;

public class ProjectFileAdapter extends RecyclerView.Adapter<ProjectFileAdapter.ProjectFileHolder> {


    /**
     * Group folders shown from adapter row 1 onward; subList.get(i) is drawn at row i + 1.
     */
    private ArrayList<McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean> subList;
    /**
     * Public area shown at row 0; taps read it again at click time.
     */
    private McloudProjectGroupFileAndFolderListRepBean.PublicAreaBean publicXBean;
    /**
     * Passed unchanged to every group-row tap callback.
     */
    private ProjectDepartmentItem mGroupListBean;
    private McloudProjectGroupFileAndFolderListRepBean mListRepBean;
    private LayoutInflater inflater;
    private Context mContext;
    private String clientID;
    private IAction action;

    public McloudProjectGroupFileAndFolderListRepBean getmListRepBean() {
        return mListRepBean;
    }

    /**
     * The caches are refreshed only for a non-null bean. Passing null leaves the old public area
     * and group list cached, but getItemCount then returns 0 because it checks mListRepBean. No
     * notify call is made here, so callers must refresh the list themselves.
     */
    public void setmListRepBean(McloudProjectGroupFileAndFolderListRepBean listRepBean) {
        mListRepBean = listRepBean;
        if (mListRepBean != null) {
            publicXBean = listRepBean.getPublicArea();
            subList = listRepBean.getGourpInfoList();
        }
    }

    public ProjectFileAdapter(Context context, String clientID, ProjectDepartmentItem groupListBean, McloudProjectGroupFileAndFolderListRepBean mListRepBean) {
        mContext = context;
        this.clientID = clientID;
        mGroupListBean = groupListBean;
        this.mListRepBean = mListRepBean;
        inflater = LayoutInflater.from(mContext);
        if (this.mListRepBean != null) {
            publicXBean = this.mListRepBean.getPublicArea();
            subList = this.mListRepBean.getGourpInfoList();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the group count plus one for the public row, so 3 groups give 4 rows. With
        // zero groups the public row is hidden as well.
        if (mListRepBean != null && publicXBean != null && subList != null && subList.size() > 0) {
            return subList.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public ProjectFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_company_file, parent, false);
        ProjectFileHolder infoHolder = new ProjectFileHolder(view);
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(final ProjectFileHolder holder, final int position) {
        // The stored dTimeStamp (0 if absent) is added to the device clock, and
        // DateUtils.getTimeStr formats each updateTime against that adjusted current time.
        long dTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
        long currentTime = System.currentTimeMillis() + dTime;

        if (position == 0) {//0为公共文件信息
            int readOnly = publicXBean.getReadOnly();// 是否只读
            int isAdmin = publicXBean.getIsAdmin();// > 0 管理员 0 非管理员
            String folderName = mListRepBean.getPublicArea().getFolderName();
            long updateTime = mListRepBean.getPublicArea().getUpdateTime();// 更新时间
            double used = mListRepBean.getPublicArea().getUsed();
            String timeStr = DateUtils.getTimeStr(updateTime, currentTime);
            // used is multiplied by 1000 and truncated to long before Formatter.formatFileSize, so
            // used 2.5 is passed as 2500.
            String formatFileSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (used * 1000));

            // Holders are recycled, so a holder last bound at row 1 would still show the section
            // title unless it is hidden here.
            holder.rlyt_item_title.setVisibility(View.GONE);
            holder.tv_project_name.setText(folderName);
            // The description shows only on the public row; group rows hide it explicitly.
            holder.tv_project_description.setVisibility(View.VISIBLE);
            holder.tv_projectfile_updatetime.setVisibility(View.VISIBLE);
            holder.tv_projectfile_updatetime.setText(timeStr);
            holder.tv_projectfile_size.setVisibility(View.VISIBLE);
            holder.tv_projectfile_size.setText(formatFileSize);

            //只读标记
            if (readOnly == 1) {
                holder.tv_projectfile_limit.setVisibility(View.VISIBLE);
            } else {
                holder.tv_projectfile_limit.setVisibility(View.GONE);
            }

            //管理员设置权限
            if (isAdmin > 0) {
                holder.tv_settting.setVisibility(View.VISIBLE);
                holder.tv_settting.setText("设置权限");
                holder.tv_settting.setBackgroundResource(R.drawable.selecter_button_green_box);
                holder.tv_settting.setTextColor(mContext.getResources().getColor(R.color.theme_green));
                // The folder ID, read-only flag and watermark are read from publicXBean when
                // tapped, so a later setmListRepBean changes what is sent. The position passed is
                // 0.
                holder.tv_settting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != action) {
                            String folderID = publicXBean.getFolderID();
                            int readOnly1 = publicXBean.getReadOnly();
                            int waterMark = publicXBean.getWaterMark();
                            action.onClickSetLimit(folderID, readOnly1, waterMark, position);
                        }
                    }
                });
            } else {
                // Non-admins keep an invisible placeholder so the row layout does not shift, and
                // the listener from an earlier admin bind is cleared so taps reach the row.
                holder.tv_settting.setOnClickListener(null);
                holder.tv_settting.setClickable(false);
                holder.tv_settting.setVisibility(View.VISIBLE);
                holder.tv_settting.setText("占位字符");
                holder.tv_settting.setBackgroundColor(Color.TRANSPARENT);
                holder.tv_settting.setTextColor(Color.TRANSPARENT);
            }

            // Public-row taps pass the adapter position, which is 0 here.
            holder.rlyt_project_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != action) {
                        action.onClickPublicFileItem(holder, position, publicXBean);
                    }
                }
            });

        } else { //非0为群文件信息
            // Converts the adapter row to a subList index, so adapter row 3 maps to
            // subList.get(2).
            final int position2 = position - 1;
            final McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean bean = subList.get(position2);

            int readOnly = bean.getReadOnly();// 是否只读
            int isAdmin = bean.getIsAdmin();// > 0 管理员 0 非管理员
            String folderName = bean.getFolderName();
            long updateTime = bean.getUpdateTime();// 更新时间
            double used = bean.getUsed();
            String timeStr = DateUtils.getTimeStr(updateTime, currentTime);
            String formatFileSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (used * 1000));
            //标题
            if (position == 1) {
                holder.rlyt_item_title.setVisibility(View.VISIBLE);
                holder.tv_item_title.setText("内部群文件");
            } else {
                holder.rlyt_item_title.setVisibility(View.GONE);
            }

            //显示项目相关基本信息
            holder.tv_project_name.setText(folderName);
            // Group rows hide the description that the public row shows.
            holder.tv_project_description.setVisibility(View.GONE);
            holder.tv_projectfile_updatetime.setVisibility(View.VISIBLE);
            holder.tv_projectfile_updatetime.setText(timeStr);
            holder.tv_projectfile_size.setVisibility(View.VISIBLE);
            holder.tv_projectfile_size.setText(formatFileSize);

            //只读标记
            if (readOnly == 1) {
                holder.tv_projectfile_limit.setVisibility(View.VISIBLE);
            } else {
                holder.tv_projectfile_limit.setVisibility(View.GONE);
            }
            //管理员设置权限
            if (isAdmin > 0) {
                holder.tv_settting.setVisibility(View.VISIBLE);
                holder.tv_settting.setText("设置权限");
                holder.tv_settting.setBackgroundResource(R.drawable.selecter_button_green_box);
                holder.tv_settting.setTextColor(mContext.getResources().getColor(R.color.theme_green));
                // This passes the adapter position, while the row tap below passes position2, so
                // the first group reports 1 here and 0 there.
                holder.tv_settting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != action) {
                            String folderID = bean.getFolderID();
                            int readOnly1 = bean.getReadOnly();
                            int waterMark = bean.getWaterMark();
                            action.onClickSetLimit(folderID, readOnly1, waterMark, position);
                        }
                    }
                });
            } else {
                // Same transparent placeholder as on the public row, with the earlier listener
                // cleared for the same reason.
                holder.tv_settting.setVisibility(View.VISIBLE);
                holder.tv_settting.setText("占位字符");
                holder.tv_settting.setBackgroundColor(Color.TRANSPARENT);
                holder.tv_settting.setTextColor(Color.TRANSPARENT);
                holder.tv_settting.setOnClickListener(null);
                holder.tv_settting.setClickable(false);
            }
            holder.rlyt_project_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != action) {
                        // mGroupListBean is the one item given to the constructor, shared by every
                        // group row.
                        action.onClickGroupFileItem(holder, position2, bean, mGroupListBean);
                    }
                }
            });

        }
    }


    /**
     * One holder type serves both the public row and the group rows, so each bind must reset the
     * title, description, read-only mark and button state it changes.
     */
    public class ProjectFileHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_title;
        public RelativeLayout rlyt_item_title;
        public RelativeLayout rlyt_project_item;

        public ImageView iv_project;
        public TextView tv_project_name;
        public TextView tv_project_description;
        public TextView tv_projectfile_limit;
        public TextView tv_projectfile_updatetime;

        public TextView tv_projectfile_size;
        public TextView tv_projectfile_sharename;
        public TextView tv_settting;


        public ProjectFileHolder(View itemView) {
            super(itemView);
            rlyt_item_title = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_title);
            tv_item_title = (TextView) itemView.findViewById(R.id.tv_item_title);
            rlyt_project_item = (RelativeLayout) itemView.findViewById(R.id.rlyt_project_item);

            iv_project = (ImageView) itemView.findViewById(R.id.iv_project);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_project_description = (TextView) itemView.findViewById(R.id.tv_project_description);

            tv_projectfile_limit = (TextView) itemView.findViewById(R.id.tv_projectfile_limit);
            tv_projectfile_updatetime = (TextView) itemView.findViewById(R.id.tv_projectfile_updatetime);
            tv_projectfile_size = (TextView) itemView.findViewById(R.id.tv_projectfile_size);

            tv_projectfile_sharename = (TextView) itemView.findViewById(R.id.tv_projectfile_sharename);
            tv_settting = (TextView) itemView.findViewById(R.id.tv_settting);
        }
    }

    /**
     * Can be set after construction; while action is null, row and button taps do nothing.
     */
    public void setIAction(IAction action) {
        this.action = action;
    }

    /**
     * onClickSetLimit gets the adapter position for either kind of row, while onClickGroupFileItem
     * gets the index into the group list and onClickPublicFileItem gets 0.
     */
    public interface IAction {
        void onClickGroupFileItem(ProjectFileHolder holder, int position, McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean bean, ProjectDepartmentItem groupListBean);

        void onClickPublicFileItem(ProjectFileHolder holder, int position, McloudProjectGroupFileAndFolderListRepBean.PublicAreaBean publicXBean);

        void onClickSetLimit(String folderID, int readOnly, int waterMark, int position);
    }
}
