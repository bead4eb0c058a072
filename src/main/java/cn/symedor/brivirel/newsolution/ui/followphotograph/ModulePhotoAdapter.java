package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * The photo grid of one album card in the module gallery.
 */
public class ModulePhotoAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhotoListBean> mPhotoList;

    public ModulePhotoAdapter(Context context, ArrayList<PhotoListBean> photoList) {
        mContext = context;
        mPhotoList = photoList == null ? new ArrayList<PhotoListBean>() : photoList;
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder photoHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gallery_photos, null);
            photoHolder = new PhotoHolder();
            photoHolder.iv_photos_1_1 = (ImageView) convertView.findViewById(R.id.iv_photos_1_1);
            photoHolder.tv_photo_num = (TextView) convertView.findViewById(R.id.tv_photo_num);
            photoHolder.check_photo = (CheckBox) convertView.findViewById(R.id.check_photo);
            convertView.setTag(photoHolder);
        } else {
            photoHolder = (PhotoHolder) convertView.getTag();
        }
        photoHolder.tv_photo_num.setVisibility(View.GONE);
        photoHolder.check_photo.setVisibility(View.GONE);
        Glide.with(mContext).load(mPhotoList.get(position).getLocalPath())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error))
                .into(photoHolder.iv_photos_1_1);
        return convertView;
    }

    class PhotoHolder {
        ImageView iv_photos_1_1;
        TextView tv_photo_num;
        CheckBox check_photo;
    }
}
