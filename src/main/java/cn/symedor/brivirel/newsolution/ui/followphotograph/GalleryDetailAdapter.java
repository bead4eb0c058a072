/*
 * Backs a list of photos for one gallery. setData supplies the photos and setGalleryHashMap
 * supplies a position-to-checked map; getView fills each recycled row with a Glide thumbnail
 * loaded from the photo's local path. A long press outside selection mode only reports to the
 * registered listener, and the adapter's own flag changes only through setIsShowDetailCheckBox. In
 * selection mode a tap flips that row's map entry and reports the whole map; otherwise a tap opens
 * BigPhotoDetailActivity at that photo.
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
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GalleryDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhotoListBean> mPhotoList;
    /**
     * Read both when rows are bound and inside the long-press handler, so a change needs
     * notifyDataSetChanged to reach rows already on screen.
     */
    private boolean mIsShowDetailCheckBox = false;//显示详情多选框
    /**
     * Selection state keyed by list position; getView unboxes hashMap.get(position), so the map
     * must hold a Boolean for every position in mPhotoList before rows are drawn.
     */
    private HashMap<Integer, Boolean> hashMap;
    /**
     * Set through setShowCheckBoxListener; the long-press handler and the selection-mode tap both
     * call it directly.
     */
    private OnShowDetailCheckBoxListener showDetailCheckBoxListener;

    public GalleryDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Kept by reference, not copied, and must be non-null before the adapter is queried, since
     * getCount reads its size directly.
     */
    public void setData(ArrayList<PhotoListBean> photoListBeanList) {
        mPhotoList = photoListBeanList;
        notifyDataSetChanged();
    }

    public void setIsShowDetailCheckBox(boolean isShowDetailCheckBox) {
        this.mIsShowDetailCheckBox = isShowDetailCheckBox;
        notifyDataSetChanged();
    }

    public HashMap<Integer, Boolean> getGalleryHashMap() {
        return hashMap;
    }

    public void setGalleryHashMap(HashMap<Integer, Boolean> hashMap) {
        // Stored by reference, so taps edit the caller's map and getGalleryHashMap returns that
        // same object.
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        //集合的长度就是数据条数
        return mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        //返回当前index
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        PhotoHolder photoHolder = null;
        //判断，如果是第一次加载默认为空，则加载xml文件，从新建
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gallery_photos, null);
            photoHolder = new PhotoHolder();
            photoHolder.rlyt_photos = (RelativeLayout) convertView.findViewById(R.id.rlyt_photos);
            photoHolder.iv_photos_1_1 = (ImageView) convertView.findViewById(R.id.iv_photos_1_1);
            photoHolder.tv_photo_num = (TextView) convertView.findViewById(R.id.tv_photo_num);
            photoHolder.check_photo = (CheckBox) convertView.findViewById(R.id.check_photo);
            convertView.setTag(photoHolder);
        } else {  //判断，如果不为空，直接从已有的用
            photoHolder = (PhotoHolder) convertView.getTag();
        }

        // Hidden on every bind, new or recycled, so a reused row never shows the caption.
        photoHolder.tv_photo_num.setVisibility(View.GONE);//不显示备注

        //进行赋值操作，把图片放在imageView中
        if (mContext != null) {
            Glide.with(mContext).load(mPhotoList.get(position).getLocalPath())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error))
                    .into(photoHolder.iv_photos_1_1);
        }

        //根据传过来的值判断是否显示多选框
        if (mIsShowDetailCheckBox) {
            photoHolder.check_photo.setVisibility(View.VISIBLE);
        } else {
            photoHolder.check_photo.setVisibility(View.GONE);
        }

        //照片长按事件
        final PhotoHolder finalPhotoHolder = photoHolder;
        // Re-set on each bind; while check boxes already show it returns false and does not
        // consume the press, otherwise it asks the listener to show them and consumes it.
        photoHolder.rlyt_photos.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mIsShowDetailCheckBox) {
                    return false;
                }

                showDetailCheckBoxListener.isShowDetailCheckBox(true);
                return true;
            }
        });


        //获取hashMap中对应position的选中状态
        boolean ifChecked = hashMap.get(Integer.valueOf(position));
        // Applied on every bind so a recycled row drops the previous row's checked state.
        photoHolder.check_photo.setChecked(ifChecked);

        //将position作为标记存入item的tag中
        photoHolder.rlyt_photos.setTag(R.id.check_box, Integer.valueOf(position));

        //多选框显示时切换选中状态，否则打开大图
        photoHolder.rlyt_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode is read from the check box's visibility, which getView set from
                // mIsShowDetailCheckBox.
                if (finalPhotoHolder.check_photo.getVisibility() == View.VISIBLE) {
                    //拿到checkBox的position(标记)，取出hashMap中相对应的值，将其反转
                    int tag = (int) v.getTag(R.id.check_box);
                    // Uses the position saved in the tag on the last bind; e.g. tapping row 3
                    // whose entry is false stores true, then every row rebinds and the listener
                    // receives the updated map.
                    hashMap.put(tag, !hashMap.get(tag));
                    //更改数据后刷新界面
                    notifyDataSetChanged();
                    //通知监听选中状态已改变
                    showDetailCheckBoxListener.isCanDeletePhoto(hashMap);
                    return;
                }

                // The whole list plus the tapped index go to the detail screen, which receives
                // them in the bundle as photoList and position.
                Bundle bundle = new Bundle();
                bundle.putSerializable("photoList", mPhotoList);
                bundle.putInt("position", position);
                IntentUtils.showActivity(mContext, BigPhotoDetailActivity.class, bundle);
            }
        });

        //将给出的convertView，即生成的View返回，用来显示当前的布局
        return convertView;
    }

    public void setShowCheckBoxListener(OnShowDetailCheckBoxListener showDetailCheckBoxListener) {
        this.showDetailCheckBoxListener = showDetailCheckBoxListener;
    }

    /**
     * Callbacks to the host: the map after each toggle, and a request to show check boxes after a
     * long press.
     */
    public interface OnShowDetailCheckBoxListener {
        void isCanDeletePhoto(HashMap<Integer, Boolean> hashMap);

        void isShowDetailCheckBox(boolean isCanDelete);
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    public static class PhotoHolder {
        ImageView iv_photos_1_1;
        TextView tv_photo_num;
        CheckBox check_photo;
        RelativeLayout rlyt_photos;
    }
}
