/*
 * Shows and edits a group's chat settings: a full-chat watermark switch, a select-chat watermark
 * switch and a phone-number visibility mode, scoped by the client and department ids from the
 * launch bundle. The initial fetch and each switch tap run a blocking server request on an IO
 * executor. Replies come back as Messages to the handler, which sets the confirmed fields
 * groupWaterMark, subGroupWaterMark and hiddenPhoneNum and then redraws the views. Every update
 * request carries all three values, so the switch that was not tapped and the phone mode are
 * resent with it. The phone mode itself is edited in PhoneNumLookSetActivity and returns through
 * onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupChatSettingsInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrUpDateGroupChatSettingsInfoResponseBean;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

//聊天设置
public class GroupChatSetActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Checked state mirrors groupWaterMark only after the server replies; until then the box holds
     * the requested state, which a toggle of the other switch sends along.
     */
    @BindView(R.id.btn_switch_watermark_full_chat)
    CheckBox btnSwitchWatermarkFullChat;
    /**
     * Select-chat switch. It follows the same rule as the full-chat box above: it shows the tapped
     * state until the server confirms, and then shows subGroupWaterMark.
     */
    @BindView(R.id.btn_switch_watermark_select_chat)
    CheckBox btnSwitchWatermarkSelectChat;

    @BindView(R.id.tv_look_type)
    TextView tvLookType;//手机号查看设置
    @BindView(R.id.rlyt_phone_num_look_set)
    RelativeLayout rlytPhoneNumLookSet;

    /**
     * Server-side values for the two watermarks. The view setters compare only against the OPEN
     * value, so anything other than 1 shows the switch unchecked.
     */
    public static final int FULL_CHAT_WATER_MARK_OPEN = 1;
    public static final int FULL_CHAT_WATER_MARK_CLOSE = 0;
    public static final int SELECT_CHAT_WATER_MARK_OPEN = 1;
    public static final int SELECT_CHAT_WATER_MARK_CLOSE = 0;

    /**
     * Request code for PhoneNumLookSetActivity. onActivityResult matches on it before reading the
     * returned mode.
     */
    public static final int REQUEST_CODE_PHONE_NUM_STATUS = 10125;
    private String currentClientID, projectDepartmentID;
    //0 公开模式 1 私密模式
    public static final int PHONE_NUM_STATUS_SHOW = 0;
    public static final int PHONE_NUM_STATUS_HIDDEN = 1;

    /**
     * Message.what codes for the handler, valued 1 through 5 and all distinct.
     * FULL_CHAT_WATER_MARK and SELECT_CHAT_WATER_MARK are a separate set: they only tell
     * setWaterMark which switch was tapped, so their overlap with these codes never reaches the
     * handler.
     */
    public static final int GROUP_CHAT_SET_DETAIL_MESSAGE = 0x01;
    public static final int FULL_CHAT_WATER_MARK = 0x01;
    public static final int FULL_CHAT_WATER_MARK_STATUS_MESSAGE_OPEN = 0x02;
    public static final int FULL_CHAT_WATER_MARK_STATUS_MESSAGE_CLOSE = 0x03;
    public static final int SELECT_CHAT_WATER_MARK = 0x02;
    public static final int SELECT_CHAT_WATER_MARK_STATUS_MESSAGE_OPEN = 0x04;
    public static final int SELECT_CHAT_WATER_MARK_STATUS_MESSAGE_CLOSE = 0x05;


    /**
     * These hold confirmed values only: they are written from the fetch reply or an update reply,
     * never straight from a tap. They stay 0 until the first fetch succeeds.
     */
    private int groupWaterMark, subGroupWaterMark;//群水印状态
    /**
     * Sent unchanged with every watermark update so that the server keeps the current phone mode.
     */
    private int hiddenPhoneNum;//电话查看设置 0 公开模式 1 私密模式

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupchat_set);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // A null bundle leaves both ids null, and every request is then made with null ids.
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // The fetch runs before listeners are attached, and the listeners are attached only once
        // the reply has been applied, so a tap never sends the initial zero values.
        initData();
    }

    /**
     * The fields are stored before the views are set, so that listeners attached right after this
     * see the server's values as confirmed.
     */
    private void setGroupDataToUI(OrgStrGetGroupChatSettingsInfoResponseBean settingsBean) {
        groupWaterMark = settingsBean.getGroupWaterMark();
        subGroupWaterMark = settingsBean.getSubGroupWaterMark();
        hiddenPhoneNum = settingsBean.getHiddenPhoneNum();

        setWatermarkFullChat(groupWaterMark);
        setWatermarkSelectChat(subGroupWaterMark);
        setPhoneNumLookType(hiddenPhoneNum);
    }

    /**
     * For example, 1 checks the box, while 0 or any other value unchecks it.
     */
    private void setWatermarkFullChat(int groupWaterMark) {
        // Null checks let a reply that arrives after the views are unbound do nothing instead of
        // crashing.
        if (btnSwitchWatermarkFullChat != null) {
            if (groupWaterMark == FULL_CHAT_WATER_MARK_OPEN) {
                btnSwitchWatermarkFullChat.setChecked(true);
            } else {
                btnSwitchWatermarkFullChat.setChecked(false);
            }
        }
    }

    private void setWatermarkSelectChat(int subGroupWaterMark) {
        if (btnSwitchWatermarkSelectChat != null) {
            if (subGroupWaterMark == SELECT_CHAT_WATER_MARK_OPEN) {
                btnSwitchWatermarkSelectChat.setChecked(true);
            } else {
                btnSwitchWatermarkSelectChat.setChecked(false);
            }
        }
    }

    private void setPhoneNumLookType(int hiddenPhoneNum) {
        if (tvLookType != null) {
            // 0 shows 公开模式. Any other value, for example 1, shows 私密模式.
            tvLookType.setText(hiddenPhoneNum == 0 ? "公开模式" : "私密模式");
        }
    }

    /**
     * This runs on every successful fetch reply. setOnClickListener replaces any earlier listener,
     * so repeated calls never stack listeners.
     */
    private void initViewListener() {
        if (rlytPhoneNumLookSet != null) {
            rlytPhoneNumLookSet.setOnClickListener(this);
        }

        if (btnSwitchWatermarkFullChat != null) {
            // A click listener is used rather than a checked-change listener, so the handler's own
            // setChecked calls do not send another request.
            btnSwitchWatermarkFullChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When onClick runs, the tap has already flipped the box, so isChecked is the
                    // state the user asked for.
                    if (btnSwitchWatermarkFullChat.isChecked()) {
                        // Only the full-chat value changes; the select-chat value is resent as
                        // last confirmed or as still requested.
                        setWaterMark(FULL_CHAT_WATER_MARK_OPEN, requestedWaterMark(btnSwitchWatermarkSelectChat, subGroupWaterMark), FULL_CHAT_WATER_MARK);
                    } else {
                        setWaterMark(FULL_CHAT_WATER_MARK_CLOSE, requestedWaterMark(btnSwitchWatermarkSelectChat, subGroupWaterMark), FULL_CHAT_WATER_MARK);
                    }
                }
            });

        }

        if (btnSwitchWatermarkSelectChat != null) {
            btnSwitchWatermarkSelectChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnSwitchWatermarkSelectChat.isChecked()) {
                        // Mirror of the full-chat toggle: the group value is resent as confirmed
                        // or still requested, and only the select-chat value changes.
                        setWaterMark(requestedWaterMark(btnSwitchWatermarkFullChat, groupWaterMark), SELECT_CHAT_WATER_MARK_OPEN, SELECT_CHAT_WATER_MARK);
                    } else {
                        setWaterMark(requestedWaterMark(btnSwitchWatermarkFullChat, groupWaterMark), SELECT_CHAT_WATER_MARK_CLOSE, SELECT_CHAT_WATER_MARK);
                    }
                }
            });
        }
    }

    /**
     * Value to send for the switch that is not being toggled: its confirmed value, or the state
     * the box shows while a reply for it is still pending.
     */
    private int requestedWaterMark(CheckBox box, int confirmed) {
        // With confirmed 0 and the box checked (an open still pending), the states differ, so the
        // method returns 1. With confirmed 1 and the box checked, it returns the confirmed 1. Both
        // switches use the FULL_CHAT constants here; the SELECT_CHAT constants have the same
        // values.
        if (box == null || box.isChecked() == (confirmed == FULL_CHAT_WATER_MARK_OPEN)) {
            return confirmed;
        }
        return box.isChecked() ? FULL_CHAT_WATER_MARK_OPEN : FULL_CHAT_WATER_MARK_CLOSE;
    }

    /**
     * The parameters shadow the fields of the same names. The request and the choice of message
     * use the parameters, and the fields change only when the handler processes the reply.
     */
    private void setWaterMark(final int groupWaterMark, final int subGroupWaterMark, final int chatWaterMarkType) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, so it runs on the IO thread. hiddenPhoneNum is read from
                // the field at the moment the task runs.
                OrgStrUpDateGroupChatSettingsInfoResponseBean notSpeakInfo = OrganizationalStructureRequestManage.getInstance().updateGroupChatSettings(currentClientID, projectDepartmentID, groupWaterMark, subGroupWaterMark, hiddenPhoneNum);
                // A null reply counts as failure: nothing is posted, so the box keeps its tapped
                // state while the confirmed field keeps its old value.
                if (notSpeakInfo != null) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = notSpeakInfo;

                    // The code is chosen from the requested value, not from the reply. For
                    // example, type FULL_CHAT_WATER_MARK with groupWaterMark 1 gives what 2, and
                    // the handler then sets groupWaterMark to 1. Only the tapped switch's field is
                    // updated; the resent value of the other switch is not confirmed here.
                    switch (chatWaterMarkType) {
                        case FULL_CHAT_WATER_MARK:
                            if (groupWaterMark == FULL_CHAT_WATER_MARK_OPEN) {
                                message.what = FULL_CHAT_WATER_MARK_STATUS_MESSAGE_OPEN;
                            } else {
                                message.what = FULL_CHAT_WATER_MARK_STATUS_MESSAGE_CLOSE;
                            }
                            break;
                        case SELECT_CHAT_WATER_MARK:
                            if (subGroupWaterMark == SELECT_CHAT_WATER_MARK_OPEN) {
                                message.what = SELECT_CHAT_WATER_MARK_STATUS_MESSAGE_OPEN;

                            } else {
                                message.what = SELECT_CHAT_WATER_MARK_STATUS_MESSAGE_CLOSE;
                            }
                            break;
                    }
                    // Hands the result to the handler's thread, where the fields and views are
                    // updated, instead of touching them from the IO thread.
                    handler.sendMessage(message);

                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    /**
     * Runs once from initComponent. If it fails, no message is sent, and the switches and phone
     * row never get listeners.
     */
    private void initData() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrGetGroupChatSettingsInfoResponseBean notSpeakInfo = OrganizationalStructureRequestManage.getInstance().groupChatInfo(currentClientID, projectDepartmentID);
                if (notSpeakInfo != null) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = notSpeakInfo;
                    message.what = GROUP_CHAT_SET_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new bundle is built on every click, but it is filled and used only for the phone-mode
        // row.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.rlyt_phone_num_look_set://手机号查看设置
                bundle.putString("currentClientID", currentClientID);//当前客户端Code
                bundle.putString("projectDepartmentID", projectDepartmentID);
                // The current mode and both confirmed watermark values go to the next screen along
                // with the ids.
                bundle.putInt("phoneNumLookSetStatus", hiddenPhoneNum);
                bundle.putInt("groupWaterMark", groupWaterMark);
                bundle.putInt("subGroupWaterMark", subGroupWaterMark);
                IntentUtils.showActivityForResult(this, PhoneNumLookSetActivity.class, REQUEST_CODE_PHONE_NUM_STATUS, bundle);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves hiddenPhoneNum and its label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHONE_NUM_STATUS:
                    if (data != null) {
                        // A missing extra defaults to 0, which shows 公开模式.
                        hiddenPhoneNum = data.getIntExtra("phoneNumLookSetStatus", 0);
                        setPhoneNumLookType(hiddenPhoneNum);
                    }

                    break;
            }
        }
    }


    /**
     * Created with the default constructor while the activity is being built, so it runs on the
     * Looper of the creating thread. Every field and view write in this class happens inside it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GROUP_CHAT_SET_DETAIL_MESSAGE:
                    OrgStrGetGroupChatSettingsInfoResponseBean settingsBean1 = (OrgStrGetGroupChatSettingsInfoResponseBean) msg.obj;
                    setGroupDataToUI(settingsBean1);
                    // Listeners are attached only after the first reply has been applied. A later
                    // repeat of this message would just reapply the data and reattach the same
                    // listeners.
                    initViewListener();
                    break;

                // The four cases below take the confirmed value from the message code, not from
                // the contents of the reply object.
                case FULL_CHAT_WATER_MARK_STATUS_MESSAGE_OPEN:
                    groupWaterMark = FULL_CHAT_WATER_MARK_OPEN;
                    setWatermarkFullChat(groupWaterMark);
                    break;

                case FULL_CHAT_WATER_MARK_STATUS_MESSAGE_CLOSE:
                    groupWaterMark = FULL_CHAT_WATER_MARK_CLOSE;
                    setWatermarkFullChat(groupWaterMark);
                    break;

                case SELECT_CHAT_WATER_MARK_STATUS_MESSAGE_OPEN:
                    subGroupWaterMark = SELECT_CHAT_WATER_MARK_OPEN;
                    setWatermarkSelectChat(subGroupWaterMark);
                    break;
                case SELECT_CHAT_WATER_MARK_STATUS_MESSAGE_CLOSE:
                    subGroupWaterMark = SELECT_CHAT_WATER_MARK_CLOSE;
                    setWatermarkSelectChat(subGroupWaterMark);
                    break;


            }
        }
    };


}
