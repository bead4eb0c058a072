/*
 * Lets the user choose between public and intimate phone-number visibility for a group, sends the
 * choice to the server off the main thread, and returns the resulting state to the caller. The
 * starting state and the request parameters come from the extras, and initView shows the mark for
 * that state. A tap on either row calls setWaterMark, whose background task posts a Message to
 * handler only when the response is non-null; handler then updates phoneNumLookSetStatus and the
 * marks on the main thread. The back button and the back key both finish with RESULT_OK and the
 * current status under the "phoneNumLookSetStatus" extra.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrUpDateGroupChatSettingsInfoResponseBean;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/**
 * Content:手机号可见设置
 */
public class PhoneNumLookSetActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Holds PHONE_NUM_STATUS_PUBLIC (0) or PHONE_NUM_STATUS_INTIMATE (1); after initBundle it
     * changes only in handler, so the result sent back is the last state the server accepted.
     */
    private int phoneNumLookSetStatus = 0;//手机号码可见设置状态
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_public_mode)
    ImageView ivPublicMode;
    @BindView(R.id.rlyt_public_mode)
    RelativeLayout rlytPublicMode;
    @BindView(R.id.iv_intimate_mode)
    ImageView ivIntimateMode;
    @BindView(R.id.rlyt_intimate_mode)
    RelativeLayout rlytIntimateMode;

    public static final int PHONE_NUM_STATUS_PUBLIC = 0;//手机号码可见设置状态：公开
    public static final int PHONE_NUM_STATUS_INTIMATE = 1;//手机号码可见设置状态：亲密
    /**
     * The message codes (1, 2) differ from the status values (0, 1), so handleMessage maps each
     * code back to its status.
     */
    public static final int PHONE_NUM_LOOK_SET_STATUS_MESSAGE_PUBLIC = 1;//手机号码可见设置结果：公开模式
    public static final int PHONE_NUM_LOOK_SET_STATUS_MESSAGE_INTIMATE = 2;//手机号码可见设置结果：亲密模式

    private String currentClientID;//当前登录的手机端ID
    private String projectDepartmentID;//项目ID或部门ID
    /**
     * groupWaterMark and subGroupWaterMark are sent unchanged with every update request, alongside
     * the new phone-number status.
     */
    private int groupWaterMark;
    private int subGroupWaterMark;

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            this.currentClientID = extras.getString("currentClientID");
            this.projectDepartmentID = extras.getString("projectDepartmentID");
            this.groupWaterMark = extras.getInt("groupWaterMark");
            this.subGroupWaterMark = extras.getInt("subGroupWaterMark");
            // A missing key yields 0, which is public mode.
            this.phoneNumLookSetStatus = extras.getInt("phoneNumLookSetStatus");
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_num_look_set);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initViewListener();
    }

    private void initViewListener() {
        this.ibtnBack.setOnClickListener(this);
        this.rlytPublicMode.setOnClickListener(this);
        this.rlytIntimateMode.setOnClickListener(this);
    }

    private void initView() {
        if (this.phoneNumLookSetStatus == PHONE_NUM_STATUS_PUBLIC) {
            this.ivIntimateMode.setVisibility(View.GONE);
            this.ivPublicMode.setVisibility(View.VISIBLE);
        } else {
            this.ivIntimateMode.setVisibility(View.VISIBLE);
            this.ivPublicMode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int status = -1;
        switch (view.getId()) {
            case R.id.ibtn_back:
                Intent intent = new Intent();
                intent.putExtra("phoneNumLookSetStatus", this.phoneNumLookSetStatus);
                this.setResult(RESULT_OK, intent);
                this.finish();
                return;
            // Tapping a row does not change the marks itself; they change only once the server
            // request succeeds and handler runs.
            case R.id.rlyt_public_mode:
                status = PHONE_NUM_STATUS_PUBLIC;
                setWaterMark(status);
                break;
            case R.id.rlyt_intimate_mode:
                status = PHONE_NUM_STATUS_INTIMATE;
                setWaterMark(status);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back-button branch of onClick, so both ways out return the same result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("phoneNumLookSetStatus", this.phoneNumLookSetStatus);
            this.setResult(RESULT_OK, intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setWaterMark(final int phoneNumLookSetStatus) {
        // The network call runs on an IO executor thread; views are touched only in handler, never
        // inside this Runnable.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The parameter phoneNumLookSetStatus shadows the field, so the requested status
                // is sent, not the one currently shown.
                OrgStrUpDateGroupChatSettingsInfoResponseBean result = OrganizationalStructureRequestManage.getInstance().updateGroupChatSettings(currentClientID, projectDepartmentID, groupWaterMark, subGroupWaterMark, phoneNumLookSetStatus);
                if (result != null) {
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = result;
                    // Example: a request for status 1 (intimate) gives what = 2, which
                    // handleMessage turns back into status 1.
                    message.what = phoneNumLookSetStatus == PHONE_NUM_STATUS_PUBLIC ? PHONE_NUM_LOOK_SET_STATUS_MESSAGE_PUBLIC : PHONE_NUM_LOOK_SET_STATUS_MESSAGE_INTIMATE;
                    handler.sendMessage(message);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only msg.what decides the new state; the response bean in msg.obj is not read here.
            switch (msg.what) {
                case PHONE_NUM_LOOK_SET_STATUS_MESSAGE_PUBLIC:
                    phoneNumLookSetStatus = PHONE_NUM_STATUS_PUBLIC;
                    // Each view is null-checked before use, so a message handled while the bound
                    // views are null changes only the status field.
                    if (ivIntimateMode != null) {
                        ivIntimateMode.setVisibility(View.GONE);
                    }
                    if (ivPublicMode != null) {
                        ivPublicMode.setVisibility(View.VISIBLE);
                    }
                    break;
                case PHONE_NUM_LOOK_SET_STATUS_MESSAGE_INTIMATE:
                    phoneNumLookSetStatus = PHONE_NUM_STATUS_INTIMATE;
                    if (ivIntimateMode != null) {
                        ivIntimateMode.setVisibility(View.VISIBLE);
                    }
                    if (ivPublicMode != null) {
                        ivPublicMode.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    protected View getHeaderView() {
        return null;
    }
}
