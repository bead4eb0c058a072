/*
 * Turns a list of ModelVersionBean records into RecyclerView rows. setData stores the list and
 * redraws, and getItemCount reports its size. onCreateViewHolder inflates item_js_version_info
 * into a JsVersionInfoHolder that caches twelve TextViews, and onBindViewHolder fills them from
 * one record. Each row also shows a package size read from XZKVStore under a key derived from the
 * module name.
 */
package cn.symedor.brivirel.newsolution.ui.mysettings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.splashpager.ModelVersionBean;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;

/**
 * JS version information adapter
 */

public class JsVersionInfoAdapter extends RecyclerView.Adapter<JsVersionInfoAdapter.JsVersionInfoHolder> {

    private Context context;
    /**
     * Created once from the context in the constructor and reused for every inflated row.
     */
    private LayoutInflater inflater;
    private ArrayList<ModelVersionBean> versionList; // 数据列表

    public JsVersionInfoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list reference and redraws all rows; passing null makes the adapter
     * report no rows.
     */
    public void setData(ArrayList<ModelVersionBean> data){
        this.versionList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so RecyclerView asks onBindViewHolder for no position
        // while no data is set.
        if(versionList == null||versionList.size() <= 0){
            return 0;
        }else{
            return versionList.size();
        }
    }

    @Override
    public JsVersionInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_js_version_info,parent,false);
        return new JsVersionInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final JsVersionInfoHolder holder, int position) {
        // position lies in 0..size-1 because getItemCount returned versionList.size().
        ModelVersionBean modelVersionBean = versionList.get(position);
        String modelName = modelVersionBean.getModelName();
        String postName = modelVersionBean.getPostName();
        int active = modelVersionBean.getActive();
        int isPublish = modelVersionBean.getIsPublish();
        int inVersion = modelVersionBean.getInVersion();
        String version = modelVersionBean.getVersion();
        int type = modelVersionBean.getType();
        String versionId = modelVersionBean.getVersionID();
        String url = modelVersionBean.getUrl();
        long createTime = modelVersionBean.getCreateTime();
        String info = modelVersionBean.getInfo();

        // Maps a module name to the prefix of its package-size key, and names not listed are used
        // unchanged. For example, "notice" gives "announcement_package_size", "qulity" gives
        // "safety_package_size" and "public" gives "public_package_size".
        String fileSize = modelName;
        if(modelName.equals("notice")){
            fileSize = "announcement";
        } else if(modelName.equals("apply")){
            fileSize = "approval";
        }else if(modelName.equals("qulity")){
            fileSize = "safety";
        }else if(modelName.equals("public")){
            fileSize = "public";
        }

        // The stored size string is shown as it is, without any formatting.
        String size = XZKVStore.getInstance().get(fileSize + "_package_size");

        // createTime is turned into text with DateUtils using its FORMAT_YMDHMS pattern.
        String itemTime = DateUtils.getDate(createTime, DateUtils.FORMAT_YMDHMS);

        holder.tvModelName.setText(modelName);
        holder.tvPostName.setText(postName);
        // Numeric fields are shown as decimal text, so active 1 shows "1". Passing a bare int to
        // setText would make Android treat it as a string resource id.
        holder.tvActive.setText(String.valueOf(active));
        holder.tvIsPublish.setText(String.valueOf(isPublish));
        holder.tvInVersion.setText(String.valueOf(inVersion));
        holder.tvSize.setText(size);
        holder.tvVersion.setText(version);
        holder.tvType.setText(String.valueOf(type));
        holder.tvVersionID.setText(versionId);
        holder.tvUrl.setText(url);
        holder.tvCreateTime.setText(itemTime);
        holder.tvInfo.setText(info);
    }

    /**
     * Holds the row's TextViews, looked up once per inflated view so that binding makes no
     * findViewById calls.
     */
    public class JsVersionInfoHolder extends RecyclerView.ViewHolder {
        public TextView tvModelName;
        public TextView tvPostName;
        public TextView tvActive;
        public TextView tvIsPublish;
        public TextView tvInVersion;
        public TextView tvType;
        public TextView tvVersion;
        public TextView tvVersionID;
        public TextView tvUrl;
        public TextView tvCreateTime;
        public TextView tvInfo;
        public TextView tvSize;

        public JsVersionInfoHolder(View itemView) {
            super(itemView);
            tvModelName = (TextView)itemView.findViewById(R.id.tv_modelName);
            tvPostName = (TextView)itemView.findViewById(R.id.tv_postName);
            tvActive = (TextView)itemView.findViewById(R.id.tv_active);
            tvIsPublish = (TextView)itemView.findViewById(R.id.tv_isPublish);
            tvInVersion = (TextView)itemView.findViewById(R.id.tv_inVersion);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvVersion = (TextView) itemView.findViewById(R.id.tv_version);
            tvVersionID = (TextView) itemView.findViewById(R.id.tv_versionID);
            tvUrl = (TextView) itemView.findViewById(R.id.tv_url);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_createTime);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }

}
