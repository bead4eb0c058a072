/*
 * Renders one filter category of files as RecyclerView rows, and the filter type fixed at
 * construction decides the row icon. setData replaces the list and redraws it. For each row,
 * onBindViewHolder shows the file name with its suffix, a relative update time, a formatted size
 * and the icon chosen by setFileImg. Taps on the row and on its more button go to the IAction set
 * by setIAction, together with the holder, the position and the row's FileInfoBean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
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

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

public class FileFilterAdapter extends RecyclerView.Adapter<FileFilterAdapter.FileFilterHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<ListAdapterItemBean> mFileList = new ArrayList<>();
    public IAction action;
    /**
     * Filter category given by the caller; it is read only by setFileImg to pick the row icon.
     */
    private int mFilterType;

    public ArrayList<ListAdapterItemBean> getmFileList() {
        return mFileList;
    }

    public FileFilterAdapter(Context mContext, int filterType) {
        this.mContext = mContext;
        mFilterType = filterType;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference and redraws every row; null is accepted because
     * getItemCount treats it as empty.
     */
    public void setData(ArrayList<ListAdapterItemBean> mFileList) {
        this.mFileList = mFileList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0, so no row is bound and onBindViewHolder never reads a null
        // list.
        return mFileList == null || mFileList.isEmpty() ? 0 : mFileList.size();
    }

    @Override
    public FileFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the root's layout params apply and
        // RecyclerView adds the view itself.
        final View itemView = inflater.inflate(R.layout.item_brivirel_plate_file, parent, false);
        return new FileFilterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FileFilterHolder holder, final int position) {

        final FileInfoBean item = mFileList.get(position).getFileInfoBean();
        double dSize = item.getFileSize();
        String tmpShowName = item.getFileName();
        long tmpTime = item.getUpdateTime();

        item.getSuffix();

        setFileImg(mFilterType, item, holder.riv_file);

        // The suffix is appended only when it is non-empty: name "report" with suffix "pdf" shows
        // "report.pdf", and with no suffix shows just "report".
        if (!StringUtils.checkEmpty(item.getSuffix())) {
            tmpShowName = tmpShowName + "." + item.getSuffix();
        }
        holder.tv_file_name.setText(tmpShowName);
        // The reference time is the stored "dTimeStamp" offset plus the device clock, read again
        // on every bind, so relative times stay current as rows are rebound.
        holder.tv_file_date_time.setText(DateUtils.getTimeStr(tmpTime,PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp",0)+ System.currentTimeMillis()));
        // The size is multiplied by 1000 and truncated to a long, so 1.2 is formatted as 1200
        // bytes.
        String tmpShowSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (dSize * 1000));
        holder.tv_file_size.setText(tmpShowSize);

        // Both listeners keep the position and item from this bind and do nothing until an IAction
        // is set.
        holder.rlyt_item_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onClickFileItem(holder, position, item);
                }
            }
        });
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.moreFunction(holder, position, item);
                }
            }
        });
    }

    public void setIAction(IAction action) {
        this.action = action;
    }

    public interface IAction {
        public void onClickFileItem(FileFilterAdapter.FileFilterHolder holder, int position, FileInfoBean fileInfoBean);

        public void moreFunction(FileFilterAdapter.FileFilterHolder holder, int position, FileInfoBean fileInfoBean);
    }

    /**
     * The title row and its text are looked up here but are not set by this adapter's bind, so
     * they keep whatever the layout gives them.
     */
    public class FileFilterHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlyt_item_title, rlyt_item_file;
        public TextView tv_file_data, tv_file_name, tv_file_date_time, tv_file_size;
        public RoundedImageView riv_file;
        public ImageView iv_more;

        public FileFilterHolder(View itemView) {
            super(itemView);
            this.rlyt_item_title = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_title);
            this.tv_file_data = (TextView) itemView.findViewById(R.id.tv_file_data);
            this.rlyt_item_file = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_file);
            this.riv_file = (RoundedImageView) itemView.findViewById(R.id.riv_file);
            this.tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            this.tv_file_date_time = (TextView) itemView.findViewById(R.id.tv_file_date_time);
            this.tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            this.iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }

    // Filter types without an icon of their own keep the current image
    private void setFileImg(int mFilterType, FileInfoBean item, RoundedImageView riv_file) {
        // Type 1 first sets the text icon, then the detail type looked up from the file path may
        // replace it with a document-specific icon. Detail types outside the matched cases keep
        // the text icon.
        switch (mFilterType) {
            case 1:
                riv_file.setImageResource(R.drawable.ic_maipan_file_txt);
                int fileType = McloudFileTypeManage.getInstance().getFileDetailType(item.getPath());
                switch (fileType) {
                    case 12://doc，docx格式
                        riv_file.setImageResource(R.drawable.ic_wordfile_smalllogo);
                        break;
                    case 13:
                        riv_file.setImageResource(R.drawable.ic_pptfile_smalllogo);
                        break;
                    case 14:
                        riv_file.setImageResource(R.drawable.ic_excel_logo);
                        break;
                    case 15:
                        riv_file.setImageResource(R.drawable.ic_pdf_smalllogo);
                        break;
                }
                break;
            case 2:
                riv_file.setImageResource(R.drawable.ic_maipan_file_zip);
                break;
            case 5:
                riv_file.setImageResource(R.drawable.ic_maipan_file_music);
                break;
            case 4:
                riv_file.setImageResource(R.drawable.ic_maipan_file_video);
                break;
            case 6:
                riv_file.setImageResource(R.drawable.ic_maipan_file_apk);
                break;
            case 0:
                riv_file.setImageResource(R.drawable.ic_maipan_file_unknown);
                break;
            default:
                break;
        }
    }
}
