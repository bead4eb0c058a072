/*
 * Shows files from phone storage as rows with a type icon, origin label, date, size and checkmark,
 * and lets the user pick up to maxNum of them. Selection is kept in mHashMap, keyed by row index,
 * which setData rebuilds with every row unchecked. A row click flips its flag unless checking it
 * would go past maxNum. It then sends the selected files to IAction and redraws. setSelectType
 * filters by origin by hiding rows that don't match rather than removing them, so the item count
 * and indexes stay the same.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MobileFileBean;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:文件（手机存储）<br>
 */

public class MobileFileAdapter extends RecyclerView.Adapter<MobileFileAdapter.MobileFileHolder> {
    /**
     * Row data whose indexes are the keys of mHashMap.
     */
    private ArrayList<MobileFileBean> mMobileFileList;
    private Context mContext;
    private LayoutInflater inflater;
    //用于记录哪些被选中
    private HashMap<Integer, Boolean> mHashMap;
    /**
     * Upper bound on selected files; a click that would go past it is refused with a toast.
     */
    private int maxNum;
    /**
     * Origin filter where 1, 2 and 3 show only rows with the matching origin type; any other
     * value, including the initial 0, shows all rows.
     */
    private int mSelectType;


    /**
     * Binding reads mHashMap, which only setData creates, so setData must run with a non-empty
     * list before rows are bound.
     */
    public MobileFileAdapter(Context mContext, int maxNum) {
        this.maxNum = maxNum;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        if (mMobileFileList != null && mMobileFileList.size() > 0) {
            return mMobileFileList.size();
        } else {
            return 0;
        }

    }

    /**
     * Takes effect on the next bind; hidden rows still count in getItemCount and keep their
     * checked flags.
     */
    public void setSelectType(int selectType) {
        this.mSelectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * 设置新数据
     *
     * @param list
     */
    public void setData(ArrayList<MobileFileBean> list) {
        // Every row starts unchecked, so selections from an earlier list are dropped.
        this.mMobileFileList = list;
        if (mMobileFileList != null && mMobileFileList.size() > 0) {
            mHashMap = new HashMap<>();
            for (int i = 0; i < mMobileFileList.size(); i++) {
                mHashMap.put(i, false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 获取被点击选择的项目
     *
     * @return
     */
    public ArrayList<MobileFileBean> getSelectFileList() {
        // Collects checked rows in list order by matching each index against the map; returns an
        // empty list when there is no data.
        ArrayList<MobileFileBean> selectFileList = new ArrayList<>();
        if (mMobileFileList != null && mMobileFileList.size() > 0) {
            for (int i = 0; i < mMobileFileList.size(); i++) {
                for (Map.Entry<Integer, Boolean> mapEntry : mHashMap.entrySet()) {
                    if (mapEntry.getValue() && mapEntry.getKey() == i) {
                        selectFileList.add(mMobileFileList.get(i));
                    }
                }

            }
        }

        return selectFileList;
    }


    @Override
    public MobileFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item = inflater.inflate(R.layout.item_brivirel_plate_file, parent, false);
        return new MobileFileHolder(item);
    }

    @Override
    public void onBindViewHolder(MobileFileHolder holder, final int position) {
        // iv_file serves as the checkmark and iv_more is hidden; these are reset on each bind
        // because holders are reused.
        holder.iv_file.setVisibility(View.VISIBLE);
        holder.iv_more.setVisibility(View.GONE);
        holder.tv_file_origin_type.setVisibility(View.VISIBLE);
        final int fileType = mMobileFileList.get(position).getFileType();
        final String fileName = mMobileFileList.get(position).getFileName();
        long fileTime = mMobileFileList.get(position).getFileTime();
        long fileSize = mMobileFileList.get(position).getFileSize();
        int fileOriginType = mMobileFileList.get(position).getFileOriginType();
        String filePath = mMobileFileList.get(position).getFilePath();
        // Formats the byte count with the platform formatter into a short size string with a unit.
        String size = Formatter.formatFileSize(UnionApplication.getContext(), fileSize);


        holder.tv_file_name.setText(fileName);

        // Origin types 1, 2 and 3 each map to a fixed label text.
        if (fileOriginType == 1) {
            holder.tv_file_origin_type.setText("微信");
        } else if (fileOriginType == 2) {
            holder.tv_file_origin_type.setText("QQ");
        } else if (fileOriginType == 3) {
            holder.tv_file_origin_type.setText("脉门");
        }


        holder.tv_file_date_time.setText(DateUtils.getDate(fileTime, DateUtils.FORMAT_YMDHM_SLASH));
        holder.tv_file_size.setText(size);


        // Chooses the icon by file category. Category 1 is refined by a detail type from the file
        // name, and category 3 loads a thumbnail from the local path for jpeg, jpg and png files.
        switch (fileType) {
            case 0:
                holder.riv_file.setImageResource(R.drawable.ic_maipan_file_unknown);
                break;
            case 1:
                // Detail types 12 to 15 pick the Word, PPT, Excel and PDF icons; any other value
                // falls back to the text icon.
                int type = McloudFileTypeManage.getInstance().getFileDetailType(fileName);
                if (type == 12) {
                    holder.riv_file.setImageResource(R.drawable.ic_wordfile_smalllogo);
                } else if (type == 13) {
                    holder.riv_file.setImageResource(R.drawable.ic_pptfile_smalllogo);
                } else if (type == 14) {
                    holder.riv_file.setImageResource(R.drawable.ic_excel_logo);
                } else if (type == 15) {
                    holder.riv_file.setImageResource(R.drawable.ic_pdf_smalllogo);
                } else {
                    holder.riv_file.setImageResource(R.drawable.ic_maipan_file_txt);
                }

                break;
            case 2:
                holder.riv_file.setImageResource(R.drawable.ic_maipan_file_zip);
                break;
            case 3:
                // The suffix is trimmed and lower-cased, so "PNG" and " png " both match.
                String pattern = McloudFileTypeManage.getInstance().getFileNameSuffix(fileName).toString().trim().toLowerCase();
                if (pattern.equals("jpeg") || pattern.equals("jpg") || pattern.equals("png")) {

                    // The picture icon serves as both placeholder and failure image while the
                    // local file loads.
                    ImageLoaderHelper.loadImage(mContext,
                            new File(filePath),
                            holder.riv_file,
                            ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_maipan_file_picture, R.drawable.ic_maipan_file_picture));


                } else {
                    holder.riv_file.setImageResource(R.drawable.ic_maipan_file_picture);
                }

                break;

            case 4:
                holder.riv_file.setImageResource(R.drawable.ic_maipan_file_video);
                break;
            case 5:
                holder.riv_file.setImageResource(R.drawable.ic_maipan_file_music);
                break;
            case 6:
                holder.riv_file.setImageResource(R.drawable.ic_maipan_file_apk);
                break;
            default:
                holder.riv_file.setImageResource(R.drawable.ic_maipan_file_unknown);
                break;
        }

        //按来源筛选，来源不符的不显示
        if (mSelectType == 1) {
            //微信
            if (fileOriginType == 1) {
                // Hiding llyt_item collapses a row that doesn't match the filter but keeps its
                // position and checked flag, so it still appears in getSelectFileList if it was
                // checked before.
                holder.llyt_item.setVisibility(View.VISIBLE);
            } else {
                holder.llyt_item.setVisibility(View.GONE);
            }
        } else if (mSelectType == 2) {
            if (fileOriginType == 2) {
                holder.llyt_item.setVisibility(View.VISIBLE);
            } else {
                holder.llyt_item.setVisibility(View.GONE);
            }
        } else if (mSelectType == 3) {
            if (fileOriginType == 3) {
                holder.llyt_item.setVisibility(View.VISIBLE);
            } else {
                holder.llyt_item.setVisibility(View.GONE);
            }
        } else {
            holder.llyt_item.setVisibility(View.VISIBLE);
        }


        // The checkmark image follows the row's flag in the map.
        holder.rlyt_item_file.setClickable(true);
        if (mHashMap.get(position)) {
            holder.iv_file.setImageResource(R.drawable.ic_checked_photo);
        } else {
            holder.iv_file.setImageResource(R.drawable.ic_normal_photo);
        }
        holder.rlyt_item_file.setTag(R.id.check_box, position);
        holder.rlyt_item_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With maxNum 3 and three rows checked, clicking a checked row unchecks it.
                // Clicking a fourth row finds size 3 >= 3, keeps it unchecked and shows the limit
                // toast.
                int clickPosition = (int) v.getTag(R.id.check_box);
                if (mHashMap.get(clickPosition)) {
                    mHashMap.put(clickPosition, false);
                } else {
                    //选择超过上限
                    if (getSelectFileList().size() >= maxNum) {
                        mHashMap.put(clickPosition, false);

                        ToastUtils.showShort("最多只能选择" + maxNum + "个文件");
                    } else {
                        mHashMap.put(clickPosition, true);
                    }
                }

                // The callback gets the current selection even when a click was refused.
                ArrayList<MobileFileBean> selectFileList = getSelectFileList();
                if (action != null) {
                    action.itemCheckedFile(selectFileList);
                }

                // All rows are redrawn so every checkmark matches the map.
                notifyDataSetChanged();
            }
        });
    }

    public void setIAction(final IAction mAction) {
        this.action = mAction;
    }

    /**
     * Optional; without it the selection still changes but no one is notified.
     */
    private IAction action;

    public interface IAction {
        /**
         * Receives the checked files in list order after every row click.
         */
        void itemCheckedFile(ArrayList<MobileFileBean> selectFileList);
    }


    /**
     * Looks up each row's views once when the holder is created, so binds only set content.
     */
    public class MobileFileHolder extends RecyclerView.ViewHolder {
        public LinearLayout llyt_item;
        public RelativeLayout rlyt_item_file;
        public RelativeLayout rlyt_item_title;
        public ImageView iv_file;
        public RoundedImageView riv_file;
        public TextView tv_file_origin_type;
        public TextView tv_file_name;
        public TextView tv_file_data;
        public TextView tv_file_date_time;
        public TextView tv_file_size;
        public ImageView iv_more;

        public MobileFileHolder(View itemView) {
            super(itemView);
            llyt_item = (LinearLayout) itemView.findViewById(R.id.llyt_item);
            rlyt_item_file = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_file);
            rlyt_item_title = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_title);
            iv_file = (ImageView) itemView.findViewById(R.id.iv_file);
            riv_file = (RoundedImageView) itemView.findViewById(R.id.riv_file);


            tv_file_origin_type = (TextView) itemView.findViewById(R.id.tv_file_origin_type);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_data = (TextView) itemView.findViewById(R.id.tv_file_data);
            tv_file_date_time = (TextView) itemView.findViewById(R.id.tv_file_date_time);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }


}
