/*
 * Shows one folder of the Mcloud file space as a list and carries out file actions on it. The
 * bundle's "type" picks one of four modes: plain browsing, "save", "choose" or "move". Each opened
 * subfolder is a new instance of this activity, and in the three special modes each instance
 * registers with ChatFileChooseToSendManage. initBundle reads the folder context, and
 * initComponent shapes the toolbar from the mode, folderType, readOnly and isAdmin. Every onResume
 * rebuilds the adapter and calls getMcloudMyFile, which fetches on an IO executor and hands a
 * sorted list to MyFileAdapter on the UI thread. The action menu from moreFunction stores the
 * tapped row in moreFunctionClickBean, which onClickActionItem, the delete dialog and several
 * onActivityResult branches read later; uploads become UDUpLoadTask jobs counted in onTaskFinish,
 * and sizeChanged returns through setResult so the parent reloads.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.permission.IPermissionApplySuccCallBack;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionChecker;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.album.IdentifyAlbumActivity;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.ActionAdapter;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.LinksShareActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MobileFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.NewDirectoryActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.PicDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.SaveInMcloudActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MobileFileBean;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatFileChooseToSendManage;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.SortUtils;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.McloudFileCacheManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudCreateFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFileRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudViewFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDCallBack;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDUpLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDException;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.qiniu.android.storage.UploadManager;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyFileActivity extends BaseExtActivity implements View.OnClickListener, MyFileAdapter.IAction, ActionAdapter.IActionOnclick, UDCallBack, OnMsgSentCallback {
    /**
     * Request code for NewDirectoryActivity in create mode; onActivityResult reads the new item as
     * JSON from the "Json" extra, adds it to the list at once and then reloads from the server.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Request code for MobileFileActivity; its result carries "mSelectFileList", and each entry in
     * it becomes one upload task.
     */
    public static final int REQUEST_FILE_CODE = 1002;
    /**
     * Request code for NewDirectoryActivity in rename mode (operateType 1); the returned "newName"
     * extra goes with moreFunctionClickBean to reName.
     */
    public static final int REQUEST_CODE_RENAME = 1003;
    /**
     * Request code for FileDetailActivity; the child returns the row "position" it was opened
     * with, plus a "type" of delete, reName or move.
     */
    public static final int REQUEST_CODE_DETAIL = 1004;
    /**
     * Stored in currentType when the photo/video option is tapped, so both the direct path and the
     * permission callback know to open IdentifyAlbumActivity.
     */
    private static final int ITEMPICTURE = 12001;
    /**
     * Stored in currentType for the phone-file option, which leads to MobileFileActivity once
     * storage permission is settled.
     */
    private static final int ITEMFILE = 12002;
    /**
     * Values for upload_type: onTaskFinish counts finished uploads against newPicList for
     * FILETYPE_PIC and against mSelectFileList for FILETYPE_MOBILE.
     */
    public static final int FILETYPE_PIC = 1;
    public static final int FILETYPE_MOBILE = 2;
    /**
     * Request code for FileFilterActivity; a true "isChanged" extra in its result triggers a
     * reload of this folder.
     */
    public static final int REQUEST_CODE_CATEGORY = 1005;
    /**
     * Request code for child instances of this activity; a true "sizeChanged" extra from the child
     * triggers a reload here.
     */
    public static final int REQUEST_CODE_NEXT_FOLDER = 1006;
    /**
     * Passed as the last constructor argument of every UDUpLoadTask created in onActivityResult.
     */
    public static final int McloudUpLoadTYpe = 2222;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_select_cancel)
    Button tvSelectCancel;
    @BindView(R.id.rl_time_order)
    RelativeLayout rlTimeOrder;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_upload)
    ImageButton ivUpload;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.v_line_bottom)
    View vLineBottom;
    @BindView(R.id.tv_new_dir)
    TextView tvNewDir;
    @BindView(R.id.tv_more_choose)
    TextView tvMoreChoose;
    /**
     * Public, and its role depends on the mode: it reads new-folder in save and move modes, shows
     * a selected-file count in choose mode, and is the delete action in browse multi-select. Its
     * click handler branches on saveType to match.
     */
    @BindView(R.id.tv_more_select_delete)
    public TextView tvMoreSelectDelete;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.llyt_gridView)
    LinearLayout llytGridView;
    @BindView(R.id.llyt_empty)
    LinearLayout llytEmpty;
    @BindView(R.id.rlyt_filter_grid)
    RelativeLayout rlytFilterGrid;
    @BindView(R.id.llyt_sort_select)
    LinearLayout llytSortSelect;
    @BindView(R.id.llyt_empty_sort)
    LinearLayout llytEmptySort;
    @BindView(R.id.rlyt_sort_select)
    RelativeLayout rlytSortSelect;
    @BindView(R.id.swipe_refresh_recyclerview)
    SwipeRefreshLayout swipeRefreshRecyclerView;
    @BindView(R.id.rv_myfile)
    RecyclerView rvMyfile;
    /**
     * Public; its click handler runs the final step of the mode: save into this folder, send the
     * chosen files, move into this folder, or start a move of the multi-selected items.
     */
    @BindView(R.id.tv_more_select_move)
    public TextView tvMoreSelectMove;
    @BindView(R.id.rlyt_delete_move)
    RelativeLayout rlytDeleteMove;
    @BindView(R.id.llyt_iv_btn)
    LinearLayout llytIvBtn;


    /**
     * Category tiles of the filter panel; onClick maps each of these ids to a filterType code from
     * 0 to 6.
     */
    @BindView(R.id.rlyt_picfile_logo)
    RelativeLayout rlytPicfileLogo;
    @BindView(R.id.rlyt_txtfile_logo)
    RelativeLayout rlytTxtfileLogo;
    @BindView(R.id.rlyt_zipfile_logo)
    RelativeLayout rlytZipfileLogo;
    @BindView(R.id.rlyt_maipan_more_logo)
    RelativeLayout rlytMaipanMoreLogo;
    @BindView(R.id.rlyt_musicfile_logo)
    RelativeLayout rlytMusicfileLogo;
    @BindView(R.id.rlyt_vidiofile_logo)
    RelativeLayout rlytVidiofileLogo;
    @BindView(R.id.rlyt_apkfile_logo)
    RelativeLayout rlytApkfileLogo;

    @BindView(R.id.tv_picfile_logo)
    TextView tvPicfileLogo;
    @BindView(R.id.tv_txtfile_logo)
    TextView tvTxtfileLogo;
    @BindView(R.id.tv_zipfile_logo)
    TextView tvZipfileLogo;
    @BindView(R.id.tv_maipan_more_logo)
    TextView tvMaipanMoreLogo;
    @BindView(R.id.tv_musicfile_logo)
    TextView tvMusicfileLogo;
    @BindView(R.id.tv_vidiofile_logo)
    TextView tvVidiofileLogo;
    @BindView(R.id.tv_apkfile_logo)
    TextView tvApkfileLogo;
    /**
     * Rows of the sort panel; tapping them calls sortType with 1 for time order and 2 for name
     * order.
     */
    @BindView(R.id.rlyt_time_sort)
    RelativeLayout rlytTimeSort;
    @BindView(R.id.rlyt_name_sort)
    RelativeLayout rlytNameSort;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.iv_time_sort_select)
    ImageView ivTimeSortSelect;
    @BindView(R.id.iv_name_sort_select)
    ImageView ivNameSortSelect;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;

    @BindView(R.id.ll_function)
    LinearLayout llFunction;

    @BindView(R.id.v_line)
    View vLine;
    /**
     * Select-all toggle; its selected state, not its text, decides whether the next tap selects
     * everything or clears the selection.
     */
    @BindView(R.id.tv_all_select)
    public Button tvAllSelect;
    @BindView(R.id.v_line_middle)
    View vLineMiddle;
    @BindView(R.id.iv_filter)
    ImageButton ivFilter;
    @BindView(R.id.iv_search)
    ImageButton ivSearch;
    /**
     * Name of the item whose action menu is open. The arrays below captured the empty value when
     * the fields were initialised. moreFunction later writes the name into index 0 of the array it
     * shows, and the name stays there until the next menu overwrites it.
     */
    private String attribute = "";
    /**
     * File menu for own files, for admins in folderType 3, 4 and 5, and as the fallback; index 0
     * is the header row holding the item name.
     */
    private String[] fileFunctionList = {attribute, "删除", "发送给联系人", "重命名", "移动", "链接分享"};
    /**
     * Folder menu for own folders, for folderType 4, for admins in 3 and 5, and as the fallback;
     * it has no send-to-contact entry.
     */
    private String[] folderFunctionList = {attribute, "删除", "重命名", "移动", "链接分享"};
    /**
     * Reduced menu for non-admins: files in folderType 3, 4 and 5 and folders in 3 and 5 get only
     * send and link share beside the header row.
     */
    String[] functionPublicList = {attribute, "发送给联系人", "链接分享"};
    /**
     * Menu for shared-folder (folderType 2) files when isAdmin is "1"; it offers saving to the
     * drive in place of link share.
     */
    private String[] functionFILEList = {attribute, "删除", "发送给联系人", "重命名", "移动", "保存到脉盘"};
    /**
     * Menu for shared-folder (folderType 2) folders when isAdmin is "1": delete, rename and move
     * only.
     */
    private String[] functionShareFolderList = {attribute, "删除", "重命名", "移动"};
    /**
     * Menu for shared-folder files when isAdmin is "0": send and save only.
     */
    private String[] functionNotAdminFILEList = {attribute, "发送给联系人", "保存到脉盘"};
    /**
     * folderID starts from the bundle and is replaced with the server's value by each
     * getMcloudMyFile that gets a reply; uploads, save mode and the move checks use whatever value
     * it currently holds.
     */
    private String clientID, folderID;
    private String titleText;
    /**
     * Server path of the shown folder; it is the viewFolder argument, the parent for new folders,
     * and the source or target path handed to ChatFileChooseToSendManage for moves.
     */
    private String path;
    private String rootFolderID;
    /**
     * Set when this screen changed the folder. The toolbar back button and onBackPressed then
     * return RESULT_OK with a "sizeChanged" extra, which the parent's REQUEST_CODE_NEXT_FOLDER
     * branch turns into a reload.
     */
    private boolean sizeChanged;
    /**
     * Local paths of the album picks being uploaded; its size is the number of task finishes
     * onTaskFinish waits for before reloading.
     */
    private ArrayList<String> newPicList = new ArrayList<>();
    /**
     * True while rows show selection marks; toolbar back, cancel and the back key reset it in the
     * modes that allow it.
     */
    private boolean isMoreSelect = false;
    private TextView tvMobileFile, tvPhotoVideoFile;
    private int upload_type;
    /**
     * Phone files chosen in MobileFileActivity; like newPicList, its size sets how many upload
     * finishes end the batch.
     */
    private ArrayList<MobileFileBean> mSelectFileList;
    /**
     * Upload finishes counted so far in the current batch; it goes back to 0 when it reaches the
     * batch size.
     */
    private int taskNum = 0;
    private int currentType;
    /**
     * Values 4 and 5 also occur; the rules for 3, 4 and 5 differ in places, so each branch below
     * names the values it covers.
     */
    public int folderType = 0;//1我的文件,2共享文件,3项目文件
    private String groupID = "";
    /**
     * Kept as the string "0" or "1" from the bundle, or null when the extra is absent. It is
     * compared with equals everywhere and converted with Integer.valueOf only for
     * FileDetailActivity.
     */
    public String isAdmin = "";
    /**
     * Uses the same "0"/"1" string convention as isAdmin; "1" hides upload in shared folders and
     * disables new-folder for non-admins there.
     */
    private String readOnly;
    /**
     * Fork group ID of a folderType 4 group, written by the cached branch of sendToSomebody;
     * sendShareFileToSb uses it as the group for forwarding type 2.
     */
    private String frokGroupID;
    /**
     * Set to true by the pull-to-refresh listener; getMcloudMyFile shows its blocking progress
     * dialog only while this is false.
     */
    private boolean isSwipeRefresh;
    /**
     * Mode string from the bundle key "type": "save", "choose", "move", or null for browsing.
     * jumpToFolderDetail passes it to child folders, so the whole chain stays in one mode.
     */
    public String saveType;
    /**
     * Group used as the forwarding target group when folderType is not 4.
     */
    private String mainGroupID;
    /**
     * deleteType codes for showDialog: SINGLE_DELETE deletes moreFunctionClickBean, and
     * LIST_DELETE deletes everything in the shared send map.
     */
    public static final int SINGLE_DELETE = 123;
    public static final int LIST_DELETE = 456;
    private MyFileAdapter fileAdapter;
    private ActionAdapter actionAdapter;
    /**
     * Row the action menu was opened for, with its position in the next field. moreFunction must
     * set it before onClickActionItem, showDialog, reName or the rename, send and delete results
     * read it.
     */
    private ListAdapterItemBean moreFunctionClickBean;
    private int moreFunctionClickBeanPosituion;
    /**
     * Upload-source dialog; sdCardPermissionCheck dismisses it, so it must already have been built
     * by initUpLoadDialog.
     */
    private InputDialog mInputDialog;
    /**
     * Action menu dialog built by moreFunction; onClickActionItem dismisses it before dispatching
     * the action.
     */
    private InputDialog mFunDialog;
    /**
     * File descriptor passed in for save mode; its fields feed createFile, and jumpToFolderDetail
     * passes it on to child folders.
     */
    private SubMsgFileSendMcloudFile subMsgFileSendMcloudFile;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_file);
    }

    /**
     * Copies the launch extras into fields; with a null bundle every field keeps its default, so
     * folderType stays 0 and groupID stays "".
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            path = bundle.getString("path");
            titleText = bundle.getString("titleText");
            rootFolderID = bundle.getString("rootFolderID");
            folderID = bundle.getString("folderID");
            folderType = bundle.getInt("folderType");//1为我的文件,2为共享文件(共享文件夹),3为项目文件
            String groupID1 = bundle.getString("groupID");
            String saveType1 = bundle.getString("type");
            readOnly = bundle.getString("readOnly");//0,1
            isAdmin = bundle.getString("isAdmin");//0,1
            subMsgFileSendMcloudFile = (SubMsgFileSendMcloudFile) bundle.getSerializable("subMsgFileSendMcloudFile");
            mainGroupID = bundle.getString("mainGroupID");
            // groupID keeps "" rather than null when the extra is absent, so later bundle puts and
            // server calls receive an empty string.
            if (groupID1 != null) {
                groupID = groupID1;
            }
            saveType = saveType1;
        }
    }

    /**
     * Shapes the toolbar and bottom bar for the mode, then applies folder permissions, then
     * registers click listeners. The three permission blocks run in order and later ones win. For
     * example, in save mode with isAdmin "1", the mode block hides upload and the last block shows
     * it again. Listeners set twice for the same view simply replace the earlier one.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        tvMoreChoose.setOnClickListener(this);
        tvNewDir.setOnClickListener(this);
        tvMoreSelectDelete.setOnClickListener(this);
        //保存到脉盘
        if (saveType != null && saveType.equals("save")) {
            ChatFileChooseToSendManage.getMoveActivityList().add(this);
            llFunction.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            rlytDeleteMove.setVisibility(View.VISIBLE);
            tvMoreSelectDelete.setText("新建文件夹");
            tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.theme_green));
            tvMoreSelectMove.setText("保存到当前目录");
        } else if (saveType != null && saveType.equals("choose")) {
            //选择脉盘文件
            ChatFileChooseToSendManage.getMoveActivityList().add(this);
            llFunction.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            rlytDeleteMove.setVisibility(View.VISIBLE);
            // The count includes files picked on earlier screens, because moreSelectIsShowView
            // leaves the send map alone in choose mode.
            int choosePath = ChatFileChooseToSendManage.getInstance().getSendMap().size();
            tvMoreSelectDelete.setText("已选择：" + choosePath + "个文件");
            tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.graydark));
            tvMoreSelectMove.setText("确定");
            tvMoreSelectMove.setTextColor(getResources().getColor(R.color.graydark));
            // These false values are overwritten by the check at the end of this method: this
            // screen was just added to the move list, so both buttons end up clickable.
            tvMoreSelectDelete.setClickable(false);
            tvMoreSelectMove.setClickable(false);

        } else if (saveType != null && saveType.equals("move")) {
            //移动文件
            ChatFileChooseToSendManage.getMoveActivityList().add(this);
            llFunction.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            rlytDeleteMove.setVisibility(View.VISIBLE);
            tvMoreSelectDelete.setText("新建文件夹");
            tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.theme_green));
            tvMoreSelectMove.setText("移动到当前目录");

        } else {
            llytIvBtn.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.VISIBLE);
            ivUpload.setVisibility(View.VISIBLE);
            tvMoreSelectMove.setTextColor(getResources().getColor(R.color.graydark));
            tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.graydark));
        }

        // Shared folders (2): read-only hides upload for everybody, though the isAdmin block below
        // can show it again for admins.
        if (folderType == 2) {
            if (readOnly != null && readOnly.equals("1")) {
                //不能上传和创建文件夹
                ivUpload.setVisibility(View.GONE);
            } else {
                ivUpload.setVisibility(View.VISIBLE);
            }

        } else {
            // Other folder types: read-only changes only the bottom bar and upload, by admin flag;
            // a null or other isAdmin leaves the mode's settings in place.
            if (readOnly != null && readOnly.equals("1")) {
                if (isAdmin != null && isAdmin.equals("1")) {
                    //是管理员可以上传和创建文件夹
                    llytIvBtn.setVisibility(View.VISIBLE);
                    ivFilter.setVisibility(View.VISIBLE);
                    ivUpload.setVisibility(View.VISIBLE);
                    tvMoreChoose.setOnClickListener(this);
                    tvNewDir.setOnClickListener(this);

                } else if (isAdmin != null && isAdmin.equals("0")) {
                    //是普通成员,可以下载改目录下文件,不可以创建文件夹
                    llFunction.setVisibility(View.GONE);
                    ivFilter.setVisibility(View.VISIBLE);
                    ivUpload.setVisibility(View.GONE);
                }

            }
        }

        // Runs last, so a known isAdmin overrides every earlier upload visibility; with isAdmin
        // null or "" the earlier result stands.
        if (isAdmin != null && isAdmin.equals("1")) {
            ivUpload.setVisibility(View.VISIBLE);
        } else if (isAdmin != null && isAdmin.equals("0")) {
            ivUpload.setVisibility(View.GONE);
        }
        rlytHeader.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        ivBacktomain.setOnClickListener(this);
        tvSelectCancel.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        ivUpload.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        rlTimeOrder.setOnClickListener(this);

        tvMoreSelectMove.setOnClickListener(this);//保存到脉盘
        rlytTxtfileLogo.setOnClickListener(this);
        rlytZipfileLogo.setOnClickListener(this);
        rlytPicfileLogo.setOnClickListener(this);
        rlytVidiofileLogo.setOnClickListener(this);
        rlytMusicfileLogo.setOnClickListener(this);
        rlytApkfileLogo.setOnClickListener(this);
        rlytMaipanMoreLogo.setOnClickListener(this);
        rlytTimeSort.setOnClickListener(this);
        rlytNameSort.setOnClickListener(this);
        // Buttons are clickable whenever the static move list holds any screen. That includes this
        // one in the three special modes; in browse mode it depends only on what the list already
        // holds.
        if (ChatFileChooseToSendManage.getMoveActivityList().size() > 0) {
            tvMoreSelectDelete.setClickable(true);
            tvMoreSelectMove.setClickable(true);
        } else {
            tvMoreSelectDelete.setClickable(false);
            tvMoreSelectMove.setClickable(false);
        }

    }

    /**
     * Reloads on every resume, so returning from any child screen rebuilds the adapter and
     * refetches. Results that call getMcloudMyFile run before this, so those returns fetch twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Rebuilds the list screen: sort label and arrow from the saved preference, refresh styling, a
     * new MyFileAdapter with the folder's permissions, then a fetch. The new adapter starts empty,
     * so rows and selection marks from before are dropped until the fetch lands.
     */
    private void initData() {
        //初始化标题
        tvTitle.setText(titleText);
        //是否进行了排序操作
        int file_sort = Remember.getInt("my_file_sort", 1);
        if (file_sort == 1) {
            tvTimeOrder.setText("时间排序");
        } else {
            tvTimeOrder.setText("名称排序");
        }
        ivArrow.setImageResource(R.drawable.ic_sort_down);
        //下拉刷新初始化
        swipeRefreshRecyclerView.setProgressBackgroundColorSchemeResource(R.color.gray);
        swipeRefreshRecyclerView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // End offset of the refresh spinner, 24dp converted to pixels; at density 3.0 that is
        // 72px.
        swipeRefreshRecyclerView.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24,
                        this.getResources().getDisplayMetrics()));
        //下拉刷新控件监听器
        setRefreshLayoutListener();
        //rvMyfile的管理者
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyfile.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Change animations are switched off on the next line, so setData and notifyDataSetChanged
        // redraw rows without a cross-fade. The cast holds because the default item animator is a
        // SimpleItemAnimator.
        rvMyfile.setHasFixedSize(true);
        ((SimpleItemAnimator) rvMyfile.getItemAnimator()).setSupportsChangeAnimations(false);
        fileAdapter = new MyFileAdapter(this);
        fileAdapter.setIAction(this);//使用接口
        rvMyfile.setAdapter(fileAdapter);
        fileAdapter.setIsAdmin(isAdmin);
        fileAdapter.setFolderType(folderType);
        fileAdapter.setReadOnly(readOnly);
        // The adapter is still empty here; getMcloudMyFile fills it asynchronously.
        fileAdapter.notifyDataSetChanged();
        //调用返回所在文件夹的所有数据
        getMcloudMyFile();
    }

    /**
     * 下拉刷新控件监听器
     * <p>
     * onRefresh 时重新请求数据，3秒后通过setRefreshing()结束刷新状态。
     */
    private void setRefreshLayoutListener() {
        //设置下拉刷新时的操作
        swipeRefreshRecyclerView.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    // A refresh refetches the folder, and a 3-second timer stops the spinner
                    // whether or not the fetch has finished or failed. The null check skips the
                    // call when the bound view is no longer set.
                    @Override
                    public void onRefresh() {
                        // From here on, getMcloudMyFile skips its progress dialog.
                        isSwipeRefresh = true;
                        getMcloudMyFile();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //设置不刷新,算是一个结束的标志

                                if (swipeRefreshRecyclerView != null) {
                                    swipeRefreshRecyclerView.setRefreshing(false);
                                }
                            }
                        }, 3000);
                    }
                });
    }

    /**
     * Handles a row tap: type 0 is a folder and type 1 a file. Folders open a new instance of this
     * activity, and pictures open PicDetailActivity with the adapter's picture map. Other files
     * open FileDetailActivity for a result, so deletes and renames done there reach this list.
     */
    @Override
    public void onClickFileItem(final MyFileAdapter.FileHolder holder, int position) {

        final ListAdapterItemBean bean = fileAdapter.getFileAdapterList().get(position);
        int type = bean.getType();
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        int my_file_sort = Remember.getInt("my_file_sort", 1);
        bundle.putInt("my_file_sort", my_file_sort);
        if (type == 0) {
            // In move mode, a folder that is being moved cannot be entered from its own source
            // folder.
            if (saveType != null && saveType.equals("move")) {
                String fromFatherPath = ChatFileChooseToSendManage.getInstance().getFromFatherPath();
                XLog.i(fromFatherPath);
                XLog.i(path);
                FolderInfoBean folderInfoBean1 = bean.getFolderInfoBean();
                ArrayList<String> folderIDList = ChatFileChooseToSendManage.getFolderIDList();
                XLog.i(folderInfoBean1.getFolderID());
                XLog.i(path);
                // Both conditions are needed. For example, when folder F1 is moved out of
                // "/root/a", the mover screen at "/root/a" rejects a tap on F1, while F1 reached
                // through another path, or any other folder here, opens normally.
                if (fromFatherPath.equals(path) && folderIDList.contains(folderInfoBean1.getFolderID())) {
                    ToastUtils.showShort("不能移动到子目录");
                } else {
                    //进入某文件夹
                    jumpToFolderDetail(bean, bundle);
                }

            } else {
                //进入某文件夹
                jumpToFolderDetail(bean, bundle);
            }

        } else if (type == 1) {
            //进入某文件
            boolean picFile = MaipanFileNameManage.getInstance().isPicFile(bean.getFileInfoBean().getSuffix());
            //点击的条目是否为图片
            if (picFile) {
                //进入图片文件
                FileInfoBean fileInfoBean = bean.getFileInfoBean();
                // The row's timestamp is the key handed to PicDetailActivity beside the picture
                // map. That activity is started without a result, so this list is not updated from
                // it.
                bundle.putLong("key", bean.getTimeStamp());
                bundle.putSerializable("picMap", fileAdapter.getPicMap());
                IntentUtils.showActivity(this, PicDetailActivity.class, bundle);
                return;
            } else {
                FileInfoBean fileInfoBean = bean.getFileInfoBean();
                // The file fields are serialized to JSON and handed over as the "json" extra.
                String s = GsonUtils.toJson(new SubMsgFileSendMcloudFile.Builder()
                        .withFileID(fileInfoBean.getFileID())
                        .withFileName(fileInfoBean.getFileName())
                        .withFileSize(fileInfoBean.getFileSize())
                        .withCreateClientID(fileInfoBean.getCreateClientID())
                        .withCreateTime(fileInfoBean.getCreateTime())
                        .withFolderID(fileInfoBean.getFolderID())
                        .withFsMetaID(fileInfoBean.getFsMetaID())
                        .withPath(fileInfoBean.getPath())
                        .withSortKey(fileInfoBean.getSortKey())
                        .withSuffix(fileInfoBean.getSuffix())
                        .withUpdateTime(fileInfoBean.getUpdateTime())
                        .withMd5(fileInfoBean.getMd5())
                        .build());
                Intent intent = new Intent();
                intent.setClass(this, FileDetailActivity.class);
                intent.putExtra("json", s);

                // Display name: the name plus "." plus the suffix, or the bare name when the
                // suffix is empty; "report" with "pdf" gives "report.pdf".
                String savType = "";
                String s1 = fileInfoBean.getSuffix();
                String text = "";
                if (!StringUtils.checkEmpty(s1)) {
                    text = fileInfoBean.getFileName() + "." + fileInfoBean.getSuffix();
                } else {
                    text = fileInfoBean.getFileName();
                }
                // Detail-screen type by folder: 1 gives "myfile", 2 gives "share", and 3, 4 and 5
                // give "project". Any other folderType sends no "type" extra.
                if (folderType == 1) {
                    savType = "myfile";
                    intent.putExtra("type", savType);

                } else if (folderType == 2) {
                    savType = "share";
                    intent.putExtra("type", savType);

                } else if (folderType == 3 || folderType == 4 || folderType == 5) {
                    savType = "project";
                    intent.putExtra("type", savType);
                }
                intent.putExtra("titleText", text);
                intent.putExtra("folderType", folderType);
                intent.putExtra("path", fileInfoBean.getPath());
                intent.putExtra("rootFolderID", rootFolderID);
                intent.putExtra("clientID", clientID);
                intent.putExtra("folderID", fileInfoBean.getFolderID());
                intent.putExtra("groupID", groupID);
                intent.putExtra("mainGroupID", mainGroupID);

                // The detail screen gets readOnly and isAdmin as Integer extras; Integer.valueOf
                // throws NumberFormatException on a non-numeric string such as "".
                if (readOnly != null) {
                    intent.putExtra("readOnly", Integer.valueOf(readOnly));
                }
                if (isAdmin != null) {
                    intent.putExtra("isAdmin", Integer.valueOf(isAdmin));
                }
                // The row position travels with the request, so a "delete" result can remove the
                // same row without a reload.
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);

            }
        }
    }

    /**
     * Opens a subfolder as a new instance of this screen, carrying the mode, permissions and save
     * descriptor so the child behaves like this one. The folder bean supplies the child's own
     * path, folderID and rootFolderID.
     */
    private void jumpToFolderDetail(ListAdapterItemBean bean, Bundle bundle) {
        bundle.putString("titleText", bean.getFolderInfoBean().getFolderName());
        bundle.putInt("folderType", folderType);
        bundle.putString("path", bean.getFolderInfoBean().getPath());
        bundle.putString("rootFolderID", bean.getFolderInfoBean().getRootFolderID());
        bundle.putString("clientID", clientID);
        bundle.putString("folderID", bean.getFolderInfoBean().getFolderID());
        bundle.putString("groupID", groupID);
        bundle.putString("type", saveType);
        bundle.putString("readOnly", readOnly);
        bundle.putString("isAdmin", isAdmin);
        bundle.putSerializable("subMsgFileSendMcloudFile", subMsgFileSendMcloudFile);
        // Started for a result so that a child's "sizeChanged" reply makes this folder reload.
        IntentUtils.showActivityForResult(this, MyFileActivity.class, REQUEST_CODE_NEXT_FOLDER, bundle);
    }

    /**
     * Builds and shows the action menu for one row. The row and its position are saved first,
     * because the menu callback and later activity results read them. The dialog ignores outside
     * taps and the back key, and closes only through its cancel button or an action tap.
     */
    @Override
    public void moreFunction(MyFileAdapter.FileHolder holder, int position) {

        //弹出更多功能对话框,根据position确定条目
        String[] saveAndSendItems = {"保存到脉盘", "发送到文件小助手"};
        String[] renameDeleteSendItems = {"重命名", "删除", "发送到文件小助手"};
        String[] fullItems = {"保存到脉盘", "重命名", "删除", "发送到文件小助手"};
        moreFunctionClickBean = fileAdapter.getFileAdapterList().get(position);
        moreFunctionClickBeanPosituion = position;
        mFunDialog = new InputDialog(this, R.layout.layout_str_list);
        mFunDialog.show();
        mFunDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mFunDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams wl = mFunDialog.getWindow().getAttributes();
        mFunDialog.setCanceledOnTouchOutside(false);
        mFunDialog.setCancelable(false);
        wl.dimAmount = 0.4f;
        mFunDialog.getWindow().setAttributes(wl);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Dialog width is 70% of the screen width, truncated; 1080px gives 756px.
        mFunDialog.getWindow().setLayout((int) (screenWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);


        RecyclerView rlvVacation = mFunDialog.findViewById(R.id.rlv_vacation);
        TextView tvCancel = mFunDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFunDialog.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvVacation.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvVacation.setHasFixedSize(true);
        rlvVacation.setItemAnimator(new DefaultItemAnimator());

        // Folder menus: folderType 1 and 4 get folderFunctionList, and 2 with isAdmin "1" gets
        // functionShareFolderList. Types 3 and 5 get the full list for admins and
        // functionPublicList otherwise. Any other case, including a shared folder for a non-admin,
        // logs a warning and falls back to folderFunctionList.
        if (moreFunctionClickBean.getType() == 0) {

            // Reassigning attribute does not change the arrays, which still hold the references
            // captured at initialisation, so each branch writes the name into index 0 itself.
            attribute = moreFunctionClickBean.getFolderInfoBean().getFolderName();
            if (folderType == 1) {
                folderFunctionList[0] = attribute;
                actionAdapter = new ActionAdapter(this, folderFunctionList);
            } else if (folderType == 2 && isAdmin != null && isAdmin.equals("1")) {
                functionShareFolderList[0] = attribute;
                actionAdapter = new ActionAdapter(this, functionShareFolderList);
            } else if (folderType == 4) {
                folderFunctionList[0] = attribute;
                actionAdapter = new ActionAdapter(this, folderFunctionList);
            } else if (folderType == 3 || folderType == 5) {
                if (isAdmin != null && isAdmin.equals("1")) {
                    folderFunctionList[0] = attribute;
                    actionAdapter = new ActionAdapter(this, folderFunctionList);
                } else {
                    functionPublicList[0] = attribute;
                    actionAdapter = new ActionAdapter(this, functionPublicList);
                }
            } else {
                XLog.w("folderType=" + folderType);
                folderFunctionList[0] = attribute;
                actionAdapter = new ActionAdapter(this, folderFunctionList);
            }


        } else if (moreFunctionClickBean.getType() == 1) {
            // Menu header for a file: the name plus "." and the suffix, or the bare name when the
            // suffix is empty.
            String suffix = moreFunctionClickBean.getFileInfoBean().getSuffix();
            String s1 = "";
            if (!StringUtils.checkEmpty(suffix)) {
                s1 = "." + moreFunctionClickBean.getFileInfoBean().getSuffix();
            } else {
                s1 = "";
            }

            attribute = moreFunctionClickBean.getFileInfoBean().getFileName() + s1;

            // File menus: 1 gets fileFunctionList, and 2 gets functionFILEList for isAdmin "1" and
            // functionNotAdminFILEList for "0". Types 3, 4 and 5 get the full list for admins and
            // functionPublicList otherwise. A shared folder with isAdmin null or any other string
            // logs a warning and falls back to fileFunctionList.
            if (folderType == 1) {
                fileFunctionList[0] = attribute;
                actionAdapter = new ActionAdapter(this, fileFunctionList);
            } else if (folderType == 2 && isAdmin != null && isAdmin.equals("1")) {
                functionFILEList[0] = attribute;
                actionAdapter = new ActionAdapter(this, functionFILEList);
            } else if (folderType == 2 && isAdmin != null && isAdmin.equals("0")) {
                functionNotAdminFILEList[0] = attribute;
                actionAdapter = new ActionAdapter(this, functionNotAdminFILEList);
            } else if (folderType == 3 || folderType == 4) {
                if (isAdmin != null && isAdmin.equals("1")) {
                    fileFunctionList[0] = attribute;
                    actionAdapter = new ActionAdapter(this, fileFunctionList);
                } else {
                    functionPublicList[0] = attribute;
                    actionAdapter = new ActionAdapter(this, functionPublicList);
                }
            } else if (folderType == 5) {
                if (isAdmin != null && isAdmin.equals("1")) {
                    fileFunctionList[0] = attribute;
                    actionAdapter = new ActionAdapter(this, fileFunctionList);
                } else {
                    functionPublicList[0] = attribute;
                    actionAdapter = new ActionAdapter(this, functionPublicList);
                }
            } else {
                XLog.w("folderType=" + folderType);
                fileFunctionList[0] = attribute;
                actionAdapter = new ActionAdapter(this, fileFunctionList);
            }
        }

        // A row type other than 0 or 1 builds no new adapter here, so actionAdapter keeps whatever
        // the previous menu set.
        rlvVacation.setAdapter(actionAdapter);
        actionAdapter.setIAction(this);
        actionAdapter.notifyDataSetChanged();


    }

    /**
     * Dispatches a menu tap by its label text, so these case labels must match the menu arrays
     * character for character. Text that matches no case only closes the menu.
     */
    @Override
    public void onClickActionItem(String text) {
        //先消失弹出框
        mFunDialog.dismiss();
        //跳转相应的界面
        Class target = null;
        Bundle bundle = new Bundle();
        switch (text) {
            case "发送给联系人":
                //进入选人界面
                sendToSomebody(bundle);
                break;
            // Only files can be saved; for a folder the user gets a toast and nothing opens.
            case "保存到脉盘":
                target = SaveInMcloudActivity.class;
                if (moreFunctionClickBean.getType() == 1) {
                    FileInfoBean fileInfoBean = moreFunctionClickBean.getFileInfoBean();
                    bundle.putSerializable("subMsgFileSendMcloudFile", new SubMsgFileSendMcloudFile.Builder()
                            .withCreateClientID(fileInfoBean.getCreateClientID())
                            .withCreateTime(fileInfoBean.getCreateTime())
                            .withFileID(fileInfoBean.getFileID())
                            .withFileName(fileInfoBean.getFileName())
                            .withFileSize(fileInfoBean.getFileSize())
                            .withFolderID(fileInfoBean.getFolderID())
                            .withFsMetaID(fileInfoBean.getFsMetaID())
                            .withMd5(fileInfoBean.getMd5())
                            .withPath(fileInfoBean.getPath())
                            .withSortKey(fileInfoBean.getSortKey())
                            .withSuffix(fileInfoBean.getSuffix())
                            .withUpdateTime(fileInfoBean.getUpdateTime())
                            .build());
                    IntentUtils.showActivity(this, target, bundle);
                } else {
                    XLog.e("共享文件夹无此操作");
                    ToastUtils.showShort("共享文件夹无此操作");
                }
                break;
            // LinksShareActivity receives the whole row bean, whether it is a file or a folder.
            case "链接分享":
                target = LinksShareActivity.class;
                bundle.putString("clientID", clientID);
                bundle.putSerializable("moreFunctionClickBean", moreFunctionClickBean);
                IntentUtils.showActivity(this, target, bundle);
                break;
            // A move starts a mover at the root of the same space, with path "/root" and folderID
            // rootFolderID. Its title is "我的文件" for own files and the current title otherwise. The
            // menu row becomes the shared move list, and this screen is stored in
            // ChatFileChooseToSendManage.activity.
            case "移动":
                String titleName = "";
                if (folderType == 1) {
                    //我的文件
                    titleName = "我的文件";
                } else if (folderType == 2) {
                    titleName = titleText;
                } else if (folderType == 3) {
                    titleName = titleText;
                } else if (folderType == 4) {
                    titleName = titleText;

                } else if (folderType == 5) {
                    titleName = titleText;
                }
                // This also records the current path as the move source, which the mover screens
                // compare against.
                HashMap<String, ListAdapterItemBean> stringListAdapterItemBeanHashMap = getStringListAdapterItemBeanHashMap();
                ChatFileChooseToSendManage.getInstance().moveMapToList(stringListAdapterItemBeanHashMap);
                //从根目录开始选择目标文件夹
                bundle.putInt("folderType", folderType);
                bundle.putString("path", "/root");
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                bundle.putString("type", "move");
                bundle.putString("folderID", rootFolderID);
                bundle.putString("titleText", titleName);
                bundle.putString("rootFolderID", rootFolderID);
                ChatFileChooseToSendManage.activity = this;
                target = MyFileActivity.class;
                IntentUtils.showActivityForResult(this, target, REQUEST_CODE_NEXT_FOLDER, bundle);
                break;
            // Rename opens NewDirectoryActivity with operateType 1 and the old name as its title;
            // the reply comes back under REQUEST_CODE_RENAME.
            case "重命名":
                bundle.putString("titleText", moreFunctionClickBean.getName());
                bundle.putInt("operateType", 1);
                bundle.putString("path", path);
                bundle.putInt("folderType", folderType);
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                target = NewDirectoryActivity.class;
                IntentUtils.showActivityForResult(this, target, REQUEST_CODE_RENAME, bundle);
                //重命名
                break;
            // Both prompts use SINGLE_DELETE; only the wording differs between files and folders.
            case "删除":
                //删除
                if (moreFunctionClickBean.getType() == 1) {
                    showDialog("删除此文件？此文件将从脉盘中彻底删除", "删除此文件", SINGLE_DELETE);
                } else {
                    showDialog("删除此文件夹 文件夹及文件夹下的所有文件将被彻底删除", "删除此文件夹", SINGLE_DELETE);
                }
                break;

        }
    }

    /**
     * Opens the member picker for forwarding the menu's file. For folderType 4 the target group is
     * the fork group of the current sub-group, taken from the system cache directly when present
     * and otherwise through an async lookup. Every other folder type uses mainGroupID. The
     * picker's reply returns as REQUEST_CODE_FILE_SEND_CONTACT.
     */
    private void sendToSomebody(final Bundle bundle) {

        if (folderType == 4) {
            SubGroupChatItem syncSubGroupCacheMaybeNull = XZSystemCache.getInstance().getSyncSubGroupCacheMaybeNull(groupID);
            if (syncSubGroupCacheMaybeNull == null) {
                XZSystemCache.getInstance().getAsyncSubGroupCache(groupID, false, new XZSysCacheHandler<SubGroupChatItem>() {
                    @Override
                    public void onResult(final SubGroupChatItem item) {
                        // A null cache result ends the flow silently, and no picker opens.
                        if (item != null) {
                            final String frokGroupID = item.getForkGroupID();
                            bundle.putString("groupID", frokGroupID);

                            //选人组件
                            bundle.putInt("openType", 5);
                            // The picker is started through runOnUiThread, so it opens on the UI
                            // thread whatever thread delivers the cache callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                                    forwardInfo.groupID = frokGroupID;
                                    SelectMemberBaseActivity.callActivityForForwardOrShared(MyFileActivity.this, clientID,
                                            5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
                                }
                            });

                        }
                    }
                });
            } else {
                frokGroupID = syncSubGroupCacheMaybeNull.getForkGroupID();
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.groupID = frokGroupID;
                SelectMemberBaseActivity.callActivityForForwardOrShared(MyFileActivity.this, clientID,
                        5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
            }
        } else {
            SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
            forwardInfo.groupID = mainGroupID;
            SelectMemberBaseActivity.callActivityForForwardOrShared(MyFileActivity.this, clientID,
                    5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
        }
    }

    /**
     * 重命名文件或文件夹,成功后刷新列表
     */
    private void reName(final ListAdapterItemBean moreFunctionClickBean, final String newName) {
        // Runs the rename on an IO executor thread. On a null server reply it shows a toast and
        // returns with the list untouched. On success it overwrites the row's file or folder info
        // in place with the reply. It then swaps the row at the saved position for the updated
        // bean, re-sorts by the saved preference and posts the new list to the adapter.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (moreFunctionClickBean.getType() == 1) {
                    FileInfoBean fileInfoBean1 = moreFunctionClickBean.getFileInfoBean();
                    //重命名文件
                    McloudReNameFileRepBean mcloudReNameFileRepBean = McloudRequestManage.getInstance().reNameFile(MyFileActivity.this,
                            clientID, groupID, fileInfoBean1.getFileID(), newName, rootFolderID,
                            fileInfoBean1.getSuffix(), folderType);
                    if (mcloudReNameFileRepBean == null) {
                        XLog.e("请求出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("重命名文件失败");
                            }
                        });
                        return;
                    }
                    //更新文件信息
                    fileInfoBean1.setFileName(mcloudReNameFileRepBean.getFileName());
                    // Every field is copied from the reply, so the row shows the server's values,
                    // including any path the rename changed.
                    fileInfoBean1.setPath(mcloudReNameFileRepBean.getPath());
                    fileInfoBean1.setUpdateTime(mcloudReNameFileRepBean.getUpdateTime());
                    fileInfoBean1.setSuffix(mcloudReNameFileRepBean.getSuffix());
                    fileInfoBean1.setSortKey(mcloudReNameFileRepBean.getSortKey());
                    fileInfoBean1.setCreateClientID(mcloudReNameFileRepBean.getCreateClientID());
                    fileInfoBean1.setCreateTime(mcloudReNameFileRepBean.getCreateTime());
                    fileInfoBean1.setFileID(mcloudReNameFileRepBean.getFileID());
                    fileInfoBean1.setFileSize(mcloudReNameFileRepBean.getFileSize());
                    fileInfoBean1.setFolderID(mcloudReNameFileRepBean.getFolderID());
                    fileInfoBean1.setFsMetaID(mcloudReNameFileRepBean.getFsMetaID());
                    fileInfoBean1.setMd5(mcloudReNameFileRepBean.getMd5());

                    moreFunctionClickBean.setFileInfoBean(fileInfoBean1);
                    moreFunctionClickBean.setTimeStamp(mcloudReNameFileRepBean.getUpdateTime());
                    moreFunctionClickBean.setName(mcloudReNameFileRepBean.getFileName());
                } else if (moreFunctionClickBean.getType() == 0) {
                    FolderInfoBean folderInfoBean = moreFunctionClickBean.getFolderInfoBean();
                    //文件夹
                    McloudReNameFolderRepBean mcloudReNameFolderRepBean = McloudRequestManage.getInstance().reNameFolder(MyFileActivity.this,
                            clientID, rootFolderID, folderType, groupID, newName, folderInfoBean.getPath());
                    if (mcloudReNameFolderRepBean == null) {
                        XLog.e("请求出错");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("重命名文件夹失败");
                            }
                        });
                        return;
                    }
                    //更新文件夹信息
                    folderInfoBean.setPath(mcloudReNameFolderRepBean.getPath());
                    folderInfoBean.setThumbURL(mcloudReNameFolderRepBean.getThumbURL());
                    folderInfoBean.setUpdateTime(mcloudReNameFolderRepBean.getUpdateTime());
                    folderInfoBean.setSortKey(mcloudReNameFolderRepBean.getSortKey());
                    folderInfoBean.setRootFolderID(mcloudReNameFolderRepBean.getRootFolderID());
                    folderInfoBean.setCreateClientID(mcloudReNameFolderRepBean.getCreateClientID());
                    folderInfoBean.setCreateTime(mcloudReNameFolderRepBean.getCreateTime());
                    folderInfoBean.setFilesCount(mcloudReNameFolderRepBean.getFilesCount());
                    folderInfoBean.setFolderID(mcloudReNameFolderRepBean.getFolderID());
                    folderInfoBean.setFolderName(mcloudReNameFolderRepBean.getFolderName());
                    folderInfoBean.setHasSubDir(mcloudReNameFolderRepBean.getHasSubDir());
                    folderInfoBean.setFolderSize(mcloudReNameFolderRepBean.getFolderSize());
                    folderInfoBean.setReadOnly(mcloudReNameFolderRepBean.getReadOnly());

                    moreFunctionClickBean.setFolderInfoBean(folderInfoBean);
                    moreFunctionClickBean.setName(mcloudReNameFolderRepBean.getFolderName());
                    moreFunctionClickBean.setTimeStamp(mcloudReNameFolderRepBean.getUpdateTime());
                }
                // The copy is edited and sorted on the worker thread; the adapter receives it only
                // through setData on the UI thread.
                ArrayList<ListAdapterItemBean> listAdapterItemBeen = new ArrayList<>();
                listAdapterItemBeen.addAll(fileAdapter.getFileAdapterList());
                int size = listAdapterItemBeen.size();
                // For example, with five rows, position 4 removes index 4 and appends the updated
                // bean, while position 5 is only logged and the list is just re-sorted. Appending
                // works because the sort below places the row.
                if (size > moreFunctionClickBeanPosituion) {
                    listAdapterItemBeen.remove(moreFunctionClickBeanPosituion);
                    listAdapterItemBeen.add(moreFunctionClickBean);
                } else {
                    XLog.e("moreFunctionClickBeanPosituion is " + moreFunctionClickBeanPosituion + "but totalsize is" + size + "will attribute to Index of bounds");
                }
                //65为时间排序,66为名称排序
                int i = Remember.getInt("my_file_sort", 1);
                if (i == 1) {
                    SortUtils.sortListBy(listAdapterItemBeen, 65);
                } else {
                    SortUtils.sortListBy(listAdapterItemBeen, 66);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileAdapter.setData(listAdapterItemBeen);
                    }
                });

            }
        });
    }


    /**
     * Replaces this file's recent-files entry: the old entry is deleted by fsMetaID and fileID,
     * and a new one is saved with the current server time. For folderType 4 the entry's group is
     * the fork group from the sub-group cache, or "" when the cache has none.
     */
    private void upDateRecentCache(FileInfoBean fileInfoBean) {


        Long aLong = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
        McloudFileCacheManage.getInstance().deleteRecentCache(fileInfoBean.getFsMetaID(), fileInfoBean.getFileID());

        String groupID;
        if (folderType == 4) {

            SubGroupChatItem syncSubGroupCache = XZSystemCache.getInstance().getSyncSubGroupCache(this.groupID, false);
            if (syncSubGroupCache != null) {
                groupID = syncSubGroupCache.getForkGroupID();
            } else {
                groupID = "";
            }
        } else {
            groupID = this.groupID;
        }

        McloudFileCacheManage.getInstance().saveRecentCache(fileInfoBean.getFsMetaID(), fileInfoBean.getFileID(), fileInfoBean.getPath(),
                fileInfoBean.getFolderID(), fileInfoBean.getFileName(), McloudRequestManage.getInstance().getCurrentServerTime(),
                fileInfoBean.getFileSize(), groupID);

    }

    /**
     * 将长按选中的条目包装成map,并记录当前路径为移动的来源路径
     */
    @NonNull
    private HashMap<String, ListAdapterItemBean> getStringListAdapterItemBeanHashMap() {
        // Wraps moreFunctionClickBean in a one-entry map keyed by fileID for a file or folderID
        // for a folder, the same keys the send map uses. The bean is rebuilt with only the
        // matching info bean set. A row type other than 0 or 1 gives the key "" and a null value.
        ChatFileChooseToSendManage.getInstance().setFromFatherPath(path);
        HashMap<String, ListAdapterItemBean> map = new HashMap<>();
        int type = moreFunctionClickBean.getType();
        String key = "";
        ListAdapterItemBean itemBean = null;
        if (type == 1) {
            //文件
            key = moreFunctionClickBean.getFileInfoBean().getFileID();
            itemBean = new ListAdapterItemBean.Builder()
                    .withType(type)
                    .withFolderInfoBean(null)
                    .withTimeStamp(moreFunctionClickBean.getTimeStamp())
                    .withRootFolderID(moreFunctionClickBean.getRootFolderID())
                    .withName(moreFunctionClickBean.getName())
                    .withFileInfoBean(moreFunctionClickBean.getFileInfoBean())
                    .build();
        } else if (type == 0) {
            //文件夹
            key = moreFunctionClickBean.getFolderInfoBean().getFolderID();
            itemBean = new ListAdapterItemBean.Builder()
                    .withType(type)
                    .withFolderInfoBean(moreFunctionClickBean.getFolderInfoBean())
                    .withTimeStamp(moreFunctionClickBean.getTimeStamp())
                    .withRootFolderID(moreFunctionClickBean.getRootFolderID())
                    .withName(moreFunctionClickBean.getName())
                    .withFileInfoBean(null)
                    .build();
        }
        map.put(key, itemBean);
        return map;
    }

    /**
     * Central click handler for the toolbar, the panels, the bottom bar and the upload dialog's
     * two options; initComponent and initUpLoadDialog register this activity as the listener for
     * each of these views.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Toolbar back leaves multi-select in browse mode but keeps the selection in move and
            // choose modes. It then returns sizeChanged to the parent and finishes.
            case R.id.ibtn_back:
                goneView();
                if ((saveType != null && saveType.equals("move"))) {
                    //NOP
                } else if (saveType != null && saveType.equals("choose")) {

                } else {
                    isMoreSelect = false;
                    fileAdapter.setIsMoreSelect(isMoreSelect);
                    fileAdapter.setAllSelected(0);
                    tvAllSelect.setText("全选");
                    tvAllSelect.setSelected(false);
                    moreSelectIsShowView(isMoreSelect);
                }
                // With no change, no result is set, so the parent gets no RESULT_OK and skips its
                // reload.
                if (sizeChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("sizeChanged", sizeChanged);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_backtomain:
                goneView();

                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                // Unlike toolbar back, this sets no result and does not finish this screen.
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.iv_filter:
                initFilterDialog();
                break;
            // Cancel leaves multi-select in every mode except move; unlike toolbar back, it also
            // resets choose mode.
            case R.id.tv_select_cancel:
                goneView();
                if ((saveType != null && saveType.equals("move"))) {
                    //NOP
                } else {
                    isMoreSelect = false;
                    fileAdapter.setIsMoreSelect(isMoreSelect);
                    fileAdapter.setAllSelected(0);
                    tvAllSelect.setText("全选");
                    tvAllSelect.setSelected(false);
                    moreSelectIsShowView(isMoreSelect);
                }

                break;
            case R.id.rlyt_header:
                goneView();
                break;
            case R.id.rl_time_order:
                initOrderDialog();
                break;
            case R.id.iv_upload:
                goneView();
                initUpLoadDialog();
                break;
            // Enters multi-select; moreSelectIsShowView clears the send map outside choose mode,
            // so the selection starts empty.
            case R.id.tv_more_choose:
                goneView();
                isMoreSelect = true;
                ChatFileChooseToSendManage.isMoreMove = true;
                fileAdapter.setIsMoreSelect(isMoreSelect);
                moreSelectIsShowView(isMoreSelect);

                break;
            // Any non-null saveType turns this button into new-folder (operateType 2, type
            // "save"). In browse mode it asks to delete every item in the send map.
            case R.id.tv_more_select_delete:
                if (saveType != null) {
                    //保存/移动模式下为新建文件夹
                    Bundle saveBundle = new Bundle();
                    saveBundle.putString("rootFolderID", rootFolderID);
                    saveBundle.putString("path", path);
                    saveBundle.putString("clientID", clientID);
                    saveBundle.putString("groupID", groupID);
                    saveBundle.putString("titleText", titleText);
                    saveBundle.putInt("folderType", folderType);
                    saveBundle.putString("type", "save");
                    saveBundle.putInt("operateType", 2);
                    IntentUtils.showActivityForResult(this, NewDirectoryActivity.class, REQUEST_CODE, saveBundle);
                } else {
                    showDialog("删除此文件？此文件将从脉盘中彻底删除", "删除此文件", LIST_DELETE);
                }
                break;
            // Closes the sort panel, resetting its label and arrow, before opening
            // NewDirectoryActivity in create mode; the result comes back as REQUEST_CODE.
            case R.id.tv_new_dir:
                if (rlytSortSelect.getVisibility() == View.VISIBLE) {
                    rlytSortSelect.setVisibility(View.GONE);
                    tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
                    ivArrow.setImageResource(R.drawable.ic_sort_down);
                }
                Bundle bundle = new Bundle();
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("path", path);
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                bundle.putString("titleText", titleText);
                bundle.putInt("folderType", folderType);
                bundle.putInt("operateType", 2);//新建文件夹
                Class<NewDirectoryActivity> target = NewDirectoryActivity.class;
                IntentUtils.showActivityForResult(this, target, REQUEST_CODE, bundle);
                break;

            // Filter codes follow the tile ids: text 1, archive 2, picture 3, video 4, music 5,
            // apk 6, and the "more" tile 0.
            case R.id.rlyt_txtfile_logo:
                filterType(1);
                break;
            case R.id.rlyt_zipfile_logo:
                filterType(2);
                break;
            case R.id.rlyt_picfile_logo:
                filterType(3);
                break;
            case R.id.rlyt_vidiofile_logo:
                filterType(4);
                break;
            case R.id.rlyt_musicfile_logo:
                filterType(5);
                break;
            case R.id.rlyt_apkfile_logo:
                filterType(6);
                break;
            case R.id.rlyt_maipan_more_logo:
                filterType(0);
                break;
            case R.id.rlyt_time_sort:
                sortType(1);
                break;
            case R.id.rlyt_name_sort:
                sortType(2);
                break;
            // The two upload choices live in the dialog from initUpLoadDialog. Each records
            // currentType before the permission check, which decides when the picker opens.
            case R.id.tv_photo_video_file:
                currentType = ITEMPICTURE;
                //选择照片或者视频
                sdCardPermissionCheck();
                break;
            case R.id.tv_mobile_file:
                currentType = ITEMFILE;
                sdCardPermissionCheck();
                break;
            // Toggles select-all. Selecting fills the shared send map with every row, files by
            // fileID and folders by folderID, and deselecting empties it. A copy of the list is
            // handed to setData with isAllSelected set to 1 or 2, so rows redraw with the new
            // marks, and the bottom buttons switch between active colours and grey.
            case R.id.tv_all_select:
                //将选中的item添加到map里面去
                Map<String, ListAdapterItemBean> sendMap = ChatFileChooseToSendManage.getInstance().getSendMap();
                ArrayList<ListAdapterItemBean> fileAdapterList = fileAdapter.getFileAdapterList();
                tvAllSelect.setSelected(!tvAllSelect.isSelected());
                if (tvAllSelect.isSelected()) {
                    //全选
                    sendMap.clear();
                    for (int i = 0; i < fileAdapterList.size(); i++) {
                        ListAdapterItemBean listAdapterItemBean = fileAdapterList.get(i);
                        int type = listAdapterItemBean.getType();
                        if (type == 1) {
                            sendMap.put(listAdapterItemBean.getFileInfoBean().getFileID(), listAdapterItemBean);
                        } else if (type == 0) {
                            sendMap.put(listAdapterItemBean.getFolderInfoBean().getFolderID(), listAdapterItemBean);
                        }
                    }
                    ArrayList<ListAdapterItemBean> listAdapterItemBean = new ArrayList<>();
                    listAdapterItemBean.addAll(fileAdapterList);
                    fileAdapter.isAllSelected = 1;
                    fileAdapter.setData(listAdapterItemBean);
                    tvMoreSelectMove.setClickable(true);
                    tvMoreSelectDelete.setClickable(true);
                    tvMoreSelectMove.setTextColor(getResources().getColor(R.color.theme_green));
                    tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.theme_red));
                } else {
                    //全不选
                    sendMap.clear();

                    fileAdapter.isAllSelected = 2;
                    ArrayList<ListAdapterItemBean> listAdapterItemBean = new ArrayList<>();
                    listAdapterItemBean.addAll(fileAdapterList);
                    fileAdapter.setData(listAdapterItemBean);

                    tvMoreSelectMove.setClickable(true);
                    tvMoreSelectDelete.setClickable(true);
                    tvMoreSelectMove.setTextColor(getResources().getColor(R.color.graydark));
                    tvMoreSelectDelete.setTextColor(getResources().getColor(R.color.graydark));
                }
                // The title then shows the map size, so three files and two folders give
                // "已选择：5个文件", and the bottom button reads delete.
                setChooseFileNum(sendMap.size(), true, true);

                tvAllSelect.setText(tvAllSelect.isSelected() ? "全不选" : "全选");
                break;
            case R.id.tv_more_select_move:
                // Save mode: createFile copies the passed file into this folder on an IO thread.
                // Whatever the outcome, the UI callback shows a toast and finishes every
                // registered screen still alive. It then clears the list and finishes
                // SaveInMcloudActivity if that is still on the stack.
                if (saveType != null && saveType.equals("save")) {
                    //保存到脉盘
                    if (subMsgFileSendMcloudFile != null) {
                        DialogTool.showLoadingDialog(this, "加载中...");
                        //开启子线程,创建文件;
                        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                McloudCreateFileRepBean saveRepBean = McloudRequestManage.getInstance().createFile(MyFileActivity.this, subMsgFileSendMcloudFile.getFileName(),
                                        subMsgFileSendMcloudFile.getFileSize(), clientID, folderType, folderID,
                                        rootFolderID, subMsgFileSendMcloudFile.getMd5(), 0, subMsgFileSendMcloudFile.getPath(),
                                        subMsgFileSendMcloudFile.getFsMetaID(), subMsgFileSendMcloudFile.getSuffix(), groupID, 0, 0);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogTool.dismissLoadingDialog();
                                        String text = "";
                                        if (saveRepBean != null) {
                                            text = "保存成功";
                                        } else {
                                            text = "保存失败";
                                        }
                                        ToastUtils.showShort(text);

                                        // The loop includes this screen, which registered itself
                                        // in initComponent.
                                        for (int i = 0; i < ChatFileChooseToSendManage.getMoveActivityList().size(); i++) {
                                            MyFileActivity activity = ChatFileChooseToSendManage.getMoveActivityList().get(i);
                                            if (activity != null && activity.isAlive()) {
                                                activity.finish();
                                            }
                                        }
                                        ChatFileChooseToSendManage.getMoveActivityList().clear();
                                        SaveInMcloudActivity activityByClass = (SaveInMcloudActivity) ActivityStack.getInstance().getActivityByClass(SaveInMcloudActivity.class);
                                        if (activityByClass == null) {
                                            return;
                                        }
                                        activityByClass.finish();
                                    }
                                });
                            }
                        });

                    } else {
                        ToastUtils.showShort("该文件已过期或者不存在");
                    }

                } else if (saveType != null && saveType.equals("choose")) {
                    // Choose mode: sending is left to ChatFileChooseToSendManage, which holds the
                    // picks from every screen.
                    ChatFileChooseToSendManage.getInstance().sendChatChooseMcloudFile();
                } else if ((saveType != null && saveType.equals("move"))) {

                    //不能移动到被移动文件夹自身或其子目录
                    ArrayList<String> folderIDList = ChatFileChooseToSendManage.getFolderIDList();
                    // Move mode: the target must not be one of the folders being moved, and it
                    // must differ from the source path. Only then is the target path recorded and
                    // moveFolder run.
                    if (folderIDList.contains(folderID)) {
                        ToastUtils.showShort("不能移动到子目录");
                    } else {
                        if (!ChatFileChooseToSendManage.getInstance().getFromFatherPath().equals(path)) {
                            ChatFileChooseToSendManage.getInstance().setToFatherPath(path);
                            ChatFileChooseToSendManage.getInstance().moveFolder(this, groupID, clientID, folderType, rootFolderID);
                        } else {
                            ToastUtils.showShort("该文件已在当前文件夹");
                        }

                    }

                } else {
                    //当前脉盘主文件路径交由ChatFileChooseToSendManage管理
                    ChatFileChooseToSendManage.getMoveActivityList().add(this);
                    // Browse multi-select move: this screen joins the move list, the current path
                    // becomes the source, and the send map becomes the move list. A mover then
                    // opens at "/root" of the same space with a per-folderType title. It is
                    // started without a result, so this list refreshes through onResume.
                    ChatFileChooseToSendManage.getInstance().setFromFatherPath(path);
                    HashMap<String, ListAdapterItemBean> sendMap1 = ChatFileChooseToSendManage.getInstance().getSendMap();
                    ChatFileChooseToSendManage.getInstance().moveMapToList(sendMap1);
                    Bundle bundle1 = new Bundle();
                    String titleName1 = "";
                    if (folderType == 1) {
                        titleName1 = "我的文件";
                    } else if (folderType == 2) {
                        titleName1 = "共享文件";
                    } else if (folderType == 3) {
                        titleName1 = "项目文件";
                    } else if (folderType == 4) {
                        titleName1 = "选人聊文件";
                    } else if (folderType == 5) {
                        titleName1 = "公共区";
                    }
                    bundle1.putInt("folderType", folderType);
                    bundle1.putString("path", "/root");
                    bundle1.putString("titleText", titleName1);
                    bundle1.putString("clientID", clientID);
                    bundle1.putString("groupID", groupID);
                    bundle1.putString("type", "move");
                    bundle1.putString("folderID", rootFolderID);
                    bundle1.putString("rootFolderID", rootFolderID);
                    bundle1.putString("mainGroupID", mainGroupID);
                    IntentUtils.showActivity(this, MyFileActivity.class, bundle1);
                    break;
                }
        }
    }

    /**
     * Switches the header and bottom bar between multi-select and normal. Both entering and
     * leaving clear the shared send map except in choose mode, where the map keeps picks across
     * folders. On leaving, the delete/move bar hides in browse mode, shows in save mode, and keeps
     * its state in choose and move modes.
     */
    private void moreSelectIsShowView(boolean isMoreSelect) {
        if (isMoreSelect) {
            ibtnBack.setVisibility(View.GONE);
            ivBacktomain.setVisibility(View.GONE);
            tvSelectCancel.setVisibility(View.VISIBLE);
            rlytDeleteMove.setVisibility(View.VISIBLE);
            tvAllSelect.setVisibility(View.VISIBLE);
            tvNewDir.setClickable(false);
            tvNewDir.setTextColor(getResources().getColor(R.color.text_project));
            //如果进入多选模式就不可以进行后面的操作了
            tvMoreChoose.setClickable(false);
            tvMoreChoose.setTextColor(getResources().getColor(R.color.text_project));
            llytIvBtn.setVisibility(View.GONE);
            tvTitle.setText("已选择");
            if (saveType != null && saveType.equals("choose")) {

            } else {
                ChatFileChooseToSendManage.getInstance().getSendMap().clear();
            }
        } else {
            //删除选择的数据
            if (saveType != null && saveType.equals("choose")) {

            } else {
                ChatFileChooseToSendManage.getInstance().getSendMap().clear();
            }
            ibtnBack.setVisibility(View.VISIBLE);
            ivBacktomain.setVisibility(View.VISIBLE);
            tvSelectCancel.setVisibility(View.GONE);
            if (saveType != null) {
                if (saveType.equals("save")) {
                    rlytDeleteMove.setVisibility(View.VISIBLE);
                }

            } else {
                rlytDeleteMove.setVisibility(View.GONE);
            }

            tvAllSelect.setVisibility(View.GONE);
            tvNewDir.setClickable(true);
            tvNewDir.setTextColor(getResources().getColor(R.color.text_black));
            //退出多选模式,恢复后面的操作
            tvMoreChoose.setClickable(true);
            tvMoreChoose.setTextColor(getResources().getColor(R.color.text_black));
            llytIvBtn.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);

        }
    }

    /**
     * Closes the filter and sort panels if they are open, resetting the sort label colour and
     * arrow.
     */
    private void goneView() {
        if (rlytFilterGrid.getVisibility() == View.VISIBLE) {
            rlytFilterGrid.setVisibility(View.GONE);
        }
        if (rlytSortSelect.getVisibility() == View.VISIBLE) {
            rlytSortSelect.setVisibility(View.GONE);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
            ivArrow.setImageResource(R.drawable.ic_sort_down);
        }
    }

    /**
     * 显示或隐藏文件类型筛选面板
     */
    private void initFilterDialog() {
        // A second tap on the filter button closes the panel.
        if (rlytFilterGrid.getVisibility() == View.VISIBLE) {
            rlytFilterGrid.setVisibility(View.GONE);
            return;
        }
        // Scales Y from 0 to 1 around the view's top edge while X stays at 1, so the grid unrolls
        // downward over 300ms; fillAfter keeps the final state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        rlytFilterGrid.setVisibility(View.VISIBLE);
        llytGridView.setVisibility(View.VISIBLE);
        llytGridView.startAnimation(scaleAnimation);
        // Tapping llytEmpty closes the panel without picking a category.
        llytEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlytFilterGrid.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Passes only the file rows (type 1) of the current list to the filter screen, with the folder
     * context. Code 3 opens PictureFilterActivity without a result, and codes 0 to 2 and 4 to 6
     * open FileFilterActivity for REQUEST_CODE_CATEGORY. Any other code opens nothing.
     */
    private void filterType(int filterType) {
        goneView();
        Bundle bundle = new Bundle();
        ArrayList<ListAdapterItemBean> fileList = fileAdapter.getFileAdapterList();
        ArrayList<ListAdapterItemBean> filterFileList = new ArrayList<ListAdapterItemBean>();
        for (ListAdapterItemBean adapterItemBean : fileList) {
            if (adapterItemBean.getType() == 1) {
                filterFileList.add(adapterItemBean);
            }

        }
        bundle.putSerializable("filterFileList", filterFileList);
        bundle.putInt("filterType", filterType);
        bundle.putInt("folderType", folderType);
        bundle.putString("rootFolderID", rootFolderID);
        bundle.putString("groupID", groupID);
        bundle.putString("titleText", titleText);
        bundle.putString("clientID", clientID);
        bundle.putString("isAdmin", isAdmin);
        bundle.putString("readOnly", readOnly);
        bundle.putString("mainGroupID", mainGroupID);
        Class target;
        switch (filterType) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                IntentUtils.showActivityForResult(this, FileFilterActivity.class, REQUEST_CODE_CATEGORY, bundle);
                break;
            case 3:
                target = PictureFilterActivity.class;
                IntentUtils.showActivity(this, target, bundle);
                break;
        }
    }

    /**
     * Toggles the sort panel. Closing restores the label colour and the down arrow. Opening turns
     * them green with an up arrow and marks the saved sort choice.
     */
    private void initOrderDialog() {
        if (rlytSortSelect.getVisibility() == View.VISIBLE) {
            rlytSortSelect.setVisibility(View.GONE);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
            ivArrow.setImageResource(R.drawable.ic_sort_down);
            return;
        }
        tvTimeOrder.setTextColor(getResources().getColor(R.color.theme_green));
        ivArrow.setImageResource(R.drawable.ic_sort_up);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        rlytSortSelect.setVisibility(View.VISIBLE);
        llytSortSelect.setVisibility(View.VISIBLE);
        llytSortSelect.startAnimation(scaleAnimation);
        //标记当前排序方式
        int my_file_sort = Remember.getInt("my_file_sort", 1);
        if (my_file_sort == 1) {
            tvTimeSort.setTextColor(getResources().getColor(R.color.theme_green));
            ivTimeSortSelect.setVisibility(View.VISIBLE);
            tvNameSort.setTextColor(getResources().getColor(R.color.text_black));
            ivNameSortSelect.setVisibility(View.GONE);
        } else {
            tvNameSort.setTextColor(getResources().getColor(R.color.theme_green));
            ivNameSortSelect.setVisibility(View.VISIBLE);
            tvTimeSort.setTextColor(getResources().getColor(R.color.text_black));
            ivTimeSortSelect.setVisibility(View.GONE);
        }
        llytEmptySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlytSortSelect.setVisibility(View.GONE);
                tvTimeOrder.setTextColor(getResources().getColor(R.color.text_black));
                ivArrow.setImageResource(R.drawable.ic_sort_down);
            }
        });

    }

    /**
     * 排序:1为时间排序,2为名称排序
     * 在副本上排序后再交给fileAdapter
     */
    private void sortType(int kind) {
        // The choice is saved under "my_file_sort" so that loads, renames and new items follow it;
        // any kind other than 1 or 2 only closes the panels.
        goneView();
        ArrayList<ListAdapterItemBean> listAdapterItemBean = new ArrayList<>();
        listAdapterItemBean.addAll(fileAdapter.getFileAdapterList());
        switch (kind) {
            case 1:
                tvTimeOrder.setText("时间排序");
                Remember.putInt("my_file_sort", 1);
                SortUtils.sortListBy(listAdapterItemBean, 65);
                fileAdapter.setData(listAdapterItemBean);
                break;
            case 2:
                tvTimeOrder.setText("名称排序");
                Remember.putInt("my_file_sort", 2);
                SortUtils.sortListBy(listAdapterItemBean, 66);
                fileAdapter.setData(listAdapterItemBean);
                break;
        }

    }


    /**
     * Builds a new upload-source dialog at 70% of the screen width on each tap; its two options
     * report to onClick, which hands over to sdCardPermissionCheck.
     */
    private void initUpLoadDialog() {
        mInputDialog = new InputDialog(this, R.layout.layout_text_dialog);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams wl = mInputDialog.getWindow().getAttributes();
        wl.dimAmount = 0.4f;
        mInputDialog.getWindow().setAttributes(wl);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        mInputDialog.getWindow().setLayout((int) (screenWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        tvPhotoVideoFile = mInputDialog.findViewById(R.id.tv_photo_video_file);
        tvMobileFile = mInputDialog.findViewById(R.id.tv_mobile_file);
        tvPhotoVideoFile.setOnClickListener(this);
        tvMobileFile.setOnClickListener(this);

    }

    /**
     * During multi-select the back key is consumed. Browse mode leaves multi-select, while move
     * and choose modes keep it and stay on screen. Outside multi-select the key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isMoreSelect) {
            if ((saveType != null && saveType.equals("move"))) {
                //NOP
            } else if (saveType != null && saveType.equals("choose")) {

            } else {
                isMoreSelect = false;
                fileAdapter.setIsMoreSelect(isMoreSelect);
                fileAdapter.setAllSelected(0);
                tvAllSelect.setText("全选");
                tvAllSelect.setSelected(false);
                moreSelectIsShowView(isMoreSelect);
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Results are handled only for RESULT_OK; a cancelled child changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // New folder: the returned item is added and shown at once, then getMcloudMyFile
            // reloads to pick up the server's view. sizeChanged is set so the parent reloads on
            // return.
            if (requestCode == REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                sizeChanged = true;
                String mcloudFileFolderInfoBean = data.getStringExtra("Json");
                XLog.i("Json_new", mcloudFileFolderInfoBean);
                ListAdapterItemBean mcloudFileFolderInfoBean1 = GsonUtils.parseJson(
                        mcloudFileFolderInfoBean, ListAdapterItemBean.class);
                ArrayList<ListAdapterItemBean> listAdapterItemBeen = fileAdapter.getFileAdapterList();
                ArrayList<ListAdapterItemBean> listAdapterItemBeen1 = new ArrayList<>();
                listAdapterItemBeen1.addAll(listAdapterItemBeen);
                listAdapterItemBeen1.add(mcloudFileFolderInfoBean1);

                int my_file_sort = Remember.getInt("my_file_sort", 1);
                if (my_file_sort == 1) {
                    SortUtils.sortListBy(listAdapterItemBeen1, 65);
                } else {
                    SortUtils.sortListBy(listAdapterItemBeen1, 66);
                }

                if (listAdapterItemBeen1.size() > 0) {
                    rlEmpty.setVisibility(View.INVISIBLE);
                    rvMyfile.setVisibility(View.VISIBLE);
                    fileAdapter.setData(listAdapterItemBeen1);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    rvMyfile.setVisibility(View.INVISIBLE);
                }
                getMcloudMyFile();

            } else if (requestCode == Constant.REQUEST_SELECT_IMAGE) {

                // Album upload: local paths come from the album manager's send list. An empty list
                // returns before sizeChanged is set.
                ArrayList<AlbumItemBean> sendList = AlbumEditeManage.getInstance().getSendList();
                newPicList.clear();

                if (ObjectUtils.isEmpty(sendList)) {
                    return;
                }
                for (AlbumItemBean albumItemBean :
                        sendList) {
                    String resLocalPath = albumItemBean.getResLocalPath();
                    newPicList.add(resLocalPath);

                }


                // upload_type is set before any task is added, so onTaskFinish compares against
                // newPicList.
                sizeChanged = true;
                upload_type = FILETYPE_PIC;
                //防止空指针
                if (newPicList == null) {
                    return;
                }
                if (newPicList.size() == 0) {
                    return;
                }
                XLog.i("newPicList.size:" + newPicList.size());
                ArrayList<String> listPath = new ArrayList<>(newPicList);
                for (String path : listPath) {
                    String fileName = path;
                    String suffix = MaipanFileNameManage.getInstance().getFileNameSuffix(fileName);
                    //获取图片对应文件路径
                    File file = new File(path);
                    //所选图片对应的文件大小
                    double fileSize = 0;
                    // Size comes from available() on a new stream, as a byte count, and a failure
                    // leaves 0. It is divided by 1000 as a double, so 2,500,000 bytes gives
                    // 2500.0.
                    try {
                        fileSize = new FileInputStream(file).available();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //创建UDUpLoadTask
                    McloudFileInfo mcloudFileInfo = new McloudFileInfo.Builder()
                            .withFileID("")
                            .withFileName(fileName)
                            .withFileSize(fileSize / 1000)
                            .withCreateClientID(clientID)
                            .withCreateTime(0)
                            .withFolderID(folderID)
                            .withfsMetaID("")
                            .withRootFolderID(rootFolderID)
                            .withSortKey("")
                            .withSuffix(suffix)
                            .withUpdateTime(0)
                            .withGroupID(groupID)
                            .withPath(path)
                            .build();
                    // Each path becomes one McloudFileInfo with empty IDs, the full path as both
                    // name and path, and this screen's folderID and rootFolderID. That info then
                    // becomes one UDUpLoadTask watched by this activity. A UDException from
                    // addTask is only printed.
                    UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
                    UDUpLoadTask udUpLoadTask = new UDUpLoadTask(uploadManager, mcloudFileInfo, folderType, McloudUpLoadTYpe);
                    udUpLoadTask.addWatcherCallBack(this);
                    try {
                        MaipanSpaceUDManage.getInstance().addTask(udUpLoadTask);
                    } catch (UDException e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
                // Send to contacts: on an IO thread the server is told about the share. Only on a
                // non-null reply are the forward targets taken from MessageForwardHelper, and each
                // target is sent a card on the UI thread.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String fileId = moreFunctionClickBean.getFileInfoBean().getFileID();
                        if (McloudRequestManage.getInstance().sendShareFileToSB(MyFileActivity.this, clientID, fileId) != null) {
                            final ArrayList<ForwardBean> forwardList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (forwardList.size() > 0) {
                                        for (ForwardBean forwardBean : forwardList) {
                                            sendShareFileToSb(forwardBean.getForwardToId(), forwardBean.getForwardtoName(),
                                                    forwardBean.getForwardingToType());
                                        }
                                    }
                                }
                            });


                        }


                    }
                });

            } else if (requestCode == REQUEST_FILE_CODE) {
                // Phone files: the size is a long, so fileSize / 1000 is integer division and 1999
                // bytes become 1. The file name is again the full path. A null or empty list
                // returns after sizeChanged has already been set.
                sizeChanged = true;
                upload_type = FILETYPE_MOBILE;
                mSelectFileList = (ArrayList<MobileFileBean>) data.getSerializableExtra("mSelectFileList");
                //防止空指针
                if (mSelectFileList == null) {
                    return;
                }
                if (mSelectFileList.size() == 0) {
                    return;
                }
                XLog.i("mSelectFileList.size:" + mSelectFileList.size());
                //listFile对应的是文件
                ArrayList<MobileFileBean> listFile = new ArrayList<>(mSelectFileList);
                for (MobileFileBean mobileFileBean : listFile) {
                    String filePath = mobileFileBean.getFilePath();
                    long fileSize = mobileFileBean.getFileSize();
                    String suffix = MaipanFileNameManage.getInstance().getFileNameSuffix(filePath);
                    //创建UDUpLoadTask
                    McloudFileInfo mcloudFileInfo = new McloudFileInfo.Builder()
                            .withFileID("")
                            .withFileName(filePath)
                            .withFileSize(fileSize / 1000)
                            .withCreateClientID(clientID)
                            .withCreateTime(0)
                            .withFolderID(folderID)
                            .withfsMetaID("")
                            .withRootFolderID(rootFolderID)
                            .withSortKey("")
                            .withSuffix(suffix)
                            .withUpdateTime(0)
                            .withGroupID(groupID)
                            .withPath(filePath)
                            .build();
                    UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
                    UDUpLoadTask udUpLoadTask = new UDUpLoadTask(uploadManager, mcloudFileInfo, folderType, McloudUpLoadTYpe);
                    udUpLoadTask.addWatcherCallBack(this);
                    try {
                        MaipanSpaceUDManage.getInstance().addTask(udUpLoadTask);
                    } catch (UDException e) {
                        e.printStackTrace();
                    }

                }


            } else if (requestCode == REQUEST_CODE_RENAME) {
                // Rename reply: the new name and the saved menu row go to reName, which updates
                // the row without a full reload.
                String stringExtra = data.getStringExtra("newName");
                reName(moreFunctionClickBean, stringExtra);
                return;
            } else if (requestCode == REQUEST_CODE_DETAIL) {
                // Detail reply: a position of -1 or a missing type ends here. "delete" removes the
                // row at that position locally, while "reName" and "move" reload from the server.
                int position = data.getIntExtra("position", -1);
                String type = data.getStringExtra("type");

                if (position == -1) {
                    return;
                }
                //type为activity的标记
                if (type == null) {
                    return;
                }
                if (type.equals("delete")) {
                    sizeChanged = true;
                    fileAdapter.getFileAdapterList().remove(position);
                    fileAdapter.notifyDataSetChanged();
                } else if (type.equals("reName")) {
                    getMcloudMyFile();

                } else if (type.equals("move")) {
                    getMcloudMyFile();
                }

            } else if (requestCode == REQUEST_CODE_CATEGORY) {
                boolean booleanExtra = data.getBooleanExtra("isChanged", false);
                if (booleanExtra) {
                    getMcloudMyFile();
                }

            } else if (requestCode == REQUEST_CODE_NEXT_FOLDER) {
                boolean booleanExtra = data.getBooleanExtra("sizeChanged", false);
                if (booleanExtra) {
                    getMcloudMyFile();
                }

            }
        }

    }

    /**
     * Sends one share card for the menu's file to one forward target. forwardingType 0 is a single
     * chat with no group, 1 a group chat whose group is the target, and 2 a group chat in
     * frokGroupID. Any other value leaves chatType null and openType 0. The card text is the file
     * name, a dot and the suffix after a fixed prefix.
     */
    private void sendShareFileToSb(String forwardToId, String forwardToName, int forwardingType) {
        XLog.i(forwardToId + "...+" + forwardToName + ",,," + forwardingType);
        EMMessage.ChatType chatType = null;
        String gID = "";
        int openType = 0;
        //0为发送给单聊,1为发送给群聊
        if (forwardingType == 0) {
            chatType = EMMessage.ChatType.Chat;
            gID = "";
            //设置受传类型
            openType = 0;
        } else if (forwardingType == 1) {
            chatType = EMMessage.ChatType.GroupChat;
            gID = forwardToId;
            //设置受传类型
            openType = 1;
        } else if (forwardingType == 2) {
            chatType = EMMessage.ChatType.GroupChat;
            gID = frokGroupID;
            openType = 2;
        }
        FileInfoBean fileInfoBean = moreFunctionClickBean.getFileInfoBean();
        SubMsgFileSendMcloudFile file = new SubMsgFileSendMcloudFile.Builder()
                .withCreateClientID(clientID)
                .withCreateTime(fileInfoBean.getCreateTime())
                .withFileName(fileInfoBean.getFileName())
                .withFileID(fileInfoBean.getFileID())
                .withFileSize(fileInfoBean.getFileSize())
                .withFolderID(fileInfoBean.getFolderID())
                .withFsMetaID(fileInfoBean.getFsMetaID())
                .withPath(fileInfoBean.getPath())
                .withSortKey(fileInfoBean.getSortKey())
                .withSuffix(fileInfoBean.getSuffix())
                .withUpdateTime(fileInfoBean.getUpdateTime())
                .withBelongGroupID(gID)
                .build();

        MessageForwardHelper.getInstance().sendCardMessage("[文件]" +
                fileInfoBean.getFileName() + "." + fileInfoBean.getSuffix(), forwardToName,
                "", forwardToId, chatType, openType, 15001, file, this, null);

        // Called here on the UI thread, so runOnUiThread shows the toast immediately; it appears
        // once per target after sendCardMessage returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("已发送");
            }
        });
    }


    /**
     * 请求当前文件夹的数据,转化为列表数据显示到界面上
     */
    public void getMcloudMyFile() {
        //显示加载对话框,获取数据
        if (this != null && isAlive() && !isSwipeRefresh) {
            // The dialog appears only for non-refresh loads of a live screen.
            baseShowProgress("", false);
        }
        // The fetch and the list building run on an IO thread; only the final view update is
        // posted to the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //当前所执行的线程
                XLog.i("当前执行线程的ID:" + Thread.currentThread().getId());
                //path为上一级界面传回来的参数,当前文件所在路径
                McloudViewFolderRepBean mcloudViewFolderRepBean = McloudRequestManage.getInstance().viewFolder(MyFileActivity.this, path, clientID,
                        1, folderType, 10, 1, 0, rootFolderID, groupID);
                //隐藏对话框
                if (MyFileActivity.this != null && isAlive()) {
                    // The progress dialog is hidden before the null check, so a failed load also
                    // clears it. A failure logs and leaves the old list in place; a success first
                    // replaces folderID with the server's ID for this path.
                    baseHideProgress();
                }
                if (mcloudViewFolderRepBean == null) {
                    XLog.e("请求文件夹数据失败");
                    return;
                }
                //网络数据处理,转化为显示界面所需要的数据
                //获取folderID
                folderID = mcloudViewFolderRepBean.getFolderInfo().getFolderID();
                final ArrayList<ListAdapterItemBean> mcloudViewFolderRepBean2itemDataList =
                        ListAdapterItemBean.mcloudViewFolderRepBean2itemDataList(mcloudViewFolderRepBean);
                //打印返回的集合list
                XLog.i(mcloudViewFolderRepBean2itemDataList);
                final ArrayList<ListAdapterItemBean> listAdapterItemBeen = new ArrayList<>();
                // Save and move modes list only folders, in time order. Choose mode lists folders
                // first and then files, each in time order. Browse mode lists everything by the
                // saved preference.
                if (saveType != null && (saveType.equals("save") || saveType.equals("move"))) {
                    //保存和移动时只显示文件夹
                    for (int i = 0; i < mcloudViewFolderRepBean2itemDataList.size(); i++) {
                        ListAdapterItemBean itemBean = mcloudViewFolderRepBean2itemDataList.get(i);
                        if (itemBean.getType() == 1) {
                            continue;
                        } else if (itemBean.getType() == 0) {
                            listAdapterItemBeen.add(itemBean);
                        }
                    }
                    SortUtils.sortListBy(listAdapterItemBeen, 65);
                } else if (saveType != null && saveType.equals("choose")) {
                    //文件夹在前,文件在后
                    ArrayList<ListAdapterItemBean> listAdapterItemBeanDILE = new ArrayList<>();
                    ArrayList<ListAdapterItemBean> listAdapterItemBeanFILE = new ArrayList<>();
                    for (int i = 0; i < mcloudViewFolderRepBean2itemDataList.size(); i++) {
                        ListAdapterItemBean itemBean = mcloudViewFolderRepBean2itemDataList.get(i);
                        if (itemBean.getType() == 1) {
                            listAdapterItemBeanFILE.add(itemBean);
                        } else if (itemBean.getType() == 0) {
                            listAdapterItemBeanDILE.add(itemBean);
                        }
                    }

                    SortUtils.sortListBy(listAdapterItemBeanDILE, 65);
                    SortUtils.sortListBy(listAdapterItemBeanFILE, 65);
                    listAdapterItemBeen.addAll(listAdapterItemBeanDILE);
                    listAdapterItemBeen.addAll(listAdapterItemBeanFILE);

                } else {
                    listAdapterItemBeen.addAll(mcloudViewFolderRepBean2itemDataList);
                    int my_file_sort = Remember.getInt("my_file_sort", 1);
                    if (my_file_sort == 1) {
                        SortUtils.sortListBy(listAdapterItemBeen, 65);
                    } else {
                        SortUtils.sortListBy(listAdapterItemBeen, 66);
                    }
                }


                //加载对话框结束,显示数据
                runOnUiThread(new Runnable() {
                    // On the UI thread: multi-select is reset on each load, then the empty or
                    // filled view is shown and the toolbar permissions are reapplied.
                    @Override
                    public void run() {
                        if (MyFileActivity.this != null && isAlive()) {
                            moreSelectIsShowView(false);
                        }
                        // Empty folder: the list is hidden and sort and multi-select turn grey.
                        // Admins and own files (folderType 1) keep that grey state with new-folder
                        // enabled. Other users go through the chain below, which ends with sort
                        // enabled and multi-select grey.
                        if (listAdapterItemBeen.size() == 0) {
                            //空界面
                            if (rlEmpty != null && rvMyfile != null) {
                                rlEmpty.setVisibility(View.VISIBLE);
                                rvMyfile.setVisibility(View.INVISIBLE);

                                //不进行筛选整理
                                setOrderOrMoreChooseGray(true, true);

                                // && binds tighter than ||, so this reads as (isAdmin is "1") or
                                // folderType 1.
                                if (isAdmin != null && isAdmin.equals("1") || folderType == 1) {
                                    //是管理员可以上传和创建文件夹
                                    tvNewDir.setClickable(true);
                                    tvNewDir.setTextColor(Color.parseColor("#000000"));
                                } else {
                                    // Non-admin chain: the public area (5) and read-only shared
                                    // folders disable new-folder. Folders other than 3 and 4, or
                                    // any special mode, enable it, with upload shown only in
                                    // browse mode. Types 3 and 4 in browse mode enable it and show
                                    // the function bar.
                                    if (folderType == 5) {
                                        //是公共区,不可以新建
                                        llFunction.setVisibility(View.VISIBLE);
                                        tvNewDir.setClickable(false);
                                        tvNewDir.setTextColor(getResources().getColor(R.color.graydark));

                                    } else if (readOnly != null && readOnly.equals("1") && folderType == 2) {

                                        tvNewDir.setClickable(false);
                                        tvNewDir.setTextColor(getResources().getColor(R.color.graydark));

                                    } else if (!(folderType == 3 || folderType == 4) || saveType != null) {
                                        //可以创建文件夹
                                        tvNewDir.setClickable(true);
                                        tvNewDir.setTextColor(Color.parseColor("#000000"));
                                        if (saveType != null && (saveType.equals("save") ||
                                                saveType.equals("choose") || saveType.equals("move"))) {
                                            ivUpload.setVisibility(View.GONE);
                                        } else {
                                            ivUpload.setVisibility(View.VISIBLE);
                                        }
                                    } else if (folderType == 3 || folderType == 4) {
                                        llFunction.setVisibility(View.VISIBLE);
                                        //可以创建文件夹
                                        tvNewDir.setClickable(true);
                                        tvNewDir.setTextColor(Color.parseColor("#000000"));
                                    }
                                    setOrderOrMoreChooseGray(false, true);
                                }
                            }

                            XLog.i("页面没有数据+" + listAdapterItemBeen.size());
                            return;
                        } else {
                            // With a missing view or adapter, the update ends without touching the
                            // list.
                            if (rlEmpty == null || rvMyfile == null || fileAdapter == null) {
                                return;
                            }

                            rlEmpty.setVisibility(View.INVISIBLE);
                            rvMyfile.setVisibility(View.VISIBLE);

                            //可以进行筛选整理
                            if (isAdmin != null && isAdmin.equals("1") || folderType == 1) {
                                //是管理员可以上传和创建文件夹
                                setOrderOrMoreChooseGray(false, false);
                                // Admins and own files get both sort and multi-select; other users
                                // get sort only, from the call after the chain.
                                tvNewDir.setClickable(true);
                                tvNewDir.setTextColor(Color.parseColor("#000000"));
                            } else {
                                if (folderType == 5) {
                                    //是公共区,不可以新建
                                    llFunction.setVisibility(View.VISIBLE);
                                    tvNewDir.setClickable(false);
                                    tvNewDir.setTextColor(getResources().getColor(R.color.graydark));

                                } else if (readOnly != null && readOnly.equals("1") && folderType == 2) {

                                    tvNewDir.setClickable(false);
                                    tvNewDir.setTextColor(getResources().getColor(R.color.graydark));

                                } else if (!(folderType == 3 || folderType == 4) || saveType != null) {
                                    //可以创建文件夹
                                    tvNewDir.setClickable(true);
                                    tvNewDir.setTextColor(Color.parseColor("#000000"));
                                    if (saveType != null && (saveType.equals("save") ||
                                            saveType.equals("choose") || saveType.equals("move"))) {
                                        ivUpload.setVisibility(View.GONE);
                                    } else {
                                        ivUpload.setVisibility(View.VISIBLE);
                                    }
                                } else if (folderType == 3 || folderType == 4) {
                                    llFunction.setVisibility(View.VISIBLE);
                                    //可以创建文件夹
                                    tvNewDir.setClickable(true);
                                    tvNewDir.setTextColor(Color.parseColor("#000000"));
                                    // For 3 and 4 with readOnly "1", upload is shown here; this
                                    // branch never hides it.
                                    if (readOnly != null && readOnly.equals("1")) {
                                        ivUpload.setVisibility(View.VISIBLE);
                                    }
                                }
                                setOrderOrMoreChooseGray(false, true);
                            }
                            // Choose mode puts the adapter into selection mode so every row can be
                            // picked.
                            if (saveType != null && saveType.equals("choose")) {
                                fileAdapter.mIsMoreSelect = true;
                            } else {
                                fileAdapter.mIsMoreSelect = false;
                            }
                            XLog.i("刷新页面+" + listAdapterItemBeen.size());
                            // The adapter's own list is replaced in place and fully redrawn.
                            fileAdapter.getFileAdapterList().clear();
                            fileAdapter.getFileAdapterList().addAll(listAdapterItemBeen);
                            fileAdapter.notifyDataSetChanged();
                        }

                    }
                });

            }
        });

    }


    /**
     * 根据情况设置排序和多选的灰色
     *
     * @param isGray
     */
    public void setOrderOrMoreChooseGray(boolean isGray, boolean isMoreGray) {

        // isGray greys and disables the sort selector, and isMoreGray does the same for
        // multi-select; false restores black text and clickability. Returns early if any of the
        // three views is unset.
        if (rlTimeOrder == null || tvMoreChoose == null || tvTimeOrder == null) {
            return;
        }
        if (isGray) {
            //灰色不可点击
            rlTimeOrder.setClickable(false);
            tvTimeOrder.setTextColor(getResources().getColor(R.color.graydark));
        } else {
            //可点击
            rlTimeOrder.setClickable(true);
            tvTimeOrder.setTextColor(Color.parseColor("#000000"));
        }

        if (isMoreGray) {
            //灰色不可点击
            tvMoreChoose.setClickable(false);
            tvMoreChoose.setTextColor(getResources().getColor(R.color.graydark));
        } else {
            //可点击
            tvMoreChoose.setClickable(true);
            tvMoreChoose.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public void onTaskProgress(double percent, UDTask udTask) {

        // percent is a fraction, so 0.42 is logged as 42%.
        XLog.i("DDD", "开始了" + (int) (percent * 100) + "%");

    }

    @Override
    public void onTaskStart(UDTask udTask) {
        XLog.i("DDD", "开始了");

    }

    /**
     * Counts a finished upload, success or not, on the UI thread. When the count reaches the batch
     * size (newPicList or mSelectFileList, chosen by upload_type), it resets the count, clears the
     * batch, deletes the clientID + "_SAVETAG" key and reloads. For example, three album picks
     * only log after the first two finishes and reload after the third.
     */
    @Override
    public void onTaskFinish(boolean isSuccess, UDTask udTask) {
        XLog.i("DDD", "结束了");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The increment and the comparison run together inside one block held on the
                // MainActivity.class monitor.
                synchronized (MainActivity.class) {
                    taskNum++;
                    if (upload_type == FILETYPE_PIC) {
                        if (taskNum < newPicList.size()) {
                            XLog.i("已执行" + taskNum + "个任务");
                            XLog.i("总共有" + newPicList.size() + "个任务");
                        } else {
                            XLog.i("队列中所有任务执行完毕，刷新列表");
                            taskNum = 0;
                            newPicList.clear();
                            XZKVStore.getInstance().delete(clientID + "_SAVETAG");
                            getMcloudMyFile();
                        }
                    } else if (upload_type == FILETYPE_MOBILE) {
                        if (taskNum < mSelectFileList.size()) {
                            XLog.i("已执行" + taskNum + "个任务");
                            XLog.i("总共有" + mSelectFileList.size() + "个任务");
                        } else {
                            XLog.i("队列中所有任务执行完毕，刷新列表");
                            taskNum = 0;
                            mSelectFileList.clear();
                            XZKVStore.getInstance().delete(clientID + "_SAVETAG");
                            getMcloudMyFile();
                        }

                    }

                }
            }
        });

    }

    /**
     * 删除长按选中的文件或文件夹
     */
    private void deleteFolderOrFileItem() {
        // Deletes moreFunctionClickBean: its one-entry map becomes the manager's move list, and
        // the manager's delete runs for this path. The row is then removed locally at the saved
        // position and the adapter's list re-sorted in place, without waiting for the server.
        sizeChanged = true;
        HashMap<String, ListAdapterItemBean> stringListAdapterItemBeanHashMap = getStringListAdapterItemBeanHashMap();
        ChatFileChooseToSendManage.getInstance().moveMapToList(stringListAdapterItemBeanHashMap);
        stringListAdapterItemBeanHashMap.clear();
        ChatFileChooseToSendManage.getInstance().deleteFolderOrFileList(MyFileActivity.this, path, groupID, clientID, folderType, rootFolderID);

        fileAdapter.getFileAdapterList().remove(moreFunctionClickBeanPosituion);
        int my_file_sort = Remember.getInt("my_file_sort", 1);
        if (my_file_sort == 1) {
            SortUtils.sortListBy(fileAdapter.getFileAdapterList(), 65);
        } else {
            SortUtils.sortListBy(fileAdapter.getFileAdapterList(), 66);
        }
        //判断 列表为0时,显示空界面,不为0时,刷新列表,并显示
        if (fileAdapter == null || rlEmpty == null || rvMyfile == null) {
            return;
        }
        if (MyFileActivity.this == null) {
            return;
        }
        if (!isAlive()) {
            return;
        }
        // Leaving multi-select also clears the send map outside choose mode.
        moreSelectIsShowView(false);
        // An emptied list greys sort and multi-select, while a non-empty one enables them as a load does.
        if (fileAdapter.getFileAdapterList().size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            rvMyfile.setVisibility(View.INVISIBLE);
            setOrderOrMoreChooseGray(true, true);
        } else {
            setOrderOrMoreChooseGray(false, !(isAdmin != null && isAdmin.equals("1") || folderType == 1));
            rlEmpty.setVisibility(View.INVISIBLE);
            rvMyfile.setVisibility(View.VISIBLE);
            fileAdapter.mIsMoreSelect = false;
            fileAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 用于全选或者删除文件
     * isMorLIST     区分长按和多选
     */
    public void setChooseFileNum(int count, boolean isMorLIST, boolean isTitle) {
        // With isTitle the title shows the count. With isMorLIST true the bottom button reads
        // delete; with false it shows the count instead, for example "已选择：2个文件" for two picks.
        if (tvMoreSelectDelete == null) {
            return;
        }
        if (isTitle) {
            tvTitle.setText("已选择：" + count + "个文件");
        }
        if (!isMorLIST) {
            tvMoreSelectDelete.setText("已选择：" + count + "个文件");
        } else {
            tvMoreSelectDelete.setText("删除");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Confirmation dialog at 80% of the screen width. OK dismisses first; SINGLE_DELETE then
     * deletes the menu row when its type is 0 or 1, and LIST_DELETE deletes the send map's items.
     * Cancel only dismisses.
     */
    public void showDialog(final String prompt, String deleteFile, final int deleteType) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        final WindowManager.LayoutParams wl = inputDialog.getWindow().getAttributes();
        wl.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(wl);
        int screenWidth = ScreenUtils.getScreenWidth(ToastUtils.mContext);
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout llprompt = inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvspace = inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvOldName = inputDialog.findViewById(R.id.tv_title);
        TextView tvCancel = inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = inputDialog.findViewById(R.id.tv_ok);
        llprompt.setVisibility(View.VISIBLE);
        tvspace.setText(prompt);
        tvOldName.setText(deleteFile);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                if (deleteType == SINGLE_DELETE) {
                    //1.删除网络数据
                    //2.更新界面
                    switch (moreFunctionClickBean.getType()) {
                        case 0:
                            //文件夹
                            deleteFolderOrFileItem();
                            break;
                        case 1:
                            deleteFolderOrFileItem();
                            break;
                        default:
                            break;
                    }
                } else if (deleteType == LIST_DELETE) {
                    // The send map becomes the manager's move list and is cleared before the
                    // delete call; the adapter's list is not edited here.
                    HashMap<String, ListAdapterItemBean> sendMap1 = ChatFileChooseToSendManage.getInstance().getSendMap();
                    ChatFileChooseToSendManage.getInstance().moveMapToList(sendMap1);
                    sendMap1.clear();
                    ChatFileChooseToSendManage.getInstance().deleteFolderOrFileList(MyFileActivity.this, path, groupID, clientID, folderType, rootFolderID);
                }
            }
        });
    }

    /**
     * Hands sizeChanged back to the parent the same way the toolbar back button does.
     */
    @Override
    public void onBackPressed() {
        if (sizeChanged) {
            Intent intent = new Intent();
            intent.putExtra("sizeChanged", sizeChanged);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();

    }

    /**
     * Dismisses the upload dialog, then opens the picker for currentType right away when no
     * runtime permission is needed. Otherwise it requests storage read and write, and
     * onRequestPermissionsResult opens the picker.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void sdCardPermissionCheck() {

        mInputDialog.dismiss();

        // 要申请的权限
        ArrayList<PERMISSION_TYPE_ENUM> permissions = new ArrayList<>();
        permissions.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        permissions.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_READ);

        if (!PermissionChecker.getInstance().isNeedApplyPermission()) {
            switch (currentType) {
                case ITEMPICTURE:
                    Intent intent = new Intent(MyFileActivity.this, IdentifyAlbumActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_SELECT_IMAGE);
                    break;
                case ITEMFILE:
                    Bundle bundle = new Bundle();
                    bundle.putString("clientID", clientID);
                    bundle.putString("folderID", folderID);
                    bundle.putString("rootFolderID", rootFolderID);
                    IntentUtils.showActivityForResult(this, MobileFileActivity.class, MyFileActivity.REQUEST_FILE_CODE, bundle);
                    break;

            }


        } else {
            // 权限申请
            PermissionChecker.getInstance().checkPermissionBeforeApply(permissions, this);
        }

    }


    /**
     * Continues sdCardPermissionCheck: once PermissionChecker reports success, the same
     * currentType switch opens the picker, so the two switches must stay in step.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限申请后，系统回调
        PermissionChecker.getInstance().checkPermissionAfterApply(this, new IPermissionApplySuccCallBack() {
            @Override
            public void onPermissionApplySucc() {
                switch (currentType) {
                    case ITEMPICTURE:
                        Intent intent = new Intent(MyFileActivity.this, IdentifyAlbumActivity.class);
                        startActivityForResult(intent, Constant.REQUEST_SELECT_IMAGE);
                        break;
                    case ITEMFILE:
                        Bundle bundle = new Bundle();
                        bundle.putString("clientID", clientID);
                        bundle.putString("folderID", folderID);
                        bundle.putString("rootFolderID", rootFolderID);
                        IntentUtils.showActivityForResult(MyFileActivity.this, MobileFileActivity.class, MyFileActivity.REQUEST_FILE_CODE, bundle);
                        break;
                }

            }
        });

    }

    /**
     * This activity is handed to sendCardMessage in sendShareFileToSb; a finished send needs no
     * action here.
     */
    @Override
    public void onMsgSendFinished(MessageExtBean bean) {
    }

}
