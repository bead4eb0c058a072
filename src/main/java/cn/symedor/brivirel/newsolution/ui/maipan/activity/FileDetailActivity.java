/*
 * Shows the details of one cloud file. It reads the file's metadata and its context (folder type,
 * permissions, origin) from the launching intent. On a background thread it checks that the file
 * still exists, refreshes its metadata and fetches preview and download URLs; setUpView then shows
 * a web preview, an inline picture or a no-preview panel. The parsed subMsgFileSendMcloudFile is
 * shared mutable state, read and updated by the download, share, forward, rename, move and delete
 * paths. Download callbacks post messages to mHandler, which switches panels on the main thread.
 * Rename, move and delete report back to the caller as the list position plus an operation type.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantMcloudFileMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.entity.MsgSendEntity;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantHistoryMsgListRepBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatFileChooseToSendManage;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.FileIDListBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudDeleteFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileDetailRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFilePreViewRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.UDCallBack;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDDownLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDException;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.fileutils.FileUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;

public class FileDetailActivity extends BaseExtActivity implements View.OnClickListener, ActionAdapter.IActionOnclick, UDCallBack, OnMsgSentCallback {

    /**
     * Message codes posted to mHandler by the download callbacks; handleMessage branches on them.
     */
    public static final int DOWNLOAD_START = 0x000;
    public static final int DOWNLOAD_PROGRESS = 0X001;
    public static final int DOWNLOAD_FINISH = 0x002;
    public static final int DOWNLOAD_ERROR = 0x003;

    /**
     * These values are compared with the 'type' intent extra in initMoreOperateDialog to choose
     * which menu entries appear.
     */
    public static final String FROM_CHAT_FRAGMENT = "chat";
    public static final String FROM_SHARE = "share";
    public static final String FROM_PROJECT = "project";
    public static final String FROM_MYFILE = "myfile";


    public static final int REQUEST_CODE_RENAME = 0x400;//重命名
    public static final int REQUEST_CODE_MOVE = 0x401;//移动
    public static final int REQUEST_CODE_DELETE = 0x402;//删除

    private String titleText;
    /**
     * folderType, readOnly, isAdmin and position default to -1 when the extra is absent. Folder
     * types 3, 4 or 5 with readOnly 1 and isAdmin not 1 get the restricted operation bar.
     */
    private int folderType;
    private String path;
    private String rootFolderID;
    private String clientID;
    private String folderID;
    private String groupID;

    private String previewURL;
    private String downloadURL;

    private int isAdmin;
    private int readOnly;
    private int position;
    private String fromType;
    /**
     * Parsed from the 'json' extra. getDownLoadURL and the move result update it in place, so
     * later actions use the refreshed values.
     */
    private SubMsgFileSendMcloudFile subMsgFileSendMcloudFile;
    /**
     * The code treats this as thousands of bytes, because sizes and progress use fileSize * 1000;
     * 2.5 shows as the formatted size of 2500 bytes. It is set only in setUpView and stays 0 until
     * the URLs are fetched.
     */
    private double fileSize;
    /**
     * A server-adjusted "now": the stored 'dTimeStamp' offset plus the local clock. It is taken
     * once, when the activity object is created, and is the reference time for the last-modified
     * text.
     */
    public long currenTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + System.currentTimeMillis();
    private String suffix;
    private String token;
    private InputDialog mMoreOperateDialog;
    /**
     * Local path of a downloaded copy, read from the key-value store under the file's fsMetaID;
     * null means no copy is recorded.
     */
    private String appPath;
    /**
     * Operation type returned to the caller ('move', 'reName' or 'delete'); it stays null when
     * nothing was changed.
     */
    private String backType;
    private String sizeStr;
    private boolean fromMustArrive;
    private String mainGroupID;
    /**
     * The running download, kept so that the pause button cancels that same task.
     */
    private UDDownLoadTask downLoadTask;
    /**
     * The pause button sets this and the download button clears it. Only the DOWNLOAD_FINISH
     * branch of mHandler reads it, to tell a pause from a real completion.
     */
    private boolean cancleTask;
    /**
     * Login client ID captured at construction and used as the caller ID for every server request
     * here.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Only sets the layout and reads intent extras; the views are first used in initComponent.
        setContentView(R.layout.activity_file_detail);
        String json = getIntent().getStringExtra("json");
        fromType = getIntent().getStringExtra("type");
        titleText = getIntent().getStringExtra("titleText");
        folderType = getIntent().getIntExtra("folderType", -1);
        path = getIntent().getStringExtra("path");
        rootFolderID = getIntent().getStringExtra("rootFolderID");
        clientID = getIntent().getStringExtra("clientID");
        folderID = getIntent().getStringExtra("folderID");
        groupID = getIntent().getStringExtra("groupID");
        readOnly = getIntent().getIntExtra("readOnly", -1);
        isAdmin = getIntent().getIntExtra("isAdmin", -1);
        position = getIntent().getIntExtra("position", -1);
        fromMustArrive = getIntent().getBooleanExtra("fromMustArrive", false);
        // initComponent calls getSuffix on this object right away, so the 'json' extra must parse
        // into a file object.
        subMsgFileSendMcloudFile = GsonUtils.parseJson(json, SubMsgFileSendMcloudFile.class);
        mainGroupID = getIntent().getStringExtra("mainGroupID");
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        rlytDownload.setOnClickListener(this);
        tvMoreOperate.setOnClickListener(this);
        rlytMaipanOther.setOnClickListener(this);
        rlytMaipanSend.setOnClickListener(this);
        rlytMaipanShareUrl.setOnClickListener(this);
        tvPauseDownload.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        // Set from the intent data here and set again in setUpView after the metadata refresh.
        suffix = subMsgFileSendMcloudFile.getSuffix();

        // getFileType returns a category code, which is mapped to an icon; unknown codes get the
        // default icon. Code 1 is split further by a detail type, so four document kinds get their
        // own icons and any other document gets the text icon.
        int fileType = MaipanFileNameManage.getInstance().getFileType(suffix);
        switch (fileType) {
            case 3:
                rivFileType.setImageResource(R.drawable.ic_maipan_file_picture);
                break;
            case 4:
                rivFileType.setImageResource(R.drawable.ic_maipan_file_video);
                break;
            case 5:
                rivFileType.setImageResource(R.drawable.ic_maipan_file_music);
                break;
            case 2:
                rivFileType.setImageResource(R.drawable.ic_maipan_file_zip);
                break;
            case 6:
                rivFileType.setImageResource(R.drawable.ic_maipan_file_apk);
                break;
            case 1:
                // 文档类再按具体后缀细分图标
                int fileDetailTypeBySuffix = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                if (fileDetailTypeBySuffix == 12) {
                    rivFileType.setImageResource(R.drawable.ic_wordfile_smalllogo);
                } else if (fileDetailTypeBySuffix == 13) {
                    rivFileType.setImageResource(R.drawable.ic_pptfile_smalllogo);
                } else if (fileDetailTypeBySuffix == 14) {
                    rivFileType.setImageResource(R.drawable.ic_excel_logo);
                } else if (fileDetailTypeBySuffix == 15) {
                    rivFileType.setImageResource(R.drawable.ic_pdf_smalllogo);
                } else {
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_txt);
                }
                break;
            default:
                rivFileType.setImageResource(R.drawable.ic_maipan_file_unknown);
        }


        // With no network the metadata and URLs are never fetched for this instance, so setUpView
        // does not run and the preview and download areas keep their layout defaults.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort("请检查您的网络，并刷新界面");
        } else {
            getDownLoadURL();
        }
        // The operation bar starts visible; setUpView may hide it again for restricted folders.
        rlytOperateFunction.setVisibility(View.VISIBLE);

        if (VersionUIConfig.isLittleUIChange)
            tvMoreOperate.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;

            case R.id.ibtn_back:
                // Returns the same result as onBackPressed: the list position and backType, always
                // with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("type", backType);
                setResult(Activity.RESULT_OK, intent);
                FileDetailActivity.this.finish();
                break;

            case R.id.rlyt_download:
                // Switches to the in-progress panel at once, before the manager reports the start.
                // It clears cancleTask so that this run's finish counts as a success.
                rlytFileInDownload.setVisibility(View.VISIBLE);
                rlytDownload.setVisibility(View.GONE);
                llytFileOperate.setVisibility(View.GONE);
                cancleTask = false;
                downLoadFile();
                break;

            case R.id.rlyt_maipan_other:
                // Opens the recorded local copy. A null path becomes an empty string so that a
                // File can still be built. A file that does not exist gives the download-first
                // toast.
                appPath = XZKVStore.getInstance().get(subMsgFileSendMcloudFile.getFsMetaID());
                String filePath = appPath;
                if (filePath == null)
                    filePath = "";
                File file = new File(filePath);
                if (file.exists())
                    FileUtils.openFile(this, file);
                else
                    ToastUtils.showShort("您还未下载该文件，请先下载");
                break;

            case R.id.rlyt_maipan_send: {
                bundle = new Bundle();
                sendToSomebody(bundle);
                break;
            }
            case R.id.rlyt_maipan_share_url: {
                bundle = new Bundle();
                // The share screen gets a list item built from the current file metadata, with a
                // null folder bean and type 1.
                bundle.putString("clientID", currentClientID);
                //此处没有传folderInfoBean,只有fileInfoBean
                ListAdapterItemBean bean = new ListAdapterItemBean();
                bean.setFolderInfoBean(null);
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setPath(subMsgFileSendMcloudFile.getPath());
                fileInfoBean.setCreateClientID(subMsgFileSendMcloudFile.getCreateClientID());
                fileInfoBean.setCreateTime(subMsgFileSendMcloudFile.getCreateTime());
                fileInfoBean.setFileID(subMsgFileSendMcloudFile.getFileID());
                fileInfoBean.setFileName(subMsgFileSendMcloudFile.getFileName());
                fileInfoBean.setFileSize(subMsgFileSendMcloudFile.getFileSize());
                fileInfoBean.setFolderID(subMsgFileSendMcloudFile.getFolderID());
                fileInfoBean.setFsMetaID(subMsgFileSendMcloudFile.getFsMetaID());
                fileInfoBean.setSortKey(subMsgFileSendMcloudFile.getSortKey());
                fileInfoBean.setSuffix(subMsgFileSendMcloudFile.getSuffix());
                fileInfoBean.setUpdateTime(subMsgFileSendMcloudFile.getUpdateTime());

                bean.setFileInfoBean(fileInfoBean);
                bean.setType(1);
                bundle.putSerializable("moreFunctionClickBean", bean);
                IntentUtils.showActivity(this, LinksShareActivity.class, bundle);
                break;
            }
            case R.id.tv_more_operate:
                initMoreOperateDialog();
                break;
            case R.id.tv_pause_download:
                // The flag is set before the cancel call, so a finish reported after the pause is
                // handled as a cancel and not as a completed download.
                cancleTask = true;
                MaipanSpaceUDManage.getInstance().cancleTask(downLoadTask);
                break;
        }
    }

    /**
     * Builds and shows the more dialog: file information plus an action list chosen by origin and
     * permissions. Back and outside touches cannot close it. It closes through its cancel text, or
     * when an action is picked, because onClickActionItem dismisses it.
     */
    private void initMoreOperateDialog() {
        // The labels are also the action keys. onClickActionItem switches on these exact strings,
        // so a change must be made in both places.
        String[] strings = {"保存到脉盘", "发送到文件小助手"};
        String[] strings_2 = {"发送到文件小助手"};
        String[] strings_3 = {"删除", "重命名", "发送到文件小助手"};
        String[] strings_4 = {"保存到脉盘", "重命名", "删除", "发送到文件小助手"};
        mMoreOperateDialog = new InputDialog(FileDetailActivity.this, R.layout.layout_str_list);
        mMoreOperateDialog.show();
        mMoreOperateDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mMoreOperateDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = mMoreOperateDialog.getWindow().getAttributes();
        mMoreOperateDialog.setCanceledOnTouchOutside(false);
        mMoreOperateDialog.setCancelable(false);
        // A dim amount of 0.4 darkens the screen behind the dialog to 40%.
        lp.dimAmount = 0.4f;
        mMoreOperateDialog.getWindow().setAttributes(lp);
        // Dialog width is 70% of the screen width; for example, 756 px on a 1080 px screen.
        int width = (int) (ScreenUtils.getScreenWidth(this) * 0.7);
        mMoreOperateDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = (RecyclerView) mMoreOperateDialog.findViewById(R.id.rlv_vacation);
        TextView tvCancel = (TextView) mMoreOperateDialog.findViewById(R.id.tv_cancel);
        TextView tvCreator = (TextView) mMoreOperateDialog.findViewById(R.id.tv_creator);
        TextView tvSize = (TextView) mMoreOperateDialog.findViewById(R.id.tv_size);
        TextView tvLastUpdateTime = (TextView) mMoreOperateDialog.findViewById(R.id.tv_last_update_time);
        TextView tvPath = (TextView) mMoreOperateDialog.findViewById(R.id.tv_path);
        TextView tv_line = (TextView) mMoreOperateDialog.findViewById(R.id.tv_line);


        tvCreator.setVisibility(View.VISIBLE);
        tvSize.setVisibility(View.VISIBLE);
        tvLastUpdateTime.setVisibility(View.VISIBLE);
        tvPath.setVisibility(View.VISIBLE);
        tv_line.setVisibility(View.VISIBLE);
        setCreator(tvCreator);
        // Uses fileSize, which setUpView fills, so before the URL fetch finishes this line shows a
        // size of zero.
        tvSize.setText("文件大小：" + Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000)));
        tvLastUpdateTime.setText("最后修改时间：" + DateUtils.getTimeStr(subMsgFileSendMcloudFile.getUpdateTime(), currenTime));
        tvPath.setText("所在目录：" + subMsgFileSendMcloudFile.getPath());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreOperateDialog.dismiss();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ActionAdapter adapter = null;
        // A missing 'type' extra is treated as empty so that the equals calls below cannot throw;
        // an empty type matches no branch.
        if (fromType == null) {
            fromType = "";
        }

        // The checks run in this order. fromMustArrive wins outright. Chat origin, or shared with
        // isAdmin 0, gets save plus assistant. Project with a non-admin and readOnly 0 gets
        // assistant only. Shared admin gets save, rename, delete and assistant. Project admin and
        // my-file get delete, rename and assistant. Example: project with isAdmin 0 and readOnly 1
        // matches nothing, so no adapter is set and the values are logged.
        if (fromMustArrive) {
            adapter = new DetailClickActionAdapter(this, strings);
        } else {
            if (fromType.equals(FROM_CHAT_FRAGMENT) || (fromType.equals(FROM_SHARE) && isAdmin == 0))
                adapter = new DetailClickActionAdapter(this, strings);
            else {
                if (fromType.equals(FROM_PROJECT) && isAdmin != 1 && readOnly == 0)
                    adapter = new DetailClickActionAdapter(this, strings_2);
                else {
                    if (fromType.equals(FROM_SHARE) && isAdmin == 1)
                        adapter = new DetailClickActionAdapter(this, strings_4);
                    else if (fromType.equals(FROM_PROJECT) && isAdmin == 1)
                        adapter = new DetailClickActionAdapter(this, strings_3);
                    else if (fromType.equals(FROM_MYFILE)) {
                        adapter = new DetailClickActionAdapter(this, strings_3);
                    }
                }
            }
        }
        // Registering this activity as the click target sends item taps to onClickActionItem.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setIAction(FileDetailActivity.this);
            adapter.notifyDataSetChanged();
        } else {
            XLog.i("fromType", "位置类型：fromType:" + fromType + "readOnly:" + readOnly + "isAdmin:" + isAdmin);
        }
    }

    /**
     * Looks up the creator's name on an IO thread and sets it on the UI thread. When the lookup
     * returns null, only an error is logged and the label keeps its layout text.
     */
    private void setCreator(TextView tvCreator) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String clientIDItem = subMsgFileSendMcloudFile.getCreateClientID();
                UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientIDItem, currentClientID, false);
                if (detailItem != null) {
                    String userName = detailItem.getUserName();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCreator.setText("创建者：" + userName);
                        }
                    });
                } else {
                    XLog.e("获取文件详情界面创建者的详情信息失败");
                }
            }
        });
    }

    @Override
    public void onClickActionItem(String itemStr) {
        // mMoreOperateDialog is non-null here, because items are only shown inside that dialog.
        mMoreOperateDialog.dismiss();
        Bundle bundle = new Bundle();
        int requestCode = 0;
        switch (itemStr) {
            case "保存到脉盘":
                // A JSON round trip makes a separate copy, so the save screen cannot change the
                // object this screen still uses.
                SubMsgFileSendMcloudFile clientFile = GsonUtils.parseJson(GsonUtils.toJson(subMsgFileSendMcloudFile), SubMsgFileSendMcloudFile.class);
                bundle.putSerializable("subMsgFileSendMcloudFile", clientFile);
                IntentUtils.showActivity(this, SaveInMcloudActivity.class, bundle);
                break;
            case "发送到文件小助手":
                sendToFileAssistant();
                break;
            case "重命名":
                // Rename opens NewDirectoryActivity for a result with operateType 1;
                // onActivityResult matches on REQUEST_CODE_RENAME and reads the new name.
                bundle.putString("titleText", subMsgFileSendMcloudFile.getFileName());
                bundle.putInt("operateType", 1);
                bundle.putString("path", subMsgFileSendMcloudFile.getPath());
                bundle.putInt("folderType", folderType);
                bundle.putString("rootFolderID", rootFolderID);
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                requestCode = REQUEST_CODE_RENAME;
                IntentUtils.showActivityForResult(this, NewDirectoryActivity.class, requestCode, bundle);
                break;
            case "移动":
                bundle.putInt("folderType", folderType);
                // Move starts the folder picker at '/root' with an empty group ID. The chosen
                // destination is read back from ChatFileChooseToSendManage when the result
                // arrives.
                bundle.putString("path", "/root");
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", "");
                bundle.putString("type", "move");
                bundle.putString("folderID", folderID);
                bundle.putString("rootFolderID", rootFolderID);
                requestCode = REQUEST_CODE_MOVE;
                IntentUtils.showActivityForResult(this, NewDirectoryActivity.class, requestCode, bundle);
                break;
            case "删除":
                // Deletion happens only after the OK button of this confirm dialog.
                showDialog("删除此文件？此文件将从脉盘中彻底删除", "删除此文件");
                break;
        }
    }

    private void sendToFileAssistant() {
        MessageExtBean bean = new MessageExtBean();
        // Type 15001 marks the file card; sendShareFileToSb uses the same code for forwarded
        // cards.
        bean.setMessageType(15001);
        bean.setContent(new FileAssistantMcloudFileMsg.Builder()
                .withFileID(subMsgFileSendMcloudFile.getFileID())
                .withFileName(subMsgFileSendMcloudFile.getFileName())
                .withFileSize(subMsgFileSendMcloudFile.getFileSize())
                .withBelongGroupID(subMsgFileSendMcloudFile.getBelongGroupID())
                .withCreateClientID(subMsgFileSendMcloudFile.getCreateClientID())
                .withCreateTime(subMsgFileSendMcloudFile.getCreateTime())
                .withFolderID(subMsgFileSendMcloudFile.getFolderID())
                .withFsMetaID(subMsgFileSendMcloudFile.getFsMetaID())
                .withMd5(subMsgFileSendMcloudFile.getMd5())
                .withPath(subMsgFileSendMcloudFile.getPath())
                .withSortKey(subMsgFileSendMcloudFile.getSortKey())
                .withSuffix(subMsgFileSendMcloudFile.getSuffix())
                .withUpdateTime(subMsgFileSendMcloudFile.getUpdateTime())
                .build());

        bean.setShowDetailStr("脉盘文件消息");
        sendFileAssistantMsgToServer(bean);
    }

    private void sendFileAssistantMsgToServer(MessageExtBean bean) {
        bean.setVersion(0);
        // The assistant conversation ID is stored under '<client ID>_clientID_9980'. If it is
        // empty, nothing is sent and a failure toast is shown.
        String conversationID = XZKVStore.getInstance().get(String.valueOf(UserInstance.getInstance().getNowLoginClientID()) + "_clientID_9980");
        if (StringUtils.checkEmpty(conversationID)) {
            ToastUtils.showShort("发送失败");
            XLog.e("从服务器获取的小助手的conversationID为空");
            return;
        }

        // The message ID and the timestamp each add the stored server offset to a local clock
        // reading. For example, offset 500 and local time 1,000,000 give 1000500.
        long sDiffTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
        bean.setBusinessType(3);
        bean.setMessageID(System.currentTimeMillis() + sDiffTime + "");
        bean.setFromID("9980");//大小助手的clientID 9980

        bean.setFromName("文件小助手");
        bean.setToID(currentClientID);
        XLog.e("开始发送小助手消息");
        long timestamp = sDiffTime + DateUtils.getTimeInMillis();
        bean.setConversation(conversationID);
        // The local ID is the MD5 of the conversation ID, the user's client ID and the timestamp
        // joined together, so it changes with the timestamp.
        bean.setLocalID(Md5Utils.encode(conversationID + InstanceManager.getInstance().getUser().getClientId() + (timestamp)));
        bean.setTimestamp(timestamp);
        bean.setClientType(1);
        bean.setTitle("文件小助手");
        bean.setIconImg("");
        // The whole bean is turned into JSON and then Base64. The same string is posted to
        // 'message/send' and later attached to the local list message.
        final String strEncode = Base64Utils.encode(GsonUtils.toJson(bean));
        Rest.API.post("message/send", new MsgSendEntity(strEncode),
                FileAssistantHistoryMsgListRepBean.class, "发送消息", new HttpRequestCallback() {
                    @Override
                    public void onResultSuccess(final Object result, String msg) {
                        XLog.e("从文件小助手发送消息成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("发送成功");
                                //重点：把最后一条消息添加到消息列表
                                EMMessage emMessage = EMMessage.createTxtSendMessage("文件小助手消息", "9980");
                                // The local message carries the exact encoded body that was
                                // posted, so the conversation list shows what was sent.
                                emMessage.setAttribute("messageBody", strEncode);

                                ArrayList<EMMessage> emMessages = new ArrayList<>();
                                emMessages.add(emMessage);
                                MessageListManager.getInstance().updateMsgListWithReceiveMessages(emMessages);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int status, final String error, String result) {
                        XLog.e("从文件小助手发送消息失败" + error);
                        FileDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("发送失败");
                            }
                        });
                    }
                });
    }

    private void downLoadFile() {
        // Builds the download record from the current metadata, with downloadURL as its path, so
        // getDownLoadURL must already have set that URL. rootFolderID and groupID are passed as
        // empty strings.
        McloudFileInfo dataBean = new McloudFileInfo.Builder()
                .withFileID(subMsgFileSendMcloudFile.getFileID())
                .withFileName(subMsgFileSendMcloudFile.getFileName())
                .withFileSize(subMsgFileSendMcloudFile.getFileSize())
                .withCreateClientID(subMsgFileSendMcloudFile.getCreateClientID())
                .withCreateTime(subMsgFileSendMcloudFile.getCreateTime())
                .withFolderID(subMsgFileSendMcloudFile.getFolderID())
                .withfsMetaID(subMsgFileSendMcloudFile.getFsMetaID())
                .withRootFolderID("")
                .withSortKey(subMsgFileSendMcloudFile.getSortKey())
                .withSuffix(subMsgFileSendMcloudFile.getSuffix())
                .withUpdateTime(subMsgFileSendMcloudFile.getUpdateTime())
                .withGroupID("")
                .withPath(downloadURL)
                .build();
        downLoadTask = new UDDownLoadTask(dataBean);
        // This activity is registered for start, progress and finish callbacks before the task is
        // queued.
        downLoadTask.addWatcherCallBack(this);

        try {
            MaipanSpaceUDManage.getInstance().addTask(downLoadTask);
        } catch (UDException e) {
            e.printStackTrace();
        }
    }

    private void getDownLoadURL() {
        // These values are captured before the refresh below. The preview request therefore uses
        // the metadata from the intent, not the refreshed name, fsMetaID or path.
        final String fsMetaID = subMsgFileSendMcloudFile.getFsMetaID();
        final String folderID = subMsgFileSendMcloudFile.getFolderID();
        final String fileID = subMsgFileSendMcloudFile.getFileID();
        final String apppath = subMsgFileSendMcloudFile.getPath();
        final String fileName = subMsgFileSendMcloudFile.getFileName();
        final double fileSize = subMsgFileSendMcloudFile.getFileSize();

        // Both server calls block, so they run on the IO executor, and results reach the views
        // through runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileIDListBean fileIDListBean = new FileIDListBean();
                fileIDListBean.setFolderID(subMsgFileSendMcloudFile.getFolderID());
                fileIDListBean.setFileID(subMsgFileSendMcloudFile.getFileID());
                ArrayList<FileIDListBean> fileIDListBeans = new ArrayList<>();
                fileIDListBeans.add(fileIDListBean);

                //判断文件是否已被删除
                McloudFileDetailRepBean fileDetailRepBean = McloudRequestManage.getInstance().getFileDetail(FileDetailActivity.this, currentClientID, fileIDListBeans, groupID, folderType);
                // A null detail response is read as a deleted file. A non-null one overwrites
                // name, fsMetaID, update time and path on the shared file object.
                if (fileDetailRepBean != null) {
                    subMsgFileSendMcloudFile.setFileName(fileDetailRepBean.getFileName());
                    subMsgFileSendMcloudFile.setFsMetaID(fileDetailRepBean.getfsMetaID());
                    subMsgFileSendMcloudFile.setUpdateTime(fileDetailRepBean.getUpdateTime());
                    subMsgFileSendMcloudFile.setPath(fileDetailRepBean.getPath());
                    McloudFilePreViewRepBean mcloudFilePreViewRepBean = McloudRequestManage.getInstance().previewFileDetail(FileDetailActivity.this, currentClientID, fsMetaID, fileID, folderID, apppath, fileName, fileSize, groupID, folderType);
                    // A null preview response stops here with the expired toast. previewURL and
                    // downloadURL stay null and setUpView does not run.
                    if (mcloudFilePreViewRepBean == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("文件已过期");
                            }
                        });
                        XLog.e("文件已过期");
                        return;
                    }
                    // Written here on the IO thread and read later on the UI thread by setUpView
                    // and downLoadFile.
                    previewURL = mcloudFilePreViewRepBean.getPreviewURL();
                    downloadURL = mcloudFilePreViewRepBean.getDownloadURL();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            token = UserInstance.getInstance().getUserBean().getToken();

                            // Without a login token, only a toast is shown and the view is not set
                            // up.
                            if (token == null) {
                                ToastUtils.showShort("TOKEN IS NULL");
                            } else {
                                //网络请求数据过来后，判断context还在
                                if (FileDetailActivity.this != null && FileDetailActivity.this.isAlive()) {
                                    setUpView();
                                }
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("该文件已被删除");
                        }
                    });
                }
            }
        });
    }

    private void setUpView() {
        String fileName = subMsgFileSendMcloudFile.getFileName();
        // fileSize comes from the refreshed metadata. sizeStr, formatted here, is reused by the
        // progress text in mHandler.
        fileSize = subMsgFileSendMcloudFile.getFileSize();
        suffix = subMsgFileSendMcloudFile.getSuffix();
        title.setText(fileName + "." + suffix);
        sizeStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));
        tvFileSize.setText("下载(" + sizeStr + ")");

        // A getFileSize() of 10000 or more (10,000,000 bytes at the ×1000 scale) is never
        // previewed. The panel says either that the file is too large or that the type is not
        // supported.
        if (subMsgFileSendMcloudFile.getFileSize() >= 10000) {
            tvFileName.setText(subMsgFileSendMcloudFile.getFileName() + "." + suffix);
            if (MaipanFileNameManage.getInstance().isCanPreView(fileName))
                tvFileDescribe.setText("文件过大，请下载后查看");
            else
                tvFileDescribe.setText("暂不支持该类型文件预览");
            wvFileDetail.setVisibility(View.GONE);
            rlytFileDetail.setVisibility(View.VISIBLE);
        } else {
            // These suffixes are previewed in the WebView through previewURL. If that URL is
            // empty, the method returns here and skips the local-copy and permission steps below.
            if (MaipanFileNameManage.getInstance().isPPTFile(suffix) || MaipanFileNameManage.getInstance().isPDFFile(suffix) || MaipanFileNameManage.getInstance().isEXCELFile(suffix) || MaipanFileNameManage.getInstance().isPDFFile(suffix) || MaipanFileNameManage.getInstance().isWORDFile(suffix)) {
                if (StringUtils.checkEmpty(previewURL)) {
                    XLog.e("previewURL is null");
                    return;
                }
                wvFileDetail.setWebViewClient(new WebViewClient());
                wvFileDetail.loadUrl(previewURL);
                wvFileDetail.setVisibility(View.VISIBLE);
                rlytFileDetail.setVisibility(View.GONE);

            // Pictures are shown directly from the download URL.
            } else if (MaipanFileNameManage.getInstance().isPicFile(suffix)) {
                ivPic.setVisibility(View.VISIBLE);
                wvFileDetail.setVisibility(View.GONE);
                rlytFileDetail.setVisibility(View.GONE);
                Glide.with(UnionApplication.getContext()).load(downloadURL == null ? "" : downloadURL).apply(new RequestOptions()
                        .placeholder(R.drawable.ic_maipan_file_picture).centerCrop()).into(ivPic);
            } else {
                tvFileDescribe.setText("暂不支持该类型文件预览");
                tvFileName.setText(subMsgFileSendMcloudFile.getFileName() + "." + suffix);
                wvFileDetail.setVisibility(View.GONE);
                rlytFileDetail.setVisibility(View.VISIBLE);
            }
        }

        // A null fsMetaID ends the method before the local-copy check and the permission rules.
        // Otherwise, with no recorded path the download button is offered; with a recorded path it
        // is hidden.
        String fsMetaID = subMsgFileSendMcloudFile.getFsMetaID();
        if (fsMetaID == null) {
            XLog.e("fsMetaID is null");
            return;
        }
        appPath = XZKVStore.getInstance().get(fsMetaID);
        if (appPath == null) {
            llytFileOperate.setVisibility(View.VISIBLE);
            rlytFileInDownload.setVisibility(View.GONE);
            rlytDownload.setVisibility(View.VISIBLE);
        } else {
            llytFileOperate.setVisibility(View.VISIBLE);
            rlytFileInDownload.setVisibility(View.GONE);
            rlytDownload.setVisibility(View.GONE);
        }


        // The restricted case is folder type 3, 4 or 5 with readOnly 1 and not admin. Zip files
        // get only the download control. Audio and video files also keep the open button. Any
        // other type hides the whole operation bar. mHandler repeats this block for finish and
        // error, so the copies must change together.
        if ((folderType == 5 || folderType == 3 || folderType == 4)) {
            if (readOnly == 1 && isAdmin != 1) {
                rlytOperateFunction.setVisibility(View.VISIBLE);
                if (MaipanFileNameManage.getInstance().isZip(suffix)) {
                    if (appPath == null) {
                        llytFileOperate.setVisibility(View.VISIBLE);
                        rlytFileInDownload.setVisibility(View.GONE);
                        rlytDownload.setVisibility(View.VISIBLE);
                    } else {
                        llytFileOperate.setVisibility(View.VISIBLE);
                        rlytFileInDownload.setVisibility(View.GONE);
                        rlytDownload.setVisibility(View.GONE);
                    }
                    rlytMaipanSend.setVisibility(View.GONE);
                    rlytMaipanShareUrl.setVisibility(View.GONE);
                    rlytMaipanOther.setVisibility(View.GONE);
                } else if (MaipanFileNameManage.getInstance().isAudioFile(suffix) || MaipanFileNameManage.getInstance().isVideoFile(suffix)) {
                    if (appPath == null) {
                        llytFileOperate.setVisibility(View.VISIBLE);
                        rlytFileInDownload.setVisibility(View.GONE);
                        rlytDownload.setVisibility(View.VISIBLE);
                    } else {
                        llytFileOperate.setVisibility(View.VISIBLE);
                        rlytFileInDownload.setVisibility(View.GONE);
                        rlytDownload.setVisibility(View.GONE);
                    }
                    rlytMaipanSend.setVisibility(View.GONE);
                    rlytMaipanShareUrl.setVisibility(View.GONE);
                    rlytMaipanOther.setVisibility(View.VISIBLE);
                } else {
                    rlytOperateFunction.setVisibility(View.GONE);
                }
                // INVISIBLE hides the button but keeps its space in the header row.
                tvMoreOperate.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields through the generated binder.
        ButterKnife.bind(this);
    }

    @Override
    public void onTaskProgress(double currentByte, UDTask task) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        // The percentage of fileSize * 1000 bytes, truncated. Only 10, 20 … 90 and 99 post a
        // message; other values are dropped. Example: fileSize 2048 gives 2,048,000 bytes. At
        // 204,800 bytes the value is 10 and a message is posted; at 215,000 bytes it is still 10
        // and a message is posted again.
        int progress = (int) (100 * currentByte / (fileSize * 1000));
        // The message carries the raw byte count, not the percentage; mHandler formats it against
        // sizeStr.
        data.putDouble("progress", currentByte);
        message.setData(data);
        message.what = DOWNLOAD_PROGRESS;
        if (progress == 10) {
            mHandler.sendMessage(message);
        } else if (progress == 20) {
            mHandler.sendMessage(message);
        } else if (progress == 30) {
            mHandler.sendMessage(message);
        } else if (progress == 40) {
            mHandler.sendMessage(message);
        } else if (progress == 50) {
            mHandler.sendMessage(message);
        } else if (progress == 60) {
            mHandler.sendMessage(message);
        } else if (progress == 70) {
            mHandler.sendMessage(message);
        } else if (progress == 80) {
            mHandler.sendMessage(message);
        } else if (progress == 90) {
            mHandler.sendMessage(message);
        } else if (progress == 99) {
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onTaskStart(UDTask task) {
        // The callbacks only post messages, and all view changes happen in mHandler.
        Message message = Message.obtain();
        message.what = DOWNLOAD_START;
        mHandler.sendMessage(message);
    }

    @Override
    public void onTaskFinish(boolean result, UDTask task) {
        // result false becomes DOWNLOAD_ERROR. Only the DOWNLOAD_FINISH branch checks cancleTask.
        if (result) {
            Message message = Message.obtain();
            message.what = DOWNLOAD_FINISH;
            mHandler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = DOWNLOAD_ERROR;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Made with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread's looper. Most branches first check the views they touch for null
     * and return, so a message that arrives after the fields are cleared does nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_START) {
                if (llytFileOperate == null || rlytFileInDownload == null || tvDownloadProgress == null) {
                    return;
                }
                llytFileOperate.setVisibility(View.GONE);
                rlytFileInDownload.setVisibility(View.VISIBLE);
                tvDownloadProgress.setVisibility(View.VISIBLE);

            } else if (msg.what == DOWNLOAD_PROGRESS) {
                Bundle data = msg.getData();
                if (data != null) {
                    // Shows the formatted bytes so far against sizeStr, the total computed in
                    // setUpView.
                    double currentByte = data.getDouble("progress");
                    if (tvDownloadProgress != null) {
                        XLog.i("下载进度：" + currentByte);
                        String currentSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) currentByte);
                        tvDownloadProgress.setText("下载中...(" + currentSize + " / " + sizeStr + ")");
                        XLog.i(tvDownloadProgress.getText());
                    }

                } else {
                    return;
                }
            } else if (msg.what == DOWNLOAD_FINISH) {
                XLog.i("结束了");
                // A finish after pause counts as a cancel: the record and the partial file under
                // brivirel/Mcloudfile_download/<name>.<suffix> are removed and the download button
                // comes back. The path must match where the download manager writes.
                if (cancleTask) {
                    XZKVStore.getInstance().delete(subMsgFileSendMcloudFile.getFsMetaID());
                    String s = subMsgFileSendMcloudFile.getSuffix();
                    if (!StringUtils.checkEmpty(s)) {
                        // The name is the file name plus an optional dot-suffix: 'report' with
                        // suffix 'pdf' gives report.pdf, and with no suffix just report.
                        s = "." + s;
                    } else {
                        s = "";
                    }
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/brivirel/Mcloudfile_download/" + subMsgFileSendMcloudFile.getFileName() + s;
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (rlytFileInDownload == null || rlytDownload == null || llytFileOperate == null) {
                        return;
                    }
                    rlytFileInDownload.setVisibility(View.GONE);
                    llytFileOperate.setVisibility(View.VISIBLE);
                    rlytDownload.setVisibility(View.VISIBLE);
                } else {
                    // Marks the successful end of the download; the views are shown or hidden
                    // below.
                    if (rlytFileInDownload == null || rlytDownload == null || rlytOperateFunction == null) {
                        return;
                    }
                    rlytFileInDownload.setVisibility(View.GONE);
                    llytFileOperate.setVisibility(View.VISIBLE);
                    rlytDownload.setVisibility(View.GONE);
                    ToastUtils.showShort("下载完成");
                    // The recorded path is read again, so the restricted rules below see the new
                    // copy and hide the download control.
                    appPath = XZKVStore.getInstance().get(subMsgFileSendMcloudFile.getFsMetaID());
                    if ((folderType == 5 || folderType == 3 || folderType == 4)) {
                        if (readOnly == 1 && isAdmin != 1) {
                            rlytOperateFunction.setVisibility(View.VISIBLE);
                            if (MaipanFileNameManage.getInstance().isZip(suffix)) {
                                if (appPath == null) {
                                    llytFileOperate.setVisibility(View.VISIBLE);
                                    rlytFileInDownload.setVisibility(View.GONE);
                                    rlytDownload.setVisibility(View.VISIBLE);
                                } else {
                                    llytFileOperate.setVisibility(View.VISIBLE);
                                    rlytFileInDownload.setVisibility(View.GONE);
                                    rlytDownload.setVisibility(View.GONE);
                                }
                                rlytMaipanSend.setVisibility(View.GONE);
                                rlytMaipanShareUrl.setVisibility(View.GONE);
                                rlytMaipanOther.setVisibility(View.GONE);
                            } else if (MaipanFileNameManage.getInstance().isAudioFile(suffix) || MaipanFileNameManage.getInstance().isVideoFile(suffix)) {
                                if (appPath == null) {
                                    llytFileOperate.setVisibility(View.VISIBLE);
                                    rlytFileInDownload.setVisibility(View.GONE);
                                    rlytDownload.setVisibility(View.VISIBLE);
                                } else {
                                    llytFileOperate.setVisibility(View.VISIBLE);
                                    rlytFileInDownload.setVisibility(View.GONE);
                                    rlytDownload.setVisibility(View.GONE);
                                }
                                rlytMaipanSend.setVisibility(View.GONE);
                                rlytMaipanShareUrl.setVisibility(View.GONE);
                                rlytMaipanOther.setVisibility(View.VISIBLE);
                            } else {
                                rlytOperateFunction.setVisibility(View.GONE);
                            }
                            tvMoreOperate.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if (msg.what == DOWNLOAD_ERROR) {
                // After an error the download button comes back. The restricted block applies the
                // same per-type layout as setUpView, using the appPath known before the download.
                XLog.i("失败了");
                if (rlytFileInDownload == null || rlytDownload == null || rlytOperateFunction == null) {
                    return;
                }
                rlytFileInDownload.setVisibility(View.GONE);
                llytFileOperate.setVisibility(View.VISIBLE);
                rlytDownload.setVisibility(View.VISIBLE);

                if ((folderType == 5 || folderType == 3 || folderType == 4)) {
                    if (readOnly == 1 && isAdmin != 1) {
                        rlytOperateFunction.setVisibility(View.VISIBLE);
                        if (MaipanFileNameManage.getInstance().isZip(suffix)) {
                            if (appPath == null) {
                                llytFileOperate.setVisibility(View.VISIBLE);
                                rlytFileInDownload.setVisibility(View.GONE);
                                rlytDownload.setVisibility(View.VISIBLE);
                            } else {
                                llytFileOperate.setVisibility(View.VISIBLE);
                                rlytFileInDownload.setVisibility(View.GONE);
                                rlytDownload.setVisibility(View.GONE);
                            }
                            rlytMaipanSend.setVisibility(View.GONE);
                            rlytMaipanShareUrl.setVisibility(View.GONE);
                            rlytMaipanOther.setVisibility(View.GONE);
                        } else if (MaipanFileNameManage.getInstance().isAudioFile(suffix) || MaipanFileNameManage.getInstance().isVideoFile(suffix)) {
                            if (appPath == null) {
                                llytFileOperate.setVisibility(View.VISIBLE);
                                rlytFileInDownload.setVisibility(View.GONE);
                                rlytDownload.setVisibility(View.VISIBLE);
                            } else {
                                llytFileOperate.setVisibility(View.VISIBLE);
                                rlytFileInDownload.setVisibility(View.GONE);
                                rlytDownload.setVisibility(View.GONE);
                            }
                            rlytMaipanSend.setVisibility(View.GONE);
                            rlytMaipanShareUrl.setVisibility(View.GONE);
                            rlytMaipanOther.setVisibility(View.VISIBLE);
                        } else {
                            rlytOperateFunction.setVisibility(View.GONE);
                        }
                        tvMoreOperate.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled picker, changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;

        // After recipients are picked, the server share call must succeed before any card is sent.
        // The targets come from the selection state through MessageForwardHelper, and the cards
        // are sent on the UI thread. If the list is empty, nothing is sent and no toast is shown.
        if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String fileID = subMsgFileSendMcloudFile.getFileID();
                    if (McloudRequestManage.getInstance().sendShareFileToSB(FileDetailActivity.this, currentClientID, fileID) != null) {


                        final ArrayList<ForwardBean> forwardBeans = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());

                        FileDetailActivity.this.runOnUiThread(() -> {
                            if (forwardBeans.size() > 0) {
                                for (ForwardBean forwardBean : forwardBeans) {
                                    sendShareFileToSb(forwardBean.getForwardToId(), forwardBean.getForwardtoName(), forwardBean.getForwardingToType());
                                }
                                ToastUtils.showShort("已发送");
                            }
                        });
                    }
                }
            });
            return;
        }

        if (requestCode == REQUEST_CODE_MOVE) {
            // Move changes only the local path and update time (with the offset clock) and sets
            // backType; no server request is made here.
            subMsgFileSendMcloudFile.setPath(ChatFileChooseToSendManage.getInstance().getToFatherPath());
            long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
            subMsgFileSendMcloudFile.setUpdateTime(timeStamp + System.currentTimeMillis());
            backType = "move";
            return;
        }

        if (requestCode == REQUEST_CODE_RENAME) {
            // The result intent carries the new name under 'newName'.
            String newName = data.getStringExtra("newName");
            reName(newName);
        }


    }

    /**
     * Renames the file on the IO thread, passing clientID as the home page. On success, the header
     * and name text show newName plus the current suffix and backType becomes 'reName'; on failure
     * only a toast appears.
     */
    private void reName(final String newName) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String homePage = clientID;
                if (McloudRequestManage.getInstance().reNameFile(FileDetailActivity.this, homePage, groupID, subMsgFileSendMcloudFile.getFileID(), newName, rootFolderID, subMsgFileSendMcloudFile.getSuffix(), folderType) != null) {
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            title.setText(newName + "." + suffix);
                            tvFileName.setText(newName + "." + suffix);
                            backType = "reName";
                        }
                    });
                } else {
                    XLog.e("请求出错");
                    FileDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("重命名文件失败");
                        }
                    });
                }
            }
        });
    }

    private void sendShareFileToSb(String forwardToId, String forwardtoName, int forwardingToType) {

        XLog.i(forwardToId + "..." + "+" + forwardtoName + ",,," + forwardingToType);
        EMMessage.ChatType chatType = null;
        int type = 0;
        // forwardingToType 0 maps to single chat, and 1 and 2 map to group chat with type kept as
        // 1 or 2. Any other value leaves chatType null and type 0.
        if (forwardingToType == 0) {
            chatType = EMMessage.ChatType.Chat;
            type = 0;
        } else if (forwardingToType == 1) {
            chatType = EMMessage.ChatType.GroupChat;
            type = 1;
        } else if (forwardingToType == 2) {
            chatType = EMMessage.ChatType.GroupChat;
            type = 2;
        }

        // The card payload is rebuilt from the current metadata, so an earlier refresh or move is
        // reflected in it.
        SubMsgFileSendMcloudFile bean = new SubMsgFileSendMcloudFile.Builder()
                .withCreateClientID(subMsgFileSendMcloudFile.getCreateClientID())
                .withCreateTime(subMsgFileSendMcloudFile.getCreateTime())
                .withFileName(subMsgFileSendMcloudFile.getFileName())
                .withFileID(subMsgFileSendMcloudFile.getFileID())
                .withFileSize(subMsgFileSendMcloudFile.getFileSize())
                .withFolderID(subMsgFileSendMcloudFile.getFolderID())
                .withFsMetaID(subMsgFileSendMcloudFile.getFsMetaID())
                .withPath(subMsgFileSendMcloudFile.getPath())
                .withSortKey(subMsgFileSendMcloudFile.getSortKey())
                .withSuffix(subMsgFileSendMcloudFile.getSuffix())
                .withUpdateTime(subMsgFileSendMcloudFile.getUpdateTime())
                .build();
        // The summary text is the '[文件]' prefix plus name and suffix, with message type 15001.
        // This activity is passed as the sent callback, so onMsgSendFinished receives the result.
        MessageForwardHelper.getInstance().sendCardMessage("[文件]" + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix(),
                forwardtoName, "", forwardToId, chatType, type, 15001,
                bean, this, null);
    }

    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
        ToastUtils.showShort("发送成功");
    }

    private void deleteFolderOrFileItem() {    //delete operation
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Exactly one file is deleted: the file list holds the current file ID and the
                // folder list is empty.
                ArrayList<String> fileIdListItems = new ArrayList<>();
                fileIdListItems.add(subMsgFileSendMcloudFile.getFileID());
                ArrayList<String> folderIds = new ArrayList<>();
                McloudDeleteFolderRepBean folderRepBean = McloudRequestManage.getInstance().deleteFolderOrFile(UnionApplication.getContext(), path, clientID, folderType, groupID, rootFolderID, fileIdListItems, folderIds);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, the caller receives the position and 'delete' and this
                        // screen closes; on failure it stays open with a toast.
                        if (folderRepBean != null) {
                            ToastUtils.showShort("删除成功");
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            backType = "delete";
                            intent.putExtra("type", backType);
                            FileDetailActivity.this.setResult(Activity.RESULT_OK, intent);
                            FileDetailActivity.this.finish();
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 返回时把条目位置和操作类型带回上一页
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("type", backType);
        setResult(Activity.RESULT_OK, intent);
        // setResult runs before super.onBackPressed closes the activity, so the caller receives
        // the position and backType.
        super.onBackPressed();
    }

    /**
     * Filled by the generated binder. They are null before binding and after unbind, which the
     * null checks in mHandler guard against.
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_more_operate)
    Button tvMoreOperate;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rlyt_file_detail)
    RelativeLayout rlytFileDetail;
    @BindView(R.id.riv_file_type)
    RoundedImageView rivFileType;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_describe)
    TextView tvFileDescribe;
    @BindView(R.id.tv_file_preview)
    TextView tvFilePreview;
    @BindView(R.id.wv_file_detail)
    WebView wvFileDetail;
    @BindView(R.id.llyt_file_operate)
    LinearLayout llytFileOperate;
    @BindView(R.id.rlyt_download)
    RelativeLayout rlytDownload;
    @BindView(R.id.rlyt_maipan_other)
    RelativeLayout rlytMaipanOther;
    @BindView(R.id.rlyt_maipan_send)
    RelativeLayout rlytMaipanSend;
    @BindView(R.id.rlyt_maipan_share_url)
    RelativeLayout rlytMaipanShareUrl;
    @BindView(R.id.rlyt_file_in_download)
    RelativeLayout rlytFileInDownload;
    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;
    @BindView(R.id.tv_pause_download)
    TextView tvPauseDownload;
    @BindView(R.id.rlyt_operate_function)
    LinearLayout rlytOperateFunction;
    @BindView(R.id.tv_fileSize)
    TextView tvFileSize;
    @BindView(R.id.iv_pic)
    ImageView ivPic;


    private void sendToSomebody(Bundle bundle) {
        // For folder type 4 the group is a sub group chat: its fork group ID is looked up on the
        // IO thread and used as the picker's group. Otherwise the file's belongGroupID is used, or
        // the intent's groupID if that is empty. Each path opens the picker in mode 5 with
        // REQUEST_CODE_FILE_SEND_CONTACT, which onActivityResult handles.
        if (folderType == 4) {
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final SubGroupChatItem subGroupChatItem = OrgStrCacheManage.getInstance().getSubGroupChatItemInfo(groupID, currentClientID, false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (subGroupChatItem != null) {
                                String mainGroupID = subGroupChatItem.getForkGroupID();
                                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                                forwardInfo.groupID = mainGroupID;
                                SelectMemberBaseActivity.callActivityForForwardOrShared(FileDetailActivity.this, currentClientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
                            } else {
                                ToastUtils.showShort("获取选人聊数据失败");
                                XLog.e("获取选人聊详情失败");
                            }
                        }
                    });
                }
            });
        } else {

            SelectMemberManage.ForwardInfo forwardInfo;
            if (!StringUtils.checkEmpty(subMsgFileSendMcloudFile.getBelongGroupID())) {
                forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.groupID = subMsgFileSendMcloudFile.getBelongGroupID();
                SelectMemberBaseActivity.callActivityForForwardOrShared(FileDetailActivity.this, currentClientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
            } else {
                forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.groupID = groupID;
                SelectMemberBaseActivity.callActivityForForwardOrShared(FileDetailActivity.this, currentClientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
            }
        }
    }

    /**
     * Confirm dialog used for delete. OK dismisses it and starts deleteFolderOrFileItem; Cancel
     * only dismisses it. The width is 80% of the screen width, measured through
     * ToastUtils.mContext.
     */
    public void showDialog(String prompt, String titleString) {
        final InputDialog inputDialog = new InputDialog(FileDetailActivity.this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();

        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int width = (int) (ScreenUtils.getScreenWidth(ToastUtils.mContext) * 0.8);
        inputDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPrompt = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvTitle = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tvCancle = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llPrompt.setVisibility(View.VISIBLE);
        tvPrompt.setText(prompt);
        tvTitle.setText(titleString);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                deleteFolderOrFileItem();
            }
        });
    }
}
