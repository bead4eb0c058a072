package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The pictures of a floor remark, in a grid.
 */
public class PicRemarkAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mImgList;

    public PicRemarkAdapter(Context context, List<String> imgList) {
        this.mContext = context;
        this.mImgList = imgList;
    }

    @Override
    public int getCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_picture, null);
            convertView.findViewById(R.id.ibtn_delete).setVisibility(View.GONE);
        }
        ImageView iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
        Glide.with(mContext).load(mImgList.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error))
                .into(iv_picture);
        return convertView;
    }
}
