/*
 * Lets the user submit a sign-in record: the time and location passed in, an optional remark and
 * optional camera photos. initBundle stores the extras, and initComponent reads them to fill the
 * views and wire the photo grid, so initBundle must run first. Tapping the grid starts a capture
 * through showCameraAction and initCAMERA into mTmpFile. onActivityResult then appends that path
 * to resultPicList and rebuilds the grid list from it. On submit, onClick validates, collects
 * device details and uploads any photos through UploadImageHelper. submitSignInInfo then runs
 * SignInSaveDataTask on an IO executor and posts the outcome back to the UI thread.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.LocationPositionBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.SignInSaveDataTask;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 签到发布
 *
 */

public class SignInPublishActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sign_in_time)
    TextView tvSignInTime;
    @BindView(R.id.tv_sign_in_address)
    TextView tvSignInAddress;
    @BindView(R.id.et_sign_in_remarks)
    EditText etSignInRemarks;
    @BindView(R.id.gv_sign_in_publish_pic)
    MyGridView gvSignInPublishPic;
    @BindView(R.id.btn_submit_sign_in)
    Button btnSubmitSignIn;

    private String clientID;
    private String groupID;
    private long signInTime;
    /**
     * When null, submitting is blocked both in initComponent and in onClick.
     */
    private LocationPositionBean locationPositionBean;
    private ProgressDialog progressDialog;
    /**
     * Local paths of captured photos: the source for upload and for rebuilding the grid, trimmed
     * through the adapter's remove callback.
     */
    private ArrayList<String> resultPicList =new ArrayList<>();
    /**
     * Display list owned by the adapter, cleared and rebuilt from resultPicList after every
     * capture.
     */
    private List<PicItem> mSignInPhotoList;
    private MemoUploadPhotoAdapter photoAdapter;
    /**
     * File the camera writes the next photo into; onActivityResult reads its path once the capture
     * returns OK.
     */
    private File mTmpFile;
    private static final int REQUEST_CAMERA = 100;
    /**
     * Request code passed with the camera permission request in initCAMERA.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 111;//照相机访问权限申请返回码

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signin_publish);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, every field keeps its default: signInTime 0 and locationPositionBean
        // null, which leaves submit disabled.
        if (null != bundle) {
            clientID = bundle.getString("clientID");
            groupID = bundle.getString("groupID");
            signInTime = bundle.getLong("currentTime");
            locationPositionBean = (LocationPositionBean) bundle.getSerializable("locationPositionBean");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        String currentDate = DateUtils.getDate(signInTime, DateUtils.FORMAT_HM);
        tvSignInTime.setText(currentDate);
        // The submit listener is attached only when a location exists; otherwise the button is
        // made unclickable and has no listener.
        if (locationPositionBean != null) {
            String landmarkName = locationPositionBean.getLandmarkName();//具体位置
            String landmarkNameLocation = locationPositionBean.getLandmarkNameLocation();//详细位置
            tvSignInAddress.setText(landmarkName + "，" + landmarkNameLocation);
            btnSubmitSignIn.setOnClickListener(this);
        } else {
            btnSubmitSignIn.setClickable(false);
            tvSignInAddress.setText("无法获取到地理信息...");
        }

        mSignInPhotoList = new ArrayList<>();
        photoAdapter = new MemoUploadPhotoAdapter(this, mSignInPhotoList);
        // A tap on the grid's add item opens the camera flow.
        photoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                showCameraAction();
            }
        });
        photoAdapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
            @Override
            public void onRefresh() {

            }
        });
        gvSignInPublishPic.setAdapter(photoAdapter);
        // Keeps resultPicList in step with removals in the grid; without this, the next capture's
        // rebuild would show the removed photo again and it would still be uploaded.
        photoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String path) {
                if (resultPicList.contains(path)) {
                    resultPicList.remove(path);
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Handles the back-to-main icon and the submit button; the submit listener exists only when a
     * location was supplied.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.btn_submit_sign_in:
                // Rechecked here as well, so a missing location stops the submission before any
                // dialog or upload starts.
                if (locationPositionBean == null) {
                    ToastUtils.showShort("无法获取到地理信息");
                    return;
                }
                boolean hasNet = NetUtil.isHasNet(UnionApplication.getContext());
                if (!hasNet) {
                    ToastUtils.showShort("请检查网络是否通畅！");
                    return;
                }
                //禁止点击发表按钮
                btnSubmitSignIn.setClickable(false);
                //显示进度对话框
                if (null == progressDialog) {
                    progressDialog = new ProgressDialog(this);
                }
                progressDialog.show();
                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                String signInReMarks = etSignInRemarks.getText().toString().trim();
                final String mSignInRemarks;
                // Whitespace-only input trims to an empty string, which is sent as "".
                if (TextUtils.isEmpty(signInReMarks)) {
                    mSignInRemarks = "";
                } else {
                    mSignInRemarks = signInReMarks;
                }
                final String address = locationPositionBean.getLandmarkName();//具体位置
                final String addressDetail = locationPositionBean.getLandmarkNameLocation();//详细位置
                final double latitude = locationPositionBean.getLatitude();
                final double longitude = locationPositionBean.getLongitude();
                String deviceInfo;
                // Concatenates manufacturer, model and device id with no separator and skips empty
                // parts. For example, "AB", "C1" and "123" give "ABC1123". Any exception here,
                // such as a refused phone permission, falls back to an empty string so the
                // submission still goes ahead.
                try {
                    String phoneBrand = Build.MANUFACTURER;// 手机品牌
                    String phoneModel = Build.MODEL;//手机型号
                    TelephonyManager tm = (TelephonyManager) UnionApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    String IMEI = tm.getDeviceId();
                    deviceInfo = (TextUtils.isEmpty(phoneBrand) ? "" : phoneBrand)
                            + (TextUtils.isEmpty(phoneModel) ? "" : phoneModel)
                            + (TextUtils.isEmpty(IMEI) ? "" : IMEI);
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceInfo = "";
                    XLog.e("获取手机设备信息失败");
                }
                final String mDeviceInfo = deviceInfo;
                //有图片
                if (resultPicList.size() > 0) {
                    new UploadImageHelper(this).uploadImage(resultPicList, new UploadImageHelper.UploadImageListener() {
                        @Override
                        public void onSuccess(List<String> list) {
                            submitSignInInfo(clientID, groupID, signInTime, list, mSignInRemarks, address, addressDetail, longitude, latitude, mDeviceInfo);
                        }

                        @Override
                        public void onFailure() {
                            // An upload failure never reaches submitSignInInfo, so the dialog and
                            // button are restored here.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            btnSubmitSignIn.setClickable(true);
                            ToastUtils.showShort("上传失败");
                        }
                    });
                } else {
                    //不携带图片
                    List<String> list = new ArrayList<>();
                    // Without photos, an empty list is sent and no upload step runs.
                    submitSignInInfo(clientID, groupID, signInTime, list, mSignInRemarks, address, addressDetail, longitude, latitude, mDeviceInfo);
                }
                break;
        }
    }

    /**
     * Builds and runs SignInSaveDataTask on an IO executor thread, because getResultObject runs
     * synchronously on the calling thread. Its result is applied on the UI thread: status 0 counts
     * as success and closes the screen with RESULT_OK. Any other status, or an XZMessageException,
     * dismisses the dialog, re-enables submit and shows a failure toast.
     */
    private void submitSignInInfo(final String clientID, final String groupID, final long signInTime,
                                  final List<String> uploadedUrls, final String mSignInRemarks,
                                  final String address, final String addressDetail, final double longitude,
                                  final double latitude, final String mDeviceInfo) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SignInSaveDataTask saveDataTask = new SignInSaveDataTask(clientID, groupID, signInTime, uploadedUrls,
                            mSignInRemarks, address, addressDetail, longitude, latitude, mDeviceInfo);

                    final ReponseBean resultObject = saveDataTask.getResultObject();

                    final int status = resultObject.getStatus();
                    resultObject.getInfo();
                    // Dialog, toasts, setResult and finish touch the UI, so they are posted back
                    // to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != progressDialog) {
                                progressDialog.dismiss();
                            }
                            if (status == 0) {
                                ToastUtils.showShort("签到成功");
                                // The caller started this screen for a result and sees RESULT_OK
                                // only after a successful save.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                btnSubmitSignIn.setClickable(true);
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != progressDialog) {
                                progressDialog.dismiss();
                            }
                            btnSubmitSignIn.setClickable(true);
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    });
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 选择相机
     */
    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app able to handle the capture intent, only a toast is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            try {
                // The target file must exist before the camera starts; when it does not, a toast
                // is shown instead of launching.
                mTmpFile = FileUtils.createTmpFile(this);

            } catch (IOException e) {
                e.printStackTrace();

            }
            if (mTmpFile != null && mTmpFile.exists()) {
                initCAMERA(cameraIntent);
            } else {
                Toast.makeText(this, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Starts the capture, writing into mTmpFile. When the camera permission is missing, this call
     * only requests it and does not start the camera; the user has to tap again once it is
     * granted.
     */
    private void initCAMERA(Intent cameraIntent) {
        //检查照相机权限是否申请
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                grantUriPermission("cn.symedor.brivirel", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }


        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored "dTimeStamp" value is added to the current time to build each PicItem's first
        // argument.
        long mCurrentTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        if (resultCode == RESULT_OK) {
            // Other request codes, and cancelled captures, leave both lists unchanged.
            if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
                String absolutePath = mTmpFile.getAbsolutePath();
                // The grid list is rebuilt from scratch each time, so it always mirrors
                // resultPicList. Null paths are skipped.
                mSignInPhotoList.clear();
                resultPicList.add(absolutePath);
                for (String path : resultPicList) {
                    if (path == null) {
                        continue;
                    }
                    PicItem picItem = new PicItem(System.currentTimeMillis() + mCurrentTime, path, path);
                    // Inserting at index 0 puts the newest photo first: paths a, b, c display as
                    // c, b, a. Only the display list is capped at nine. With ten paths, a to i
                    // fill it and the tenth is not shown, while resultPicList keeps all ten.
                    if (mSignInPhotoList.size() < 9) {
                        mSignInPhotoList.add(0, picItem);
                    }
                }
                // The adapter receives the same list instance it already holds and is told to
                // redraw.
                photoAdapter.setDatas(mSignInPhotoList);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


}
