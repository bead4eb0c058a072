/*
 * Adapter that shows PictureFilterActivity's filtered file list as grid cells and reports taps
 * through IAction. setData stores the list and refreshes; until then the list is null and
 * getItemCount returns 0. Each bind asks PicCacheManage.getCacheFromLocal to fill the cell's
 * ImageView using the file's meta, file and folder IDs. It also attaches a click listener that
 * hands the holder, position and FileInfoBean to the registered action.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.piccache.PicCacheManage;
import cn.symedor.brivirel.newsolution.widget.SquareLayout;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.ArrayList;

public class PictureFilterAdapter extends RecyclerView.Adapter<PictureFilterAdapter.PictureFilterHolder> {

    /**
     * Tap callback; while it is null, taps on cells do nothing.
     */
    public IAction action;
    private LayoutInflater inflater;
    /**
     * Used for the inflater, for the picture loader's context and for reading its public
     * rootFolderID.
     */
    private PictureFilterActivity activity;
    private ArrayList<ListAdapterItemBean> mFileList;

    public PictureFilterAdapter(PictureFilterActivity typeActivity) {
        activity = typeActivity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(ArrayList<ListAdapterItemBean> fileList) {
        // Stores the caller's list by reference, so later changes the caller makes to it show up
        // after the next refresh.
        mFileList = fileList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ((null == mFileList || mFileList.isEmpty()) ? 0 : mFileList.size());
    }

    @Override
    public PictureFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the view itself while parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_picture_filter, parent, false);
        PictureFilterHolder infoHolder = new PictureFilterHolder(view);
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(final PictureFilterHolder holder, final int position) {
        final FileInfoBean bean = mFileList.get(position).getFileInfoBean();
        String fileName = bean.getFileName();
        String fileSuffix = bean.getSuffix();
        // The display name is fileName plus "." and the suffix, or fileName alone when
        // StringUtils.checkEmpty(fileSuffix) is true. For example, photo and jpg give photo.jpg.
        String suffixRealName = "";
        if (StringUtils.checkEmpty(fileSuffix)) {
            suffixRealName = fileName;
        } else {
            suffixRealName = fileName + "." + fileSuffix;
        }

        ListAdapterItemBean itemBean = new ListAdapterItemBean();
        itemBean.setName(suffixRealName);
        itemBean.setFolderInfoBean(null);
        itemBean.setRootFolderID(activity.rootFolderID);
        itemBean.setFileInfoBean(bean);
        itemBean.setMonthTag(null);
        long updateTime = bean.getUpdateTime();
        itemBean.setTimeStamp(updateTime);
        itemBean.setType(1);
        long timeStamp = itemBean.getTimeStamp();

        //加载成功后显示图片内容
        PicCacheManage.getInstance().getCacheFromLocal(activity, bean.getFsMetaID(), bean.getFileID(), bean.getFolderID(), holder.iv_picture_filter, 0);

        // Every bind replaces the listener, so a recycled holder reports the position and bean of
        // its current row. The position is the one passed to this bind, not one read at click
        // time.
        holder.slt_pic_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != action) {
                    action.onClickPictureFileItem(holder, position, bean);
                }
            }
        });
    }


    /**
     * Finds its two views once per inflated cell, so binds don't search the layout again.
     */
    public class PictureFilterHolder extends RecyclerView.ViewHolder {
        public ImageView iv_picture_filter;
        public SquareLayout slt_pic_item;


        public PictureFilterHolder(View itemView) {
            super(itemView);
            slt_pic_item = (SquareLayout) itemView.findViewById(R.id.slt_pic_item);
            iv_picture_filter = (ImageView) itemView.findViewById(R.id.iv_picture_filter);
        }
    }

    /**
     * PictureFilterActivity implements this and registers itself through setIAction.
     */
    public interface IAction {
        void onClickPictureFileItem(PictureFilterHolder holder, int position, FileInfoBean bean);
    }

    public void setIAction(IAction action) {
        this.action = action;
    }
}
