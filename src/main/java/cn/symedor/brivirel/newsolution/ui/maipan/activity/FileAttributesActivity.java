/*
 * Shows and edits the attributes of one shared cloud folder: its name, the member counts for three
 * permission groups, and, for its creator, a delete action. initBundle takes the folder from the
 * launching intent. initComponent wires the clicks and starts getShareAccess, which loads the
 * permission lists on an IO thread and posts the counts back to the UI thread. Clicks open child
 * screens for result, and onActivityResult writes their answers into the held permission bean and
 * the labels. Rename and delete requests also run on the IO executor and report back through
 * runOnUiThread. The new name goes back to the caller only after a rename has succeeded.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudReNameFolderRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSendShareFileToSomeBodyRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudShareListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSharePermissionRepBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.registeruser.ProvisionActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class FileAttributesActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_folder_name)
    RelativeLayout rlytFolderName;
    @BindView(R.id.tv_folder_name)
    TextView tvFolderName;
    @BindView(R.id.rlyt_who_manage)
    RelativeLayout rlytWhoManage;
    @BindView(R.id.tv_manage_num)
    TextView tvManageNum;
    @BindView(R.id.rlyt_who_look_upload)
    RelativeLayout rlytWhoLookUpload;
    @BindView(R.id.tv_look_upload_num)
    TextView tvLookUploadNum;
    @BindView(R.id.rlyt_who_look)
    RelativeLayout rlytWhoLook;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.tv_limit_description)
    TextView tvLimitDescription;
    /**
     * Id of the share, taken from the list bean. It stays null when the intent carried no bean,
     * and getShareAccess then skips its request.
     */
    private String shareID;
    @BindView(R.id.tv_delete_share_folder)
    TextView tvDeleteShareFolder;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    private McloudShareListRepBean mcloudShareListRepBean;//从共享文件列表中传过来的实体
    /**
     * Stays null until getShareAccess finishes, and also when that request returns nothing. Once it
     * has finished, most click handlers treat null as "the folder was deleted by its creator" and
     * close the screen.
     */
    private McloudSharePermissionRepBean mcloudSharePermissionRepBean;
    /**
     * Written by the IO thread and read by click handlers on the UI thread. False means
     * permissions are still loading, and clicks that need them are ignored. True together with a
     * null bean means the load produced nothing.
     */
    private volatile boolean isShareAccessLoaded;
    /**
     * Id of the current user, passed in by the launching intent. It is sent with every request and
     * is compared with createClientID to decide who may delete.
     */
    private String clientID;
    /**
     * Id of the folder's creator, read from the list bean's folder info.
     */
    private String createClientID;
    /**
     * Last name the label shows after a rename. A failed rename puts the old name back here, so
     * the back handlers return what the user last saw.
     */
    private String renameFileFolder;
    /**
     * Set to true only from the IO thread when a rename request returns a result, and never set
     * back to false. Both back paths read it to decide whether to send the new name back.
     */
    private boolean isRenamedSucc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binder. Any code that touches those
        // views must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initBundle(Bundle extras) {
        // If the extras or the list bean are missing, shareID and createClientID stay null.
        super.initBundle(extras);
        if (extras!=null){
            clientID = extras.getString("clientID");
            mcloudShareListRepBean = (McloudShareListRepBean) extras.getSerializable("mcloudShareListRepBean");
            if (mcloudShareListRepBean != null) {
                shareID = mcloudShareListRepBean.getShareID();
                String shareName = mcloudShareListRepBean.getShareName();
                createClientID = mcloudShareListRepBean.getFolderInfo().getCreateClientID();

                // Shows the name from the list right away, before any request is made.
                tvFolderName.setText(shareName);
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_attributes);
    }

    @Override
    public void initComponent() {
        // All listed views share this activity as their listener, and onClick tells them apart by
        // view id.
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        rlytFolderName.setOnClickListener(this);
        rlytWhoManage.setOnClickListener(this);
        rlytWhoLookUpload.setOnClickListener(this);
        rlytWhoLook.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        tvLimitDescription.setOnClickListener(this);
        tvDeleteShareFolder.setOnClickListener(this);
        //判断是否是该共享文件夹的创建者
        if (createClientID.equals(clientID)) {
            tvDeleteShareFolder.setVisibility(View.VISIBLE);
        } else {
            tvDeleteShareFolder.setVisibility(View.GONE);
        }
        // The permission load is started last, after the listeners exist. Clicks made before it
        // ends are ignored through isShareAccessLoaded.
        getShareAccess();//获取权限信息
    }

    @Override
    public void onClick(View v) {
        // One bundle is made per click and filled only by the branch that needs it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.iv_backtomain:
                // Looks up a running MainActivity on the app's activity stack. If there is none,
                // the click does nothing and this screen stays open.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.ibtn_back:
                // Gives the caller the new name only after a confirmed rename. Otherwise finish()
                // closes the screen with no result set here.
                if (isRenamedSucc) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("newName", renameFileFolder);
                    setResult(RESULT_OK, intent1);
                }
                finish();
                break;
            case R.id.tv_delete_share_folder://删除共享文件夹
                // Same three-way check as the other guarded branches: still loading means ignore
                // the click, loaded with a null result means close with RESULT_OK, and a bean that
                // is present means go ahead, here by asking for confirmation.
                if (mcloudSharePermissionRepBean == null) {
                    if (!isShareAccessLoaded) {
                        break;
                    }
                    setResult(RESULT_OK);
                    ToastUtils.showShort("该文件已被创建者删除");
                    finish();
                    break;
                }
                deleteFolderDialog();
                break;
            case R.id.rlyt_folder_name://文件夹名称
                if (mcloudSharePermissionRepBean == null) {
                    if (!isShareAccessLoaded) {
                        break;
                    }
                    setResult(RESULT_OK);
                    ToastUtils.showShort("该文件已被创建者删除");
                    finish();
                    break;
                }
                // Sends the trimmed current name as the starting text. The answer comes back in
                // onActivityResult under REQUEST_CODE_FOLDER_NAME_MODIFY.
                bundle.putString("titleText", tvFolderName.getText().toString().trim());
                bundle.putInt("folderType", 2);
                bundle.putInt("operateType", 1);


                IntentUtils.showActivityForResult(this, NewDirectoryActivity.class, Constant.REQUEST_CODE_FOLDER_NAME_MODIFY, bundle);
                break;
            case R.id.rlyt_who_manage://谁可以管理
                // The three member branches differ only in attributesType (1, 2 or 3) and in the
                // request code. The ids are put into the bundle before the null check, and when
                // the bean is missing that bundle is simply dropped.
                bundle.putInt("attributesType", 1);
                bundle.putString("clientID", clientID);
                bundle.putString("shareID", shareID);
                bundle.putString("createClientID", createClientID);
                if (mcloudSharePermissionRepBean != null) {
                    // Passes the loaded lists so the child screen starts from the current members.
                    // Its answer comes back as JSON in onActivityResult.
                    bundle.putSerializable("mcloudSharePermissionRepBean", mcloudSharePermissionRepBean);
                    IntentUtils.showActivityForResult(this, MemberLimitSetActivity.class, Constant.REQUEST_CODE_FOLDER_MANAGE, bundle);
                } else {
                    if (!isShareAccessLoaded) {
                        break;
                    }
                    setResult(RESULT_OK);
                    ToastUtils.showShort("该文件已被创建者删除");
                    finish();
                }
                break;

            case R.id.rlyt_who_look_upload://谁可以查看和上传
                bundle.putInt("attributesType", 2);
                bundle.putString("clientID", clientID);
                bundle.putString("shareID", shareID);
                bundle.putString("createClientID", createClientID);
                if (mcloudSharePermissionRepBean != null) {
                    bundle.putSerializable("mcloudSharePermissionRepBean", mcloudSharePermissionRepBean);
                    IntentUtils.showActivityForResult(this, MemberLimitSetActivity.class, Constant.REQUEST_CODE_FOLDER_LOOK_UPLOAD, bundle);
                } else {
                    if (!isShareAccessLoaded) {
                        break;
                    }
                    setResult(RESULT_OK);
                    ToastUtils.showShort("该文件已被创建者删除");
                    finish();
                }
                break;

            case R.id.rlyt_who_look://谁可以查看
                bundle.putInt("attributesType", 3);
                bundle.putString("clientID", clientID);
                bundle.putString("shareID", shareID);
                bundle.putString("createClientID", createClientID);
                if (mcloudSharePermissionRepBean != null) {
                    bundle.putSerializable("mcloudSharePermissionRepBean", mcloudSharePermissionRepBean);
                    IntentUtils.showActivityForResult(this, MemberLimitSetActivity.class, Constant.REQUEST_CODE_FOLDER_LOOK, bundle);
                } else {
                    if (!isShareAccessLoaded) {
                        break;
                    }
                    setResult(RESULT_OK);
                    ToastUtils.showShort("该文件已被创建者删除");
                    finish();
                }
                break;
            case R.id.tv_limit_description:
                if (mcloudSharePermissionRepBean == null) {
                    if (!isShareAccessLoaded) {
                        break;
                    }
                    setResult(RESULT_OK);
                    ToastUtils.showShort("该文件已被创建者删除");
                    finish();
                    break;
                }
                bundle.putInt("provision", 3);
                // Opens the provision screen with value 3. It is not started for a result, so
                // nothing is read back.
                IntentUtils.showActivity(this, ProvisionActivity.class, bundle);
                break;

        }

    }

    //是否删除共享文件夹 dialog操作提示
    private void deleteFolderDialog() {
        // Builds a confirmation dialog. Only OK deletes: it closes the dialog first and then
        // starts the request.
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        // Dims what lies behind the dialog to 0.4 of full darkness.
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        // Takes the screen width through the context held by ToastUtils. The dialog gets 80% of
        // it, for example (int)(1080 * 0.8) = 864 px on a 1080 px screen.
        int screenWidth = ScreenUtils.getScreenWidth(ToastUtils.mContext);
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOK = (TextView) inputDialog.findViewById(R.id.tv_ok);
        // Hides the llyt_prompt part of the shared prompt layout, so only the message and the two
        // buttons show.
        llytPrompt.setVisibility(View.GONE);
        tvPromptContext.setText("你确定要删除该共享文件夹吗？\n删除后，所包含的所有文件会一并删除，\n共享文件成员也将无法继续查看。");
        tvOK.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                deleteShareFolder();
            }
        });
    }

    //修改之后重新赋值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a child screen closed with back, leave the screen
        // unchanged. Every handled case reads extras from data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_FOLDER_NAME_MODIFY://修改名称成功后刷新界面显示
                    // A null or empty name changes nothing, and isRenamedSucc keeps its earlier
                    // value.
                    renameFileFolder = data.getStringExtra("newName");
                    // The label updates right away, before the server confirms. If the request
                    // fails, the label goes back to the previous name and the user is told.
                    if (renameFileFolder != null && !renameFileFolder.isEmpty()) {
                        // Kept so the label can be put back if the server request fails.
                        final String oldName = tvFolderName.getText().toString();
                        tvFolderName.setText(renameFileFolder);
                        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                FolderInfoBean folderInfo = mcloudShareListRepBean.getFolderInfo();
                                // Renames by the root folder id and path from the list bean's
                                // folder info, with the new name as the fifth argument. Any
                                // non-null response counts as success.
                                McloudReNameFolderRepBean backBean = McloudRequestManage.getInstance().reNameFolder(FileAttributesActivity.this, clientID, folderInfo.getRootFolderID(), 2, "", renameFileFolder, folderInfo.getPath());
                                if (backBean != null) {
                                    XLog.i("共享文件夹重命名成功");
                                    // Example: rename to A succeeds, then rename to B fails. The
                                    // flag stays true and renameFileFolder goes back to A, so
                                    // going back returns A.
                                    isRenamedSucc = true;
                                } else {
                                    XLog.e("共享文件夹重命名失败");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Touches views only while the activity is still
                                            // alive, because the request may end after the screen
                                            // has closed.
                                            if (FileAttributesActivity.this.isAlive()) {
                                                renameFileFolder = oldName;
                                                tvFolderName.setText(oldName);
                                                ToastUtils.showShort("共享文件夹重命名失败");
                                            }
                                        }
                                    });
                                }
                            }
                        });


                    }

                    break;

                case Constant.REQUEST_CODE_FOLDER_MANAGE://谁可以管理
                    // The child screen sends its lists back as a JSON string, which is parsed
                    // here. All three lists are copied into the held bean and all three counts
                    // redrawn, because a change on one screen can affect the other groups. For
                    // example, an admin list of 3 shows as 3人.
                    McloudSharePermissionRepBean sharePermissionRepBean = GsonUtils.parseJson(data.getStringExtra("mcloudSharePermissionRepBean"), McloudSharePermissionRepBean.class);
                    if (sharePermissionRepBean != null) {
                        mcloudSharePermissionRepBean.setAdmin(sharePermissionRepBean.getAdmin());
                        tvManageNum.setText(sharePermissionRepBean.getAdmin().size() + "人");
                        mcloudSharePermissionRepBean.setOnlyPreview(sharePermissionRepBean.getOnlyPreview());
                        tvLookNum.setText(sharePermissionRepBean.getOnlyPreview().size() + "人");
                        mcloudSharePermissionRepBean.setOnlyUpload(sharePermissionRepBean.getOnlyUpload());
                        tvLookUploadNum.setText(sharePermissionRepBean.getOnlyUpload().size() + "人");

                    }

                    break;
                case Constant.REQUEST_CODE_FOLDER_LOOK_UPLOAD://谁可以查看和上传
                    // Same handling as the manage case: every list and count is refreshed from the
                    // returned JSON.
                    McloudSharePermissionRepBean repBean = GsonUtils.parseJson(data.getStringExtra("mcloudSharePermissionRepBean"), McloudSharePermissionRepBean.class);
                    if (repBean != null) {
                        mcloudSharePermissionRepBean.setAdmin(repBean.getAdmin());
                        tvManageNum.setText(repBean.getAdmin().size() + "人");
                        mcloudSharePermissionRepBean.setOnlyPreview(repBean.getOnlyPreview());
                        tvLookNum.setText(repBean.getOnlyPreview().size() + "人");
                        mcloudSharePermissionRepBean.setOnlyUpload(repBean.getOnlyUpload());
                        tvLookUploadNum.setText(repBean.getOnlyUpload().size() + "人");

                    }

                    break;
                case Constant.REQUEST_CODE_FOLDER_LOOK://谁可以查看
                    // Same handling again, for the view-only screen.
                    McloudSharePermissionRepBean repBean1 = GsonUtils.parseJson(data.getStringExtra("mcloudSharePermissionRepBean"), McloudSharePermissionRepBean.class);
                    if (repBean1 != null) {
                        mcloudSharePermissionRepBean.setAdmin(repBean1.getAdmin());
                        tvManageNum.setText(repBean1.getAdmin().size() + "人");
                        mcloudSharePermissionRepBean.setOnlyPreview(repBean1.getOnlyPreview());
                        tvLookNum.setText(repBean1.getOnlyPreview().size() + "人");
                        mcloudSharePermissionRepBean.setOnlyUpload(repBean1.getOnlyUpload());
                        tvLookUploadNum.setText(repBean1.getOnlyUpload().size() + "人");

                    }

                    break;
            }
        }
    }

    //获取文件夹权限
    private void getShareAccess() {
        // The request runs on the shared IO executor, and only the label updates are posted back
        // to the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // With no share id no request is made. Marking the load as done makes later clicks
                // treat the folder as deleted and close the screen.
                if (shareID == null) {
                    XLog.e("shareID is null");
                    isShareAccessLoaded = true;
                    return;
                }
                mcloudSharePermissionRepBean = McloudRequestManage.getInstance().sharePermission(FileAttributesActivity.this, clientID, shareID);
                // The bean is assigned before the volatile flag is set, so a thread that reads the
                // flag as true also sees the assigned bean.
                isShareAccessLoaded = true;
                if (mcloudSharePermissionRepBean != null) {
                    XLog.e(GsonUtils.toJson(mcloudSharePermissionRepBean));
                    // The lists are copied into final locals so the UI runnable can read them
                    // after this thread moves on.
                    final ArrayList<?> onlyPreview = mcloudSharePermissionRepBean.getOnlyPreview();
                    final ArrayList<?> onlyUpload = mcloudSharePermissionRepBean.getOnlyUpload();
                    final ArrayList<?> admin = mcloudSharePermissionRepBean.getAdmin();
                    mcloudSharePermissionRepBean.getShareStatus();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the label updates if the activity has already gone.
                            if (FileAttributesActivity.this != null && FileAttributesActivity.this.isAlive()) {
                                int size = admin.size();
                                tvManageNum.setText(size + "人");
                                int size1 = onlyPreview.size();
                                tvLookNum.setText(size1 + "人");
                                int size2 = onlyUpload.size();
                                tvLookUploadNum.setText(size2 + "人");
                            }
                        }
                    });
                } else {
                    // A null response leaves the bean null. With the flag already set, later
                    // clicks close the screen.
                    XLog.e("权限详情的请求结果为空，请检查请求参数");
                }
            }
        });


    }

    //删除共享文件夹
    private void deleteShareFolder() {
        // The progress view stays up until the request ends, and is hidden only if the activity is
        // still alive.
        baseShowProgress("", false);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Any non-null response counts as a successful delete.
                final McloudSendShareFileToSomeBodyRepBean mcloudSendShareFileToSomeBodyRepBean = McloudRequestManage.getInstance().deleteShareFolder(FileAttributesActivity.this, clientID, shareID);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FileAttributesActivity.this != null && FileAttributesActivity.this.isAlive()) {
                            baseHideProgress();
                        }
                        if (mcloudSendShareFileToSomeBodyRepBean != null) {
                            ToastUtils.showShort("删除共享文件夹成功");
                            // RESULT_OK with no data tells the caller to refresh, and the screen
                            // closes. On failure only a toast is shown and the screen stays open.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort("删除共享文件夹失败");
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same result as the on-screen back button, so the hardware back key also returns a
        // confirmed new name.
        if (isRenamedSucc) {
            Intent intent = new Intent();
            intent.putExtra("newName", renameFileFolder);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
