/*
 * Backs a RecyclerView in a chat file picker, where each ListAdapterItemBean is a folder (type 0)
 * or a file (type 1). File selection is held in the shared sendMap of ChatFileChooseToSendManage,
 * keyed by file ID. Binding reads that map to show the checked icon, and tapping a file row
 * toggles its entry and the icon before calling the IAction listener. Tapping a folder only
 * forwards to onClickFileItem. setArrayList swaps the data without notifying, so the caller must
 * trigger the refresh.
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
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MclouChatModuleListAdapter extends RecyclerView.Adapter {
    private ArrayList<ListAdapterItemBean> myList = new ArrayList();
    private Activity activity;
    /**
     * Computed once at construction, as the stored "dTimeStamp" value plus the device clock; file
     * and folder time labels are relative to this fixed moment.
     */
    private long currenTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + System.currentTimeMillis();

    public MclouChatModuleListAdapter(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<ListAdapterItemBean> getMyList() {
        return myList;
    }

    /**
     * Keeps the list by reference and does not notify; without a later notifyDataSetChanged the
     * RecyclerView keeps showing the old rows.
     */
    public void setArrayList(ArrayList<ListAdapterItemBean> myList) {
        this.myList = myList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder is also stored as the view tag.
        View view = View.inflate(activity, R.layout.item_chatmcloud_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final ListAdapterItemBean listAdapterItemBean = myList.get(position);
        int type = listAdapterItemBean.getType();
        // Rows whose type is neither 0 nor 1 are left with whatever a recycled holder last showed,
        // including its click listener.
        if (type == 0) {
            //隐藏图标
            mHolder.ivFile.setVisibility(View.GONE);
            mHolder.ivFile.setImageResource(R.drawable.ic_normal_photo);
            mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file);
            //文件夹
            FolderInfoBean folderInfoBean = listAdapterItemBean.getFolderInfoBean();
            String folderName = folderInfoBean.getFolderName();
            mHolder.tvFileName.setText(folderName);
            String timeStr = DateUtils.getTimeStr(folderInfoBean.getUpdateTime(), currenTime);
            mHolder.tvFileDateTime.setText(timeStr);
            double folderSize = folderInfoBean.getFolderSize();
            // Folder size is multiplied by 1000 and truncated to long before formatting; for
            // example, 1.5 becomes 1500 bytes.
            String usedSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (folderSize * 1000));
            mHolder.tvFileSize.setText(usedSize);
            mHolder.rlitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onClickFileItem(mHolder, position);
                    }
                }
            });
        } else if (type == 1) {
            final String fsMetaID = listAdapterItemBean.getFileInfoBean().getFileID();
            // Selection state comes from the shared map, so a rebound or recycled row shows the
            // same checked state as the map.
            if (ChatFileChooseToSendManage.getInstance().getSendMap().containsKey(fsMetaID)) {
                mHolder.ivFile.setImageResource(R.drawable.ic_checked_photo);
            } else {
                mHolder.ivFile.setImageResource(R.drawable.ic_normal_photo);
            }
            mHolder.ivFile.setVisibility(View.VISIBLE);
            //文件
            mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file);
            FileInfoBean fileInfoBean = listAdapterItemBean.getFileInfoBean();
            String fileName = fileInfoBean.getFileName();
            String suffix = fileInfoBean.getSuffix();
            // The coarse file type picks the icon; type 1 is split further by detail type, where
            // values 12 to 15 each select their own small logo drawable and any other value
            // selects the text-file icon; unmatched types get the unknown icon.
            switch (MaipanFileNameManage.getInstance().getFileType(suffix)) {
                case 1:
                    int fileDetailTypeBySuffix = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                    if (fileDetailTypeBySuffix == 12) {
                        mHolder.rivFile.setImageResource(R.drawable.ic_wordfile_smalllogo);
                    } else if (fileDetailTypeBySuffix == 13) {
                        mHolder.rivFile.setImageResource(R.drawable.ic_pptfile_smalllogo);
                    } else if (fileDetailTypeBySuffix == 14) {
                        mHolder.rivFile.setImageResource(R.drawable.ic_excel_logo);
                    } else if (fileDetailTypeBySuffix == 15) {
                        mHolder.rivFile.setImageResource(R.drawable.ic_pdf_smalllogo);
                    } else {
                        mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_txt);
                    }
                    break;
                case 3:
                    mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_picture);
                    break;
                case 4:
                    mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_video);
                    break;
                case 6:
                    mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_apk);
                    break;
                case 2:
                    mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_zip);
                    break;
                case 5:
                    mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_music);
                    break;

                default:
                    mHolder.rivFile.setImageResource(R.drawable.ic_maipan_file_unknown);
                    break;
            }
            mHolder.tvFileName.setText(fileName);
            String timeStr = DateUtils.getTimeStr(fileInfoBean.getUpdateTime(), currenTime);
            mHolder.tvFileDateTime.setText(timeStr);
            double fileSize = fileInfoBean.getFileSize();
            // Same conversion as folders: the size times 1000, truncated, then formatted.
            String usedSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));
            mHolder.tvFileSize.setText(usedSize);
            mHolder.rlitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the file when absent and removes it when present, updating the icon at
                    // once without rebinding; the listener then receives the holder and the
                    // bind-time position.
                    HashMap<String, ListAdapterItemBean> sendMap = ChatFileChooseToSendManage.getInstance().getSendMap();
                    if (!sendMap.containsKey(fsMetaID)) {
                        sendMap.put(fsMetaID, listAdapterItemBean);
                        mHolder.ivFile.setImageResource(R.drawable.ic_checked_photo);
                    } else {
                        sendMap.remove(fsMetaID);
                        mHolder.ivFile.setImageResource(R.drawable.ic_normal_photo);
                    }
                    if (action != null) {
                        action.moreFunction(mHolder, position);
                    }
                }
            });
        }

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an item's ID changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Null until setIAction is called; both click paths check for null before calling it.
     */
    public IAction action;

    public void setIAction(IAction action) {
        this.action = action;
    }

    /**
     * moreFunction runs after a file row's selection toggles, and onClickFileItem runs when a
     * folder row is tapped.
     */
    public interface IAction {
        void moreFunction(ViewHolder holder, int position);
        void onClickFileItem(ViewHolder holder, int position);
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding reuses them instead of
     * searching again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlitem;
        public ImageView ivFile;
        public RoundedImageView rivFile;
        public TextView tvFileName;
        public TextView tvFileDateTime;
        public TextView tvFileSize;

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
}
