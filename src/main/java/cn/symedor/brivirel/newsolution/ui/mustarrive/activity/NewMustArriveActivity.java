/*
 * Composes and sends one must-arrive message: it gathers receivers, text or a voice recording,
 * pictures, a delivery channel and an optional scheduled time, then submits a
 * NewMustArriveCreateBean through MustArriveNewManager. Intent extras pick a source mode during
 * initComponent, and setData or setDataFromH5 prefill a preview card, a message bean and receivers
 * from that source. On send, sendMustArrive builds the body for the source and message type and
 * starts picture and voice uploads; the shared handler calls sendAtTime once every upload it waits
 * for reports success. checkContactList and memberClientId hold receivers side by side, while
 * resPicList and newPicList hold pictures for display and for upload.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.CreateNewMustArriveResponseBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.viewholder.MyVoiceRecorderView;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.util.SoftKeyboardStateHelper;
import cn.symedor.brivirel.newsolution.widget.SmoothInputLayout;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.fileutils.FileUtils;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeAllTimeDialog;
import cn.symedor.brivirel.easeui.unreadmanage.myutils.StringBean;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotModulePicChooseActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SNAPSHOT_ENUM;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.xlog.XLog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.text.TextUtils;
import android.widget.Toast;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.MustArriveMessageBeanProducer;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileShare;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequsetPosition;
import com.blankj.utilcode.util.ObjectUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import java.util.List;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestQuality;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xzkv.XZKVStore;
import java.io.File;
import java.util.HashMap;
import android.util.Log;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.newsolution.base.helper.UploadVoiceFileHelper;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import android.text.format.Formatter;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaseBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import android.graphics.Bitmap;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.model.EaseImageCache;
import cn.symedor.brivirel.easeui.utils.EaseImageUtils;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;

/**
 * Serves as the click listener for the send, back, delay switch, time row and picture row that
 * initData registers; every other view gets its own anonymous listener there. The overridden hooks
 * setRootView, initComponent and getHeaderView are called by the base activity.
 */
public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Names the receiver type that onMessageEvent compares against and that
     * normalJumpToChooseReceiver passes to the chooser; both places write the same literal out
     * directly rather than reading this constant.
     */
    public static final String RECEIVERTYPE_SELF = "self";
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    /**
     * The checked-change listener set in initData keeps sendTypeTemp in step with the four channel
     * buttons below.
     */
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Checked by default in initData. sendMustArrive reads these four buttons directly at send
     * time to set the final send type on the bean.
     */
    @BindView(R.id.type_in_app)
    RadioButton typeInApp;

    @BindView(R.id.type_in_sms)
    RadioButton typeInSms;

    @BindView(R.id.type_in_phone)
    RadioButton typeInPhone;

    @BindView(R.id.type_in_wechat)
    RadioButton typeInWechat;

    /**
     * Tapping this row toggles senddelaystate, shows or hides sendTime and flips the selected
     * state of ivOnOrOff.
     */
    @BindView(R.id.send_delay)
    RelativeLayout sendDelay;

    /**
     * Opens the date-time dialog through chooseSendTime; it is visible only while delayed sending
     * is switched on.
     */
    @BindView(R.id.send_time)
    LinearLayout sendTime;

    @BindView(R.id.send_type)
    RelativeLayout sendType;

    /**
     * Opens choosePic, the three-way picture source dialog.
     */
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;

    @BindView(R.id.rl_gvpic)
    RelativeLayout rlGvpic;

    /**
     * Shows resPicList through PicAdapter; tapping a cell removes that picture from both picture
     * lists.
     */
    @BindView(R.id.gv_pic)
    MyGridView gvPic;

    /**
     * Shows checkContactList plus one trailing add cell through ReceiverAdapter, so its count is
     * never below 1; sendMustArrive relies on that when it checks for receivers.
     */
    @BindView(R.id.gv_mustarrive_receiver)
    MyGridView gvMustarriveReceiver;

    /**
     * Shows the picked send time as text, without seconds.
     */
    @BindView(R.id.time_ok)
    TextView timeOk;

    /**
     * Its selected state mirrors senddelaystate.
     */
    @BindView(R.id.iv_onoroff)
    ImageView ivOnOrOff;

    @BindView(R.id.tl_content)
    RelativeLayout tlContent;

    @BindView(R.id.slv_content)
    ScrollView slvContent;

    /**
     * Main text input. Its text becomes textStr of whichever body sendMustArrive builds, and
     * setData, judgeBisnessType or setDataFromH5 may put prefilled text here before the user edits
     * it.
     */
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Length label of a forwarded voice message, filled by onSetUpView.
     */
    @BindView(R.id.tv_length)
    TextView tvLength;

    /**
     * Thumbnail of a forwarded picture, filled by judgeBisnessType.
     */
    @BindView(R.id.iv_content)
    ImageView ivContent;

    @BindView(R.id.receiver_avatar)
    RelativeLayout receiverAvatar;



    /**
     * Container shown in voice mode instead of etContent; tapping it brings back the text/voice
     * switch bar.
     */
    @BindView(R.id.rl_voice_recorder)
    RelativeLayout rlVoiceRecorder;
    /**
     * Recorder view that handles the press-to-record touches passed from ivRecord; it is made
     * visible while a recording exists or a voice is playing.
     */
    @BindView(R.id.voice_recorder)
    MyVoiceRecorderView voiceRecorder;

    /**
     * Row for a forwarded voice message; every source mode other than a forwarded voice hides it.
     */
    @BindView(R.id.easeChatRowVoice)
    RelativeLayout easeChatRowVoice;

    @BindView(R.id.tv_voice)
    TextView tvVoice;

    /**
     * Its selected state marks that at least one receiver is present; its enabled state is
     * switched off while a create request is in flight and back on when the request ends.
     */
    @BindView(R.id.tv_send)
    Button tvSend;

    @BindView(R.id.rl_iv)
    RelativeLayout rlIv;
    @BindView(R.id.llyt_text)
    LinearLayout llytText;
    @BindView(R.id.iv_text)
    ImageView ivText;

    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Hold-to-record hint, shown only while no recording exists.
     */
    @BindView(R.id.tv_voice_txt)
    TextView tvVoiceTxt;
    @BindView(R.id.llyt_voice)
    LinearLayout llytVoice;

    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    @BindView(R.id.v_line_1)
    View vLine1;

    @BindView(R.id.iv_voice_recording)
    ImageView ivVoiceRecording;

    @BindView(R.id.iv_record_play)
    ImageView ivRecordPlay;
    /**
     * Text/voice switch bar; its visibility follows the keyboard listener, the recorder container
     * click and the scroll-view touch handler in initData.
     */
    @BindView(R.id.llyt_text_voice)
    LinearLayout llytTextVoice;


    @BindView(R.id.sil_lyt_more)
    LinearLayout silLytMore;

    @BindView(R.id.sil_lyt_pane)
    FrameLayout silLytPane;

    /**
     * Layout that opens and closes the keyboard and the input pane for the text and voice modes.
     */
    @BindView(R.id.sil_lyt_content)
    SmoothInputLayout lytContent;


    /**
     * Deletes the current recording and its file; visible only while a recording exists.
     */
    @BindView(R.id.iv_voice_delete)
    ImageView ivVoiceDelete;

    /**
     * Bubble of a forwarded voice message; onSetUpView gives it the click that plays the voice.
     */
    @BindView(R.id.bubble)
    RelativeLayout bubble;
    @BindView(R.id.activity_must_arrive)
    LinearLayout activityMustArrive;
    /**
     * Touch target for recording; after a recording completes its icon switches to the play
     * button, and deleting the recording switches it back.
     */
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.flyt_record)
    FrameLayout flytRecord;

    /**
     * Recreated at the start of every send attempt, after the daily limit check; the handler and
     * the upload callbacks write into whichever instance is current at the time they run.
     */
    private NewMustArriveCreateBean newMustArriveCreateBean;
    //返回的选择联系人列表
    //选中的接受人
    private ArrayList<ContacterListBean> checkContactList  = new ArrayList<>();
    //返回的选择图片列表1
    private ArrayList resPicList = new ArrayList<>();
    //返回的选择图片列表2
    private ArrayList<String> newPicList = new ArrayList<>();
    //里面装的也是从外部传进来的
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();

    private ArrayList<CreateNewMustArriveResponseBean> newItemList = new ArrayList<>();

    /**
     * 0 while the text input is active, 1 while the voice recorder is; the keyboard callbacks and
     * the scroll-view touch handler branch on it to decide what to close or hide.
     */
    private int selectContent = 0;

    /**
     * Picked send time in epoch milliseconds, set by chooseSendTime; it stays 0 until a time is
     * picked, and a delayed send refuses to go out while it is 0.
     */
    private long chooseTime;

    public static final int REQUEST_CODE_MCLOUD_SENDFILE_MSG_CHOOSE_RECEIVER = 11117;

    /**
     * Channel chosen in the radio group, one of the NEWMUSTARRIVE_SENDTYPE constants.
     * isCanCreatMustArrive skips the daily limit only when it is 1, the app channel.
     */
    public int sendTypeTemp = 0;
    /**
     * True while delayed sending is switched on; sendMustArrive then requires both whenSendTime
     * and chooseTime and checks their order.
     */
    private boolean senddelaystate = false;

    /**
     * 接收人列表
     */
    private ReceiverAdapter receiverAdapter;
    /**
     * Adapter for gvPic, created in initAllViews before any source path can add pictures and
     * refresh it.
     */
    private PicAdapter photoAdapter;
    /**
     * Members passed by the sign or unlogin screen; setData turns each into a receiver in both
     * receiver lists.
     */
    private ArrayList<ReadorUnreadShowAtyBean> unSignMemberClientIDList;

    /**
     * Used by playVoice to route playback to the speaker or the earpiece.
     */
    private AudioManager audioManager;
    /**
     * Animated icon of the forwarded voice bubble; started on bubble tap and stopped when playback
     * completes.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Replaced with a new instance by initMediaPlayer after each completed playback, so playVoice
     * always works on the player created last.
     */
    private MediaPlayer mediaPlayer = null;

    // Sends once every pending upload (pictures and/or voice) has finished
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A voice message body replaces whatever body sendMustArrive built, so any send that
            // carries voiceMsg goes out as type 1004 with the uploaded voice URL.
            if (voiceMsg != null) {
                newMustArriveCreateBean.setBody(voiceMsg);
                newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_VOICE);
            }
            // Each upload callback posts one message. With both a picture and a voice upload, the
            // first message returns because the other flag is still false and the second message
            // reaches sendAtTime; with pictures only, the picture message sends once its flag is
            // set.
            if (hasPic && hasVoice) {
                if (!stateMachine_pic_ok || !stateMachine_voice_ok) {
                    return;
                }
            } else if (hasPic) {
                if (!stateMachine_pic_ok) {
                    return;
                }
            } else if (!hasVoice) {
                newMustArriveCreateBean.setImgs(newPicList);
            } else {
                newMustArriveCreateBean.setImgs(newPicList);
                if (!stateMachine_voice_ok) {
                    return;
                }
                newMustArriveCreateBean.setImgs(newPicList);
            }
            sendAtTime();
        }
    };

    /**
     * Set from the isFromSignActivity extra in initNewMustArriveData; with isFromUnloginActivity
     * it selects the prefilled-text mode in setData and in sendMustArrive.
     */
    boolean isFromSignActivity;

    //---------------接收数据---------------
    private String currentClientID;

    /**
     * Preview card inflated once in initData; setData and the quality web view path add it into
     * rlOthermode, and the setData cases and setDataFromH5 fill its title, icon and text.
     */
    private View otherModeView;

    //消息内容
    private Object content;

    /**
     * Parsed from the newJsMustArriveMsgItem extra; it is the only source of the fields
     * sendMustArriveFromH5 copies into a request body.
     */
    private H5MustArriveBean h5MustArriveBean;

    //用来记录是否从快速通行 选择的图片消息
    private boolean picFromSSL;

    /**
     * Set from the isFromUnloginActivity extra; when true, initData switches the channel to SMS
     * after the views are set up.
     */
    private boolean isFromUnloginActivity;

    /**
     * Local file of the last recording; the voice upload derives the upload file name from it and
     * the delete button removes this file.
     */
    private String voicelocalPath;

    /**
     * Message beans for the chat and sign sources. judgeBisnessType fills at most one of textMsg,
     * picturesMsg and voiceMsg per call, and the voice upload can also create voiceMsg from a
     * fresh recording, which then makes the handler send it as the body.
     */
    private TextMsg textMsg;
    private PicturesMsg picturesMsg;
    private VoiceMsg voiceMsg;
    private NormalMsg normalMsg;

    /**
     * Text passed by the sign or unlogin screen; setData shows it in etContent and copies it into
     * textMsg.
     */
    private String defaultMsg;

    /**
     * Forwarded message from a business-message source. setData replaces its content with a typed
     * bean, so sendMustArrive can cast item.getContent() to the class that matches the message
     * type.
     */
    private MessageConversationTempBean.ResultObjectBean item;

    /**
     * hasRecorder means a recording exists. hasPic and hasVoice mean a picture or voice upload is
     * expected, which decides whether sendMustArrive sends at once or waits for the handler.
     */
    private boolean hasRecorder;
    private boolean hasPic;
    private boolean hasVoice;
    /**
     * Length reported by the recorder for the current recording; copied into the VoiceMsg built
     * for upload.
     */
    private int voiceLength;
    //消息类型
    private int messageType;
    /**
     * True only in the plain mode, when no source extra applies; sendMustArrive then builds a
     * NormalMsg unless a recording exists.
     */
    private boolean isNormalMsg;

    //选中联系人的clientID
    private ArrayList<String> memberClientId = new ArrayList<>();
    /**
     * In delayed mode, the server-adjusted moment at which a time was picked; in immediate mode,
     * the moment send was pressed. A delayed send rejects a picked time earlier than this value.
     */
    private long whenSendTime;
    /**
     * Chat message handed over by NewMustArriveBeanManager; when it is null, judgeBisnessType and
     * onSetUpView read the data from the MessageExtBean content instead of the message body.
     */
    private EMMessage emMessage;
    private boolean isFromChatActivity;
    /**
     * Set true only by the successful voice and picture upload callbacks; the handler waits on
     * these flags before it calls sendAtTime.
     */
    private boolean stateMachine_voice_ok;
    private boolean stateMachine_pic_ok;
    private boolean isFromNormalAtyWorkMessage;
    //用来记录是否在发送消息
    private boolean isSending;
    /**
     * Number of non-app sends counted for the current day; loaded by isCanCreatMustArrive and
     * incremented and stored by sendAtTime after a successful send.
     */
    private int createdNum;
    private boolean isFromQualityWebViewActivity;
    /**
     * True from a bubble tap until playback completes.
     */
    private boolean isPlayingVoiceMessag;
    /**
     * Read from the ISNEW extra; it makes the text required in the hint and lets the switch bar
     * appear with the keyboard.
     */
    private boolean isNewCreate;
    private ImageView aivMode;
    private TextView titleMode;
    private TextView tvContentMode;
    /**
     * Set when a forwarded item is handed over; it routes setData to its first branch and
     * sendMustArrive to the per-type body branches.
     */
    private boolean isFromOtherModeActivity;

    /**
     * The handler writes NEWMUSTARRIVE_TYPE_VOICE by name; the rest of the code writes these body
     * types as the literals 1001 to 1004.
     */
    public static final int NEWMUSTARRIVE_TYPE_NORMAL = 1001;//普通消息
    public static final int NEWMUSTARRIVE_TYPE_TEXT  = 1002;//长文本消息
    public static final int NEWMUSTARRIVE_TYPE_PICTURES  = 1003;//图片
    public static final int NEWMUSTARRIVE_TYPE_VOICE  = 1004;//语音

    /**
     * The radio group listener writes these constants by name, while sendMustArrive writes the
     * same channel numbers 1 to 4 as literals when it reads the checked button.
     */
    public static final int NEWMUSTARRIVE_SENDTYPE_APP = 1;//app
    public static final int NEWMUSTARRIVE_SENDTYPE_SMS = 2;//短信
    public static final int NEWMUSTARRIVE_SENDTYPE_PHONE = 3;//语音电话
    public static final int NEWMUSTARRIVE_SENDTYPE_WECHAT = 4;//wechat

    public static final int MINUTESTYPE = 4;
    /**
     * Request code used when opening SnapShotModulePicChooseActivity from choosePic.
     */
    public static final int NEWMUSTARRIVE_SSP_REQCODE = 11117;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_must_arrive);
        // The player has to exist before any playVoice call, since playVoice resets it without
        // checking for null.
        initMediaPlayer();

    }

    /**
     * Creates a fresh MediaPlayer with two listeners: the prepared listener starts playback, which
     * pairs with prepareAsync in playVoice, and the completion listener swaps in a new player and
     * resets the playing icon and animation.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Swaps the field to a new player before the UI reset, so the next playVoice call
                // starts from an idle instance.
                initMediaPlayer();


                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
                if (voiceRecorder != null) {
                    voiceRecorder.setVisibility(View.VISIBLE);
                }

                isPlayingVoiceMessag = false;
                // Replaces the animated drawable with the static icon, ending the playing look of
                // the bubble.
                ivVoice.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
        });

    }

    @Override
    public void initComponent() {
        super.initComponent();

        // Set before initData because setData, setDataFromH5 and every request body read
        // currentClientID, and initData reads isNewCreate to choose the hint and keyboard
        // behaviour.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        isNewCreate = getIntent().getBooleanExtra("ISNEW", false);
        initData();
    }


    /**
     * Builds the preview card, then binds the adapters and reads the source mode through
     * initAllViews, then wires the listeners for receivers, pictures, channel, recording and the
     * keyboard.
     */
    private void initData() {
        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_APP;
        // Inflated before initAllViews because initNewMustArriveData may call setData, which
        // writes into titleMode, aivMode and tvContentMode.
        otherModeView = View.inflate(NewMustArriveActivity.this, R.layout.mustarricve_othermode_inflate, null);
        aivMode = (ImageView) otherModeView.findViewById(R.id.ivImg);
        ImageView ivEvent = (ImageView) otherModeView.findViewById(R.id.iv_imreply);

        ivEvent.setVisibility(View.GONE);
        titleMode = (TextView) otherModeView.findViewById(R.id.tv_user_name);
        TextView tvTime = (TextView) otherModeView.findViewById(R.id.tv_time);
        tvTime.setVisibility(View.GONE);
        tvContentMode = (TextView) otherModeView.findViewById(R.id.tv_content);
        initAllViews();
        // Runs after initAllViews, so for a new creation this hint replaces the one that
        // initNewMustArriveData set.
        if (isNewCreate){
            etContent.setHint("请输入催办内容(必填)");
        }

        tvReceiver.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        sendDelay.setOnClickListener(this);
        sendTime.setOnClickListener(this);
        rlPic.setOnClickListener(this);
        receiverAvatar.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);

        // Starts unselected; each path that adds or removes receivers sets it to match whether any
        // receiver is left.
        tvSend.setSelected(false);


        // setChecked runs before the listener below is attached, so sendTypeTemp gets the app
        // channel from the assignment at the top of this method rather than from the listener.
        typeInApp.setChecked(true);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a channel number: app 1, SMS 2, WeChat 4 and phone 3.
                switch (checkedId) {
                    case R.id.type_in_app:
                        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_APP;
                        break;
                    case R.id.type_in_sms:
                        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_SMS;
                        break;
                    case R.id.type_in_wechat:
                        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_WECHAT;
                        break;
                    case R.id.type_in_phone:
                        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_PHONE;
                        break;

                }
            }
        });

        gvMustarriveReceiver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes by the same index from both lists, which relies on checkContactList and
                // memberClientId holding the same receiver at each position.
                checkContactList.remove(position);
                memberClientId.remove(position);
                receiverAdapter.notifyDataSetChanged();
                tvSend.setSelected(checkContactList != null && checkContactList.size() > 0);
            }
        });

        // Picture removal takes the tapped item from resPicList and removes its path from
        // newPicList, because the two lists are kept in different orders.
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PicItem removed = (PicItem) resPicList.remove(position);
                newPicList.remove(removed.getBitmap());
                photoAdapter.notifyDataSetChanged();
            }
        });

        // Registered here and unregistered in onDestroy; onMessageEvent receives the chooser's
        // add-self event through this registration.
        EventBus.getDefault().register(this);

        // isFromUnloginActivity was read by initNewMustArriveData inside initAllViews above.
        // performClick checks the SMS button and fires the group listener attached earlier, so
        // sendTypeTemp becomes 2.
        if (isFromUnloginActivity) {
            typeInSms.performClick();
        }

        // Every touch is handed to voiceRecorder together with hasRecorder, so the recorder knows
        // whether a recording already exists; it reports back either a finished recording or a
        // click on an existing one.
        ivRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return voiceRecorder.onPressToSpeakBtnTouch(hasRecorder,v, event, new MyVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {

                        // Stores the length and path for the voice upload; hasRecorder then lets
                        // sendMustArrive accept an empty text field.
                        voiceLength = voiceTimeLength;
                        voicelocalPath = voiceFilePath;

                        hasRecorder = true;
                        tvVoiceTxt.setVisibility(View.GONE);
                        voiceRecorder.setVisibility(View.VISIBLE);
                        ivVoiceDelete.setVisibility(View.VISIBLE);
                        ivRecord.setImageResource(R.drawable.iv_button_play);

                        ToastUtils.showShort("录音完成");
                    }

                    @Override
                    public void onVoiceRecordClick() {

                        ToastUtils.showShort("播放语音");
                        // A click plays only when a recording path has been stored.
                        if (voicelocalPath != null) {

                            playVoice(voicelocalPath);
                        }


                    }
                });
            }
        });

        ivVoiceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is cleared before the path check, so the recording is left out of the
                // next send even when no file path was stored.
                hasRecorder = false;


                voiceRecorder.setVisibility(View.GONE);
                tvVoiceTxt.setVisibility(View.VISIBLE);
                ivVoiceDelete.setVisibility(View.GONE);
                if (voicelocalPath != null) {
                    // Removes the recorded file; the path field itself keeps its value until the
                    // next recording replaces it.
                    FileUtils.deleteFile(NewMustArriveActivity.this, voicelocalPath);
                    ToastUtils.showShort("删除录音完成");
                    ivRecord.setImageResource(R.drawable.iv_button_voice);
                    tvVoiceTxt.setText("按住录音");

                } else {
                    ToastUtils.showShort("删除录音失败");
                }

            }
        });


        // Switches to text mode: green text tab, selectContent 0, recorder container hidden, text
        // field shown and the keyboard opened.
        llytText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivText.setImageResource(R.drawable.iv_txt_green);
                tvText.setTextColor(getResources().getColor(R.color.theme_green));

                ivVoiceRecording.setImageResource(R.drawable.iv_voice_black);

                tvVoice.setTextColor(getResources().getColor(R.color.text_black));

                selectContent = 0;

                rlVoiceRecorder.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                lytContent.showKeyboard();
            }
        });


        // Switches to voice mode: the keyboard and input pane close, selectContent becomes 1, and
        // the recorder container shows either the stored recording with its delete button or the
        // hold-to-record hint, depending on hasRecorder.
        llytVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivText.setImageResource(R.drawable.iv_txt_black);
                tvText.setTextColor(getResources().getColor(R.color.text_black));

                ivVoiceRecording.setImageResource(R.drawable.iv_voice_green);

                tvVoice.setTextColor(getResources().getColor(R.color.theme_green));
                lytContent.closeKeyboard(true);
                lytContent.showInputPane(false);

                selectContent = 1;
                etContent.setVisibility(View.GONE);
                rlVoiceRecorder.setVisibility(View.VISIBLE);
                if (hasRecorder) {
                    tvVoiceTxt.setVisibility(View.GONE);
                    ivVoiceDelete.setVisibility(View.VISIBLE);
                    voiceRecorder.setVisibility(View.VISIBLE);

                } else {
                    tvVoiceTxt.setVisibility(View.VISIBLE);
                    ivVoiceDelete.setVisibility(View.GONE);
                    voiceRecorder.setVisibility(View.GONE);
                }


            }
        });


        // The switch bar appears with the keyboard only for new creations, and it hides on
        // keyboard close only in text mode, so it stays visible while the voice recorder is in
        // use.
        new SoftKeyboardStateHelper(findViewById(R.id.activity_must_arrive)).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

                if (isNewCreate){
                    llytTextVoice.setVisibility(View.VISIBLE);
                }else {
                    llytTextVoice.setVisibility( View.GONE);
                }

            }

            @Override
            public void onSoftKeyboardClosed() {

                if (selectContent == 0) {//0 text  1 voice
                    llytTextVoice.setVisibility( View.GONE);
                }


            }
        });

        // Tapping the recorder area shows the switch bar and keeps the input pane closed.
        rlVoiceRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llytTextVoice.setVisibility(View.VISIBLE);
                lytContent.showInputPane(false);
            }
        });

        // Any touch on the scroll view closes the keyboard in text mode or the input pane in voice
        // mode and hides the switch bar; returning false lets the scroll view still handle the
        // touch.
        slvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (selectContent==0){
                    lytContent.closeKeyboard(true);
                }else {
                    lytContent.closeInputPane();
                }
                llytTextVoice.setVisibility(View.GONE);
                return false;
            }
        });

    }
    /**
     * Container for the preview card; setData and the quality web view path make it visible and
     * add otherModeView into it.
     */
    @BindView(R.id.rl_othermode)
    RelativeLayout rlOthermode;

    /**
     * Runs on the main thread for each ChooseReceiverMessageEvent. Only the self type is handled:
     * the logged-in user is appended to both receiver lists unless that client ID is already in
     * memberClientId, in which case a toast is shown and nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent data){
        //如果由于加人而受到了 广播的话
        // 智能加自己的
        if (data.type.equals( "self" )) {
            if (memberClientId.contains(String.valueOf( InstanceManager.getInstance().getUser().getClientId() ))){
                ToastUtils.showShort( "请勿重复添加" );
                return;
            }
            ContacterListBean addSelf = new ContacterListBean();
            addSelf.setUserName( InstanceManager.getInstance().getUser().getUserName() );
            addSelf.setClientID( String.valueOf( InstanceManager.getInstance().getUser().getClientId() ) );
            addSelf.setImg( InstanceManager.getInstance().getUser().getImg() );
            checkContactList.add( addSelf );
            memberClientId.add( String.valueOf( InstanceManager.getInstance().getUser().getClientId() ) );
            receiverAdapter.notifyDataSetChanged();
            if (memberClientId != null && memberClientId.size() > 0) {
                tvSend.setSelected( true );
            } else {
                tvSend.setSelected( false );
            }
        }
    }

    /**
     * Pairs with the EventBus registration made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
    }

    /**
     * Attaches both adapters before initNewMustArriveData runs, because several source paths call
     * notifyDataSetChanged on them while prefilling receivers and pictures.
     */
    private void initAllViews() {
        etContent.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        } );
        photoAdapter = new PicAdapter();//显示照片选择区域
        receiverAdapter = new ReceiverAdapter();//显示接受人选择区域
        gvPic.setAdapter( photoAdapter );//发送照片显示区域
        gvMustarriveReceiver.setAdapter( receiverAdapter );//接受人选择区域
        initNewMustArriveData();


    }

    /**
     * Reads the source flags from the intent and takes the first matching mode in this order:
     * group business message, quality web view, normal work message, sign or unlogin screen,
     * otherwise chat forward or plain message. Each mode sets the hint and may call setData or
     * setDataFromH5.
     */
    private void initNewMustArriveData() {
        isFromNormalAtyWorkMessage = getIntent().getBooleanExtra( "isFromNormalAtyWorkMessage", false );
        isFromSignActivity = getIntent().getBooleanExtra( "isFromSignActivity", false );
        isFromUnloginActivity = getIntent().getBooleanExtra( "isFromUnloginActivity", false );
        defaultMsg = getIntent().getStringExtra( "defaultMsg" );

        // Without the newMustArriveMsgItem extra this mode ends with no source flag set and
        // isNormalMsg left false.
        if (getIntent().getBooleanExtra( "fromGroupBizMsgActivity", false )) {
            etContent.setHint( "请输入催办内容(选填)" );
            String item = getIntent().getStringExtra( "newMustArriveMsgItem" );
            if (item != null) {
                isFromOtherModeActivity = true;
                setData( item );
                return;
            }
        } else if (getIntent().getBooleanExtra( "fromQualityWebViewActivity", false )) {
            etContent.setHint( "请输入催办内容(选填)" );
            isFromQualityWebViewActivity = true;
            // The quality path shows and fills the preview card container here itself, since
            // setDataFromH5 only writes the card's title, icon and text.
            easeChatRowVoice.setVisibility( View.GONE );
            rlOthermode.setVisibility( View.VISIBLE );
            rlOthermode.addView( otherModeView );
            String item = getIntent().getStringExtra( "newJsMustArriveMsgItem" );
            // When the parse yields null, a toast is shown and nothing is prefilled; later sends
            // in this mode read h5MustArriveBean in sendMustArriveFromH5.
            h5MustArriveBean = GsonUtils.parseJson( item, H5MustArriveBean.class );
            if (h5MustArriveBean != null) {
                setDataFromH5( h5MustArriveBean );
                return;
            } else {
                ToastUtils.showShort( "数据异常" );
                return;
            }
        } else if (isFromNormalAtyWorkMessage) {
            etContent.setHint( "请输入催办内容(选填)" );
            // Receivers come from the unread-member list held by NewMustArriveBeanManager:
            // checkContactList and receiverPicList are cleared first, then each member is added to
            // checkContactList, receiverPicList and memberClientId.
            StringBean mUnreadMember = NewMustArriveBeanManager.getInstance().getmUnreadMember();
            checkContactList.clear();
            receiverPicList.clear();
            if (mUnreadMember != null && mUnreadMember.mList != null) {
                for (int i = 0; i < mUnreadMember.mList.size(); i++) {
                    ReadorUnreadShowAtyBean pojo = mUnreadMember.mList.get( i );
                    ReceiverMemberBean receiverMemberBean = new ReceiverMemberBean();
                    receiverMemberBean.avcatarurl = pojo.avatar;
                    receiverMemberBean.name = pojo.name;
                    receiverPicList.add( receiverMemberBean );

                    ContacterListBean contacterListBean = new ContacterListBean();
                    contacterListBean.setUserName( pojo.name );
                    contacterListBean.setClientID( pojo.clientId );
                    contacterListBean.setImg( pojo.avatar );
                    checkContactList.add( contacterListBean );
                    memberClientId.add( mUnreadMember.mList.get( i ).clientId );
                }
                if (memberClientId != null && memberClientId.size() > 0) {
                    tvSend.setSelected( true );
                } else {
                    tvSend.setSelected( false );
                }
                receiverAdapter.notifyDataSetChanged();
            }
            String item = getIntent().getStringExtra( "newMustArriveMsg" );
            if (item != null) {
                // isFromOtherModeActivity is set before setData so that setData takes its first
                // branch, which parses the item and fills the preview card.
                isFromOtherModeActivity = true;
                setData( item );
                return;
            }
            //其他情况
        } else if (isFromSignActivity || isFromUnloginActivity) {
            etContent.setHint( "请输入催办内容" );
            // The unsigned-member list is required; without it the method logs and returns,
            // leaving the text and receivers empty.
            Serializable sIdList = getIntent().getSerializableExtra( "unSignMemberClientIDList" );
            if (sIdList == null) {
                XLog.e( "从签到界面传过来的数据为空" );
                return;
            }
            unSignMemberClientIDList = (ArrayList<ReadorUnreadShowAtyBean>) sIdList;
            // defaultMsg becomes both the prefilled text and the textMsg body in setData.
            setData( defaultMsg );
        } else {
            etContent.setHint( "请输入催办内容" );
            String item = getIntent().getStringExtra( "newMustArriveMsg" );
            if (item != null) {
                // A chat forward; setData then parses the MessageExtBean, prefills from it and
                // adds receivers.
                isFromChatActivity = true;
                setData( item );
                return;
            }
            // No extra applies, so sendMustArrive will build a plain NormalMsg from the typed
            // text.
            isNormalMsg = true;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                sendMustArrive();
                break;
            case R.id.ibtn_back:
                //返回时将拍照的数据清空
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                SnapPhotoChooseManage.getSendHashMap().clear();
                SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
                // Back through the header button returns RESULT_OK after clearing the shared
                // snapshot state, while onBackPressed clears the same state but keeps the default
                // result.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rl_pic:
                //选择图片
                choosePic();
                break;
            case R.id.send_delay:
                // Toggles delayed sending: the time row is shown when switching on and hidden when
                // switching off.
                if (senddelaystate) {
                    sendTime.setVisibility( View.GONE );
                } else {
                    sendTime.setVisibility( View.VISIBLE );
                }
                senddelaystate = !senddelaystate;
                ivOnOrOff.setSelected( senddelaystate );
                break;
            case R.id.send_time:
                chooseSendTime();
                break;
        }
    }

    /**
     * Reuses the InputDialog layout as a three-choice picker by relabelling its four text views as
     * a title, the snapshot picker, the camera or album picker, and cancel.
     */
    private void choosePic() {
        InputDialog addLinkDaoalog = new InputDialog(this, R.layout.add_linkman_dailog);
        addLinkDaoalog.show();
        TextView tvPath = (TextView) addLinkDaoalog.findViewById(R.id.tv_team_person);
        TextView tvcaizhao = (TextView) addLinkDaoalog.findViewById(R.id.tv_linkman);
        TextView tvxiangce = (TextView) addLinkDaoalog.findViewById(R.id.tv_contacts);
        TextView tvQuxiao = (TextView) addLinkDaoalog.findViewById(R.id.tv_manual_input);
        tvPath.setText("图片路径选择");
        tvcaizhao.setText("从随手拍选择");
        tvxiangce.setText("拍照或系统相册选择");
        tvQuxiao.setText("取消");

        // 从随手拍选择图片
        tvcaizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkDaoalog.dismiss();
                // Opens the snapshot picker for the must-arrive module; the public picCallBack
                // merges the pictures chosen there into the picture lists.
                Intent intent2 = new Intent();
                intent2.putExtra("moduleType", SNAPSHOT_ENUM.MUSTARRIVE.getValue());
                intent2.putExtra("groupID", "9986");
                intent2.setClass(NewMustArriveActivity.this, SnapShotModulePicChooseActivity.class);
                startActivityForResult(intent2, NEWMUSTARRIVE_SSP_REQCODE);
            }
        });
        // 拍照或从系统相册选择图片
        tvxiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkDaoalog.dismiss();
                // Passes the current newPicList as the preselection with a limit of 9; the result
                // arrives in onActivityResult under Constant.REQUEST_SELECT_IMAGE and replaces the
                // list.
                ImageSelectorHelper.getInstance(NewMustArriveActivity.this).executeMultiImage(9, newPicList);
            }
        });
        // 取消
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkDaoalog.dismiss();
            }
        });


    }

    private ChangeAllTimeDialog initChangeAllTimeDialog() {
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Takes today's date in server-adjusted time as yyyy-MM-dd. Parsing that string gives
        // midnight, so the hour and minute passed to setDate below are 0; on ParseException the
        // calendar keeps the device's current date and time.
        try {
            String dateNow;//现在的时间

            //加上时间戳后的现在的时间
            dateNow = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(),
                    DateUtils.FORMAT_YMD);
            //现在的时间
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateNow));
        } catch (ParseException e1) {
            XLog.e(e1.getMessage());
            e1.printStackTrace();
        }

        // The dialog slides up from the bottom and is shown before it is returned, so
        // chooseSendTime only attaches its listener.
        ChangeAllTimeDialog changeBirthDialog = new ChangeAllTimeDialog(this);
        //设置从底部弹出
        Window dialogWindow = changeBirthDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        changeBirthDialog.setLimitType("false");
        // The dialog's reference time is the server-adjusted current moment.
        changeBirthDialog.setNodeTime(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis());
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);

        //时间选择器的当前时间
        changeBirthDialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)),
                String.valueOf(calendar.get(Calendar.MONTH) + 1),
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)),
                String.valueOf(calendar.get(Calendar.MINUTE)));
        changeBirthDialog.show();
        return changeBirthDialog;

    }

    /**
     * Stores the picked moment in chooseTime and shows it in timeOk; the picked parts are joined
     * into a year-month-day hour:minute:00 string and parsed by DateUtils.parse.
     */
    private void chooseSendTime() {
        ChangeAllTimeDialog changeAllTimeDialog = initChangeAllTimeDialog();
        changeAllTimeDialog.setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
            @Override
            //参数类型：年、月、日、时、分
            public void onClick(String year, String month, String day, String hour, String min) {
                Date date = null;
                long milliseconds = 0;
                String strDate2 = year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + "00";
                date = DateUtils.parse(strDate2);
                milliseconds = date.getTime();
                chooseTime = milliseconds;
                String sendTime2 = year + "-" + month + "-" + day + " " + hour + ":" + min;
                timeOk.setText(sendTime2);

                // whenSendTime records when the time was picked, not when send is pressed, and
                // sendMustArrive compares the two. Example: picked at moment T with a chosen time
                // of T plus 600000 ms gives a positive difference, accepted with timeDelay 1.
                long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                whenSendTime = timeStamp + System.currentTimeMillis();
            }
        });
    }

    /**
     * Builds the must-arrive message body for the selected message type, sets the send time and
     * send channel, then uploads any pictures or starts the send.
     */

    private void sendMustArrive() {

       // The daily limit is checked against sendTypeTemp before any input is read or any bean is
       // created.
       if (isCanCreatMustArrive() == false) {

            Toast.makeText(NewMustArriveActivity.this, "不能发了，已经发够了", Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh bean for this attempt. Text is then required only for a plain creation without a
        // recording; every forwarded or prefilled source and any recording may go out with an
        // empty text field.
        newMustArriveCreateBean=new NewMustArriveCreateBean();
        // 必填内容字段无内容
        if ((isFromOtherModeActivity || isFromQualityWebViewActivity || isFromNormalAtyWorkMessage || isFromChatActivity || hasRecorder) == false && TextUtils.isEmpty(etContent.getText()) ) {
            ToastUtils.showShort("发送内容不能为空(必填)");
        } else {

            // A count of 1 means only the add cell is present, so checkContactList is empty.
            if (gvMustarriveReceiver.getAdapter().getCount() == 1) {
                ToastUtils.showShort("请选择接收人");
                return;
            }
            /**
             * 获取服务器时间与本地时间的误差
             */
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            // A plain message with a recording skips NormalMsg and falls into the chain below,
            // where the hasRecorder branch builds no body; the voice body comes later from the
            // voice upload and the handler.
            if (isNormalMsg && !(hasRecorder)) {
                normalMsg = new NormalMsg();
                normalMsg.setAlertStr(etContent.getText().toString());
                this.newMustArriveCreateBean.setBody(normalMsg);
                this.newMustArriveCreateBean.setType(1001);
            } else {
                // item was parsed in setData and its content swapped for a typed bean, so each
                // branch casts item.getContent() to the class its message type maps to. Each
                // branch copies the source fields, stamps postClientID, the server-adjusted time
                // and the edited text, and sets mustArriveType and the body type to the same
                // number.
                if (isFromOtherModeActivity || isFromNormalAtyWorkMessage) {


                    // showTitle joins the building name with a layer label: layer "0" uses a fixed
                    // label instead of a floor number, while any other layer such as "3" becomes 3
                    // followed by the floor suffix. Message type 5002 maps to must-arrive type
                    // 1006.
                    if (item.getMessageType() == 5002) {//进度
                        SubMsgRequestProgress subMsgRequestProgress = (SubMsgRequestProgress) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgProgress subMsgProgress = (SubMsgProgress) item.getContent();
                        subMsgRequestProgress.setTitle(((SubMsgProgress) item.getContent()).getContent());
                        subMsgRequestProgress.setTextStr(etContent.getText().toString());
                        subMsgRequestProgress.setBuildingID(subMsgProgress.getBuildingID());
                        String curLayer = subMsgProgress.getLayer();
                        String builLayer = curLayer.equals("0") ? "基础工程" : curLayer + "层";
                        subMsgRequestProgress.setShowTitle(subMsgProgress.getBuildingName()+builLayer+"有一条新进度");
                        subMsgRequestProgress.setBuildingName(subMsgProgress.getBuildingName());
                        subMsgRequestProgress.setLayer(subMsgProgress.getLayer());
                        subMsgRequestProgress.setGroupID(((SubMsgProgress) item.getContent()).getGroupID());
                        subMsgRequestProgress.setMustArriveType(1006);
                        subMsgRequestProgress.setPostClientID(currentClientID);
                        subMsgRequestProgress.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestProgress);
                        newMustArriveCreateBean.setType(1006);
                    } else if (item.getMessageType() == 5003) {//通知
                        SubMsgRequestEvent subMsgRequestEvent = (SubMsgRequestEvent) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgEvent subMsgEvent = (SubMsgEvent) item.getContent();
                        subMsgRequestEvent.setTitle(((SubMsgEvent) item.getContent()).getTitle());
                        subMsgRequestEvent.setTextStr(etContent.getText().toString());
                        subMsgRequestEvent.setContent(subMsgEvent.getContent());
                        subMsgRequestEvent.setNoticeID(subMsgEvent.getNoticeID());
                        subMsgRequestEvent.setShowTitle(subMsgEvent.getTitle());
                        subMsgRequestEvent.setGroupID(((SubMsgEvent) item.getContent()).getGroupID());
                        // Message type 5003 maps to must-arrive type 1005; the notice ID, content
                        // and title are copied, and the title doubles as showTitle.
                        subMsgRequestEvent.setMustArriveType(1005);
                        subMsgRequestEvent.setPostClientID(currentClientID);
                        subMsgRequestEvent.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestEvent);
                        newMustArriveCreateBean.setType(1005);
                    } else if (item.getMessageType() == 5005) {//备注
                        SubMsgRequestProgressBackUp Up = (SubMsgRequestProgressBackUp) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgBackUp subMsgBackUp = (SubMsgBackUp) item.getContent();
                        Up.setTextStr(etContent.getText().toString());
                        Up.setBuildingName(subMsgBackUp.buildingName);
                        Up.setLayer(subMsgBackUp.layer);
                        Up.setShowTitle(subMsgBackUp.getBuildingName()+subMsgBackUp.getLayer()+"层有一条新备注");
                        Up.setBackupID(subMsgBackUp.backupID);
                        Up.setDetail(subMsgBackUp.detail);
                        Up.setBuildingID(subMsgBackUp.buildingID);
                        Up.setGroupID(((SubMsgBackUp) item.getContent()).getGroupID());
                        // Message type 5005 maps to must-arrive type 1007; showTitle joins the
                        // building name, the layer and a fixed suffix.
                        Up.setMustArriveType(1007);
                        Up.setPostClientID(currentClientID);
                        Up.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(Up);
                        newMustArriveCreateBean.setType(1007);
                    } else if (item.getMessageType() == 9200) {//工作汇报
                        // Message types 9200 to 9203 all map to type 1009 with identical code. A
                        // report carries either recordInfo, giving its report ID and type with an
                        // empty minutes ID, or mintunesInfo, giving an empty report ID, report
                        // type 4 and its minutes ID; with neither, those three fields stay unset.
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9201) {//工作汇报
                        // Same mapping as the 9200 branch, for message type 9201.
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);
                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9202) {//工作汇报
                        // Same mapping as the 9200 branch, for message type 9202.
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9203) {//工作汇报
                        // Same mapping as the 9200 branch, for message type 9203.
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);
                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9101) {//施工日志
                        // Message type 9101 maps to must-arrive type 1011; the comment detail and
                        // title are copied from the log bean unchanged.
                        newMustArriveCreateBean.setType(1011);
                        SubMsgRequestConstructionLog subMsgRequestConstructionLog = (SubMsgRequestConstructionLog) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) item.getContent();
                        subMsgRequestConstructionLog.setCommentDetail(subMsgConstructionLog.commentDeatil);
                        subMsgRequestConstructionLog.setShowTitle(subMsgConstructionLog.getTitle());
                        subMsgRequestConstructionLog.setConstructionLogID(subMsgConstructionLog.constructionLogID);
                        subMsgRequestConstructionLog.setTitle(((SubMsgConstructionLog) item.getContent()).getTitle());
                        subMsgRequestConstructionLog.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionLog.setGroupID(((SubMsgConstructionLog) item.getContent()).getGroupID());
                        subMsgRequestConstructionLog.setMustArriveType(1011);
                        subMsgRequestConstructionLog.setPostClientID(currentClientID);
                        subMsgRequestConstructionLog.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);


                    } else if (item.getMessageType() == 9100) {//施工日志
                        SubMsgRequestConstructionLog subMsgRequestConstructionLog = (SubMsgRequestConstructionLog) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) item.getContent();
                        // For message type 9100 the comment detail falls back to the log title
                        // when it is null or empty, and the title field takes
                        // item.getShowDetailStr() instead of the log title.
                        subMsgRequestConstructionLog.setCommentDetail(subMsgConstructionLog.commentDeatil!=null && !subMsgConstructionLog.commentDeatil.isEmpty()?subMsgConstructionLog.commentDeatil:subMsgConstructionLog.getTitle());
                        subMsgRequestConstructionLog.setShowTitle(subMsgConstructionLog.getTitle());
                        subMsgRequestConstructionLog.setConstructionLogID(subMsgConstructionLog.constructionLogID);
                        subMsgRequestConstructionLog.setTitle(item.getShowDetailStr());
                        subMsgRequestConstructionLog.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionLog.setGroupID(((SubMsgConstructionLog) item.getContent()).getGroupID());
                        subMsgRequestConstructionLog.setMustArriveType(1011);
                        subMsgRequestConstructionLog.setPostClientID(currentClientID);
                        subMsgRequestConstructionLog.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);
                        newMustArriveCreateBean.setType(1011);

                    } else if (item.getMessageType() == 9401) {//设备消息
                        newMustArriveCreateBean.setType(1012);
                        SubMsgRequestDeviceManage subMsgRequestDeviceManage = (SubMsgRequestDeviceManage) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        // Message type 9401 round-trips the content through JSON into
                        // SubMsgDeviceManage, copies its comment details and forces an empty
                        // breakdown description; the 9400 branch below does the reverse, copying
                        // the breakdown description and forcing empty comment details.
                        SubMsgDeviceManage subMsgDeviceManage = GsonUtils.parseJson(GsonUtils.toJson(item.getContent()),SubMsgDeviceManage.class);
                        subMsgRequestDeviceManage.setCommentDetails(subMsgDeviceManage.getCommentDetails());
                        subMsgRequestDeviceManage.setBreakdownDes("");
                        subMsgRequestDeviceManage.setTextStr(etContent.getText().toString());
                        subMsgRequestDeviceManage.setShowTitle(subMsgDeviceManage.getTitle());
                        subMsgRequestDeviceManage.setTitle(((SubMsgDeviceManage) item.getContent()).getTitle());
                        subMsgRequestDeviceManage.setDeviceID(subMsgDeviceManage.getDeviceID());
                        subMsgRequestDeviceManage.setDeviceInfo(subMsgDeviceManage.getDeviceInfo());
                        subMsgRequestDeviceManage.setDeviceModel(subMsgDeviceManage.getDeviceModel());
                        subMsgRequestDeviceManage.setDeviceName(subMsgDeviceManage.getDeviceName());
                        subMsgRequestDeviceManage.setShowNum(subMsgDeviceManage.getShowNum());
                        subMsgRequestDeviceManage.setStatus(subMsgDeviceManage.getStatus());
                        subMsgRequestDeviceManage.setGroupID(((SubMsgDeviceManage) item.getContent()).getGroupID());
                        subMsgRequestDeviceManage.setMustArriveType(1012);
                        subMsgRequestDeviceManage.setPostClientID(currentClientID);
                        subMsgRequestDeviceManage.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
                    } else if (item.getMessageType() == 9400) {//设备
                        SubMsgRequestDeviceManage subMsgRequestDeviceManage = (SubMsgRequestDeviceManage) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgDeviceManage subMsgDeviceManage = (SubMsgDeviceManage) item.getContent();
                        subMsgRequestDeviceManage.setBreakdownDes(subMsgDeviceManage.getBreakdownDes());
                        subMsgRequestDeviceManage.setTextStr(etContent.getText().toString());
                        subMsgRequestDeviceManage.setShowTitle(subMsgDeviceManage.getTitle());
                        subMsgRequestDeviceManage.setTitle(((SubMsgDeviceManage) item.getContent()).getTitle());
                        subMsgRequestDeviceManage.setDeviceID(subMsgDeviceManage.getDeviceID());
                        subMsgRequestDeviceManage.setDeviceInfo(subMsgDeviceManage.getDeviceInfo());
                        subMsgRequestDeviceManage.setDeviceModel(subMsgDeviceManage.getDeviceModel());
                        subMsgRequestDeviceManage.setDeviceName(subMsgDeviceManage.getDeviceName());
                        subMsgRequestDeviceManage.setShowNum(subMsgDeviceManage.getShowNum());
                        subMsgRequestDeviceManage.setStatus(subMsgDeviceManage.getStatus());
                        subMsgRequestDeviceManage.setGroupID(((SubMsgDeviceManage) item.getContent()).getGroupID());
                        subMsgRequestDeviceManage.setMustArriveType(1012);
                        subMsgRequestDeviceManage.setPostClientID(currentClientID);
                        subMsgRequestDeviceManage.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestDeviceManage.setCommentDetails("");
                        newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
                        newMustArriveCreateBean.setType(1012);
                    } else if (item.getMessageType() == 9500) {//计划
                        // Plan bodies are built directly rather than through
                        // MustArriveMessageBeanProducer. Type 9500 maps to 1013; showTitle falls
                        // back to location name plus item name when the title is empty, so an
                        // empty title with location B1 and item Slab gives B1Slab.
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1013);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1013);

                    } else if (item.getMessageType() == 9502) {//计划
                        // Type 9502 copies the title like 9500 but maps to must-arrive type 1014.
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1014);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1014);
                    }else if (item.getMessageType() == 9503) {//计划
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        // Types 9503 and 9501 both map to 1014 and use location name plus item
                        // name as the title instead of the plan title.
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1014);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1014);
                    }else if (item.getMessageType() == 9501) {//计划
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1014);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1014);
                    }
                    else if (item.getMessageType() == 7001 ||
                            item.getMessageType() == 7004 ||
                            item.getMessageType() == 7006 ||
                            item.getMessageType() == 7005 ||
                            item.getMessageType() == 7002 ||
                            item.getMessageType() == 7007 ||
                            item.getMessageType() == 7003) { //审批
                        // Message types 7001 to 7007 map to 1016; apply status comes from the
                        // audit status and apply type from the audit type, with the comments as
                        // comment details.
                        SubMsgRequestApproval subMsgRequestApproval = new SubMsgRequestApproval();
                        SubMsgAudit subMsgAudit = (SubMsgAudit) item.getContent();
                        subMsgRequestApproval.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestApproval.setApplyID(subMsgAudit.getApplyID());
                        subMsgRequestApproval.setApplyStatus(subMsgAudit.getAuditStatus());
                        subMsgRequestApproval.setApplyType(subMsgAudit.getType());
                        subMsgRequestApproval.setCommentDetails(subMsgAudit.getComments());
                        subMsgRequestApproval.setShowTitle(subMsgAudit.getTitle());
                        subMsgRequestApproval.setTitle(subMsgAudit.getTitle());
                        subMsgRequestApproval.setGroupID(subMsgAudit.getGroupID());
                        subMsgRequestApproval.setMustArriveType(1016);
                        subMsgRequestApproval.setPostClientID(currentClientID);
                        subMsgRequestApproval.setTextStr(etContent.getText().toString());
                        newMustArriveCreateBean.setBody(subMsgRequestApproval);
                        newMustArriveCreateBean.setType(1016);
                    }else if (item.getMessageType() == 15001) {//文件发送
                        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = (SubMsgFileSendMcloudFile) item.getContent();
                        String suffix = subMsgFileSendMcloudFile.getSuffix();
                        // The file name gains the suffix only when one is present: name plan with
                        // suffix pdf gives plan.pdf, an empty suffix gives plan. Message type
                        // 15001 maps to must-arrive type 1017.
                        String fileName = StringUtils.checkEmpty(suffix) ?subMsgFileSendMcloudFile.getFileName():subMsgFileSendMcloudFile.getFileName()+"."+suffix;
                        SubMsgRequestFileSend subMsgRequestFileSend = new SubMsgRequestFileSend();
                        subMsgRequestFileSend.setPostClientID(currentClientID);
                        subMsgRequestFileSend.setMustArriveType(1017);
                        subMsgRequestFileSend.setSuffix(suffix);
                        subMsgRequestFileSend.setTextStr(etContent.getText().toString());
                        subMsgRequestFileSend.setFileID(subMsgFileSendMcloudFile.getFileID());
                        subMsgRequestFileSend.setFileSize(subMsgFileSendMcloudFile.getFileSize());
                        subMsgRequestFileSend.setFolderID(subMsgFileSendMcloudFile.getFolderID());
                        subMsgRequestFileSend.setShowTitle(fileName);
                        subMsgRequestFileSend.setBelongGroupID(subMsgFileSendMcloudFile.getBelongGroupID());
                        newMustArriveCreateBean.setBody(subMsgRequestFileSend);
                        newMustArriveCreateBean.setType(1017);
                    } else if (item.getMessageType() == 15002) {//文件分享
                        SubMsgFileOrFolderShareMcloud mcloudShare = (SubMsgFileOrFolderShareMcloud) item.getContent();
                        String suffix = mcloudShare.getSuffix();
                        String fileName = StringUtils.checkEmpty(suffix) ?mcloudShare.getFileName():mcloudShare.getFileName()+"."+suffix;
                        SubMsgRequestFileShare subMsgRequestFileShare = new SubMsgRequestFileShare();
                        subMsgRequestFileShare.setFileID(mcloudShare.getFileID());
                        subMsgRequestFileShare.setFileName(mcloudShare.getFileName());
                        subMsgRequestFileShare.setFileSize(mcloudShare.getFileSize());
                        subMsgRequestFileShare.setShareID(mcloudShare.getShareID());
                        subMsgRequestFileShare.setShareURL(mcloudShare.getShareURL());
                        subMsgRequestFileShare.setCreateClientID(mcloudShare.getCreateClientID());
                        subMsgRequestFileShare.setFolderID(mcloudShare.getFolderID());
                        subMsgRequestFileShare.setFsMetaID(mcloudShare.getFsMetaID());
                        subMsgRequestFileShare.setIsDir(mcloudShare.getIsDir());
                        subMsgRequestFileShare.setMustArriveType(1018);
                        subMsgRequestFileShare.setPostClientID(currentClientID);
                        // A share always carries the same fixed showTitle; message type 15002 maps
                        // to must-arrive type 1018.
                        subMsgRequestFileShare.setShowTitle("我分享了文件");
                        subMsgRequestFileShare.setSuffix(mcloudShare.getSuffix());
                        subMsgRequestFileShare.setTextStr(etContent.getText().toString());
                        subMsgRequestFileShare.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestFileShare);
                        newMustArriveCreateBean.setType(1018);
                    }else if(item.getMessageType() == 1004){
                        //位置消息
                        ToastUtils.showShort("位置消息");
                        // A position message gets an empty SubMsgRequsetPosition body with type
                        // 1033.
                        SubMsgRequsetPosition subMsgRequsetPosition = new SubMsgRequsetPosition();
                        newMustArriveCreateBean.setBody(subMsgRequsetPosition);
                        newMustArriveCreateBean.setType(1033);
                    }else if((item.getMessageType() == 9102) ||
                            (item.getMessageType() == 9103) ||
                            (item.getMessageType() == 9104)){
                        // Message types 9102 to 9104 map to 1019; the log bean's title fills both
                        // title and showTitle.
                        SubMsgNewLog subMsgNewLog = (SubMsgNewLog)item.getContent();
                        SubMsgRequestNewLog subMsgRequestNewLog = new SubMsgRequestNewLog();
                        subMsgRequestNewLog.setGroupID(subMsgNewLog.getGroupID());
                        subMsgRequestNewLog.setPostClientID(currentClientID);
                        subMsgRequestNewLog.setTextStr(etContent.getText().toString());
                        subMsgRequestNewLog.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestNewLog.setMustArriveType(1019);
                        subMsgRequestNewLog.setComment(subMsgNewLog.getComment());
                        subMsgRequestNewLog.setFormDataID(subMsgNewLog.getFormDataID());
                        subMsgRequestNewLog.setLogID(subMsgNewLog.getLogID());
                        subMsgRequestNewLog.setModelID(subMsgNewLog.getModelID());
                        subMsgRequestNewLog.setModelName(subMsgNewLog.getModelName());
                        subMsgRequestNewLog.setShowTitle(subMsgNewLog.getTitle());
                        subMsgRequestNewLog.setTitle(subMsgNewLog.getTitle());
                        newMustArriveCreateBean.setBody(subMsgRequestNewLog);
                        newMustArriveCreateBean.setType(1019);
                    }else if(item.getMessageType() == 7010 ||
                            item.getMessageType() == 7011 ||
                            item.getMessageType() == 7013 ||
                            item.getMessageType() == 7012 ){                             //新的审批

                        SubMsgNewApproval subMsgNewApproval = (SubMsgNewApproval)item.getContent();
                        // Message types 7010 to 7013 map to 1021; showTitle is the fixed approval
                        // prefix followed by the approval content.
                        SubMsgRequestNewApproval requestNewApproval = new SubMsgRequestNewApproval.Builder().
                                withGroupID(subMsgNewApproval.getGroupID()).
                                withPostClientID(currentClientID).
                                withModelID(subMsgNewApproval.getModelID()).
                                withCreateTime(subMsgNewApproval.getCreateTime()).
                                withApprovedID(subMsgNewApproval.getApprovedID()).
                                withMustArriveType(1021).
                                withContent(subMsgNewApproval.getContent()).
                                withShowTitle("审批："+subMsgNewApproval.getContent()).
                                withStatus(subMsgNewApproval.getStatus()).
                                withTextStr(etContent.getText().toString()).
                                withTimestamp(System.currentTimeMillis() + dTimeStamp).
                                withTitle(subMsgNewApproval.getTitle()).build();
                        newMustArriveCreateBean.setBody(requestNewApproval);
                        newMustArriveCreateBean.setType(1021);
                    }else if((item.getMessageType() == 10007 ||
                            item.getMessageType() == 10008 ||
                            item.getMessageType() == 10009 ||
                            item.getMessageType() == 10010 ||
                            item.getMessageType() == 10107 ||
                            item.getMessageType() == 10108 ||
                            item.getMessageType() == 10109 ||
                            item.getMessageType() == 10110)
                   && BusinessTextHelper.isQulityByType(item.getMessageType())){
//                        质量巡检日志暂不处理
                    }
                } else if (isFromSignActivity || isFromUnloginActivity) {
                    // Sign or unlogin mode sends the textMsg built in setData with the current
                    // text, as type 1002; when textMsg is null the body stays unset.
                    if (textMsg != null) {
                        String strContent = etContent.getText().toString();
                        if (strContent != null && strContent != "") {
                            textMsg.setTextStr(etContent.getText().toString());
                        }else{
                            textMsg.setTextStr("");
                        }
                        this.newMustArriveCreateBean.setBody(textMsg);
                        this.newMustArriveCreateBean.setType(1002);
                    }

                } else if (isFromChatActivity) {
                    // A chat forward picks its body from the bean that judgeBisnessType prepared.
                    judgeNormalMsgType();
                }else if(isFromQualityWebViewActivity){//从质量巡检界面进必达
                    // The quality web view source builds its body from h5MustArriveBean.
                    sendMustArriveFromH5();
                } else if (hasRecorder && !(hasVoice)) {
                    // A recording without a forwarded voice builds nothing here; the voice upload
                    // creates voiceMsg and the handler sets it as the body.
                    XLog.e("必答语音");
                } else if (hasPic || hasVoice) {

                } else {
                    ToastUtils.showShort("暂未设计改种类型的必达");

                }
            }

            // Delayed mode needs both timestamps, and the picked time must not lie before the
            // moment it was picked.
            if(senddelaystate){
                if(whenSendTime == 0|| chooseTime == 0){
                    ToastUtils.showShort("选择时间不能空");
                    return;
                }else{
                    // A positive difference means the picked moment lies before the moment it was
                    // picked. Equal values pass and are sent with timeDelay 0.
                    if(whenSendTime - chooseTime>0){//当前时间大于选择时间
                      ToastUtils.showShort("选择时间不能小于当前时间");
                      return;

                    }else{
                        // postTime is the moment the time was picked and sendTime the picked
                        // moment; timeDelay is 1 only when the picked moment is strictly later.
                        this.newMustArriveCreateBean.setPostClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                        this.newMustArriveCreateBean.setReciveList(memberClientId);
                        this.newMustArriveCreateBean.setSendType(sendTypeTemp);
                        this.newMustArriveCreateBean.setPostTime(whenSendTime);
                        this.newMustArriveCreateBean.setSendTime(chooseTime);
                        if((chooseTime - whenSendTime) > 0){
                            this.newMustArriveCreateBean.setTimeDelay(1);
                        }else{
                            this.newMustArriveCreateBean.setTimeDelay(0);
                        }
                    }
                }

            }else{
                // Immediate mode stamps sendTime with the current server-adjusted time; postTime
                // and timeDelay are left untouched.
                whenSendTime = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp");
                this.newMustArriveCreateBean.setPostClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                this.newMustArriveCreateBean.setReciveList(memberClientId);
                this.newMustArriveCreateBean.setSendType(sendTypeTemp);
                this.newMustArriveCreateBean.setSendTime(whenSendTime);
            }
            // The final send type is read from the checked radio button and overrides the value
            // from sendTypeTemp; if none is checked, the earlier value stays.
            if(typeInApp.isChecked()){
                this.newMustArriveCreateBean.setSendType(1);
            }else if(typeInWechat.isChecked()){
                this.newMustArriveCreateBean.setSendType(4);
            }else if(typeInSms.isChecked()){
                this.newMustArriveCreateBean.setSendType(2);
            }else if(typeInPhone.isChecked()){
                this.newMustArriveCreateBean.setSendType(3);
            }

            // The voice upload starts only after the body and time checks have passed.
            upLoadVoiceToQiNiu();

            // hasPic is set before the upload starts, so when the voice upload finishes first its
            // handler message still waits for the picture flag.
            if(newPicList != null && newPicList.size() > 0){
                /**
                 * 有图片上传图片回调后执行发送
                 */
                hasPic = true;
                // The progress dialog is shown only for picture uploads and hidden in both upload
                // callbacks.
                baseShowProgress("提交中...", true);
                UploadImageHelper uploadImageHelper = new UploadImageHelper(NewMustArriveActivity.this);
                uploadImageHelper.uploadImage(newPicList, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> picUrlList) {
                        // Uploaded URLs replace the local paths in imgs. A null list leaves
                        // stateMachine_pic_ok false, so the handler message posted next returns
                        // without sending.
                        if (picUrlList != null){
                            newMustArriveCreateBean.setImgs(picUrlList);//图片path
                             stateMachine_pic_ok = true;
                        }
                        baseHideProgress();
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure() {
                        baseHideProgress();
                        ToastUtils.showShort("提交失败");

                    }
                });

            }else if(ObjectUtils.isNotEmpty(newPicList)){
                hasPic = false;
                ArrayList<String> imgs = new ArrayList<>();
                newMustArriveCreateBean.setImgs(imgs);
                return;
            }
            // With nothing to upload, the request goes out now; otherwise the last upload callback
            // reaches sendAtTime through the handler.
            if(!hasPic && !hasVoice){//无图片无声音
                sendAtTime();
            }
        }
    }


    /**
     * Maps h5MustArriveBean to a request body chosen by its mustArriveType. Each branch copies the
     * H5 fields and stamps postClientID, the server-adjusted time and the edited text, using the
     * same number for the body type and mustArriveType.
     */
    private void sendMustArriveFromH5() {
        int curType = h5MustArriveBean.getMustArriveType();
        // Type 1006 returns before any body is set.
        if (curType == 1006) {
            return;
        }

        // One server-adjusted timestamp is computed here and used by every branch below.
        long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        timeStamp += System.currentTimeMillis();
        if (curType == 1005) {
            SubMsgRequestEvent subMsgRequestEvent = new SubMsgRequestEvent();
            subMsgRequestEvent.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestEvent.setTextStr(etContent.getText().toString());
            subMsgRequestEvent.setContent(h5MustArriveBean.getContent());
            subMsgRequestEvent.setNoticeID(h5MustArriveBean.getNoticeID());
            subMsgRequestEvent.setShowTitle(h5MustArriveBean.getTitle());
            subMsgRequestEvent.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestEvent.setMustArriveType(curType);
            subMsgRequestEvent.setPostClientID(currentClientID);
            subMsgRequestEvent.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestEvent);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1007) {
            SubMsgRequestProgressBackUp subMsgRequestSite = new SubMsgRequestProgressBackUp();
            subMsgRequestSite.setTextStr(etContent.getText().toString());
            subMsgRequestSite.setBuildingName(h5MustArriveBean.getBuildingName());
            subMsgRequestSite.setLayer(h5MustArriveBean.getLayer());
            subMsgRequestSite.setBackupID(h5MustArriveBean.getBackupID());
            subMsgRequestSite.setDetail(h5MustArriveBean.getDetail());
            subMsgRequestSite.setBuildingID(h5MustArriveBean.getBuildingID());
            subMsgRequestSite.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestSite.setMustArriveType(curType);
            subMsgRequestSite.setPostClientID(currentClientID);
            subMsgRequestSite.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestSite);
            newMustArriveCreateBean.setType(curType);
        }  else if (curType == 1008) {
            SubMsgRequestQuality subMsgRequestQuality = new SubMsgRequestQuality();
            subMsgRequestQuality.setQulityStatus(h5MustArriveBean.getQulityStatus());
            subMsgRequestQuality.setShowTitle(h5MustArriveBean.getShowTitle());
            subMsgRequestQuality.setTextStr(etContent.getText().toString());
            subMsgRequestQuality.setQulityType(h5MustArriveBean.getQulityType());
            subMsgRequestQuality.setRectifyID(h5MustArriveBean.getRectifyID());
            subMsgRequestQuality.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestQuality.setMustArriveType(curType);
            subMsgRequestQuality.setPostClientID(currentClientID);
            subMsgRequestQuality.setTimestamp(timeStamp);
            newMustArriveCreateBean.setType(curType);
            newMustArriveCreateBean.setBody(subMsgRequestQuality);
        } else if (curType == 1009) {

            SubMsgRequestReport subMsgRequestReport = new SubMsgRequestReport();
            subMsgRequestReport.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestReport.setTextStr(etContent.getText().toString());
            subMsgRequestReport.setShowTitle(h5MustArriveBean.getTitle());
            subMsgRequestReport.setCommentDetail(h5MustArriveBean.getCommentDetail());
            // A null or empty minutesID means a report: report ID and report type come from the
            // bean. Otherwise it is minutes: empty report ID, report type 4 and the minutes ID.
            if (h5MustArriveBean.getMinutesID() == null || h5MustArriveBean.getMinutesID().isEmpty()) {
                subMsgRequestReport.setReportID(h5MustArriveBean.reportID);
                subMsgRequestReport.setReportType(h5MustArriveBean.reportType);
                subMsgRequestReport.setMinutesID("");
            } else {
                subMsgRequestReport.setReportID("");
                subMsgRequestReport.setReportType(4);
                subMsgRequestReport.setMinutesID(h5MustArriveBean.minutesID);
            }
            subMsgRequestReport.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestReport.setMustArriveType(curType);
            subMsgRequestReport.setPostClientID(currentClientID);
            subMsgRequestReport.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestReport);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1011) {

            SubMsgRequestConstructionLog subMsgRequestConstructionLog = new SubMsgRequestConstructionLog();
            // The comment detail falls back to the title when it is null or empty.
            subMsgRequestConstructionLog.setCommentDetail(h5MustArriveBean.getCommentDetail() != null && !h5MustArriveBean.getCommentDetail().isEmpty() ? h5MustArriveBean.getCommentDetail() : h5MustArriveBean.getTitle());
            subMsgRequestConstructionLog.setShowTitle(h5MustArriveBean.getTitle());
            subMsgRequestConstructionLog.setConstructionLogID(h5MustArriveBean.constructionLogID);
            subMsgRequestConstructionLog.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestConstructionLog.setTextStr(etContent.getText().toString());

            subMsgRequestConstructionLog.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestConstructionLog.setMustArriveType(curType);
            subMsgRequestConstructionLog.setPostClientID(currentClientID);
            subMsgRequestConstructionLog.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1012) {
            newMustArriveCreateBean.setType(1012);
            //首先组装一个
            SubMsgRequestDeviceManage subMsgRequestDeviceManage = new SubMsgRequestDeviceManage();
            subMsgRequestDeviceManage.setBreakdownDes(h5MustArriveBean.getBreakdownDes());
            subMsgRequestDeviceManage.setShowTitle(h5MustArriveBean.getTitle());
            // This branch alone guards a null text value and sends an empty string in that case.
            subMsgRequestDeviceManage.setTextStr(etContent.getText() == null ? "" : etContent.getText().toString());
            subMsgRequestDeviceManage.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestDeviceManage.setDeviceID(h5MustArriveBean.getDeviceID());
            subMsgRequestDeviceManage.setDeviceInfo(h5MustArriveBean.getDeviceInfo());
            subMsgRequestDeviceManage.setDeviceModel(h5MustArriveBean.getDeviceModel());
            subMsgRequestDeviceManage.setDeviceName(h5MustArriveBean.getDeviceName());
            subMsgRequestDeviceManage.setShowNum(h5MustArriveBean.getShowNum());
            subMsgRequestDeviceManage.setStatus(h5MustArriveBean.getStatus());
            subMsgRequestDeviceManage.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestDeviceManage.setMustArriveType(1012);
            subMsgRequestDeviceManage.setPostClientID(currentClientID);
            subMsgRequestDeviceManage.setTimestamp(timeStamp);
            subMsgRequestDeviceManage.setCommentDetails(h5MustArriveBean.getCommentDetails());

            newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
        } else if (curType == 1013) {
            new ArrayList<>();
            SubMsgRequestConstructionPlan constructionPlan = new SubMsgRequestConstructionPlan();
            constructionPlan.setTitle(h5MustArriveBean.getTitle());
            constructionPlan.setCommentDetails(h5MustArriveBean.getCommentDetails());
            constructionPlan.setGroupID(h5MustArriveBean.getGroupID());
            constructionPlan.setItemID(h5MustArriveBean.getItemID());
            constructionPlan.setItemName(h5MustArriveBean.getItemName());
            constructionPlan.setLocationName(h5MustArriveBean.getLocationName());
            constructionPlan.setPlanID(h5MustArriveBean.getPlanID());
            constructionPlan.setPlanType(h5MustArriveBean.getPlanType());
            constructionPlan.setTimestamp(timeStamp);
            // showTitle falls back to location name plus item name when the title is empty; the
            // 1014 branch below builds the same body.
            constructionPlan.setShowTitle(StringUtils.checkEmpty(h5MustArriveBean.getTitle()) ? h5MustArriveBean.getLocationName() + h5MustArriveBean.getItemName() : h5MustArriveBean.getTitle());
            constructionPlan.setTextStr(etContent.getText().toString());
            constructionPlan.setPostClientID(currentClientID);
            constructionPlan.setMustArriveType(curType);
            newMustArriveCreateBean.setBody(constructionPlan);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1014) {
            new ArrayList<>();
            SubMsgRequestConstructionPlan constructionPlan = new SubMsgRequestConstructionPlan();
            constructionPlan.setTitle(h5MustArriveBean.getTitle());
            constructionPlan.setCommentDetails(h5MustArriveBean.getCommentDetails());
            constructionPlan.setGroupID(h5MustArriveBean.getGroupID());
            constructionPlan.setItemID(h5MustArriveBean.getItemID());
            constructionPlan.setItemName(h5MustArriveBean.getItemName());
            constructionPlan.setLocationName(h5MustArriveBean.getLocationName());
            constructionPlan.setPlanID(h5MustArriveBean.getPlanID());
            constructionPlan.setPlanType(h5MustArriveBean.getPlanType());
            constructionPlan.setTimestamp(timeStamp);
            constructionPlan.setShowTitle(StringUtils.checkEmpty(h5MustArriveBean.getTitle()) ? h5MustArriveBean.getLocationName() + h5MustArriveBean.getItemName() : h5MustArriveBean.getTitle());
            constructionPlan.setTextStr(etContent.getText().toString());
            constructionPlan.setPostClientID(currentClientID);
            constructionPlan.setMustArriveType(curType);
            newMustArriveCreateBean.setBody(constructionPlan);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1016) {
            SubMsgRequestApproval subMsgRequestApproval = new SubMsgRequestApproval();
            subMsgRequestApproval.setTimestamp(timeStamp);
            subMsgRequestApproval.setApplyID(h5MustArriveBean.getApplyID());
            // Apply status comes from the audit status, apply type from the type field and comment
            // details from the comments.
            subMsgRequestApproval.setApplyStatus(h5MustArriveBean.getAuditStatus());
            subMsgRequestApproval.setApplyType(h5MustArriveBean.getType());
            subMsgRequestApproval.setCommentDetails(h5MustArriveBean.getComments());
            subMsgRequestApproval.setShowTitle(h5MustArriveBean.getShowTitle());
            subMsgRequestApproval.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestApproval.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestApproval.setMustArriveType(1016);
            subMsgRequestApproval.setPostClientID(currentClientID);
            subMsgRequestApproval.setTextStr(etContent.getText().toString());
            newMustArriveCreateBean.setBody(subMsgRequestApproval);
            newMustArriveCreateBean.setType(curType);
        }  else if (curType == 1019) {
            SubMsgRequestNewLog subMsgRequestNewLog = new SubMsgRequestNewLog();

            subMsgRequestNewLog.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestNewLog.setPostClientID(currentClientID);
            subMsgRequestNewLog.setTextStr(etContent.getText().toString());
            subMsgRequestNewLog.setTimestamp(timeStamp);
            subMsgRequestNewLog.setMustArriveType(1019);
            subMsgRequestNewLog.setComment(h5MustArriveBean.getComment());
            subMsgRequestNewLog.setFormDataID(h5MustArriveBean.getFormDataID());
            subMsgRequestNewLog.setLogID(h5MustArriveBean.getLogID());
            subMsgRequestNewLog.setModelID(h5MustArriveBean.getModelID());
            subMsgRequestNewLog.setModelName(h5MustArriveBean.getModelName());
            subMsgRequestNewLog.setShowTitle(h5MustArriveBean.getShowTitle());
            subMsgRequestNewLog.setTitle(h5MustArriveBean.getTitle());
            newMustArriveCreateBean.setBody(subMsgRequestNewLog);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1021) {
            // showTitle is the fixed approval prefix followed by the H5 showTitle.
            SubMsgRequestNewApproval newApproval = new SubMsgRequestNewApproval.Builder()
                    .withGroupID(h5MustArriveBean.getGroupID())
                    .withPostClientID(currentClientID)
                    .withCreateTime(h5MustArriveBean.getCreateTime())
                    .withApprovedID(h5MustArriveBean.getApprovedID())
                    .withModelID(h5MustArriveBean.getModelID())
                    .withMustArriveType(1021)
                    .withContent(h5MustArriveBean.getContent())
                    .withShowTitle("审批：" + h5MustArriveBean.getShowTitle())
                    .withStatus(h5MustArriveBean.getStatus())
                    .withTextStr(etContent.getText().toString())
                    .withTimestamp(timeStamp)
                    .withTitle(h5MustArriveBean.getTitle())
                    .build();
            newMustArriveCreateBean.setBody(newApproval);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1020) {
            // Quality type 0 returns at once; other values for 1020 leave the body unset.
            int quaType = h5MustArriveBean.getQuaType();
            if (quaType == 0) {
                //走猛戳原逻辑 直接返回
                return;
            }
        }
    }


    /**
     * 组装普通消息的消息类型
     */
    private void judgeNormalMsgType() {
        // Checks picturesMsg, then textMsg, then voiceMsg and uses the first one that is set, with
        // the edited text, as type 1003, 1002 or 1004; when none is set the body stays unset.
        if (picturesMsg != null) {
            String content = etContent.getText().toString();
            if (content != null && content != "") {
                picturesMsg.setTextStr(content);
            } else {
                picturesMsg.setTextStr("");
            }
            newMustArriveCreateBean.setBody(picturesMsg);
            newMustArriveCreateBean.setType(1003);
        } else if (textMsg != null) {
            String content = etContent.getText().toString();
            if (content != null && content != "") {
                textMsg.setTextStr(content);
            } else {
                textMsg.setTextStr("");
            }
            newMustArriveCreateBean.setBody(textMsg);
            newMustArriveCreateBean.setType(1002);
        } else if (voiceMsg != null) {
            String content = etContent.getText().toString();
            if (content != null && content != "") {
                voiceMsg.setTextStr(content);
            } else {
                voiceMsg.setTextStr("");
            }
            newMustArriveCreateBean.setBody(voiceMsg);
            newMustArriveCreateBean.setType(1004);
        }
    }

    /**
     * 按照type 发送各种类型消息
     */
    private void sendAtTime() {
        // Disables send and shows progress for the create request. On success the list screen is
        // told, snapshot pictures are removed if they were used, the daily counter is updated and
        // the screen closes with RESULT_OK; on failure or an exception the send button is enabled
        // again.
        tvSend.setEnabled(false);
        baseShowProgress("", false);
        MustArriveNewManager.getInstance().createMustArrive(newMustArriveCreateBean, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean obj, Object result) {
                if (obj) {
                    try {
                        // The list screen registered with MustArriveNewManager, if any, inserts
                        // the new entry; a null activity skips this step.
                        MustArriveNewActivity mustArriveActivity = MustArriveNewManager.getInstance().getActivity();
                        if (mustArriveActivity != null) {
                            mustArriveActivity.insertCreateMustArrive();
                        }
                        // Snapshot pictures are removed only after the server accepted the
                        // message, and the work runs on the IO executor because it touches the
                        // database and files.
                        if (picFromSSL) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            deleteSnapShotSendList();
                                        }
                                    });
                                }
                            });
                        }

                        isSending = false;

                        // The handler was created on the main thread, so this runnable and the
                        // finish call run there whichever thread delivers the callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tvSend.setEnabled(true);
                                    baseHideProgress();
                                } catch (Exception e) {
                                    XLog.e("隐藏进度条出错" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // Only sends whose send type is not 1, the app channel, count
                                // toward the daily limit. Example: a stored record of createdNum 2
                                // for today loads 2 in isCanCreatMustArrive, and this success
                                // stores 3 with today's date.
                                if (newMustArriveCreateBean.getSendType() != 1) {//只有自己创建的才统计次数
                                    createdNum += 1;
                                    long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
                                    timeStamp += DateUtils.getTimeInMillis();
                                    String timeStr = DateUtils.getDate(timeStamp, DateUtils.FORMAT_YMD);
                                    HashMap map = new HashMap();
                                    map.put("createdNum", Integer.toString(createdNum));
                                    map.put("timeStr", timeStr);
                                    String json = GsonUtils.toJson(map);
                                    XZKVStore.getInstance().insertOrUpdate("CreatMustArriveNum", json);
                                }
                                ToastUtils.showShort("发送成功");
                                NewMustArriveActivity.this.setResult(RESULT_OK);
                                NewMustArriveActivity.this.finish();
                            }
                        });

                    } catch (Exception e) {
                        // An exception while handling success only restores the progress and the
                        // button; the screen stays open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseHideProgress();
                                tvSend.setEnabled(true);
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    // A failed request re-enables sending and shows a toast; the bean and the
                    // uploaded URLs are rebuilt on the next attempt.
                    XLog.e("RequestCreateMustArrive net failed");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            tvSend.setEnabled(true);
                            ToastUtils.showShort("发送失败");
                        }
                    });
                    isSending = false;
                }
            }
        });
    }

    /**
     * 上传录音
     */
    private void upLoadVoiceToQiNiu() {
        // Three cases start a voice upload and set hasVoice: a forwarded voice without a recording
        // uploads the forwarded file; a recording without a forwarded voice builds a VoiceMsg
        // around the local file; both together upload the forwarded voice and leave the recording
        // out. With neither, hasVoice keeps its value and no upload starts.
        if (voiceMsg != null && hasRecorder == false) {
            //如果用户直接录音的
            hasVoice = true;
            upload2QINiu(voiceMsg.getVoiceURL());
        } else if (voiceMsg == null && hasRecorder) {
            //走录音也通过 组装一个 然后执行刚才逻辑
            hasVoice = true;
            // The VoiceMsg is built only if the recorded file still exists; its URL is the local
            // path until the upload callback replaces it.
            File file = new File(voicelocalPath);
            if (file.exists()) {
                voiceMsg = new VoiceMsg();
                String content = etContent.getText().toString();
                if (content != null && content != "") {
                    voiceMsg.setTextStr(content);
                } else {
                    voiceMsg.setTextStr("");
                }
                // A recording gets an empty message ID, business type 0 and the current user as
                // sender.
                voiceMsg.setMessageID("");
                voiceMsg.setBusinessType(0);
                voiceMsg.setFromID(currentClientID);
                voiceMsg.setVoiceLenth(voiceLength);
                voiceMsg.setVoiceURL(voicelocalPath);
                upload2QINiu(voicelocalPath);
            }
        } else if (voiceMsg != null && hasRecorder) {
            //如果走导航录音录音 两个全有
            hasVoice = true;
            upload2QINiu(voiceMsg.getVoiceURL());
        }
    }
    /**上传语音到七牛**/
    private void upload2QINiu(String path){

        //缓存的语音文件namespace
        String ram = path.substring(path.lastIndexOf('/'),path.length()).substring(1);
        // The name after the last slash is split into its first 18 characters and everything from
        // index 19 on, skipping index 18. The upload name is the MD5 of the first part plus the
        // server-adjusted time, then a dot and the second part; for 123456789012345678.amr the
        // parts are 123456789012345678 and amr. The name needs at least 19 characters or substring
        // throws.
        final File voiceFile = new File(path);
        //给语音文件重命名
        String nameTemp1=ram.substring(0,18);
        String nameTemp2=ram.substring(19,ram.length());
        long timeTemp=PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp")+System.currentTimeMillis();
        final String uploadName = Md5Utils.encode(nameTemp1+String.valueOf(timeTemp))+"."+nameTemp2;
        // The file is uploaded under uploadName; the success callback stores the resulting URL in
        // voiceMsg and wakes the handler.
        new UploadVoiceFileHelper(this).UploadVoiceFile(voiceFile, uploadName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String returnURL) {
                Log.e("UploadVoiceFile", "上传成功");
                // The voice URL is rebuilt from a fixed address prefix and uploadName before it is
                // stored in voiceMsg.
                returnURL = "http://voice.example/"+uploadName;
                if(voiceMsg!=null){
                    voiceMsg.setVoiceURL(returnURL);
                }
                //保存语音并通知编辑活动
                stateMachine_voice_ok=true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure() {
                Log.e("UploadVoiceFile", "failed");
                // On failure only a toast is shown; stateMachine_voice_ok stays false, so the
                // handler does not reach sendAtTime.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("提交失败");
                    }
                });
            }
        });
    }


    /**
     * Daily limit for non-app sends: send type 1 always passes. Otherwise the counter stored under
     * CreatMustArriveNum is loaded into createdNum only when its timeStr equals today's
     * server-adjusted date, and GroupPermissionManage decides with key 400 and that count.
     * Example: a record from an earlier day leaves createdNum at its current value, 0 on a first
     * attempt, and the check sees 0.
     */
    private boolean isCanCreatMustArrive(){
        if(sendTypeTemp==1){
            return true;
        }
        String currentDayStr = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp", 0L)+DateUtils.getTimeInMillis(),DateUtils.FORMAT_YMD);
        String jsonstr = XZKVStore.getInstance().get("CreatMustArriveNum");
        HashMap<String,String> jsonmp = GsonUtils.parseJson(jsonstr,HashMap.class);
        if(jsonmp!=null){
            String timeTemp = jsonmp.get("timeStr");
            if(timeTemp.length()>0){
                if(timeTemp.equals(currentDayStr)){
                    createdNum = Integer.valueOf(jsonmp.get("createdNum"));
                }
            }
        }
            return GroupPermissionManage.getInstance().handleIntPermissionData(400,"",createdNum);
    }




    //create new  success,delete snapshot pictures
    private void deleteSnapShotSendList(){
        // Deletes the sent snapshot pictures from the database, then their local files. If the
        // database step throws SnapShotException the file loop is skipped, but the shared send
        // list and map are cleared either way.
        ArrayList<SnapShotPicItemBean> sendList=SnapPhotoChooseManage.getReSultSendPIcItemList();
        //delete db
        try {
            IrrelevantDBManage.getInstance().deletePicList(sendList);
            for(int i=0;i<sendList.size();i++){
                String imgPath=sendList.get(i).getLocalPath();
                File file=new File(imgPath);
                if(file.exists()){
                    file.delete();
                }
            }
        } catch (SnapShotException e) {
            XLog.e("新建必达删除图片失败"+e.getMessage());
            e.printStackTrace();
        }
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
    }

    /**
     * File-send messages, type 15001, whose content names a non-empty belongGroupID open the
     * group-file receiver chooser with the current selection; every other case, including null
     * content, a failed parse, a null group or an empty group, falls back to the normal chooser.
     */
    private void chooseReceiver(){
        //判断来源函数
        if(messageType==15001){
            if(content==null){
                XLog.e("异常跳转1");
                normalJumpToChooseReceiver();
                return;
            }
            // The raw content is round-tripped through JSON to get a typed
            // SubMsgFileSendMcloudFile.
            String file=GsonUtils.toJson(content);
            try{
                SubMsgFileSendMcloudFile mcloudFile = GsonUtils.parseJson(file,SubMsgFileSendMcloudFile.class);
                if(mcloudFile==null){
                    XLog.e("异常跳转2");
                    normalJumpToChooseReceiver();
                    return;
                }else{
                    String fileGroup=mcloudFile.getBelongGroupID();
                    if(fileGroup==null){
                        XLog.e("异常跳转3");
                        normalJumpToChooseReceiver();
                        return;
                    }else{
                        if(fileGroup.equals("")){
                            //也正常跳转
                            normalJumpToChooseReceiver();
                        }else{
                            //跳转群文件类型选择人函数
                            Bundle bundle1=new Bundle();
                            // The group ID limits the chooser, and the current selection is passed
                            // so it can be preselected; the result comes back under
                            // REQUEST_CODE_MCLOUD_SENDFILE_MSG_CHOOSE_RECEIVER.
                            bundle1.putString("belongGroupID",fileGroup);
                            bundle1.putSerializable("selectList",checkContactList);
                            IntentUtils.showActivityForResult(this, McloudSendFileMsgMustArriveChooseReceiverAty.class,REQUEST_CODE_MCLOUD_SENDFILE_MSG_CHOOSE_RECEIVER,bundle1);
                        }
                    }
                }
            }catch (Exception e){
                XLog.e("异常跳转4"+e.getMessage());
                normalJumpToChooseReceiver();
                e.printStackTrace();
            }
        }else{
            normalJumpToChooseReceiver();
        }
    }

    /**
     * Opens ChooseReceiverActivity with request code 11116 and the current selection;
     * onActivityResult replaces both receiver lists from its mCheckList result.
     */
    private void normalJumpToChooseReceiver(){
        Bundle bundle1=new Bundle();
        bundle1.putInt("selectType",5);
        bundle1.putString("RECEIVERTYPE_MEETSELF","self");
        bundle1.putSerializable("selectList",checkContactList);
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class,11116,bundle1);
    }

    /**
     * 按来源页面填充消息预览或文本内容
     */
    private void setData(String data) {
        // Three modes: a forwarded item when isFromOtherModeActivity is set; a chat message or the
        // sign or unlogin text when the source is not a normal work message; and a normal work
        // message with data. A forwarded item with null data falls through to the log at the end.
        if (isFromOtherModeActivity) {
            if (data != null) {
                // content keeps the raw value so each case below can re-serialise it into its
                // typed class.
                item = GsonUtils.parseJson(data, MessageConversationTempBean.ResultObjectBean.class);
                content = item.getContent();
                easeChatRowVoice.setVisibility(View.GONE);
                rlOthermode.setVisibility(View.VISIBLE);
                rlOthermode.addView(otherModeView);
                messageType = item.getMessageType();
                SubMsgBaseBean bean = null;
                // Each case fills the preview card and parses content into its typed class;
                // item.setContent(bean) below then swaps the raw content for that bean. Type 1004
                // and types with no case leave bean null.
                switch (messageType) {
                    case 1004:
                        // 位置
                        titleMode.setText("位置");
                        aivMode.setImageResource(R.drawable.default_error);
                        tvContentMode.setText("位置必达");
                        break;
                    case 5002: {
                        titleMode.setText("工程进度");
                        aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                        String json = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(json, SubMsgProgress.class);
                        String layer = GsonUtils.parseJson(json, SubMsgProgress.class).getLayer();
                        // Layer "0" uses a fixed label; any other layer gets the floor suffix, for
                        // example 3 becomes 3 followed by the suffix.
                        String layerContent = layer.equals("0") ? "基础工程" : (layer + "层");
                        tvContentMode.setText(GsonUtils.parseJson(json, SubMsgProgress.class).getBuildingName() + layerContent + "有一条新的进度");
                        break;
                    }
                    case 5003: {
                        titleMode.setText("公告");
                        aivMode.setImageResource(R.drawable.ic_notice_logo);
                        String eventString = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(eventString, SubMsgEvent.class);
                        tvContentMode.setText(GsonUtils.parseJson(eventString, SubMsgEvent.class).getTitle());
                        break;
                    }
                    case 5005: {
                        titleMode.setText("工程进度备注");
                        aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                        String backupJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(backupJson, SubMsgBackUp.class);
                        tvContentMode.setText(GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getBuildingName() + GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getLayer() + "层有一条新的备注");
                        break;
                    }
                    case 7001:
                    case 7002:
                    case 7003:
                    case 7004:
                    case 7005:
                    case 7006:
                    case 7007: {
                        titleMode.setText("审批");
                        aivMode.setImageResource(R.drawable.ic_approval_logo);
                        String auditJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(auditJson, SubMsgAudit.class);
                        tvContentMode.setText(GsonUtils.parseJson(auditJson, SubMsgAudit.class).getTitle());
                        break;
                    }
                    case 7010:
                    case 7011:
                    case 7012:
                    case 7013: {
                        aivMode.setImageResource(R.drawable.ic_approval_logo);
                        // New approvals show the approval content rather than a title.
                        SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewApproval.class);
                        bean = subMsgNewApproval;
                        tvContentMode.setText(subMsgNewApproval.getContent());
                        titleMode.setText("审批");
                        break;
                    }
                    case 9100: {
                        titleMode.setText("施工日志");
                        aivMode.setImageResource(R.drawable.ic_construction_logo);
                        String logJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(logJson, SubMsgConstructionLog.class);
                        tvContentMode.setText(GsonUtils.parseJson(logJson, SubMsgConstructionLog.class).title);
                        break;
                    }
                    case 9101: {
                        titleMode.setText("施工日志");
                        aivMode.setImageResource(R.drawable.ic_construction_logo);
                        String logCommentJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class);
                        tvContentMode.setText(GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class).title);
                        break;
                    }
                    case 9102:
                    case 9103:
                    case 9104: {
                        titleMode.setText("日志");
                        aivMode.setImageResource(R.drawable.ic_construction_logo);
                        String newLogJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(newLogJson, SubMsgNewLog.class);
                        tvContentMode.setText(GsonUtils.parseJson(newLogJson, SubMsgNewLog.class).getTitle());
                        break;
                    }
                    case 9200: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportLogJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9201: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportCommentLogJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9202: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9203: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportCommentJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9400: {
                        titleMode.setText("设备管理");
                        aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                        String deviceManageJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class);
                        tvContentMode.setText(GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class).getTitle());
                        break;
                    }
                    case 9401: {
                        titleMode.setText("设备管理");
                        aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                        String deviceManageAtActivityJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class);
                        tvContentMode.setText(GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class).getTitle());
                        break;
                    }
                    case 9500:
                    case 9502: {
                        titleMode.setText("施工计划");
                        aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                        String planJson = GsonUtils.toJson(content);
                        // 内容被序列化成带转义的字符串时，先解码该字符串
                        if (planJson.startsWith("\"") && planJson.endsWith("\"")) {
                            planJson = GsonUtils.parseJson(planJson, String.class);
                        }
                        bean = GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class);
                        tvContentMode.setText(GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class).getTitle());
                        break;
                    }
                    case 9501:
                    case 9503: {
                        titleMode.setText("施工计划");
                        aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                        String planCommentJson = GsonUtils.toJson(content);
                        // Example: content held as the string {"title":"A"} serialises to a
                        // quoted, escaped string; parsing that once as a String yields
                        // {"title":"A"}, which then parses as a plan.
                        if (planCommentJson.startsWith("\"") && planCommentJson.endsWith("\"")) {
                            planCommentJson = GsonUtils.parseJson(planCommentJson, String.class);
                        }
                        bean = GsonUtils.parseJson(planCommentJson, SubMsgConstructionPlan.class);
                        // Types 9501 and 9503 show location name plus item name instead of the
                        // plan title.
                        tvContentMode.setText(GsonUtils.parseJson(planCommentJson, SubMsgConstructionPlan.class).getLocationName() + GsonUtils.parseJson(planCommentJson, SubMsgConstructionPlan.class).getItemName());
                        break;
                    }
                    // 质量/安全
                    case 10007:
                    case 10008:
                    case 10009:
                    case 10010:
                    case 10107:
                    case 10108:
                    case 10109:
                    case 10110: {
                        SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewQuality.class);
                        bean = subMsgNewQuality;
                        tvContentMode.setText(subMsgNewQuality.getContentTitle());
                        // Quality types get the quality icon and title; the other types in this
                        // group get the safety icon and title.
                        if (BusinessTextHelper.isQulityByType(messageType)) {
                            aivMode.setImageResource(R.drawable.ic_quality_logo);
                            titleMode.setText("质量");
                        } else {
                            aivMode.setImageResource(R.drawable.ic_safety_logo);
                            titleMode.setText("安全");
                        }
                        break;
                    }
                    case 15001: {
                        String mcloudFileJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                        SubMsgFileSendMcloudFile fileContent = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                        String suffix = fileContent.getSuffix();
                        String fileName;
                        if (StringUtils.checkEmpty(suffix)) {
                            fileName = fileContent.getFileName();
                        } else {
                            fileName = fileContent.getFileName() + "." + suffix;
                        }
                        titleMode.setText(fileName);
                        // getFileType groups the suffix into kinds 1 to 6; kind 1 then picks an
                        // icon by the detail type read from the file path, using the text icon for
                        // any detail type outside 12 to 15, and unknown kinds get the unknown
                        // icon.
                        switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
                            case 1:
                                // 文本类文件
                                int fileType = McloudFileTypeManage.getInstance().getFileDetailType(fileContent.getPath());
                                if (fileType == 12) {
                                    aivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                } else if (fileType == 13) {
                                    aivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                } else if (fileType == 14) {
                                    aivMode.setImageResource(R.drawable.ic_excel_logo);
                                } else if (fileType == 15) {
                                    aivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                                } else {
                                    aivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                                }
                                break;
                            case 2:
                                //压缩包
                                aivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                                break;
                            case 3:
                                //图片
                                aivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                                break;
                            case 4:
                                //视频
                                aivMode.setImageResource(R.drawable.ic_maipan_file_video);
                                break;
                            case 5:
                                //音乐
                                aivMode.setImageResource(R.drawable.ic_maipan_file_music);
                                break;
                            case 6:
                                //apk
                                aivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                                break;
                            default:
                                //未知
                                aivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                                break;
                        }

                        double fileSize = fileContent.getFileSize();
                        // The stored file size is multiplied by 1000 before formatting, so a value
                        // of 2.5 becomes 2500 bytes for Formatter.formatFileSize.
                        String size = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000.0));
                        tvContentMode.setText(size);
                        break;
                    }
                    case 15002: {
                        String mcloudShareFileJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(mcloudShareFileJson, SubMsgFileOrFolderShareMcloud.class);
                        SubMsgFileOrFolderShareMcloud fileOrFolderShareMcloud = GsonUtils.parseJson(mcloudShareFileJson, SubMsgFileOrFolderShareMcloud.class);
                        titleMode.setText("我共享了文件");
                        // A share shows a fixed title, and its icon and text use the shared file's
                        // suffix and name.
                        String suffixS = fileOrFolderShareMcloud.getSuffix();
                        String fileNameS;
                        if (StringUtils.checkEmpty(suffixS)) {
                            fileNameS = fileOrFolderShareMcloud.getFileName();
                        } else {
                            fileNameS = fileOrFolderShareMcloud.getFileName() + "." + suffixS;
                        }

                        // Unlike the file-send case, the detail type here is read from the suffix
                        // rather than a path.
                        switch (McloudFileTypeManage.getInstance().getFileType(suffixS)) {
                            case 1:
                                // 文本类文件
                                int fileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffixS);
                                if (fileType == 12) {
                                    aivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                } else if (fileType == 13) {
                                    aivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                } else if (fileType == 14) {
                                    aivMode.setImageResource(R.drawable.ic_excel_logo);
                                } else if (fileType == 15) {
                                    aivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                                } else {
                                    aivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                                }
                                break;
                            case 2:
                                //压缩包
                                aivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                                break;
                            case 3:
                                //图片
                                aivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                                break;
                            case 4:
                                //视频
                                aivMode.setImageResource(R.drawable.ic_maipan_file_video);
                                break;
                            case 5:
                                //音乐
                                aivMode.setImageResource(R.drawable.ic_maipan_file_music);
                                break;
                            case 6:
                                //apk
                                aivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                                break;
                            default:
                                //未知
                                aivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                                break;
                        }
                        tvContentMode.setText(fileNameS);
                        break;
                    }
                    default:
                        break;
                }
                // The typed bean replaces the raw content, so the casts in sendMustArrive match
                // the message type.
                item.setContent(bean);
                return;
            }
        } else if (!isFromNormalAtyWorkMessage) {
            // Chat forward: the MessageExtBean drives the prefill and the receivers.
            if (!isFromSignActivity && !isFromUnloginActivity) {
                MessageExtBean messageExtBean = GsonUtils.parseJson(data, MessageExtBean.class);
                // The chat message comes from NewMustArriveBeanManager and may be null;
                // judgeBisnessType then reads the MessageExtBean content instead.
                emMessage = NewMustArriveBeanManager.getInstance().getmEMMessage();
                // Prefill runs before the receivers are added.
                judgeBisnessType(messageExtBean);
                setReceiversFromData(messageExtBean);
                return;
            }
            // Sign or unlogin mode: the text is shown with smileys rendered, and textMsg copies
            // it.
            long timeStampOffset = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            etContent.setText(EaseSmileUtils.getSmiledText(this, data), TextView.BufferType.SPANNABLE);
            easeChatRowVoice.setVisibility(View.GONE);
            textMsg = new TextMsg();
            // The message ID is the server-adjusted current time in milliseconds, as a string.
            textMsg.setMessageID(String.valueOf(timeStampOffset + System.currentTimeMillis()));
            textMsg.setBusinessType(0);
            textMsg.setFromID(currentClientID);
            textMsg.setTextStr(data);
            // Each unsigned member is added to both receiver lists in the same order, keeping them
            // aligned.
            if (unSignMemberClientIDList != null) {
                for (int i = 0; i < unSignMemberClientIDList.size(); i++) {
                    ReadorUnreadShowAtyBean member = unSignMemberClientIDList.get(i);
                    ContacterListBean contact = new ContacterListBean();
                    contact.setUserName(member.name);
                    contact.setImg(member.avatar);
                    contact.setClientID(member.clientId);
                    checkContactList.add(contact);
                    memberClientId.add(member.clientId);
                }
                receiverAdapter.notifyDataSetChanged();
            }
            return;
        } else if (data != null) {
            // Normal work message: only the preview card is filled; the parsed content here is not
            // stored in any field.
            MessageExtBean messageExtBean = GsonUtils.parseJson(data, MessageExtBean.class);
            content = messageExtBean.getContent();
            easeChatRowVoice.setVisibility(View.GONE);
            rlOthermode.setVisibility(View.VISIBLE);
            rlOthermode.addView(otherModeView);
            messageType = messageExtBean.getMessageType();
            SubMsgBaseBean parsedContent;
            switch (messageType) {
                case 5002: {
                    titleMode.setText("工程进度");
                    aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                    String json = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(json, SubMsgProgress.class);
                    // The layer is appended as it is, with no special label for "0".
                    tvContentMode.setText(GsonUtils.parseJson(json, SubMsgProgress.class).getBuildingName() + GsonUtils.parseJson(json, SubMsgProgress.class).getLayer() + "层有一条新的信息");
                    break;
                }
                case 5003: {
                    titleMode.setText("公告");
                    aivMode.setImageResource(R.drawable.ic_notice_logo);
                    String eventString = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(eventString, SubMsgEvent.class);
                    tvContentMode.setText(GsonUtils.parseJson(eventString, SubMsgEvent.class).getTitle());
                    break;
                }
                case 5005: {
                    titleMode.setText("工程进度备注");
                    aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                    String backupJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(backupJson, SubMsgBackUp.class);
                    tvContentMode.setText(GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getBuildingName() + GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getLayer() + "层有一条新的备注");
                    break;
                }
                case 7001:
                case 7002:
                case 7003:
                case 7004:
                case 7005:
                case 7006:
                case 7007: {
                    // Approvals 7001 to 7007 use the plan icon in this branch.
                    titleMode.setText("申请/审批");
                    aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                    String auditJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(auditJson, SubMsgAudit.class);
                    tvContentMode.setText(GsonUtils.parseJson(auditJson, SubMsgAudit.class).getTitle());
                    break;
                }
                case 7010:
                case 7011:
                case 7012:
                case 7013: {
                    aivMode.setImageResource(R.drawable.ic_approval_logo);
                    SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewApproval.class);
                    tvContentMode.setText(subMsgNewApproval.getContent());
                    titleMode.setText("审批");
                    break;
                }
                case 9100: {
                    titleMode.setText("施工日志");
                    aivMode.setImageResource(R.drawable.ic_construction_logo);
                    String logJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(logJson, SubMsgConstructionLog.class);
                    tvContentMode.setText(GsonUtils.parseJson(logJson, SubMsgConstructionLog.class).title);
                    break;
                }
                case 9101: {
                    titleMode.setText("施工日志");
                    aivMode.setImageResource(R.drawable.ic_construction_logo);
                    String logCommentJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class);
                    tvContentMode.setText(GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class).title);
                    break;
                }
                case 9102:
                case 9103:
                case 9104: {
                    titleMode.setText("日志");
                    aivMode.setImageResource(R.drawable.ic_construction_logo);
                    String newLogJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(newLogJson, SubMsgNewLog.class);
                    tvContentMode.setText(GsonUtils.parseJson(newLogJson, SubMsgNewLog.class).getTitle());
                    break;
                }
                case 9200: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportLogJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9201: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportCommentLogJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9202: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9203: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportCommentJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9400: {
                    titleMode.setText("设备管理");
                    aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                    String deviceManageJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class);
                    tvContentMode.setText(GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class).getTitle());
                    break;
                }
                case 9401: {
                    titleMode.setText("设备管理");
                    aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                    String deviceManageAtActivityJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class);
                    tvContentMode.setText(GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class).getTitle());
                    break;
                }
                case 9500:
                case 9501:
                case 9502:
                case 9503: {
                    titleMode.setText("施工计划");
                    aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                    String planJson = GsonUtils.toJson(content);
                    if (planJson.startsWith("\"") && planJson.endsWith("\"")) {
                        planJson = GsonUtils.parseJson(planJson, String.class);
                    }
                    parsedContent = GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class);
                    tvContentMode.setText(GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class).getTitle());
                    break;
                }
                // 质量/安全
                case 10007:
                case 10008:
                case 10009:
                case 10010:
                case 10107:
                case 10108:
                case 10109:
                case 10110: {
                    SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewQuality.class);
                    tvContentMode.setText(subMsgNewQuality.getContentTitle());
                    if (BusinessTextHelper.isQulityByType(messageType)) {
                        aivMode.setImageResource(R.drawable.ic_quality_logo);
                        titleMode.setText("质量");
                    } else {
                        aivMode.setImageResource(R.drawable.ic_safety_logo);
                        titleMode.setText("安全");
                    }
                    break;
                }
                case 15001: {
                    String mcloudFileJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                    SubMsgFileSendMcloudFile fileContent = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                    String suffix = fileContent.getSuffix();
                    String fileName;
                    if (StringUtils.checkEmpty(suffix)) {
                        fileName = fileContent.getFileName();
                    } else {
                        fileName = fileContent.getFileName() + "." + suffix;
                    }
                    titleMode.setText(fileName);
                    switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
                        case 1:
                            // 文本类文件
                            int fileType = McloudFileTypeManage.getInstance().getFileDetailType(fileContent.getPath());
                            if (fileType == 12) {
                                aivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                            } else if (fileType == 13) {
                                aivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                            } else if (fileType == 14) {
                                aivMode.setImageResource(R.drawable.ic_excel_logo);
                            } else if (fileType == 15) {
                                aivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                            } else {
                                aivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                            }
                            break;
                        case 2:
                            //压缩包
                            aivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                            break;
                        case 3:
                            //图片
                            aivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                            break;
                        case 4:
                            //视频
                            aivMode.setImageResource(R.drawable.ic_maipan_file_video);
                            break;
                        case 5:
                            //音乐
                            aivMode.setImageResource(R.drawable.ic_maipan_file_music);
                            break;
                        case 6:
                            //apk
                            aivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                            break;
                        default:
                            //未知
                            aivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                            break;
                    }

                    double fileSize = fileContent.getFileSize();
                    String size = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000.0));
                    tvContentMode.setText(size);
                    break;
                }
                // Unknown types return with the card added but left unfilled.
                default:
                    return;
            }
            return;
        }
        // Reached when data is null in the forwarded-item or normal-work-message modes.
        Log.e("NewMustarriveAty", "resultObjectBean is null");
    }

    /**
     * Business types 1 and 2 take every unread member from NewMustArriveBeanManager as receivers;
     * type 0 with a toID looks up that one contact on the IO executor and adds it only if its
     * details are found.
     */
    private void setReceiversFromData(MessageExtBean messageExtBean) {
        //组群和组织群：接收人取自未读成员列表
        if (messageExtBean.getBusinessType() == 2
                || messageExtBean.getBusinessType() == 1) {
            if (NewMustArriveBeanManager.getInstance().getmUnreadMember() != null) {
                ArrayList<ReadorUnreadShowAtyBean> mList = NewMustArriveBeanManager.getInstance().getmUnreadMember().mList;
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        ReadorUnreadShowAtyBean itembean = mList.get(i);
                        ContacterListBean bean = new ContacterListBean();
                        bean.setUserName(itembean.name);
                        bean.setImg(itembean.avatar);
                        bean.setClientID(itembean.clientId);
                        checkContactList.add(bean);
                        memberClientId.add(itembean.clientId);
                    }
                    receiverAdapter.notifyDataSetChanged();
                }
            }
        } else if (messageExtBean.getBusinessType() == 0 && messageExtBean.getToID() != null) {
            final String toID = messageExtBean.getToID();
            // The contact cache lookup runs on the IO executor, and the list changes are posted
            // back to the UI thread.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String currUserClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    UserDetailItem userInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(toID, currUserClientID, false);
                    if (userInfo != null) {
                        final ContacterListBean bean = new ContacterListBean();
                        bean.setClientID(toID);
                        bean.setImg(userInfo.getImg());
                        bean.setUserName(userInfo.getUserName());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both receiver lists change together on the UI thread, keeping
                                // their order aligned.
                                checkContactList.add(bean);
                                memberClientId.add(toID);
                                receiverAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Prefills from the forwarded chat message by type: 1003 a picture, 1002 a voice message, 1001
     * and 1007 text. Each reads its data from emMessage when it is set and from the MessageExtBean
     * content otherwise, and builds the matching message bean that judgeNormalMsgType later uses.
     */
    private void judgeBisnessType(MessageExtBean messageExtBean) {
        String textstr;
        switch (messageExtBean.getMessageType()) {
            case 1003:
                hasPic = true;
                easeChatRowVoice.setVisibility(View.GONE);
                String imagePath;
                if (emMessage == null) {
                    SubMsgPicBean clickBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgPicBean.class);
                    // The remote URL is treated as a file path; the thumbnail is loaded and the
                    // path queued for upload only if that file exists locally.
                    imagePath = clickBean.getRemoteUrl();
                    File file = new File(imagePath);
                    if (file.exists()) {
                        // The query suffix asks for a 100 by 100 thumbnail.
                        Glide.with(this).load(imagePath + "?imageView/1/w/100/h/100")
                                .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(ivContent);
                        newPicList.add(imagePath);
                    }

                } else {
                    EMImageMessageBody imgBody = (EMImageMessageBody) emMessage.getBody();
                    imagePath = imgBody.thumbnailLocalPath();
                    File file = new File(imagePath);
                    // When the thumbnail file is missing, the thumbnail path derived from the
                    // local image is used instead; it is queued for upload without being loaded by
                    // Glide.
                    if (!file.exists()) {
                        // thumbnail file missing, use the thumbnail path of the local image
                        imagePath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
                    } else {
                        Glide.with(this).load(imagePath + "?imageView/1/w/100/h/100")
                                .apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).centerCrop()).into(ivContent);
                    }
                    newPicList.add(imagePath);
                    // A cached bitmap for the path replaces whatever Glide is loading.
                    final Bitmap bitmap = EaseImageCache.getInstance().get(imagePath);
                    if (bitmap != null) {
                        ivContent.setImageBitmap(bitmap);
                    }
                }
                picturesMsg = new PicturesMsg();
                picturesMsg.setMessageID(messageExtBean.getMessageID());
                picturesMsg.setBusinessType(messageExtBean.getBusinessType());
                picturesMsg.setFromID(messageExtBean.getFromID());
                picturesMsg.setTextStr("");
                picturesMsg.setImgURL("");
                long time = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis();
                // The picture is shown first in the grid, with the server-adjusted time as its
                // timestamp.
                PicItem item = new PicItem(time, imagePath, imagePath);
                resPicList.add(0, item);
                photoAdapter.notifyDataSetChanged();
                break;
            case 1002:
                // Voice: the row is shown, onSetUpView sets the length label and bubble click, and
                // voiceMsg takes its length and local or remote URL.
                hasVoice = true;
                easeChatRowVoice.setVisibility(View.VISIBLE);
                onSetUpView(emMessage, messageExtBean);
                voiceMsg = new VoiceMsg();
                voiceMsg.setMessageID(messageExtBean.getMessageID());
                voiceMsg.setBusinessType(messageExtBean.getBusinessType());
                voiceMsg.setFromID(messageExtBean.getFromID());
                voiceMsg.setTextStr("");
                if (emMessage == null) {
                    SubMsgVoiceBean VoiceBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgVoiceBean.class);
                    voiceMsg.setVoiceLenth(VoiceBean.getVoiceLenth());
                    voiceMsg.setVoiceURL(VoiceBean.getVoiceURL());
                } else {
                    EMVoiceMessageBody body = (EMVoiceMessageBody) emMessage.getBody();
                    voiceMsg.setVoiceLenth(body.getLength());
                    voiceMsg.setVoiceURL(body.getLocalUrl());
                }
                break;
            case 1001:
            case 1007:
                hasVoice = false;
                // Type 1007 uses the reply text; type 1001 reads the text from the chat body or
                // from the SubMsgText content.
                if (messageExtBean.getMessageType() == 1007) {
                    SubMsgReplyMsgBean subMsgBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgReplyMsgBean.class);
                    textstr = subMsgBean.getReplyTextStr();
                } else if (emMessage == null) {
                    SubMsgText textBody = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgText.class);
                    textstr = textBody.getText();
                } else {
                    EMTextMessageBody txtBody = (EMTextMessageBody) emMessage.getBody();
                    textstr = txtBody.getMessage();
                }
                // Text is shown with smileys rendered as spans, and textMsg keeps the plain text.
                etContent.setText(EaseSmileUtils.getSmiledText(this, textstr), TextView.BufferType.SPANNABLE);
                easeChatRowVoice.setVisibility(View.GONE);
                //文本消息
                textMsg = new TextMsg();
                textMsg.setMessageID(messageExtBean.getMessageID());
                textMsg.setBusinessType(messageExtBean.getBusinessType());
                textMsg.setFromID(messageExtBean.getFromID());
                textMsg.setTextStr(textstr);
                break;
        }
    }


    //语音条：显示时长，点击播放
    private void onSetUpView(final EMMessage emMessage, final MessageExtBean messageExtBean) {
        // The length label shows the voice length followed by a double-quote mark, so 7 becomes
        // 7"; a length of 0 or less hides the label while keeping its space.
        if (emMessage == null) {
            SubMsgVoiceBean voiceBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgVoiceBean.class);
            if (voiceBean.getVoiceLenth() <= 0) {
                tvLength.setVisibility(View.INVISIBLE);
            } else {
                tvLength.setText(voiceBean.getVoiceLenth() + "\"");
                tvLength.setVisibility(View.VISIBLE);
            }
        } else {
            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();
            if (voiceBody.getLength() <= 0) {
                tvLength.setVisibility(View.INVISIBLE);
            } else {
                tvLength.setText(voiceBody.getLength() + "\"");
                tvLength.setVisibility(View.VISIBLE);
            }
        }
        // A tap starts the animated icon, then plays the local file; a chat message must have
        // status SUCCESS before its local file is used.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlayingVoiceMessag = true;
                ivVoice.setImageResource(R.drawable.voice_from_icon);
                voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
                voiceAnimation.start();
                if (emMessage != null) {
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();

                    if (emMessage.status() != EMMessage.Status.SUCCESS) {
                        return;
                    }
                    File file = new File(voiceBody.getLocalUrl());
                    if (file.exists() && file.isFile()) {
                        playVoice(voiceBody.getLocalUrl());
                    } else {
                        EMLog.e("WebViewCommonActivity", "file not exist");
                    }

                } else {
                    SubMsgVoiceBean voiceBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgVoiceBean.class);
                    File file = new File(voiceBean.getVoiceURL());
                    if (file.exists() && file.isFile()) {
                        playVoice(voiceBean.getVoiceURL());
                    } else {
                        EMLog.e("WebViewCommonActivity", "file not exist");
                    }
                }
            }
        });
    }

    /**
     * Shows the recorder view, resets the player and returns if the file is missing. The speaker
     * setting decides the routing: speaker on uses normal mode and the ring stream, off uses
     * in-call mode and the voice-call stream through the earpiece. prepareAsync hands over to the
     * prepared listener, which starts playback.
     */
    private void playVoice(String filePath) {
        voiceRecorder.setVisibility(View.VISIBLE);
        mediaPlayer.reset();
        if (!(new File(filePath).exists())) {
            return;
        }
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
        }
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the text field from textStr when it is not empty and the preview card by
     * mustArriveType, then loads receivers from reciveList; type 1014 returns before the receivers
     * are read.
     */
    private void setDataFromH5(final H5MustArriveBean h5MustArriveBean) {
        String content = h5MustArriveBean.textStr;
        if (!StringUtils.checkEmpty(content)) {
            etContent.setText(content);
        }
        switch (h5MustArriveBean.getMustArriveType()) {
            case 1019:
                titleMode.setText("日志");
                aivMode.setImageResource(R.drawable.ic_construction_logo);
                tvContentMode.setText(h5MustArriveBean.getTitle());
                break;
            case 1007:
                titleMode.setText("工程进度备注");
                aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                tvContentMode.setText(h5MustArriveBean.getBuildingName() + h5MustArriveBean.getLayer() + "层有一条新的备注");
                break;
            case 1006:
                titleMode.setText("工程进度");
                aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                break;
            case 1014:
            case 1013:
                titleMode.setText("施工计划");
                aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                // A title that starts with the fixed prefix gets the poster's user name put in
                // front, looked up on the IO executor; the label is updated on the UI thread
                // whether or not the lookup found the user.
                if (h5MustArriveBean.title.startsWith("发布的")) {
                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            UserDetailItem item = OrgStrCacheManage.getInstance().
                                    getContactorDetailInfo(h5MustArriveBean.getPostClientID(), currentClientID, false);
                            if (item != null) {
                                String userName = item.getUserName();
                                NewMustArriveActivity.this.h5MustArriveBean.setTitle(userName + h5MustArriveBean.title);
                            } else {
                                XLog.e("获取用户缓存失败");
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvContentMode.setText(NewMustArriveActivity.this.h5MustArriveBean.getTitle());
                                }
                            });
                        }
                    });
                } else {
                    tvContentMode.setText(h5MustArriveBean.title);
                }
                break;
            case 1016:
                titleMode.setText("审批");
                aivMode.setImageResource(R.drawable.ic_approval_logo);
                tvContentMode.setText(h5MustArriveBean.title);
                break;
            case 1020:
                // Quality type 0 shows the quality icon, any other value the safety icon.
                if (h5MustArriveBean.getQuaType() == 0) {
                    aivMode.setImageResource(R.drawable.ic_quality_logo);
                } else {
                    aivMode.setImageResource(R.drawable.ic_safety_logo);
                }
                titleMode.setText(h5MustArriveBean.getShowTitle());
                tvContentMode.setText(h5MustArriveBean.getShowContent());
                break;
            case 1009:
                titleMode.setText("工作汇报");
                aivMode.setImageResource(R.drawable.ic_workreport_logo);
                tvContentMode.setText(h5MustArriveBean.getTitle());
                break;
            case 1005:
                titleMode.setText("公告");
                aivMode.setImageResource(R.drawable.ic_notice_logo);
                tvContentMode.setText(h5MustArriveBean.getTitle());
                break;
            case 1008:
                titleMode.setText("质量安全");
                aivMode.setImageResource(R.drawable.ic_safety_logo);
                tvContentMode.setText(h5MustArriveBean.getShowTitle());
                break;
            case 1021:
                aivMode.setImageResource(R.drawable.ic_approval_logo);
                tvContentMode.setText(h5MustArriveBean.getShowTitle());
                titleMode.setText("审批");
                break;
            case 1011:
                titleMode.setText("施工日志");
                aivMode.setImageResource(R.drawable.ic_construction_logo);
                tvContentMode.setText(h5MustArriveBean.title);
                break;
            case 1012:
                titleMode.setText("设备管理");
                aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                tvContentMode.setText(h5MustArriveBean.title);
                break;
        }
        // Type 1014 keeps whatever receivers exist and skips the H5 receiver list.
        if (h5MustArriveBean.getMustArriveType() == 1014) {
            return;
        }
        if (h5MustArriveBean.getReciveList() != null) {
            ArrayList<String> clientIDs = h5MustArriveBean.getReciveList().values;
            setReceiverFromH5(clientIDs);
        }
    }

    /**
     * A null ID list adds no receivers.
     */
    private void setReceiverFromH5(ArrayList<String> clientIDs) {
        if (clientIDs != null) {
            initCheckContactList(clientIDs);
        }
    }


    /**
     * Looks up each client ID on an IO thread, then fills both lists and refreshes the adapter once
     * on the UI thread. A client ID whose details are not found gets a contact entry holding only
     * its ID, so the two lists stay the same size.
     */
    private void initCheckContactList(final ArrayList<String> clientIDs) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ContacterListBean> contacts = new ArrayList<>();
                for (int i = 0; i < clientIDs.size(); i++) {
                    String clientID = clientIDs.get(i);
                    UserDetailItem userDetailItem = OrgStrCacheManage.getInstance().
                            getContactorDetailInfo(clientID, currentClientID, false);
                    ContacterListBean contacterListBean = new ContacterListBean();
                    if (userDetailItem != null) {
                        contacterListBean.setClientID(userDetailItem.getClientID());
                        contacterListBean.setUserName(userDetailItem.getUserName());
                        contacterListBean.setImg(userDetailItem.getImg());
                    } else {
                        contacterListBean.setClientID(clientID);
                    }
                    contacts.add(contacterListBean);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are filled only on the UI thread after every lookup has
                        // finished, so the adapter sees the full set at once.
                        checkContactList.addAll(contacts);
                        memberClientId.addAll(clientIDs);
                        receiverAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }


    /**
     * Merges the snapshot selection: map2ArrayList refreshes the shared result list, newPicList is
     * rebuilt from its local paths without duplicates, and each path is put at the front of
     * resPicList while it holds fewer than 9 entries. resPicList is not cleared first. Example:
     * paths a, b, c on an empty resPicList give c, b, a.
     */
    public void picCallBack(){
        SnapPhotoChooseManage.getInstance().map2ArrayList();
        newPicList.clear();
        for (SnapShotPicItemBean snapShotPicItemBean : SnapPhotoChooseManage.getReSultSendPIcItemList()) {
            String localPath = snapShotPicItemBean.getLocalPath();

            if (!newPicList.contains(localPath)) {
                newPicList.add(localPath);
            }

        }
        // 保存的时间差
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        for (String item : newPicList) {
            if (item == null) {
                continue;
            }
            PicItem pi = new PicItem(System.currentTimeMillis() + dTimeStamp, item, item);
            if (resPicList.size() < 9) {
                resPicList.add(0, pi);
            }
        }
        // Marks the pictures as snapshot pictures, so sendAtTime deletes them after a successful
        // send.
        picFromSSL = true;

        photoAdapter.notifyDataSetChanged();
    }


    /**
     * Only RESULT_OK is handled: an image selector result replaces the pictures, and the two
     * receiver choosers replace both receiver lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = intent.getExtras();
            if (requestCode == Constant.REQUEST_SELECT_IMAGE) {

                resPicList.clear();
                // The returned list replaces newPicList; a null result leaves it null and
                // resPicList empty, and sendMustArrive checks for null before uploading.
                newPicList = extras.getStringArrayList("select_result");
                if (newPicList == null) {
                    return;
                }
                // 保存的时间差
                long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                for (String item : newPicList) {
                    if (item == null) {
                        continue;
                    }
                    PicItem pi = new PicItem(System.currentTimeMillis() + dTimeStamp, item, item);
                    // Each path goes to the front until 9 are shown, so the grid lists the
                    // selection in reverse order: a, b, c become c, b, a.
                    if (resPicList.size() < 9) {
                        resPicList.add(0, pi);
                    }
                }


                photoAdapter.notifyDataSetChanged();

            } else if (requestCode == 11116) {
                // The chooser returns the full selection, so both lists are rebuilt from it rather
                // than merged.
                ArrayList<ContacterListBean> mCheckList = (ArrayList<ContacterListBean>) extras.getSerializable("mCheckList");

                checkContactList.clear();
                checkContactList.addAll(mCheckList);
                receiverPicList.clear();

                // memberClientId is rebuilt from the returned selection.
                // The send button is enabled as soon as any ID has been collected.
                memberClientId.clear();
                // Duplicate client IDs are added to memberClientId only once, while
                // checkContactList keeps every returned entry.
                for (int i = 0; i < mCheckList.size(); i++) {
                    ContacterListBean data = mCheckList.get(i);
                    if (!memberClientId.contains(data.getClientID())) {
                        memberClientId.add(data.getClientID());
                    }
                }

                if (memberClientId == null || memberClientId.size() <= 0) {
                    tvSend.setSelected(false);
                } else {
                    tvSend.setSelected(true);
                }
                receiverAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE_MCLOUD_SENDFILE_MSG_CHOOSE_RECEIVER) {//选择联系人后返回的receiver
                // The group-file chooser returns its selection under select inside a bundle stored
                // with the key bunlde.
                Bundle bunlde = intent.getBundleExtra("bunlde");
                ArrayList<ContacterListBean> select = (ArrayList<ContacterListBean>) bunlde.getSerializable("select");

                checkContactList.clear();
                checkContactList.addAll(select);
                receiverPicList.clear();

                memberClientId.clear();
                for (int i = 0; i < select.size(); i++) {
                    ContacterListBean data = select.get(i);
                    if (!memberClientId.contains(data.getClientID())) {
                        memberClientId.add(data.getClientID());
                    }
                }

                if (memberClientId == null || memberClientId.size() <= 0) {
                    tvSend.setSelected(false);
                } else {
                    tvSend.setSelected(true);
                }
                receiverAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the shared snapshot state that the picker filled, then leaves with the default
     * result.
     */
    @Override
    public void onBackPressed() {
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
        SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
        super.onBackPressed();
    }

    /**
     * 跳转到涂鸦页面
     *
     * @param newPicList
     */
    private void toGraffitiActivity(ArrayList<String> newPicList) {
        // Only the first path is opened in the graffiti editor, with amplifier scale 0 and request
        // code 10000.
        if (newPicList != null && newPicList.size() > 0) {
            XLog.i("GRAFFITI", newPicList.get(0));
            GraffitiParams params = new GraffitiParams();
            params.mImagePath = newPicList.get(0);
            params.mAmplifierScale = 0f;
            GraffitiActivity.startActivityForResult(NewMustArriveActivity.this, params, 10000);
        }
    }


    /**
     * The screen has no header view from the base activity.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * 接收人ADAPTER
     */
    private class ReceiverAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per receiver plus a trailing add cell, so an empty list still gives 1.
            // Example: 3 receivers give 4 cells, positions 0 to 2 for contacts and 3 for the add
            // cell.
            return checkContactList != null && checkContactList.size() > 0 ? checkContactList.size() + 1 : 1;
        }

        @Override
        public Object getItem(int position) {
            return checkContactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contactView, ViewGroup parent) {

            // The last position is the add cell, whose own click listener opens chooseReceiver;
            // each call inflates a new view and ignores contactView.
            if (position == getCount() - 1) {
                View receiverAddView = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_receiver, null);
                ImageView ivAvatar = (ImageView) receiverAddView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) receiverAddView.findViewById(R.id.tv_name);

                ivAvatar.setImageResource(R.drawable.add_receiver);
                tvName.setText("");

                receiverAddView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseReceiver();
                    }
                });
                return receiverAddView;
            } else {
                View contactView1 = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_receiver, null);
                ImageView ivAvatar = (ImageView) contactView1.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) contactView1.findViewById(R.id.tv_name);

                if (checkContactList.size() > 0 && checkContactList.get(position) != null) {
                    // The avatar URL gets the same 100 by 100 query suffix as the other
                    // thumbnails.
                    Glide.with(NewMustArriveActivity.this).load(checkContactList.get(position).getImg() + "?imageView/1/w/" + 100 + "/h/" + 100)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).centerCrop()).into(ivAvatar);
                    tvName.setText(checkContactList.get(position).getUserName());
                    tvName.setVisibility(View.VISIBLE);
                }
                return contactView1;
            }
        }
    }

    /**
     * Shows resPicList, one cell per PicItem, in list order, which puts the newest first.
     */
    private class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resPicList != null && resPicList.size() > 0 ? resPicList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return resPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View storyView, ViewGroup parent) {

            // A new view is inflated on every call; storyView is overwritten rather than reused.
            storyView = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_pic, null);
            ImageView ivPic = (ImageView) storyView.findViewById(R.id.iv_pic);
            PicItem item = (PicItem) getItem(position);
            String bitmap = item.getBitmap();
            if (resPicList.size() > 0) {
                Glide.with(NewMustArriveActivity.this).load("file:///" + bitmap + "?imageView/1/w/" + 100 + "/h/" + 100)
                        .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(ivPic);
            }
            return storyView;
        }
    }

}
