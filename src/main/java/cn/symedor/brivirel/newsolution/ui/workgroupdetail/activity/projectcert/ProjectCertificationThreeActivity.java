/*
 * Runs the third and final step of project certification: the user picks or photographs one
 * license image, the app uploads it, and the whole saved form is submitted. Form state lives in a
 * JSON-serialized CertificationSaveBean held in XZKVStore under the key
 * cert_<client>_<department>, which the second step writes before opening this screen.
 * initComponent reloads that bean and shows its first license image, and a camera result sent
 * through onActivityResult and initUrl replaces licenseImgList with the uploaded URL. Tapping
 * complete copies that list into the bean and calls initComplete, which runs the request on an IO
 * thread and posts the outcome to handler on the main thread. On success the handler stores the
 * bean, broadcasts a refresh and closes the certification screens.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.CertificationSaveBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SystemCameraDataActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.List;

/**
 * project认证第三步
 *
 */
public class ProjectCertificationThreeActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_last_three)
    TextView tvLastThree;

    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;

    /**
     * Holds form data from the earlier steps, loaded from the key-value store. It stays null if
     * nothing was stored, and in that case tapping complete does nothing.
     */
    private CertificationSaveBean certificationSaveBean;


    /**
     * Both ids come from the launching bundle and build the store key: for client c1 and
     * department d9 the key is cert_c1_d9.
     */
    private String currentClientID;

    private String projectDepartmentID;

    /**
     * Holds a single image: either the stored bean's license images or, after an upload, a new
     * list that contains only the uploaded URL. It is copied into the bean only when complete is
     * tapped.
     */
    private ArrayList<String> licenseImgList;

    /**
     * Opens the help page for the group certification module. initComponent hides this button when
     * VersionUIConfig.isUseHelp is false.
     */
    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(this, currentClientID, projectDepartmentID, "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_GROUP_LEGALIZE.getValue(), "");
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_certification_three);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // If either id is absent from the bundle, the value is null and string concatenation puts
        // the text null into the store key.
        currentClientID = bundle.getString("currentClientID");
        projectDepartmentID = bundle.getString("projectDepartmentID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // A missing or empty entry leaves certificationSaveBean null and the image view unfilled.
        String projectStr = XZKVStore.getInstance().get("cert_" + currentClientID + "_" + projectDepartmentID);
        if (!TextUtils.isEmpty(projectStr)) {
            certificationSaveBean = GsonUtils.parseJson(projectStr, CertificationSaveBean.class);
            setDataToUI(certificationSaveBean);
        }
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    private void setDataToUI(CertificationSaveBean certificationSaveBean) {
        if (certificationSaveBean != null) {
            licenseImgList = certificationSaveBean.getLicenseImg();
            if (licenseImgList != null && licenseImgList.size() > 0) {
                // Only the first URL is shown, which matches the single image this screen
                // collects.
                ImageLoaderHelper.loadImage(this, licenseImgList.get(0), ivPic);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The help button is not registered here because its click goes through the @OnClick
        // binding.
        tvLastThree.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        ivPic.setOnClickListener(this);
    }



    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_last_three:
                // Going back closes only this screen and does not write a newly uploaded image
                // into the store.
                this.finish();
                break;
            case R.id.iv_pic:
                uploadImgDialog();
                break;
            case R.id.tv_complete:
                // Submitting requires at least one license image. If the bean is null the tap is
                // ignored and no loading dialog appears.
                if(licenseImgList != null && licenseImgList.size() > 0){
                    if (certificationSaveBean != null) {
                        certificationSaveBean.setLicenseImg(licenseImgList);
                        initComplete(certificationSaveBean);
                    }
                }else{
                    ToastUtils.showShort("请上传施工许可证或企业营业执照");
                }

                break;
        }
    }

    private void uploadImgDialog() {
        // Offers the gallery or the camera. The camera option starts SystemCameraDataActivity for
        // request 10002, and onActivityResult handles that request.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册选择图片", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ImageSelectorHelper.getInstance(ProjectCertificationThreeActivity.this).executeSingleImage();
                    }
                })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("REQUEST_CODE", 10002);
                        IntentUtils.showActivityForResult(ProjectCertificationThreeActivity.this, SystemCameraDataActivity.class, 10002, bundle);
                    }
                }).show();
    }

    private void initComplete(final CertificationSaveBean certificationSaveBean) {
        // The handler dismisses this dialog, both for the success message and for the -1 failure
        // message.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The network call blocks, so it runs on the IO executor and not on the main
                // thread.
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().groupCertApply(certificationSaveBean);
                Message message = Message.obtain();
                // A non-null response is sent as GROUP_CERT_APPLY_MESSAGE with the response in
                // obj. A null response is sent with what set to -1, which only dismisses the
                // dialog.
                if (reponseBean != null) {
                    if (handler == null) {
                        return;
                    }
                    message.obj = reponseBean;
                    message.what = GROUP_CERT_APPLY_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    message.what = -1;
                    XLog.e("notSpeakInfo网络请求失败");
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    public final static int GROUP_CERT_APPLY_MESSAGE = 0x01;

    /**
     * The handler is created while the activity is built on the main thread, so handleMessage runs
     * there and may update dialogs and finish activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GROUP_CERT_APPLY_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    // Status 0 counts as success. Any other status leaves the user on this screen
                    // so they can retry.
                    if (reponseBean.getStatus() == 0) {
                        // Storing the bean again keeps the saved entry in step with what was
                        // submitted, including the new license image list.
                        XZKVStore.getInstance().insertOrUpdate("cert_" + currentClientID + "_" + projectDepartmentID, GsonUtils.toJson(certificationSaveBean));
                        ToastUtils.showShort("提交成功");
                        LocalBroadcastManager.getInstance(ProjectCertificationThreeActivity.this).sendBroadcast(new Intent("com.union.refresh.work.group.detail.data"));
                        // Each earlier certification screen is looked up on the activity stack
                        // before this one finishes, and any screen that is not found is skipped.
                        Activity activityOne = ActivityStack.getInstance().getActivityByClass(ProjectCertificationOneActivity.class);
                        Activity activityTwo = ActivityStack.getInstance().getActivityByClass(ProjectCertificationTwoActivity.class);
                        Activity activityCert = ActivityStack.getInstance().getActivityByClass(ProjectCertificationActivity.class);
                        if (activityTwo != null) {
                            activityTwo.finish();
                        }
                        if (activityOne != null) {
                            activityOne.finish();
                        }
                        if (activityCert != null) {
                            activityCert.finish();
                        }
                        ProjectCertificationThreeActivity.this.finish();
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                    }
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 10002 is handled. Cancelled or other results are
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10002:
                        //单张图
                        if (data == null) {
                            return;
                        }
                        // The camera screen returns its file paths under the select_result extra.
                        ArrayList<String> paths10002 = data.getStringArrayListExtra("select_result");
                        initUrl(paths10002);
                        break;
                }
                break;
        }
    }

    /**
     * Uploads the chosen local paths. On success it replaces licenseImgList with a one-element
     * list of the first returned URL, so a new pick replaces the old image instead of adding to
     * it.
     */
    private void initUrl(ArrayList<String> paths10002) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
        uploadImageHelper.uploadImage(paths10002, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(final List<String> imgList) {
                DialogTool.dismissLoadingDialog();
                if (imgList != null && imgList.size() > 0) {
                    String imgUrl = imgList.get(0);
                    licenseImgList = new ArrayList<String>();
                    licenseImgList.add(imgUrl);
                    ImageLoaderHelper.loadImage(ProjectCertificationThreeActivity.this, imgUrl, ivPic);
                } else {
                    ToastUtils.showShort("生成网络图片失败");
                }
            }

            @Override
            public void onFailure() {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("上传失败");
            }
        });
    }
}
