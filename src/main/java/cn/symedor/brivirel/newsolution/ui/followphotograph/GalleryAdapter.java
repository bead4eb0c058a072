/*
 * Lists gallery groups in a RecyclerView; each row holds a grid of pictures for one module and
 * shows a date header only on the first row of its day. Rows come from setData. The nested
 * selection map and the checkbox flag, together with the row position, go to a
 * GalleryVolumeAdapter built on every bind. Each grid adapter reports back through this class,
 * which forwards the checkbox state and the selection map to the listener given to setIAction.
 * Changing the data, the map or the flag rebinds all rows.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryOneDataListBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description: 相册的recyclerview的adapter
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> implements GalleryVolumeAdapter.OnShowCheckBoxListener {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<GalleryOneDataListBean> mGalleryOneDataList;
    private boolean mIsShowCheckBox = false;//是否显示CheckBox
    /**
     * Nested map of boolean flags handed to every grid adapter as is; it stays null until
     * setGalleryHashMap is called.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> hashMap;
    /**
     * Receives what the grids report; it must be set through setIAction before any grid calls
     * back, since the callbacks call it directly.
     */
    private OnGalleryClickListener action;

    public GalleryAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public HashMap<Integer, HashMap<Integer, Boolean>> getGalleryHashMap() {
        return hashMap;
    }

    public void setGalleryHashMap(HashMap<Integer, HashMap<Integer, Boolean>> hashMap) {
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    //设置Adapter中的数据
    public void setData(ArrayList<GalleryOneDataListBean> galleryOneDataList) {
        this.mGalleryOneDataList = galleryOneDataList;
        notifyDataSetChanged();
    }

    //判断显示CheckBox
    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.mIsShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Requires setData to have run first, as the list starts unset.
        return mGalleryOneDataList.size();
    }

    @Override
    public GalleryHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gallery, parent, false);
        final GalleryHolder galleryHolder = new GalleryHolder(view);
        return galleryHolder;
    }

    @Override
    public void onBindViewHolder(GalleryHolder holder, final int position) {
        //判断显示日期
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.llytLine.setVisibility(View.GONE);
            holder.llyt_data.setVisibility(View.VISIBLE);
            String dayTime = mGalleryOneDataList.get(position).getDayTime();
            holder.tv_dataStr.setText(dayTime);
        } else {
            holder.llytLine.setVisibility(View.VISIBLE);
            holder.llyt_data.setVisibility(View.GONE);
        }
        String moduleTitle = mGalleryOneDataList.get(position).getModuleTitle();//当前标题的内容
        ArrayList<GalleryListBean> galleryListBeanList = mGalleryOneDataList.get(position).getGalleryList();
        //展示当前图标及标题
        GalleryModuleImageUtils.setModuleImage(holder.iv_module, holder.tv_moduleTitle, moduleTitle);
        //设置gridview的适配器
        GalleryVolumeAdapter galleryVolumeAdapter = new GalleryVolumeAdapter(mContext, galleryListBeanList, hashMap, position, mIsShowCheckBox);
        holder.gv_gallery_item.setAdapter(galleryVolumeAdapter);
        //回调
        galleryVolumeAdapter.setShowCheckBoxListener(this);
    }

    /**
     * A row's section key is its day string.
     */
    public String getSectionForPosition(int position) {
        return mGalleryOneDataList.get(position).getDayTime();
    }

    /**
     * Linear scan for the first row whose day equals inputStr, so each bind can cost a full pass
     * over the list; returns -1 when nothing matches or the list is unset.
     */
    public int getPositionForSection(String inputStr) {
        if (null != mGalleryOneDataList) {
            for (int i = 0; i < mGalleryOneDataList.size(); i++) {
                if (mGalleryOneDataList.get(i).getDayTime().equals(inputStr)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {

        public LinearLayout llyt_data, llytLine;
        public TextView tv_dataStr;
        public ImageView iv_module;
        public TextView tv_moduleTitle;
        public MyGridView gv_gallery_item;

        public GalleryHolder(View itemView) {
            super(itemView);
            llytLine = (LinearLayout) itemView.findViewById(R.id.llyt_line);
            llyt_data = (LinearLayout) itemView.findViewById(R.id.llyt_data);
            tv_dataStr = (TextView) itemView.findViewById(R.id.tv_dataStr);
            iv_module = (ImageView) itemView.findViewById(R.id.iv_module);
            tv_moduleTitle = (TextView) itemView.findViewById(R.id.tv_moduleTitle);
            gv_gallery_item = (MyGridView) itemView.findViewById(R.id.gv_gallery_item);
        }
    }


    /**
     * Implemented by the host to learn whether the bottom bar should show and to get the current
     * selection map.
     */
    public interface OnGalleryClickListener {
        void isShowGalleryBottom(boolean mIsShowCheckBox);

        void galleryNum(HashMap<Integer, HashMap<Integer, Boolean>> hashMap);
    }

    public void setIAction(OnGalleryClickListener mAction) {
        this.action = mAction;
    }

    @Override
    public void isShowCheckBox(boolean isShowCheckBox) {
        // Forwards straight to the host listener, so setIAction must have been called first.
        action.isShowGalleryBottom(isShowCheckBox);
    }

    @Override
    public void isCanDeleteGallery(HashMap<Integer, HashMap<Integer, Boolean>> map) {
        action.galleryNum(map);
    }
}
