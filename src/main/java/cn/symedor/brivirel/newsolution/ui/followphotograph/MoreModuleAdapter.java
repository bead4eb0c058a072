/*
 * Backs a ListView of modules, each row showing the converted title. Tapping a row removes that
 * module from the adapter's list and hands the removed bean, together with the list that now lacks
 * it, to the MoreModuleListener. The adapter does not refresh itself after the removal, and the
 * list it edits is the very object passed to the constructor or setData, so the caller's list
 * shrinks too.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryOneDataListBean;

import java.util.ArrayList;

public class MoreModuleAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GalleryOneDataListBean> mGalleryOneDataList;
    private MoreModuleListener moreModuleListener;

    public MoreModuleAdapter(Context context, ArrayList<GalleryOneDataListBean> galleryOneDataList) {
        this.mContext = context;
        this.mGalleryOneDataList = galleryOneDataList;
    }

    public void setData(ArrayList<GalleryOneDataListBean> galleryOneDataList) {
        this.mGalleryOneDataList = galleryOneDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGalleryOneDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGalleryOneDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoHolder holder;
        // Each row view is inflated once with its holder stored in the tag, and later reuses skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gallery_module, null);
            holder = new PhotoHolder();
            holder.rlyt_module = (RelativeLayout) convertView.findViewById(R.id.rlyt_module);
            holder.tv_module_name = (TextView) convertView.findViewById(R.id.tv_module_name);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        String moduleName = GalleryModuleImageUtils.moduleNameTransform(mGalleryOneDataList.get(position).getModuleTitle());
        holder.tv_module_name.setText(moduleName);
        // The listener is set again on every bind because it captures this call's position, and a
        // reused row may now stand for another item.
        holder.rlyt_module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal by captured index. For [A, B, C], tapping row 1 removes B, and the
                // listener receives B and [A, C].
                GalleryOneDataListBean moduleBean = mGalleryOneDataList.remove(position);
                // moreModuleListener must be set before the first tap, or this throws.
                moreModuleListener.onMoreModule(moduleBean, mGalleryOneDataList);
            }
        });

        return convertView;
    }

    public static class PhotoHolder {
        RelativeLayout rlyt_module;
        TextView tv_module_name;
    }

    public void setMoreModuleListener(MoreModuleListener moreModuleListener) {
        this.moreModuleListener = moreModuleListener;
    }

    public interface MoreModuleListener {
        void onMoreModule(GalleryOneDataListBean moduleBean, ArrayList<GalleryOneDataListBean> galleryOneDataList);
    }
}
