/*
 * Shows a scrolling list of gallery entries, one row per GalleryListBean. Each row shows the
 * entry's time, its photo count, and a grid of its photos backed by its own ModulePhotoAdapter.
 * setData swaps in a new list and redraws every row. getItemCount reads that list directly, so
 * setData must run before the RecyclerView asks for items. Taps and long presses on a row go to
 * the registered OnItemClickListener with the whole list and the row position, so the listener
 * should be set before the user can touch a row.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;
import cn.symedor.brivirel.newsolution.widget.TouchInterceptLinearLayout;

import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.ArrayList;

public class GalleryModuleAdapter extends RecyclerView.Adapter<GalleryModuleAdapter.GalleryModuleHolder>{

    private OnItemClickListener onItemClickListener;
    private ArrayList<GalleryListBean> mGalleryModuleList;

    private Context mContext;
    private LayoutInflater inflater;

    public GalleryModuleAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setData(ArrayList<GalleryListBean> galleryModuleList) {
        mGalleryModuleList = galleryModuleList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mGalleryModuleList.size();
    }

    @Override
    public GalleryModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout params resolve.
        View view = inflater.inflate(R.layout.layout_gallery_module, parent, false);
        GalleryModuleHolder holder = new GalleryModuleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GalleryModuleHolder holder, final int position) {
        long currentTime = mGalleryModuleList.get(position).getCurrentTime();
        ArrayList<PhotoListBean> photoList = mGalleryModuleList.get(position).getPhotoList();
        // The stored time is turned into display text using DateUtils' FORMAT_YMDHM pattern.
        String currentTimeStr = DateUtils.getDate(currentTime ,DateUtils.FORMAT_YMDHM);

        holder.tv_dataStr.setText(currentTimeStr);
        // A row with 5 photos shows "（5张）", with full-width parentheses around the count.
        holder.tv_photoNum.setText("（" + String.valueOf(photoList.size()) + "张）");
        // A fresh inner adapter is built on every bind, so a recycled holder's grid never keeps a
        // previous entry's photos.
        ModulePhotoAdapter modulePhotoAdapter = new ModulePhotoAdapter(mContext, photoList);
        holder.gv_gallery_item.setAdapter(modulePhotoAdapter);
        holder.tillyt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; the listener gets the full list so it can
                // look up the entry itself.
                onItemClickListener.onItemClickListener(mGalleryModuleList, position);
            }
        });
        holder.tillyt_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onItemLongClickListener(mGalleryModuleList, position);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire for the same gesture.
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(ArrayList<GalleryListBean> galleryModuleList, int position);
        void onItemLongClickListener(ArrayList<GalleryListBean> galleryModuleList, int position);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets values.
     */
    public class GalleryModuleHolder extends RecyclerView.ViewHolder {


        public TextView tv_dataStr;
        public TextView tv_photoNum;
        public MyGridView gv_gallery_item;
        public TouchInterceptLinearLayout tillyt_item;

        public GalleryModuleHolder(View itemView) {
            super(itemView);
            tillyt_item = (TouchInterceptLinearLayout) itemView.findViewById(R.id.tillyt_item);
            tv_dataStr = (TextView) itemView.findViewById(R.id.tv_dataStr);
            tv_photoNum = (TextView) itemView.findViewById(R.id.tv_photoNum);
            gv_gallery_item = (MyGridView) itemView.findViewById(R.id.gv_gallery_item);
        }
    }
}
