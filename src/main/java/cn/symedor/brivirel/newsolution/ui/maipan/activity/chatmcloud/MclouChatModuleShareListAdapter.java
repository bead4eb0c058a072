/*
 * Shows shared folders as RecyclerView rows, one per ShareList entry. Each row has a folder icon,
 * the folder name, its update time shown relative to a clock adjusted by a stored offset, and its
 * size. The host supplies the list through setArrayList and a listener through setIAction, and row
 * taps are passed to IAction.onClickFileItem with the bound holder and position. The list is held
 * by reference, so getMyList returns the same object the adapter renders.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareList;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class MclouChatModuleShareListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    public IAction action;
    /**
     * Starts empty so getItemCount returns 0 before any list is set; setArrayList must not be
     * given null, because getItemCount calls size() on it.
     */
    private ArrayList<ShareList> myList = new ArrayList<>();
    /**
     * Reference time for relative dates is the stored "dTimeStamp" offset (0 if absent) plus the
     * device clock. It is taken once when the adapter is created, so every row is measured against
     * that same moment.
     */
    private long currenTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp",0)+ System.currentTimeMillis();

    public ArrayList<ShareList> getMyList() {
        return myList;
    }

    /**
     * Swaps in the caller's list without notifying the RecyclerView, so the caller must call a
     * notify method afterwards for the rows to change.
     */
    public void setArrayList(ArrayList<ShareList> arrayList) {
        myList = arrayList;
    }

    public MclouChatModuleShareListAdapter(Activity act) {
        this.activity = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = View.inflate(activity, R.layout.item_chatmcloud_list_item,null);
        final MclouChatModuleShareListAdapter.ViewHolder viewHolder=new MclouChatModuleShareListAdapter.ViewHolder(convertView);
        // Stores the holder on the row view as its tag, so code that holds only the view can get
        // back to the holder.
        convertView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MclouChatModuleShareListAdapter.ViewHolder holder=(MclouChatModuleShareListAdapter.ViewHolder)viewHolder;
        FolderInfoBean folderInfoBean=myList.get(position).getMcloudShareListRepBean().getFolderInfo();
        // Only the rounded image is used: the plain image view is hidden and the rounded one
        // always shows the generic folder icon.
        holder.ivFile.setVisibility(View.GONE);
        holder.rivFile.setImageResource(R.drawable.ic_maipan_file);
        final String folderName = folderInfoBean.getFolderName();
        holder.tvFileName.setText(folderName);
        holder.tvFileDateTime.setText(DateUtils.getTimeStr(folderInfoBean.getUpdateTime(),currenTime));
        double dSize = folderInfoBean.getFolderSize();
        // The size is multiplied by 1000 and truncated to a long before formatting, so 2.5 reaches
        // formatFileSize as 2500 bytes.
        String strSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (dSize * 1000));
        holder.tvFileSize.setText(strSize);
        holder.tvFileSize.setText(strSize);
        // The listener keeps the position from this bind, and taps are ignored until setIAction
        // has been called.
        holder.rlitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onClickFileItem(holder, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlitem;
        public ImageView ivFile;
        public RoundedImageView rivFile;
        public TextView tvFileName, tvFileDateTime, tvFileSize;

        public ViewHolder(View itemView) {
            super(itemView);
            rlitem = (RelativeLayout) itemView.findViewById(R.id.rl_chat_list_item);
            ivFile = (ImageView) itemView.findViewById(R.id.iv_file);
            rivFile = (RoundedImageView) itemView.findViewById(R.id.riv_file);
            tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            tvFileDateTime = (TextView) itemView.findViewById(R.id.tv_file_date_time);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
        }
    }

    @Override
    public int getItemCount() {
        return this.myList.size();
    }


    public void setIAction(IAction action) {
        this.action = action;
    }

    public interface IAction {
        public void onClickFileItem(MclouChatModuleShareListAdapter.ViewHolder holder, int position);
        public void moreFunction(MclouChatModuleShareListAdapter.ViewHolder holder, int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
