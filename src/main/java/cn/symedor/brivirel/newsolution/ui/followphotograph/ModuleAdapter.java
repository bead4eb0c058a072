/*
 * Lists module titles as tappable text rows in a RecyclerView. Each title is converted with
 * GalleryModuleImageUtils.moduleNameTransform before it is shown, compared and reported. The row
 * whose converted name equals the name given to setSelectItem is drawn in yellow and made
 * unclickable. Taps on the other rows go to the registered listener with the converted name and
 * the row position. setData and setSelectItem replace their state and rebind every row.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryOneDataListBean;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Public and replaced by reference in setData, without a copy. getItemCount throws if it is
     * null.
     */
    public ArrayList<GalleryOneDataListBean> mModuleList;
    /**
     * Compared against converted titles, so callers must pass the converted form. The empty
     * default selects nothing unless a title converts to "".
     */
    private String mModuleName = "";

    public ModuleAdapter(Context mContext, ArrayList<GalleryOneDataListBean> moduleList) {
        this.mContext = mContext;
        this.mModuleList = moduleList;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<GalleryOneDataListBean> moduleList) {
        this.mModuleList = moduleList;
        notifyDataSetChanged();
    }

    public void setSelectItem(String module) {
        this.mModuleName = module;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModuleList.size();
    }

    @Override
    public ModuleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_module_text, viewGroup, false);
        ModuleHolder holder = new ModuleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ModuleHolder holder, final int position) {
        String moduleName = GalleryModuleImageUtils.moduleNameTransform(mModuleList.get(position).getModuleTitle());
        holder.tvModuleName.setText(moduleName);
        // "#FFFFFF00" is ARGB, an opaque yellow, used to mark the selected module.
        if (moduleName.equals(mModuleName)) {
            holder.tvModuleName.setTextColor(Color.parseColor("#FFFFFF00"));
            holder.tvModuleName.setClickable(false);
        } else {
            holder.tvModuleName.setTextColor(Color.WHITE);
            holder.tvModuleName.setClickable(true);
        }
        // The tag keeps the converted name, and the click handler reads it back instead of
        // recomputing it.
        holder.tvModuleName.setTag(GalleryModuleImageUtils.moduleNameTransform(mModuleList.get(position).getModuleTitle()));
        holder.tvModuleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注意这里使用getTag方法获取moduleName
                mOnItemClickListener.onItemClick(holder.tvModuleName, (String) holder.tvModuleName.getTag(), position);
            }
        });
        // setOnClickListener makes the view clickable again, so this line runs after it to restore
        // the non-clickable state of the selected row.
        holder.tvModuleName.setClickable(!moduleName.equals(mModuleName));

    }

    public class ModuleHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tvModuleName;

        public ModuleHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvModuleName = (TextView) itemView.findViewById(R.id.tv_moduleName);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and onBindViewHolder's click handler does
     * not check it.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(TextView textView, String moduleName, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
