/*
 * Supplies the recent-file rows to a RecyclerView. setData copies a new list into the adapter's
 * own mList and redraws. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder wires the row click to the IAction listener and fills the row through
 * setUpViews. setUpViews picks an icon from the file type of the path's suffix, loads a thumbnail
 * through PicCacheManage for type 3, and writes the name, a time label relative to currenTime and
 * a formatted size. getmList shares the list with callers, and its indexes match the positions
 * reported to IAction.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.recent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean.RecentBean;
import cn.symedor.brivirel.newsolution.ui.maipan.piccache.PicCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentFileAdapter extends RecyclerView.Adapter<RecentFileAdapter.RecentFileHolder> {

    private LayoutInflater inflater;
    private IAction action;

    /**
     * picMap records each type-3 bean by its last open time as rows are bound; only the first bean
     * seen for a given time is kept.
     */
    public HashMap<Long, RecentBean> picMap = new HashMap<>();

    private ArrayList<RecentBean> mList = new ArrayList<>();

    public ArrayList<RecentBean> getmList() {
        return mList;
    }

    /**
     * Unlike setData, this swaps the list object itself and does not notify the RecyclerView.
     */
    public void setmList(ArrayList<RecentBean> mList) {
        this.mList = mList;
    }

    /**
     * Computed once when the adapter is built: the stored "dTimeStamp" preference (0 when absent)
     * plus the device clock. Every time label is measured against that fixed moment until a new
     * adapter is made.
     */
    public long currenTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + System.currentTimeMillis();

    private RecentFileActivity activity;

    public RecentFileAdapter(RecentFileActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<RecentBean> mList) {
        // Copying into the adapter's own list means later changes to the caller's list do not
        // reach the adapter.
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecentFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_brivirel_plate_file, parent, false);
        return new RecentFileHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecentFileHolder holder, final int position) {
        // The click listener is replaced on every bind and captures this bind's position, which is
        // what IAction receives.
        holder.rlyt_item_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != action) {
                    action.onClickFileItem(holder, position);
                }
            }
        });
        // The more button is hidden on every row, so this adapter never triggers moreFunction.
        holder.iv_more.setVisibility(View.GONE);

        setUpViews(mList.get(position), holder.riv_file, holder.tv_file_name, holder.tv_file_date_time, holder.tv_file_size);
    }

    public void setIAction(IAction action) {
        this.action = action;
    }

    public interface IAction {
        void onClickFileItem(RecentFileHolder holder, int position);

        void moreFunction(RecentFileHolder holder, int position);
    }

    public void setUpViews(RecentBean recentBean, RoundedImageView riv_file, TextView tv_file_name, TextView tv_file_date_time, TextView tv_file_size) {
        String appPath = recentBean.getAppPath();

        String fileNameSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(appPath);

        int type = MaipanFileNameManage.getInstance().getFileType(fileNameSuffix);

        int icRes;
        // Type codes come from MaipanFileNameManage.getFileType. Codes 1, 2 and 4 to 6 map to
        // fixed drawables, 3 loads a thumbnail, and anything else shows the unknown-file icon.
        switch (type) {
            case 1:

                // For type 1, a second lookup on the full path picks among four specific icons for
                // detail codes 12 to 15, with the text icon for any other code.
                int fileDetailType = McloudFileTypeManage.getInstance().getFileDetailType(appPath);
                if (fileDetailType == 12) {
                    icRes = R.drawable.ic_wordfile_smalllogo;
                } else if (fileDetailType == 13) {
                    icRes = R.drawable.ic_pptfile_smalllogo;
                } else if (fileDetailType == 14) {
                    icRes = R.drawable.ic_excel_logo;
                } else if (fileDetailType == 15) {
                    icRes = R.drawable.ic_pdf_smalllogo;
                } else {
                    icRes = R.drawable.ic_maipan_file_txt;
                }

                riv_file.setImageResource(icRes);
                break;
            case 2:
                icRes = R.drawable.ic_maipan_file_zip;
                riv_file.setImageResource(icRes);
                break;
            case 3:
                long lastOpenTime = recentBean.getLastOpenTime();
                if (!picMap.containsKey(lastOpenTime)) {
                    picMap.put(lastOpenTime, recentBean);
                }
                // A recycled row may still hold the previous thumbnail bitmap, and it is cleared
                // from the view before the new one loads. The bitmap itself may be shared.
                Drawable d = riv_file.getDrawable();
                if (d instanceof BitmapDrawable) {
                    Bitmap bitmap1 = ((BitmapDrawable) d).getBitmap();
                    if (bitmap1 != null) {
                        if (!bitmap1.isRecycled()) {
                            riv_file.setImageDrawable(null);
                        }
                    }
                }

                String fsMetaID = recentBean.getFsMetaID();
                String fileID = recentBean.getFileID();
                String folderID = recentBean.getFolderID();
                // riv_file is passed so PicCacheManage can set the image itself. Because the old
                // drawable was cleared above, a stale picture from a recycled row is not left in
                // place.
                PicCacheManage.getInstance().getCacheFromLocal(activity, fsMetaID, fileID, folderID, riv_file, 0);
                break;
            case 4:
                icRes = R.drawable.ic_maipan_file_video;
                riv_file.setImageResource(icRes);
                break;
            case 5:
                icRes = R.drawable.ic_maipan_file_music;
                riv_file.setImageResource(icRes);
                break;
            case 6:
                icRes = R.drawable.ic_maipan_file_apk;
                riv_file.setImageResource(icRes);
                break;
            default:
                icRes = R.drawable.ic_maipan_file_unknown;
                riv_file.setImageResource(icRes);
                break;
        }

        // A suffix is appended only when checkEmpty returns false; for example, name "report" with
        // suffix "pdf" shows "report.pdf".
        tv_file_name.setText(StringUtils.checkEmpty(fileNameSuffix) ?
                recentBean.getFileName() : recentBean.getFileName() + "." + fileNameSuffix);

        tv_file_date_time.setText(DateUtils.getTimeStr(recentBean.getLastOpenTime(), currenTime));

        double fileSize = recentBean.getFileSize();

        // The stored size is scaled by 1000 and truncated to a byte count before formatting, so
        // 2.5 becomes 2500 bytes.
        String fileSizeStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));
        tv_file_size.setText(fileSizeStr);
    }

    /**
     * Finds every row view once when the holder is created, so each bind only sets content.
     */
    public class RecentFileHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlyt_item_file;
        public ImageView iv_file;
        public RoundedImageView riv_file;
        public TextView tv_file_name;
        public TextView tv_file_date_time;
        public TextView tv_file_size;
        public ImageView iv_more;

        public RecentFileHolder(View itemView) {
            super(itemView);
            rlyt_item_file = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_file);
            iv_file = (ImageView) itemView.findViewById(R.id.iv_file);
            riv_file = (RoundedImageView) itemView.findViewById(R.id.riv_file);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_date_time = (TextView) itemView.findViewById(R.id.tv_file_date_time);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }
}
