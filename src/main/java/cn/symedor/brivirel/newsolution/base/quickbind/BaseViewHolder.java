package cn.symedor.brivirel.newsolution.base.quickbind;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

/**
 * Row holder of BaseQuickAdapter: inflates the row layout once, keeps itself as the row's tag,
 * and caches the child views it has looked up by id.
 */
public class BaseViewHolder {
    private final SparseArray<View> mViews;
    private final Context mContext;
    private int mPosition;
    private final View mConvertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView when there is one, else inflates a new row.
     */
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            return new BaseViewHolder(context, parent, layoutId, position);
        }
        BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public BaseViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoaderHelper.loadImage(mContext, url, view);
        return this;
    }
}
