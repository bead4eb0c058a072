package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * Grid of the photos attached to a punch or a field sign-in, shown read-only in the calendar list.
 */
public class AttendanceImgAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<String> imgList;
    private LayoutInflater inflater;

    public AttendanceImgAdapter(Activity activity, ArrayList<String> imgList) {
        this.activity = activity;
        this.imgList = imgList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_punchcard_img, null);
            viewHolder = new ViewHolder();
            viewHolder.ivPunchcardImg = convertView.findViewById(R.id.iv_punchcard_img);
            convertView.findViewById(R.id.rlyt_punchcard_img_delete).setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderHelper.loadImage(activity, imgList.get(position), viewHolder.ivPunchcardImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.default_error, R.drawable.bg_image_loading));
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPunchcardImg;
    }
}
