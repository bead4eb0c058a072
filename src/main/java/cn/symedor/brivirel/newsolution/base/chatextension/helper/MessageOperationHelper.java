/*
 * Shows a menu of actions for one chat message and passes the tapped action to a
 * MessageEventListener. showMsgOperateMenu stores the listener and message in the shared
 * singleton, inflates the layout and calls initDialog, which sets the visible items by message
 * type and send status and returns the height in dp. Where asked, getDialogHeight decides recall:
 * only the current user's messages under two minutes old on an offset-corrected clock get it. An
 * inner click handler calls the matching callback, then dismisses. All state sits in fields of one
 * shared object, so each new call replaces what earlier menus' clicks read.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 消息操作帮助类
 *
 */
public class MessageOperationHelper {

    /**
     * 实例
     */
    private static volatile MessageOperationHelper instance = null;
    /*引入mmlib 里面的版本 相关的 UI类别 来控制，各个版本 的UI不同 */

    /**
     * 2分钟的毫秒数
     */
    private static final int TOW_MINUTES_LONG = 1000 * 60 * 2;

    /**
     * 单个item的高度
     */
    private static final int SINGLE_ITEM_HEIGHT = 48;

    /**
     * 最多显示6个
     */
    private static final int MAX_ITEM_COUNT_SIX = 6;

    /**
     * 最多显示5个
     */
    private static final int MAX_ITEM_COUNT_FIVE = 5;
    /**
     * 最多显示4个
     */
    private static final int MAX_ITEM_COUNT_FOUR = 4;

    /**
     * 最多显示3个
     */
    private static final int MAX_ITEM_COUNT_THREE = 3;

    /**
     * 最多显示2个
     */
    private static final int MAX_ITEM_COUNT_TWO = 2;
    /**
     * 最多显示1个
     */
    private static final int MAX_ITEM_COUNT_ONE = 1;
    /**
     * 列表
     */
    private AlertDialog dialog;

    /**
     * 复制布局
     */
    private TextView tvCopy;
    /**
     * Each lineBelow view is toggled together with the item it follows, in showItem and, for
     * recall, in getDialogHeight, so an item and its line never differ in visibility.
     */
    private TextView lineBelowCopy;

    /**
     * 回复布局
     */
    private TextView tvReply;
    private TextView lineBelowReply;

    /**
     * 转发布局
     */
    private TextView tvForward;
    private TextView lineBelowForward;

    /**
     * 转移布局
     */
    private TextView tvSaveInMcloud;
    private TextView lineBelowSaveInMcloud;

    /**
     * reCall
     */
    private TextView tvReCall;
    private TextView lineBelowReCall;

    /**
     * playmode
     */
    private TextView tvVoicePlayMode;
    private TextView lineBelowVoicePlayMode;

    /**
     * 删除语音
     */
    private TextView tvDeleteVoice;
    private TextView lineBelowDeleteVoice;

    /**
     * 编辑
     */
    private TextView tvEdite;
    private TextView lineBelowEdite;

    /**
     * 删除布局
     */
    private TextView tvDelete;
    private TextView lineBelowDelete;

    /**
     *  重发布局
     */
    private TextView tvResend;
    private TextView lineBelowResend;

    private TextView tvMustArrive;
    //消息必达 的下划线
    private TextView lineBelowMustArrive;

    /**
     * 网络时间和本地时间的偏差
     */
    private long timeOffset;
    /**
     * 当前登录用户的 id
     */
    private String nowLoginClientID;


    /**
     * Message the menu was opened for; the click handler reads its timestamp again when recall is
     * tapped.
     */
    private MessageExtBean xzMsg;
    /**
     * Each showMsgOperateMenu call replaces this, and the inner click handler reads the field at
     * click time rather than keeping its own copy.
     */
    private MessageEventListener listener;

    /**
     * Lazily creates the single shared instance with double-checked locking; the volatile field
     * makes the fully built object visible to other threads.
     */
    public static MessageOperationHelper getInstance() {
        if (instance == null) {
            synchronized (MessageOperationHelper.class) {
                if (instance == null) {
                    instance = new MessageOperationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 构造方法
     */
    private MessageOperationHelper() {
    }

    /**
     * 显示列表操作菜单
     */
    public void showMsgOperateMenu(Context context, MessageExtBean msgBean, EMMessage message, MessageEventListener listener) {
        // Without a context neither the dialog nor the layout inflater can be created, so the call
        // logs and returns before any stored field is changed.
        if (context == null) {
            XLog.e("showMsgOperateMenu-> execute error, param of context is null!");
            return;
        }
        // Listener and message go into fields because the inner click handler reads them later; a
        // null bean is rebuilt from the EMMessage so initDialog has a bean to switch on.
        this.listener = listener;
        this.xzMsg = msgBean;
        if (msgBean == null) {
            msgBean = MessageExtBean.fetchMsgExtBean(message);
            this.xzMsg = msgBean;
        }
        // Kept as a string so getDialogHeight can compare it with the sender id of the message.
        nowLoginClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        this.dialog = new AlertDialog.Builder(context, R.style.dialogViewStyle).create();
        // The dialog is shown first; its window attributes, size and content view are then set on
        // the window that already exists.
        this.dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // dimAmount runs from 0 to 1; 0.4 dims what lies behind the menu, and larger values darken
        // it more.
        lp.dimAmount = 0.4f;       //度越大越高就越暗
        dialog.getWindow().setAttributes(lp);

        // Offset added to the local clock before every recall age check; when the preference is
        // absent the default of -1 moves the clock back by one millisecond.
        this.timeOffset = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", -1L);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(getLayoutResID(), null);

        // The height must be known before the window is sized below; initDialog returns it in dp,
        // and 0 for message types it does not list.
        int height = initDialog(view, new OpreationDialogItemOnClickListener(), msgBean, message);
        /**
         * ==============================================
         * 窗口调用
         * ==============================================
         */
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Width is 80 percent of the screen, e.g. 864 px on a 1080 px wide screen; the dp height
        // is converted to pixels for this device.
        dialog.getWindow().setLayout((int) (screenWidth * 0.8), ScreenUtils.dp2px(context, height));
        dialog.setContentView(view);
        dialog.setCancelable(true);
    }

    /**
     * In every listed case the count passed to getDialogHeight equals the items switched on,
     * counting recall where getDialogHeight decides it, so a new case must keep flags and count in
     * step.
     */
    private int initDialog(View view, OpreationDialogItemOnClickListener listener, MessageExtBean msg, EMMessage emMsg) {
        int height = 0;
        initDialogViews(view, listener);
        // Types without a case leave height at 0 and item visibility as the inflated layout sets
        // it.
        switch (msg.getMessageType()) {
            case MessageConstant.BasicMSG.TXT:
                // A failed or not-yet-sent text offers resend instead of reply and must-arrive,
                // and recall is not considered: copy, forward, delete and resend make four.
                if (emMsg.status() == EMMessage.Status.FAIL || emMsg.status() == EMMessage.Status.CREATE) {
                    showItem(true, false, true, false, false, false, false, false, true, false, true);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_FOUR, false);
                } else {
                    // A sent text shows copy, reply, forward, must-arrive and delete, five items;
                    // getDialogHeight adds recall as a sixth when allowed, giving 6 for an own
                    // message sent 90 s ago.
                    showItem(true, true, true, true, false, false, false, false, true, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_SIX, true);
                }
                break;
            case MessageConstant.BasicMSG.VOICE:
                // The isLittleUIChange variant drops must-arrive, leaving play mode and
                // delete-voice, so the count is two instead of three.
                if (VersionUIConfig.isLittleUIChange) {
                    showItem(false, false, false, false, false, true, true, false, false, false, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_TWO, false);
                } else {
                    showItem(false, false, false, true, false, true, true, false, false, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_THREE, false);
                }
                break;
            case MessageConstant.BasicMSG.PIC:
                // Failed pictures keep edit but swap reply and must-arrive for resend: forward,
                // edit, delete and resend.
                if (emMsg.status() == EMMessage.Status.FAIL || emMsg.status() == EMMessage.Status.CREATE) {
                    showItem(false, false, true, false, false, false, false, true, true, false, true);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_FOUR, false);
                } else {
                    showItem(false, true, true, true, false, false, false, true, true, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_SIX, true);
                }
                break;
            case MessageConstant.BasicMSG.LOCATION:
            // The literal 2010 shares this branch, which shows delete only.
            case 2010:
            case MessageConstant.FunctionMsg.BUSINESS_CARD:
            case MessageConstant.HelpSystemMsg.HELP_SYSTEM:
                showItem(false, false, false, false, false, false, false, false, true, false);
                height = getDialogHeight(msg, MAX_ITEM_COUNT_ONE, false);
                break;
            case MessageConstant.BasicMSG.VIDEO:
                showItem(false, false, true, false, false, false, false, false, true, false);
                // Forward and delete plus the recall slot decided in getDialogHeight make up the
                // count of three.
                height = getDialogHeight(msg, MAX_ITEM_COUNT_THREE, true);
                break;
            case MessageConstant.BasicMSG.GIFPIC:
                showItem(false, true, true, false, false, false, false, false, true, false);
                height = getDialogHeight(msg, MAX_ITEM_COUNT_FOUR, true);
                break;
            case MessageConstant.BasicMSG.REPLY:
                // Recall is switched on here, but getDialogHeight overrides it: shown for own
                // messages inside the two-minute window, otherwise hidden, and the count drops
                // from five to four.
                showItem(false, true, true, true, false, false, false, false, true, true);
                height = getDialogHeight(msg, MAX_ITEM_COUNT_FIVE, true);
                break;
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
            case MessageConstant.FunctionMsg.BACK_UP:
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
            case 9100:
            case 9101:
            case 9102:
            case 9103:
            case 9104:
            case 9200:
            case 9201:
            case 9202:
            case 9203:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
            case 9500:
            case 9501:
            case 9502:
            case 9503:
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                // Failed messages of these types still pass true, so an own message under two
                // minutes old can show recall next to resend.
                if (emMsg.status() == EMMessage.Status.FAIL || emMsg.status() == EMMessage.Status.CREATE) {
                    showItem(false, false, true, false, false, false, false, false, true, false, true);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_FOUR, true);
                } else {
                    showItem(false, true, true, true, false, false, false, false, true, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_FIVE, true);
                }
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
            case MessageConstant.UserLevelMsg.USER_LEVEL:
                showItem(false, false, false, false, false, false, false, false, true, false);
                height = getDialogHeight(msg, MAX_ITEM_COUNT_ONE, false);
                break;
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
                // The isLittleUIChange variant hides save-to-cloud, so the count falls from five
                // to four.
                if (VersionUIConfig.isLittleUIChange) {
                    showItem(false, true, true, true, false, false, false, false, true, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_FOUR, false);
                } else {
                    showItem(false, true, true, true, true, false, false, false, true, false);
                    height = getDialogHeight(msg, MAX_ITEM_COUNT_FIVE, false);
                }
                break;
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE:
                showItem(false, true, true, true, false, false, false, false, true, false);
                height = getDialogHeight(msg, MAX_ITEM_COUNT_FOUR, false);
                break;
            case MessageConstant.ServiceNumberMsg.SERVICE_NUMBER_SHARE_MSG:
                showItem(false, true, true, false, false, false, false, false, true, false);
                height = getDialogHeight(msg, MAX_ITEM_COUNT_THREE, false);
                break;
        }
        return height;
    }

    /**
     * Ten-flag form for cases that never show resend; it passes false for that flag.
     */
    private void showItem(boolean showCopy, boolean showReply, boolean showForward
            , boolean showMustArrive, boolean showSaveInMcloud, boolean showVoicePlayMode, boolean showDeleteVoice, boolean showEdite
            , boolean showDelete, boolean showReCall) {
        showItem(showCopy, showReply, showForward, showMustArrive, showSaveInMcloud, showVoicePlayMode, showDeleteVoice, showEdite, showDelete, showReCall, false);
    }


    /**
     * Each item and the line below it share one flag. The parameter order differs from the field
     * order, so check positions when adding a case.
     */
    private void showItem(boolean showCopy, boolean showReply, boolean showForward
            , boolean showMustArrive, boolean showSaveInMcloud, boolean showVoicePlayMode, boolean showDeleteVoice, boolean showEdite
            , boolean showDelete, boolean showReCall, boolean showResend) {
        tvCopy.setVisibility(showCopy ? View.VISIBLE : View.GONE);
        lineBelowCopy.setVisibility(showCopy ? View.VISIBLE : View.GONE);
        tvReply.setVisibility(showReply ? View.VISIBLE : View.GONE);
        lineBelowReply.setVisibility(showReply ? View.VISIBLE : View.GONE);
        tvForward.setVisibility(showForward ? View.VISIBLE : View.GONE);
        lineBelowForward.setVisibility(showForward ? View.VISIBLE : View.GONE);
        tvMustArrive.setVisibility(showMustArrive ? View.VISIBLE : View.GONE);
        lineBelowMustArrive.setVisibility(showMustArrive ? View.VISIBLE : View.GONE);
        tvSaveInMcloud.setVisibility(showSaveInMcloud ? View.VISIBLE : View.GONE);
        lineBelowSaveInMcloud.setVisibility(showSaveInMcloud ? View.VISIBLE : View.GONE);
        tvVoicePlayMode.setVisibility(showVoicePlayMode ? View.VISIBLE : View.GONE);
        lineBelowVoicePlayMode.setVisibility(showVoicePlayMode ? View.VISIBLE : View.GONE);
        tvDeleteVoice.setVisibility(showDeleteVoice ? View.VISIBLE : View.GONE);
        lineBelowDeleteVoice.setVisibility(showDeleteVoice ? View.VISIBLE : View.GONE);
        tvReCall.setVisibility(showReCall ? View.VISIBLE : View.GONE);
        lineBelowReCall.setVisibility(showReCall ? View.VISIBLE : View.GONE);
        tvEdite.setVisibility(showEdite ? View.VISIBLE : View.GONE);
        lineBelowEdite.setVisibility(showEdite ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        lineBelowDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        tvResend.setVisibility(showResend ? View.VISIBLE : View.GONE);
        lineBelowResend.setVisibility(showResend ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up every item in the freshly inflated view and overwrites the fields, so they refer to
     * the latest dialog; all items share the one click listener passed in.
     */
    private void initDialogViews(View view, OpreationDialogItemOnClickListener listener) {
        tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(listener);
        lineBelowCopy = (TextView)view.findViewById(R.id.line_below_copy);
        tvReply = (TextView) view.findViewById(R.id.tv_reply);
        tvReply.setOnClickListener(listener);
        lineBelowReply = (TextView)view.findViewById(R.id.line_below_reply);
        tvForward = (TextView) view.findViewById(R.id.tv_forward);
        tvForward.setOnClickListener(listener);
        lineBelowForward = (TextView)view.findViewById(R.id.line_below_forward);
        tvMustArrive = (TextView)view.findViewById(R.id.tv_mustarrive);
        tvMustArrive.setOnClickListener(listener);
        lineBelowMustArrive = (TextView)view.findViewById(R.id.line_below_mustarrive);
        tvSaveInMcloud = (TextView) view.findViewById(R.id.tv_saveinmcloud);
        tvSaveInMcloud.setOnClickListener(listener);
        lineBelowSaveInMcloud = (TextView)view.findViewById(R.id.line_below_saveinmcloud);
        tvReCall = (TextView) view.findViewById(R.id.tv_recall);
        tvReCall.setOnClickListener(listener);
        lineBelowReCall = (TextView)view.findViewById(R.id.line_below_recall);
        // The label comes from the current speaker setting: speaker on shows use_earphone_text,
        // off shows use_speakerphone_text.
        boolean showContent = EaseUI.getInstance().getSettingsProvider().isSpeakerOpened();
        tvVoicePlayMode = (TextView) view.findViewById(R.id.tv_voice_playmode);
        tvVoicePlayMode.setOnClickListener(listener);
        lineBelowVoicePlayMode = (TextView)view.findViewById(R.id.line_below_voice_playmode);
        tvVoicePlayMode.setText(showContent ? R.string.use_earphone_text : R.string.use_speakerphone_text);
        tvDeleteVoice = (TextView) view.findViewById(R.id.tv_deletevoice);
        tvDeleteVoice.setOnClickListener(listener);
        lineBelowDeleteVoice = (TextView)view.findViewById(R.id.line_below_deletevoice);
        tvEdite = (TextView) view.findViewById(R.id.tv_edit);
        tvEdite.setOnClickListener(listener);
        lineBelowEdite = (TextView)view.findViewById(R.id.line_below_edit);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(listener);
        lineBelowDelete = (TextView)view.findViewById(R.id.line_below_delete);
        tvResend = (TextView) view.findViewById(R.id.tv_resend);
        tvResend.setOnClickListener(listener);
        lineBelowResend = (TextView)view.findViewById(R.id.line_below_resend);
    }


    /**
     * 获取控件的高度
     * @param msg
     * @param maxViewCount
     * @param isShowTVReCall
     */
    private int getDialogHeight(MessageExtBean msg, int maxViewCount, boolean isShowTVReCall) {
        int viewCount = 0;
        if (isShowTVReCall) {

            // Recall needs an age under two minutes on the offset-corrected clock: sent 90,000 ms
            // ago gives 90,000 < 120,000 and qualifies, 130,000 ms does not.
            int isReCallNow = ((System.currentTimeMillis() + timeOffset) - msg.getTimestamp()) < TOW_MINUTES_LONG ? 1 : 0;
            // Messages from other users never get recall, however recent.
            if (isReCallNow == 1 && msg.getFromID().equals(nowLoginClientID)){
                tvReCall.setVisibility(View.VISIBLE);
                lineBelowReCall.setVisibility(View.VISIBLE);
            } else {
                tvReCall.setVisibility(View.GONE);    //其它用户发出的消息不可以 显示 撤回
                lineBelowReCall.setVisibility(View.GONE);
            }
            // maxViewCount already includes recall, so one is taken off when recall is hidden.
            if (isReCallNow == 1 && msg.getFromID().equals(nowLoginClientID)){
                viewCount = maxViewCount;
            } else {
                viewCount = maxViewCount-1;      //去掉一个计数 撤回
            }

        }else{
            // Recall is not decided here; its visibility stays as showItem set it.
            viewCount = maxViewCount;
        }
        // Each item is 48 dp plus a fixed 8: six items give 296 dp, five give 248 dp.
        return (SINGLE_ITEM_HEIGHT * viewCount + 8);
    }



    /**
     * 获取弹框的layout
     */
    public int getLayoutResID() {
        // One layout serves every message type; initDialog hides what a type does not use.
        return R.layout.em_context_menu_for_text;
    }




    /**
     * Non-static inner class, so it reads the helper's current listener, message, offset and
     * dialog fields when a tap happens.
     */
    private class OpreationDialogItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_copy:
                    listener.copy();
                    break;
                case R.id.tv_reply:
                    listener.reply();
                    break;
                case R.id.tv_forward:
                    listener.forward();
                    break;
                case R.id.tv_saveinmcloud:
                    listener.saveInMcloud();
                    break;
                case R.id.tv_recall:
                    // The age is checked again at tap time because time passes while the menu is
                    // open; a message that has crossed two minutes gets a short toast instead of
                    // reCall.
                    boolean isReCallNow = ((System.currentTimeMillis() + timeOffset) - xzMsg.getTimestamp()) < TOW_MINUTES_LONG;
                    if (isReCallNow) {
                        listener.reCall();
                    } else {
                        ToastUtils.showShort("发送时间超过2分钟的消息，不能被撤回");
                    }
                    break;
                case R.id.tv_resend:
                    listener.resend();
                    break;
                case R.id.tv_edit:
                    listener.editPic();
                    break;
                case R.id.tv_delete:
                    listener.delete();
                    break;
                case R.id.tv_deletevoice:
                    // Delete-voice and delete both lead to the same delete callback.
                    listener.delete();
                    break;
                case R.id.tv_voice_playmode:
                    // The label is set from the setting before the change, and the listener
                    // receives the opposite value, e.g. speaker on leads to
                    // changeVoicePlayMode(false).
                    boolean showContent = EaseUI.getInstance().getSettingsProvider().isSpeakerOpened();
                    tvVoicePlayMode.setText(showContent ? R.string.use_earphone_text : R.string.use_speakerphone_text);
                    listener.changeVoicePlayMode(! showContent);
                    break;
                case R.id.tv_mustarrive:
                    listener.mustArrive();
                    break;
                default:
                    // Ids without a case return early and leave the dialog open.
                    return;
            }
            // Every handled item closes the menu after its callback, including a recall refused
            // for age.
            dialog.dismiss();
        }
    }
}
