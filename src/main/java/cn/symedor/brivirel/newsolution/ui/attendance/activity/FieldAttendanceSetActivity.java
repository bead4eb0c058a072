/*
 * Shows and edits the field sign-in settings of one attendance group: whether the sign-in position
 * may be fine-tuned, within what range, and whether photos may be uploaded. On start it fetches
 * the current settings on an IO thread and posts the response to a main-thread Handler, which
 * fills the controls from the returned bean. Each change to a checkbox or to the range writes the
 * whole setting set back the same way. Leaving by the back key or the back button hands the bean
 * to the caller as the result, when one has loaded.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceSetBean;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class FieldAttendanceSetActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Message codes that tell the handler which request a response belongs to. The two IO tasks
     * set them as Message.what.
     */
    public static final int CODE_GET_ATTENDANCE_SIGNIN_GROUP_SETTING = 1;
    public static final int CODE_SET_ATTENDANCE_SIGNIN_GROUP = 2;

    /**
     * groupID and clientID come from the launching bundle. settingID comes from the loaded bean
     * and is sent back with every update.
     */
    private String groupID;
    private String settingID;
    /**
     * These are the pending values sent on each update. For resetAddress and allowAlbum, 0 means
     * off and any other value counts as on. rangeDistance is the fine-tuning range in meters.
     */
    private int resetAddress;
    private int allowAlbum;
    private int rangeDistance;
    private String clientID;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.btn_is_allow_location_fine_tuning)
    CheckBox btnIsAllowLocationFineTuning;
    @BindView(R.id.rlyt_location_fine_tuning_range)
    RelativeLayout rlytLocationFineTuningRange;
    @BindView(R.id.tv_location_fine_tuning_range)
    TextView tvLocationFineTuningRange;
    @BindView(R.id.btn_is_allow_upload_img)
    CheckBox btnIsAllowUploadImg;

    /**
     * Created on the main thread, so it delivers on that thread's looper, which lets the IO tasks
     * reach the views only through it. Every case dismisses the loading dialog first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_GET_ATTENDANCE_SIGNIN_GROUP_SETTING:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    if (reponseBean.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        // The loaded bean is kept as the record of server-accepted settings, and
                        // it is what both back paths return.
                        fieldServiceSetBean = (FieldServiceSetBean) reponseBean.getResultObject();
                        setDataToUi(fieldServiceSetBean);
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 获取外勤签到信息的网络请求失败 -");
                    }
                    break;
                case CODE_SET_ATTENDANCE_SIGNIN_GROUP:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean response = (ReponseBean) msg.obj;
                    if (response.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        XLog.i("- 外勤签到设置的网络请求成功 -");
                        // The fields already hold the values that were sent, so on success they
                        // are copied into the bean, if one has loaded. On failure the bean keeps
                        // the last accepted values, but the fields and checkboxes keep the user's
                        // edit.
                        if (fieldServiceSetBean != null) {
                            fieldServiceSetBean.setRangeDistance(rangeDistance);
                            fieldServiceSetBean.setResetAddress(resetAddress);
                            fieldServiceSetBean.setAllowAlbum(allowAlbum);
                        }
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 外勤签到设置的网络请求失败 -");
                    }
                    break;

                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };
    private FieldServiceSetBean fieldServiceSetBean;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_field_attendance_set);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Both ids stay null when no bundle is given, and are then passed as null to both
        // requests.
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            groupID = bundle.getString("groupID");
        }
    }

    /**
     * Copies the bean into the pending fields first, so later edits start from the loaded values,
     * then mirrors them onto the controls. The range row gets its click listener only when
     * fine-tuning is on, and shows the range with its unit, for example 500 becomes "500米".
     */
    private void setDataToUi(FieldServiceSetBean fieldServiceSetBean) {
        settingID = fieldServiceSetBean.getSettingID();
        resetAddress = fieldServiceSetBean.getResetAddress();
        allowAlbum = fieldServiceSetBean.getAllowAlbum();
        rangeDistance = fieldServiceSetBean.getRangeDistance();

        //是否开启外勤位置微调
        if (resetAddress == 0) {
            // With fine-tuning off, only the checkbox is set; the range row's visibility and
            // listener are left as they are.
            btnIsAllowLocationFineTuning.setChecked(false);
        } else {
            btnIsAllowLocationFineTuning.setChecked(true);
            rlytLocationFineTuningRange.setVisibility(View.VISIBLE);
            tvLocationFineTuningRange.setText(String.valueOf(rangeDistance) + "米");
            rlytLocationFineTuningRange.setOnClickListener(this);
        }

        //是否开启外勤上传照片签到
        if (allowAlbum == 0) {
            btnIsAllowUploadImg.setChecked(false);
        } else {
            btnIsAllowUploadImg.setChecked(true);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
    }

    /**
     * Wires the controls. Each checkbox listener updates one pending field and then sends all
     * settings at once.
     */
    private void initView() {
        btnIsAllowLocationFineTuning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // gives the new state.
                if (btnIsAllowLocationFineTuning.isChecked()) {
                    resetAddress = 1;
                    rlytLocationFineTuningRange.setVisibility(View.VISIBLE);
                    tvLocationFineTuningRange.setText(String.valueOf(rangeDistance) + "米");
                    // Enabling fine-tuning here also attaches the range row's listener, since
                    // setDataToUi does so only when the loaded setting was on.
                    rlytLocationFineTuningRange.setOnClickListener(FieldAttendanceSetActivity.this);
                } else {
                    resetAddress = 0;
                    rlytLocationFineTuningRange.setVisibility(View.GONE);
                }
                setSigninGroupInfo();
            }
        });

        btnIsAllowUploadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowAlbum = btnIsAllowUploadImg.isChecked() ? 1 : 0;
                setSigninGroupInfo();
            }
        });

        ibtnBack.setOnClickListener(this);
    }

    private void initData() {
        obtainSigninGroupInfo();
    }

    /**
     * 获取外勤签到信息
     */
    private void obtainSigninGroupInfo() {
        // Runs the network call off the main thread. A null response, or an activity for which
        // isAlive() returns false, ends the task without posting, so the handler never sees that
        // response.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().getSigninGroupInfo(clientID, groupID);
                if (reponseBean == null || !isAlive()) {
                    return;
                }
                if (null == handler) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = reponseBean;
                message.what = CODE_GET_ATTENDANCE_SIGNIN_GROUP_SETTING;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 外勤签到设置
     */
    private void setSigninGroupInfo() {
        // The dialog is shown on the main thread before the task starts, and the handler dismisses
        // it when the response arrives.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the pending fields on the IO thread when the task runs, and sends all of
                // them, not just the one that changed.
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().setSigninGroup(clientID,
                        groupID, settingID, resetAddress, rangeDistance, allowAlbum);
                if (reponseBean == null || !isAlive()) {
                    return;
                }
                if (null == handler) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = reponseBean;
                message.what = CODE_SET_ATTENDANCE_SIGNIN_GROUP;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the back button follow the same rule. A result carrying the bean is set
        // only if the settings have loaded; otherwise the activity finishes without setting a
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fieldServiceSetBean != null) {
                Intent intent = new Intent();
                intent.putExtra("fieldServiceSetBean", fieldServiceSetBean);
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Handles the back button and the range row; the two checkboxes have their own listeners.
        switch (v.getId()) {
            case R.id.ibtn_back:
                if (fieldServiceSetBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("fieldServiceSetBean", fieldServiceSetBean);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.rlyt_location_fine_tuning_range:
                // Builds a fresh action sheet on each tap, listing the five ranges in the order
                // added below.
                final ActionSheetDialog dialog = new ActionSheetDialog(FieldAttendanceSetActivity.this)
                        .builder().setTitle("请选择", 15)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);

                final List<String> locationFineTuningRangeList = new ArrayList<>();
                locationFineTuningRangeList.add("50米");
                locationFineTuningRangeList.add("100米");
                locationFineTuningRangeList.add("500米");
                locationFineTuningRangeList.add("1000米");
                locationFineTuningRangeList.add("1500米");

                // All items share one listener body, and which is read as 1-based: which 1 picks
                // "50米" and which 5 picks "1500米".
                for (int i = 0; i < locationFineTuningRangeList.size(); i++) {
                    dialog.addSheetItem(locationFineTuningRangeList.get(i),
                            ActionSheetDialog.SheetItemColor.Black, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    String msg = locationFineTuningRangeList.get(which - 1);
                                    tvLocationFineTuningRange.setText(msg);
                                    // The unit is stripped to get meters, so "500米" becomes 500,
                                    // and the new range is sent at once. The label is updated
                                    // before the request.
                                    if (msg.contains("米")) {
                                        String noUnitMsg = msg.replace("米", "");
                                        rangeDistance = Integer.valueOf(noUnitMsg);
                                        setSigninGroupInfo();
                                    }
                                }
                            });
                }

                dialog.show();
                break;
        }
    }
}
