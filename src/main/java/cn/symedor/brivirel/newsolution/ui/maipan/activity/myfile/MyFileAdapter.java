/*
 * Shows a cloud-drive listing of folders and files in a RecyclerView and handles per-row taps and
 * multi-selection. The constructor reads the hosting MyFileActivity's saveType string and sets
 * three mode flags: saveType, normalType and mIsMoreSelect. onBindViewHolder uses those flags and
 * the permission fields (isAdmin, readOnly, folderType) to wire either selection toggling or
 * IAction callbacks, then setUpView fills icon, name, time and size. Selected items live in the
 * process-wide sendMap of ChatFileChooseToSendManage, keyed by file or folder ID; the adapter
 * updates it and pushes the count and button states back to MyFileActivity.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatFileChooseToSendManage;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.piccache.PicCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list is owned by fileAdapterList; setData, addData and setIsMoreSelect each call
 * notifyDataSetChanged, so every visible row is rebound after any change.
 */
public class MyFileAdapter extends RecyclerView.Adapter<MyFileAdapter.FileHolder> {

    public Activity activity;
    public LayoutInflater inflater;
    public boolean mIsMoreSelect = false; //是否多选状态
    /**
     * True for the choose, save and move modes, and also when the host is not a MyFileActivity;
     * row taps then toggle only files and open folders.
     */
    public boolean saveType = false;
    /**
     * False in the choose, save and move modes; when false together with saveType, the more button
     * is always hidden in non-selection mode.
     */
    public boolean normalType = true;
    public IAction action;
    /**
     * Compared only against the strings "0" and "1"; null and any other value count as neither.
     */
    public String isAdmin = "";
    public String readOnly = "";
    /**
     * Combined with isAdmin and readOnly to decide whether the more button shows; only the values
     * 2, 3, 4 and 5 are tested in this class.
     */
    public int folderType = 0;
    /**
     * Changes only the checkbox icon drawn in multi-select mode; the values 1 and 2 leave sendMap
     * untouched, so its contents can differ from what the icons show.
     */
    public int isAllSelected = 0;//我的文件全选

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public void setAllSelected(int flag) {
        this.isAllSelected = flag;
    }

    /**
     * Filled while binding image rows, keyed by creation time; a second image with the same
     * createTime keeps the first entry.
     */
    public HashMap<Long, ListAdapterItemBean> picMap = new HashMap<>();
    public HashMap<String, ListAdapterItemBean> moveOrDeleteMap = new HashMap<>();

    public HashMap<Long, ListAdapterItemBean> getPicMap() {
        return picMap;
    }

    /**
     * Every position passed to the holder callbacks indexes this list.
     */
    public ArrayList<ListAdapterItemBean> fileAdapterList = new ArrayList<>();

    public ArrayList<ListAdapterItemBean> getFileAdapterList() {
        return fileAdapterList;
    }

    /**
     * Mode mapping: "choose" gives saveType, multi-select and not normal; "save" and "move" give
     * saveType and not normal; any other non-null string keeps normal mode; null leaves the field
     * defaults (not saveType, not multi-select, normal).
     */
    public MyFileAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        MyFileActivity myFileActivity = getMyActivity(activity);
        // When the host is not a MyFileActivity, getMyActivity has already set saveType to true
        // and normalType stays true.
        if (myFileActivity == null) {
            return;
        }

        String type = myFileActivity.saveType;
        if (type != null) {
            if (type.equals("choose")) {// choose
                saveType = true;
                mIsMoreSelect = true;
                normalType = false;
            } else if (type.equals("save")) {// save
                saveType = true;
                normalType = false;
            } else if (type.equals("move")) {// move
                saveType = true;
                normalType = false;
            } else {// filefragment
                normalType = true;
            }
        }
    }

    /**
     * A failed cast throws ClassCastException, which is caught; as a side effect saveType is
     * forced to true before null is returned.
     */
    private MyFileActivity getMyActivity(Activity activity) {
        try {
            return (MyFileActivity) activity;
        } catch (Exception e) {
            saveType = true;
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Evaluated once when the adapter is built, as the current clock plus the long stored under
     * "dTimeStamp" (0 if absent); relative times shown in rows are measured against this fixed
     * instant.
     */
    public long currenTime = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0);

    /**
     * Copies the items into the adapter's own list. Passing the list returned by
     * getFileAdapterList empties the adapter, because clear runs before addAll on the same object.
     */
    public void setData(ArrayList<ListAdapterItemBean> mFileInfoList) {
        fileAdapterList.clear();
        fileAdapterList.addAll(mFileInfoList);
        notifyDataSetChanged();

    }

    public void addData(ListAdapterItemBean listAdapterItemBean) {
        fileAdapterList.add(listAdapterItemBean);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return fileAdapterList.size();
    }

    /**
     * Rebinding every row applies the mode: entering wires selection toggles, leaving runs the
     * non-selection branch that clears sendMap.
     */
    public void setIsMoreSelect(boolean isMoreSelect) {
        this.mIsMoreSelect = isMoreSelect;
        notifyDataSetChanged();
    }

    public FileHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_brivirel_plate_file, parent, false);
        FileHolder fileHolder = new FileHolder(v);
        return fileHolder;

    }

    public void onBindViewHolder(final FileHolder holder, final int position) {
        // The ID picked here is only used to look up the checked state in sendMap; types other
        // than 0 and 1 leave it empty.
        final ListAdapterItemBean listAdapterItemBean = fileAdapterList.get(position);
        String id = "";
        if (listAdapterItemBean.getType() == 1) {
            id = listAdapterItemBean.getFileInfoBean().getFileID();
        } else if (listAdapterItemBean.getType() == 0) {
            id = listAdapterItemBean.getFolderInfoBean().getFolderID();
        }
        if (mIsMoreSelect) { //处于多选状态
            // Wiring is done before the icon is set so that the checkbox is made visible and the
            // more button hidden first.
            setClickEvent(holder.iv_file, holder.iv_more, holder.rlyt_item_file, position, listAdapterItemBean, holder);
            if (isAllSelected == 1) {//0全部非选1全部选中2全部不选
                holder.iv_file.setImageResource(R.drawable.ic_checked_photo);
            } else if (isAllSelected == 2) {
                holder.iv_file.setImageResource(R.drawable.ic_normal_photo);
            } else if (isAllSelected == 0) {
                // With no bulk flag set, each row's check icon mirrors whether its ID is currently
                // in the shared sendMap.
                HashMap<String, ListAdapterItemBean> sendMap = ChatFileChooseToSendManage.getInstance().getSendMap();
                if (sendMap.containsKey(id)) {
                    holder.iv_file.setImageResource(R.drawable.ic_checked_photo);
                } else {
                    holder.iv_file.setImageResource(R.drawable.ic_normal_photo);
                }

            }
        } else {//非多选状态
            // The checkbox is hidden and reset so that a recycled holder does not keep a checked
            // icon from multi-select mode.
            holder.iv_file.setVisibility(View.GONE);
            holder.iv_file.setImageResource(R.drawable.ic_normal_photo);

            if (listAdapterItemBean.getType() == 0) {//文件夹
                // This visibility is provisional; the isAdmin/folderType checks below and
                // setUpView set it again, and the last write wins.
                if (folderType == 5 || (folderType == 2 && (isAdmin != null && isAdmin.equals("0")))) {//团队超管创建的团队-超管操作
                    holder.iv_more.setVisibility(View.GONE);
                } else {
                    holder.iv_more.setVisibility(View.VISIBLE);
                }
            } else if (listAdapterItemBean.getType() == 1) {//文件
                holder.iv_more.setVisibility(View.VISIBLE);
            }

            // The captured position stays current because every data change rebinds all rows.
            holder.rlyt_item_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyFileAdapter.this.action != null) {
                        MyFileAdapter.this.action.onClickFileItem(holder, position);
                    }
                }
            });

            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyFileAdapter.this.action != null) {
                        MyFileAdapter.this.action.moreFunction(holder, position);
                    }
                }
            });
            //执行非多选操作时 清空选择map
            HashMap<String, ListAdapterItemBean> sendMap = ChatFileChooseToSendManage.getInstance().getSendMap();
            // Binding any row outside multi-select drops all selections, so leaving selection mode
            // empties sendMap once a row is bound; an empty list binds nothing and leaves it as
            // is.
            if (sendMap.size() > 0) {
                sendMap.clear();
            }
            // When isAdmin is "0" and folderType is 3, 4 or 5, the more button is hidden here;
            // otherwise it is shown.
            holder.iv_file.setImageResource(R.drawable.ic_normal_photo);
            //如果是团队文件-能查看自己的无法进行编辑-团员操作
            if ((isAdmin != null && isAdmin.equals("0")) && folderType == 3) {
                holder.iv_more.setVisibility(View.GONE);
            } else if ((isAdmin != null && isAdmin.equals("0")) && folderType == 4) { //家庭 非管理员
                holder.iv_more.setVisibility(View.GONE);
            } else if ((isAdmin != null && isAdmin.equals("0")) && folderType == 5) {//家庭超管创建的家庭-非管理员-看是否分享
                holder.iv_more.setVisibility(View.GONE);
            } else {
                holder.iv_more.setVisibility(View.VISIBLE);
            }
            //保存到 不能编辑
            if (saveType && !normalType) {
                // Runs after the admin checks so that in the choose, save and move modes the more
                // button stays hidden regardless of permissions, unless setUpView shows it again.
                holder.iv_more.setVisibility(View.GONE);
            }
        }

        // Called last, so its own more-button and checkbox visibility rules override the ones set
        // above.
        setUpView(listAdapterItemBean,
                holder.riv_file,
                holder.tv_file_name,
                holder.tv_file_date_time,
                holder.tv_file_size,
                holder.rlyt_item_title,
                holder.tv_file_data,
                holder.iv_more,
                holder.iv_file);
    }

    /**
     * Turns the whole row into a selection toggle and chooses among three behaviours: toggle a
     * file in save modes, open a folder in save modes, or toggle any item otherwise.
     */
    private void setClickEvent(final ImageView iv_file,
                               final ImageView iv_more,
                               final RelativeLayout rlyt_item_file,
                               final int position,
                               final ListAdapterItemBean listAdapterItemBean,
                               final FileHolder holder) {

        // The map reference is taken at bind time and shared by every row and by other screens
        // using ChatFileChooseToSendManage.
        final HashMap<String, ListAdapterItemBean> sendMap = ChatFileChooseToSendManage.getInstance().getSendMap();

        iv_file.setVisibility(View.VISIBLE);

        iv_more.setVisibility(View.GONE);

        rlyt_item_file.setClickable(true);

        // Stores the bound position under the check_box key on the row view.
        rlyt_item_file.setTag(R.id.check_box, position);

        rlyt_item_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "";
                //选择模式-仅仅文件可以多选
                if (listAdapterItemBean.getType() == 1 && saveType) {
                    // Toggle by file ID: present means uncheck and remove, absent means check and
                    // add; the count is reported to the activity after each change.
                    id = listAdapterItemBean.getFileInfoBean().getFileID();

                    if (sendMap.containsKey(id)) {
                        holder.iv_file.setImageResource(R.drawable.ic_normal_photo);
                        if (sendMap.containsKey(id)) {
                            sendMap.remove(id);
                            ((MyFileActivity) activity).setChooseFileNum(sendMap.size(), false, false);
                        }
                    } else {
                        holder.iv_file.setImageResource(R.drawable.ic_checked_photo);
                        if (!sendMap.containsKey(id)) {
                            sendMap.put(id, listAdapterItemBean);
                            ((MyFileActivity) activity).setChooseFileNum(sendMap.size(), false, false);
                        }
                    }
                    // Unlike the other branch, this cast is guarded so a non-MyFileActivity host
                    // skips the button updates instead of throwing here.
                    MyFileActivity myFileActivity = null;
                    try {
                        myFileActivity = (MyFileActivity) activity;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With nothing selected, move and delete are made unclickable and greyed; with
                    // one or more selected both are enabled in the theme green.
                    if (sendMap.size() == 0) {
                        if (myFileActivity == null || myFileActivity.tvMoreSelectMove == null
                                || myFileActivity.tvMoreSelectDelete == null
                                || myFileActivity.tvAllSelect == null) {
                            // These early returns also skip the final setChooseFileNum call below,
                            // though the count was already reported inside the toggle.
                            return;
                        }
                        myFileActivity.tvMoreSelectMove.setClickable(false);
                        myFileActivity.tvMoreSelectDelete.setClickable(false);
                        myFileActivity.tvMoreSelectMove.setTextColor(Color.parseColor("#aaaaaa"));
                        myFileActivity.tvMoreSelectDelete.setTextColor(Color.parseColor("#aaaaaa"));
                    } else {
                        if (myFileActivity == null || myFileActivity.tvMoreSelectMove == null
                                || myFileActivity.tvMoreSelectDelete == null || myFileActivity.tvAllSelect == null) {
                            return;
                        }
                        myFileActivity.tvMoreSelectMove.setClickable(true);
                        myFileActivity.tvMoreSelectDelete.setClickable(true);
                        myFileActivity.tvMoreSelectMove.setTextColor(myFileActivity.getResources().getColor(R.color.theme_green));
                        myFileActivity.tvMoreSelectDelete.setTextColor(myFileActivity.getResources().getColor(R.color.theme_green));
                    }
                    ((MyFileActivity) activity).setChooseFileNum(sendMap.size(), false, false);

                } else if (listAdapterItemBean.getType() == 0 && saveType) {//保存模式-文件夹可以直接执行操作
                    // In save modes folders are not selectable; a tap opens them through the same
                    // callback used in normal mode.
                    if (MyFileAdapter.this.action != null) {
                        MyFileAdapter.this.action.onClickFileItem(holder, position);
                    }
                } else {//其它多选 模式-文件 文件夹都可以进行多选操作
                    // Outside save modes both folders and files can be selected, keyed by folder
                    // ID or file ID respectively.
                    if (listAdapterItemBean.getType() == 0) {
                        id = listAdapterItemBean.getFolderInfoBean().getFolderID();
                    } else if (listAdapterItemBean.getType() == 1) {
                        id = listAdapterItemBean.getFileInfoBean().getFileID();
                    }
                    if (sendMap.containsKey(id)) {
                        holder.iv_file.setImageResource(R.drawable.ic_normal_photo);
                        if (sendMap.containsKey(id)) {
                            sendMap.remove(id);
                        }
                    } else {
                        holder.iv_file.setImageResource(R.drawable.ic_checked_photo);
                        if (!sendMap.containsKey(id)) {
                            sendMap.put(id, listAdapterItemBean);
                        }
                    }

                    // Example: selecting two rows gives sendMap size 2, enabling move (green) and
                    // delete (red), then reporting 2 with both flags true.
                    MyFileActivity myFileActivity = getMyActivity(activity);
                    if (sendMap.size() == 0) {
                        if (myFileActivity == null || myFileActivity.tvMoreSelectMove == null
                                || myFileActivity.tvMoreSelectDelete == null) {
                            return;
                        }
                        myFileActivity.tvMoreSelectMove.setClickable(false);
                        myFileActivity.tvMoreSelectDelete.setClickable(false);
                        myFileActivity.tvMoreSelectMove.setTextColor(Color.parseColor("#aaaaaa"));
                        myFileActivity.tvMoreSelectDelete.setTextColor(Color.parseColor("#aaaaaa"));
                    } else {
                        if (myFileActivity == null || myFileActivity.tvMoreSelectMove == null
                                || myFileActivity.tvMoreSelectDelete == null) {
                            return;
                        }
                        myFileActivity.tvMoreSelectMove.setClickable(true);
                        myFileActivity.tvMoreSelectDelete.setClickable(true);
                        myFileActivity.tvMoreSelectMove.setTextColor(myFileActivity.getResources().getColor(R.color.theme_green));
                        myFileActivity.tvMoreSelectDelete.setTextColor(myFileActivity.getResources().getColor(R.color.theme_red));
                    }

                    myFileActivity.setChooseFileNum(sendMap.size(), true, true);

                }
            }
        });

    }

    /**
     * Fills one row from its item: an optional month header, then folder or file icon, name,
     * relative update time and size, plus permission-based visibility of the more button.
     */
    private void setUpView(ListAdapterItemBean fileInfoBean,
                           RoundedImageView riv_file,
                           TextView tv_file_name,
                           TextView tv_file_date_time,
                           TextView tv_file_size,
                           RelativeLayout rlyt_title, TextView tv_date_title, ImageView iv_more,
                           ImageView iv_file) {

        // A non-null month tag marks the first row of a month group and shows the header; null
        // hides it and clears its text so a recycled row shows none.
        String yearMonthStr = fileInfoBean.getMonthTag();

        if (yearMonthStr != null) {
            rlyt_title.setVisibility(View.VISIBLE);
            tv_date_title.setText(yearMonthStr);
        } else {
            rlyt_title.setVisibility(View.GONE);
            tv_date_title.setText("");
        }

        switch (fileInfoBean.getType()) {//0文件夹;1文件

            case 0:
                riv_file.setImageResource(R.drawable.ic_maipan_folder);
                FolderInfoBean folderInfoBean = fileInfoBean.getFolderInfoBean();
                tv_file_name.setText(folderInfoBean.getFolderName());
                tv_file_date_time.setText(DateUtils.getTimeStr(folderInfoBean.getUpdateTime(), currenTime));
                double folderSize = folderInfoBean.getFolderSize();
                // The stored size is multiplied by 1000 and truncated to long before formatting;
                // for example 2.5 becomes 2500 passed to formatFileSize.
                String folderSizeStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) (folderSize * 1000));
                tv_file_size.setText(folderSizeStr);
                //团队
                if (folderType == 2) {
                    // For folderType 2 or 3 the folder's more button shows only when isAdmin is
                    // "1", overriding what onBindViewHolder set.
                    if (isAdmin != null && isAdmin.equals("1")) {
                        iv_more.setVisibility(View.VISIBLE);
                    } else {
                        iv_more.setVisibility(View.GONE);
                    }
                }

                //家庭
                if (folderType == 3) {
                    if (isAdmin != null && isAdmin.equals("1")) {
                        iv_more.setVisibility(View.VISIBLE);
                    } else {
                        iv_more.setVisibility(View.GONE);
                    }
                }

                //保存到 文件夹勾选样式
                if (saveType && mIsMoreSelect) {
                    // In the choose mode folders get no checkbox, matching the click handler that
                    // opens folders rather than selecting them.
                    if (!normalType) {
                        iv_file.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                //对于文件 只有在自己的文件夹可以操作
                if (normalType && (folderType == 3 || folderType == 4 || folderType == 5)) {
                    // For files in normal mode with folderType 3, 4 or 5, readOnly "0" shows the
                    // more button even where onBindViewHolder hid it for non-admins.
                    if (readOnly != null && readOnly.equals("0")) {
                        iv_more.setVisibility(View.VISIBLE);
                    }
                }

                FileInfoBean bean = fileInfoBean.getFileInfoBean();
                String fileName = bean.getFileName();
                String fsMetaID = bean.getFsMetaID();
                String fileID = bean.getFileID();
                String ParentFileId = bean.getFolderID();
                String fuffix = bean.getSuffix();
                // The category code from MaipanFileNameManage picks the icon; only category 3
                // loads a real thumbnail, the rest use fixed drawables.
                switch (MaipanFileNameManage.getInstance().getFileType(fuffix)) {
                    case 1:
                        int fileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(fuffix);
                        int mLogoId;
                        // Within category 1 the detail type from the suffix picks an office-style
                        // logo for 12 to 15, with a plain text icon for every other value.
                        if (fileType == 12) {
                            mLogoId = R.drawable.ic_wordfile_smalllogo;
                        } else if (fileType == 13) {
                            mLogoId = R.drawable.ic_pptfile_smalllogo;
                        } else if (fileType == 14) {
                            mLogoId = R.drawable.ic_excel_logo;
                        } else if (fileType == 15) {
                            mLogoId = R.drawable.ic_pdf_smalllogo;
                        } else {
                            mLogoId = R.drawable.ic_maipan_file_txt;
                        }
                        riv_file.setImageResource(mLogoId);
                        break;
                    case 5:
                        riv_file.setImageResource(R.drawable.ic_maipan_file_music);
                        break;
                    case 3:
                        //图片逻辑
                        long createTime = bean.getCreateTime();
                        // Only the first image with a given createTime is recorded.
                        if (!picMap.containsKey(createTime)) {
                            picMap.put(createTime, fileInfoBean);
                        }
                        // The reused holder may still show an earlier thumbnail; it is cleared
                        // from the view before the cache loads a new one into the same view.
                        Drawable drawable = riv_file.getDrawable();
                        if (drawable != null) {
                            if (drawable instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    riv_file.setImageDrawable(null);
                                }
                            }
                        }
                        int bitmapType = 0;
                        // The cache manager is given the target view and may fill it itself;
                        // nothing is drawn here if it has no image.
                        PicCacheManage.getInstance().getCacheFromLocal(activity, fsMetaID, fileID, ParentFileId, riv_file, bitmapType);
                        break;
                    case 4:
                        riv_file.setImageResource(R.drawable.ic_maipan_file_video);
                        break;
                    case 2:
                        riv_file.setImageResource(R.drawable.ic_maipan_file_zip);
                        break;
                    case 6:
                        riv_file.setImageResource(R.drawable.ic_maipan_file_apk);
                        break;
                    default://其他支持不了的文件都认为是未知类型
                        riv_file.setImageResource(R.drawable.ic_maipan_file_unknown);
                        break;
                }
                // An empty suffix shows the bare name; otherwise the suffix is joined with a dot,
                // so "report" and "pdf" show as "report.pdf".
                if (StringUtils.checkEmpty(fuffix)) {
                    tv_file_name.setText(fileName);
                } else {
                    tv_file_name.setText(fileName + "." + fuffix);
                }
                tv_file_date_time.setText(DateUtils.getTimeStr(bean.getUpdateTime(), currenTime));
                double fileSize = bean.getFileSize();
                // Same scaling as for folders: the size times 1000, truncated, then formatted.
                String fileSizeStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));
                tv_file_size.setText(fileSizeStr);
                break;
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout and reused across binds.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlyt_item_file;

        public ImageView iv_file;
        public RoundedImageView riv_file;
        public TextView tv_file_name;
        public TextView tv_file_date_time;
        public TextView tv_file_size;
        public RelativeLayout rlyt_item_title;
        public ImageView iv_more;

        /**
         * Passed to setUpView as the month header text inside rlyt_item_title.
         */
        public TextView tv_file_data;

        public FileHolder(View itemView) {
            super(itemView);
            this.rlyt_item_file = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_file);
            this.rlyt_item_title = (RelativeLayout) itemView.findViewById(R.id.rlyt_item_title);

            this.iv_file = (ImageView) itemView.findViewById(R.id.iv_file);
            this.riv_file = (RoundedImageView) itemView.findViewById(R.id.riv_file);
            this.tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);

            this.tv_file_data = (TextView) itemView.findViewById(R.id.tv_file_data);

            this.tv_file_date_time = (TextView) itemView.findViewById(R.id.tv_file_date_time);
            this.tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            this.iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }

    public void setIAction(IAction action) {
        this.action = action;
    }

    /**
     * onClickFileItem receives row taps in normal mode and folder taps in save modes; moreFunction
     * receives taps on the more button in normal mode. Both get the holder and its bound position.
     */
    public interface IAction {
        void onClickFileItem(FileHolder holder, int position);

        void moreFunction(FileHolder holder, int position);
    }
}
