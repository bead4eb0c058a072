/*
 * Fills a grid or list with gallery entries. Each cell shows up to four of the entry's last
 * photos, in a layout chosen by photo count, plus the total count and an optional checkbox.
 * Selection state lives in a nested map passed in by the caller and shared by reference. The outer
 * key is the mPosition given at construction, and the inner map holds one Boolean per cell
 * position. A long press outside selection mode asks the listener to show checkboxes. A tap either
 * toggles that cell's flag and reports the whole map, or opens GalleryDetailActivity for the
 * entry.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GalleryVolumeAdapter extends BaseAdapter{
    private Context mContext;
    private boolean mIsShowCheckBox;
    private int mPosition;
    private OnShowCheckBoxListener showCheckBoxListener;
    private ArrayList<GalleryListBean> mGalleryList;
    /**
     * Outer key is mPosition, inner key is cell position, value is the checked flag; the inner map
     * must hold a non-null Boolean for every cell position, because reads unbox it.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> hashMap;

    public HashMap<Integer, HashMap<Integer, Boolean>> getGalleryHashMap() {
        return hashMap;
    }

    public void setGalleryHashMap(HashMap<Integer, HashMap<Integer, Boolean>> hashMap) {
        this.hashMap = hashMap;
    }

    public void setShowCheckBoxListener(OnShowCheckBoxListener showCheckBoxListener) {
        this.showCheckBoxListener = showCheckBoxListener;
    }

    /**
     * mIsShowCheckBox is set only here, so the selection mode is fixed for the lifetime of this
     * adapter instance.
     */
    public GalleryVolumeAdapter(Context context, ArrayList<GalleryListBean> galleryModuleList,
                                HashMap<Integer, HashMap<Integer, Boolean>> hashMap, int position, boolean isShowCheckBox){
        this.mContext = context;
        this.mGalleryList = galleryModuleList;
        this.mPosition = position;
        this.mIsShowCheckBox = isShowCheckBox;
        this.hashMap = hashMap;
    }

    @Override
    public int getCount() {
        return mGalleryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGalleryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoHolder holder = null;
        // A new cell is inflated and its view lookups cached in the tag; a recycled cell reuses
        // the cached holder instead.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_gallery_photos, null);
            holder = new PhotoHolder();
            holder.rlyt_photos = (RelativeLayout) convertView.findViewById(R.id.rlyt_photos);
            holder.rlyt_photos_1 = (RelativeLayout) convertView.findViewById(R.id.rlyt_photos_1);
            holder.rlyt_photos_2 = (RelativeLayout) convertView.findViewById(R.id.rlyt_photos_2);
            holder.rlyt_photos_3 = (RelativeLayout) convertView.findViewById(R.id.rlyt_photos_3);
            holder.rlyt_photos_4 = (RelativeLayout) convertView.findViewById(R.id.rlyt_photos_4);
            holder.iv_photos_1_1 = (ImageView) convertView.findViewById(R.id.iv_photos_1_1);
            holder.iv_photos_2_1 = (ImageView) convertView.findViewById(R.id.iv_photos_2_1);
            holder.iv_photos_2_2 = (ImageView) convertView.findViewById(R.id.iv_photos_2_2);
            holder.iv_photos_3_1 = (ImageView) convertView.findViewById(R.id.iv_photos_3_1);
            holder.iv_photos_3_2 = (ImageView) convertView.findViewById(R.id.iv_photos_3_2);
            holder.iv_photos_3_3 = (ImageView) convertView.findViewById(R.id.iv_photos_3_3);
            holder.iv_photos_4_1 = (ImageView) convertView.findViewById(R.id.iv_photos_4_1);
            holder.iv_photos_4_2 = (ImageView) convertView.findViewById(R.id.iv_photos_4_2);
            holder.iv_photos_4_3 = (ImageView) convertView.findViewById(R.id.iv_photos_4_3);
            holder.iv_photos_4_4 = (ImageView) convertView.findViewById(R.id.iv_photos_4_4);
            holder.tv_photo_num = (TextView) convertView.findViewById(R.id.tv_photo_num);
            holder.check_photo = (CheckBox) convertView.findViewById(R.id.check_photo);

            convertView.setTag(holder);
        }else{
            holder = (PhotoHolder) convertView.getTag();
        }

        // All thumbnail paths come from the end of this list.
        final ArrayList<PhotoListBean> photoList = mGalleryList.get(position).getPhotoList();

        // The layout depends on count: more than 3 uses the four-slot layout, 3 and 2 use their
        // own layouts, and anything else uses the single-slot layout. With 6 photos p0..p5, slot
        // 4_1 gets p5, 4_2 gets p4, 4_3 gets p3, and 4_4 gets p2.
        if(photoList.size() > 3){
            String photoUrl_3 = photoList.get(photoList.size() - 1).getLocalPath();
            String photoUrl_2 = photoList.get(photoList.size() - 2).getLocalPath();
            String photoUrl_1 = photoList.get(photoList.size() - 3).getLocalPath();
            String photoUrl_0 = photoList.get(photoList.size() - 4).getLocalPath();
            // Every branch sets all four containers, because a recycled cell may still show
            // another layout.
            holder.rlyt_photos_1.setVisibility(View.GONE);
            holder.rlyt_photos_2.setVisibility(View.GONE);
            holder.rlyt_photos_3.setVisibility(View.GONE);
            holder.rlyt_photos_4.setVisibility(View.VISIBLE);
            // Image loads are skipped when no context was given; the layout switch still happens.
            if(mContext != null){
                Glide.with(mContext).load(photoUrl_3)
                        .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(holder.iv_photos_4_1);
                Glide.with(mContext).load(photoUrl_2)
                        .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(holder.iv_photos_4_2);
                Glide.with(mContext).load(photoUrl_1)
                        .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(holder.iv_photos_4_3);
                Glide.with(mContext).load(photoUrl_0)
                        .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(holder.iv_photos_4_4);
            }
        }else if(photoList.size() == 3){
            String photoUrl_3 = photoList.get(photoList.size() - 1).getLocalPath();
            String photoUrl_2 = photoList.get(photoList.size() - 2).getLocalPath();
            String photoUrl_1 = photoList.get(photoList.size() - 3).getLocalPath();
            holder.rlyt_photos_1.setVisibility(View.GONE);
            holder.rlyt_photos_2.setVisibility(View.GONE);
            holder.rlyt_photos_3.setVisibility(View.VISIBLE);
            holder.rlyt_photos_4.setVisibility(View.GONE);
            if(mContext != null){
                Glide.with(mContext).load(photoUrl_3)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(holder.iv_photos_3_1);
                Glide.with(mContext).load(photoUrl_2)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(holder.iv_photos_3_2);
                Glide.with(mContext).load(photoUrl_1)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(holder.iv_photos_3_3);
            }

        }else if(photoList.size() == 2){
            String photoUrl_2 = photoList.get(photoList.size() - 1).getLocalPath();
            String photoUrl_1 = photoList.get(photoList.size() - 2).getLocalPath();
            holder.rlyt_photos_1.setVisibility(View.GONE);
            holder.rlyt_photos_2.setVisibility(View.VISIBLE);
            holder.rlyt_photos_3.setVisibility(View.GONE);
            holder.rlyt_photos_4.setVisibility(View.GONE);
            if(mContext != null){
                Glide.with(mContext).load(photoUrl_2)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(holder.iv_photos_2_1);
                Glide.with(mContext).load(photoUrl_1)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(holder.iv_photos_2_2);

            }
        }else{
            // In the single-slot layout, the only thumbnail is the list's last item.
            String photoUrl_1 = photoList.get(photoList.size() - 1).getLocalPath();
            holder.rlyt_photos_1.setVisibility(View.VISIBLE);
            holder.rlyt_photos_2.setVisibility(View.GONE);
            holder.rlyt_photos_3.setVisibility(View.GONE);
            holder.rlyt_photos_4.setVisibility(View.GONE);
            if(mContext != null){
                Glide.with(mContext).load(photoUrl_1)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(holder.iv_photos_1_1);

            }
        }
        // The label shows the full count, not just the thumbnails; for example, 9 photos shows
        // four images and "9".
        holder.tv_photo_num.setText(String.valueOf(photoList.size()));
        if(mIsShowCheckBox){
            holder.check_photo.setVisibility(View.VISIBLE);
        }else{
            holder.check_photo.setVisibility(View.GONE);
        }
        // Outside selection mode, a long press is consumed and asks the listener to turn on
        // checkboxes. In selection mode it returns false, so the press is not consumed and normal
        // click handling can still run.
        holder.rlyt_photos.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!mIsShowCheckBox){
                    showCheckBoxListener.isShowCheckBox(true);
                    return true;
                }
                return false;
            }
        });

        // The checkbox is redrawn from the shared map on every bind, so a recycled cell never
        // keeps a stale check.
        holder.check_photo.setChecked(hashMap.get(mPosition).get(position) ? true : false);
        // The cell position is stored on the view under R.id.check_box, so the click handler reads
        // the index from the tapped view.
        holder.rlyt_photos.setTag(R.id.check_box,position);
        // The anonymous listener needs a final copy of the holder.
        final PhotoHolder finalPhotoHolder = holder;
        holder.rlyt_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible checkbox marks selection mode; the tap then toggles selection instead
                // of opening details.
                if(finalPhotoHolder.check_photo.getVisibility() == View.VISIBLE){
                    int index = (int) v.getTag(R.id.check_box);
                    boolean isCheck = hashMap.get(mPosition).get(index);
                    if(isCheck){
                        hashMap.get(mPosition).put(index,false);
                    }else{
                        hashMap.get(mPosition).put(index,true);
                    }
                    // Refreshing reruns getView so the checkbox shows the new flag, and then the
                    // listener receives the whole updated map.
                    notifyDataSetChanged();

                    showCheckBoxListener.isCanDeleteGallery(hashMap);

                }else{
                    // Outside selection mode, the entry's title, time and photo list go to the
                    // detail screen. putSerializable relies on the list and its elements being
                    // Serializable.
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleTitle", mGalleryList.get(position).getModuleTitle());
                    bundle.putLong("currentTime",  mGalleryList.get(position).getCurrentTime());
                    bundle.putSerializable("photoList",  mGalleryList.get(position).getPhotoList());
                    IntentUtils.showActivity(mContext, GalleryDetailActivity.class, bundle);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one image view per slot of each layout; the first number in a name matches the
     * layout's photo count, and the second the slot.
     */
    public static class PhotoHolder{

        RelativeLayout rlyt_photos;
        RelativeLayout rlyt_photos_1;
        RelativeLayout rlyt_photos_2;
        RelativeLayout rlyt_photos_3;
        RelativeLayout rlyt_photos_4;
        ImageView iv_photos_1_1;
        ImageView iv_photos_2_1;
        ImageView iv_photos_2_2;
        ImageView iv_photos_3_1;
        ImageView iv_photos_3_2;
        ImageView iv_photos_3_3;
        ImageView iv_photos_4_1;
        ImageView iv_photos_4_2;
        ImageView iv_photos_4_3;
        ImageView iv_photos_4_4;
        TextView tv_photo_num;
        CheckBox check_photo;
    }

    /**
     * isShowCheckBox is called with true on a long press outside selection mode, and
     * isCanDeleteGallery after every toggle, with the shared map.
     */
    public interface OnShowCheckBoxListener{
        void isShowCheckBox(boolean isShowCheckBox);
        void isCanDeleteGallery(HashMap<Integer, HashMap<Integer, Boolean>> hashMap);
    }
}
