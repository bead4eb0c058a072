package cn.symedor.brivirel.newsolution.ui.memo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.List;

/**
 * The pictures of a memo or an approval detail, one grid cell each, to look at only (no delete,
 * no add cell). The list is held by reference.
 */
public class MemoPhotoAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<PicItem> mDatas;

    public MemoPhotoAdapter(Context context, List<PicItem> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public List<PicItem> getDatas() {
        return mDatas;
    }

    public void setDatas(List<PicItem> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_memo_pic, parent, false);
            convertView.findViewById(R.id.delete).setVisibility(View.GONE);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
        ImageLoaderHelper.loadImage(mContext, mDatas.get(position).getUrl(), pic);
        return convertView;
    }
}
