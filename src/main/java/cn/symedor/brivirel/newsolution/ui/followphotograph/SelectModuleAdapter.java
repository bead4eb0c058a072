/*
 * Backs a ListView of the modules in use, each row showing the converted title and a delete icon.
 * While more than one module is listed, tapping a row removes it from the adapter's list and
 * passes the removed bean and the shortened list to the SelectModuleListener. With a single
 * module, the icon is hidden and the row cannot be tapped, so the last module cannot be removed
 * through this adapter. The list edited is the caller's own object, and the adapter does not
 * notify itself after a removal.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryOneDataListBean;

import java.util.ArrayList;

public class SelectModuleAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GalleryOneDataListBean> mGalleryOneDataList;
    private SelectModuleListener selectModuleListener;

    public SelectModuleAdapter(Context context, ArrayList<GalleryOneDataListBean> galleryOneDataList) {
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gallery_module, null);
            holder = new PhotoHolder();
            holder.rlyt_module = (RelativeLayout) convertView.findViewById(R.id.rlyt_module);
            holder.tv_module_name = (TextView) convertView.findViewById(R.id.tv_module_name);
            // The delete icon exists only in this adapter's holder. It is looked up once per
            // inflated row and reused through the tag.
            holder.iv_delete_module = (ImageView) convertView.findViewById(R.id.iv_delete_module);
            convertView.setTag(holder);
        } else {
            holder = (PhotoHolder) convertView.getTag();
        }
        String moduleName = GalleryModuleImageUtils.moduleNameTransform(mGalleryOneDataList.get(position).getModuleTitle());
        holder.tv_module_name.setText(moduleName);
        // The size is checked at bind time. Two modules make both rows deletable, while one module
        // makes its row fixed.
        if (mGalleryOneDataList.size() > 1) {
            holder.iv_delete_module.setVisibility(View.VISIBLE);
            // setOnClickListener also makes the row clickable, which undoes a setClickable(false)
            // left on a recycled row.
            holder.rlyt_module.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For [A, B], tapping row 0 removes A, and the listener gets A and [B].
                    // selectModuleListener must be set first.
                    GalleryOneDataListBean moduleBean = mGalleryOneDataList.remove(position);
                    selectModuleListener.onSelectModule(moduleBean, mGalleryOneDataList);
                }
            });
        } else {
            // Made unclickable so the only remaining module cannot be removed.
            holder.rlyt_module.setClickable(false);
            holder.iv_delete_module.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class PhotoHolder {
        RelativeLayout rlyt_module;
        TextView tv_module_name;
        ImageView iv_delete_module;
    }

    public void setSelectModuleListener(SelectModuleListener selectModuleListener) {
        this.selectModuleListener = selectModuleListener;
    }

    public interface SelectModuleListener {
        void onSelectModule(GalleryOneDataListBean moduleBean, ArrayList<GalleryOneDataListBean> galleryOneDataList);
    }
}
