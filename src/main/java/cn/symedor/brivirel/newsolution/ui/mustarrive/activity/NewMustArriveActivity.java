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
import com.welvotor.mmlib.fileutils.FileUtils;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {

    public static final String RECEIVERTYPE_SELF = "self";
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    @BindView(R.id.rg_type)
    RadioGroup rgType;

    @BindView(R.id.type_in_app)
    RadioButton typeInApp;

    @BindView(R.id.type_in_sms)
    RadioButton typeInSms;

    @BindView(R.id.type_in_phone)
    RadioButton typeInPhone;

    @BindView(R.id.type_in_wechat)
    RadioButton typeInWechat;

    @BindView(R.id.send_delay)
    RelativeLayout sendDelay;

    @BindView(R.id.send_time)
    LinearLayout sendTime;

    @BindView(R.id.send_type)
    RelativeLayout sendType;

    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;

    @BindView(R.id.rl_gvpic)
    RelativeLayout rlGvpic;

    @BindView(R.id.gv_pic)
    MyGridView gvPic;

    @BindView(R.id.gv_mustarrive_receiver)
    MyGridView gvMustarriveReceiver;

    @BindView(R.id.time_ok)
    TextView timeOk;

    @BindView(R.id.iv_onoroff)
    ImageView ivOnOrOff;

    @BindView(R.id.tl_content)
    RelativeLayout tlContent;

    @BindView(R.id.slv_content)
    ScrollView slvContent;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_length)
    TextView tvLength;

    @BindView(R.id.iv_content)
    ImageView ivContent;

    @BindView(R.id.receiver_avatar)
    RelativeLayout receiverAvatar;



    @BindView(R.id.rl_voice_recorder)
    RelativeLayout rlVoiceRecorder;
    @BindView(R.id.voice_recorder)
    MyVoiceRecorderView voiceRecorder;

    @BindView(R.id.easeChatRowVoice)
    RelativeLayout easeChatRowVoice;

    @BindView(R.id.tv_voice)
    TextView tvVoice;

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
    @BindView(R.id.llyt_text_voice)
    LinearLayout llytTextVoice;


    @BindView(R.id.sil_lyt_more)
    LinearLayout silLytMore;

    @BindView(R.id.sil_lyt_pane)
    FrameLayout silLytPane;

    @BindView(R.id.sil_lyt_content)
    SmoothInputLayout lytContent;


    @BindView(R.id.iv_voice_delete)
    ImageView ivVoiceDelete;

    @BindView(R.id.bubble)
    RelativeLayout bubble;
    @BindView(R.id.activity_must_arrive)
    LinearLayout activityMustArrive;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.flyt_record)
    FrameLayout flytRecord;

    private NewMustArriveCreateBean newMustArriveCreateBean;
    private ArrayList<ContacterListBean> checkContactList  = new ArrayList<>();
    private ArrayList resPicList = new ArrayList<>();
    private ArrayList<String> newPicList = new ArrayList<>();
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();

    private ArrayList<CreateNewMustArriveResponseBean> newItemList = new ArrayList<>();

    private int selectContent = 0;

    private long chooseTime;

    public static final int REQUEST_CODE_MCLOUD_SENDFILE_MSG_CHOOSE_RECEIVER = 11117;

    public int sendTypeTemp = 0;
    private boolean senddelaystate = false;

    private ReceiverAdapter receiverAdapter;
    private PicAdapter photoAdapter;
    private ArrayList<ReadorUnreadShowAtyBean> unSignMemberClientIDList;

    private AudioManager audioManager;
    private AnimationDrawable voiceAnimation;
    private MediaPlayer mediaPlayer = null;

    // Sends once every pending upload (pictures and/or voice) has finished
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-null voiceMsg overrides the body and type before the readiness check, so a
            // voice payload always wins over whatever body was set earlier, even if this message
            // then returns early.
            if (voiceMsg != null) {
                newMustArriveCreateBean.setBody(voiceMsg);
                newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_VOICE);
            }
            // With both uploads pending, the first completion arrives with one flag still false
            // and returns; only the second completion falls through to send.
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

    boolean isFromSignActivity;

    private String currentClientID;

    private View otherModeView;

    private Object content;

    private H5MustArriveBean h5MustArriveBean;

    private boolean picFromSSL;

    private boolean isFromUnloginActivity;

    private String voicelocalPath;

    private TextMsg textMsg;
    private PicturesMsg picturesMsg;
    private VoiceMsg voiceMsg;
    private NormalMsg normalMsg;

    private String defaultMsg;

    private MessageConversationTempBean.ResultObjectBean item;

    private boolean hasRecorder;
    private boolean hasPic;
    private boolean hasVoice;
    private int voiceLength;
    private int messageType;
    private boolean isNormalMsg;

    private ArrayList<String> memberClientId = new ArrayList<>();
    private long whenSendTime;
    private EMMessage emMessage;
    private boolean isFromChatActivity;
    private boolean stateMachine_voice_ok;
    private boolean stateMachine_pic_ok;
    private boolean isFromNormalAtyWorkMessage;
    private boolean isSending;
    private int createdNum;
    private boolean isFromQualityWebViewActivity;
    private boolean isPlayingVoiceMessag;
    private boolean isNewCreate;
    private ImageView aivMode;
    private TextView titleMode;
    private TextView tvContentMode;
    private boolean isFromOtherModeActivity;

    public static final int NEWMUSTARRIVE_TYPE_NORMAL = 1001;//普通消息
    public static final int NEWMUSTARRIVE_TYPE_TEXT  = 1002;//长文本消息
    public static final int NEWMUSTARRIVE_TYPE_PICTURES  = 1003;//图片
    public static final int NEWMUSTARRIVE_TYPE_VOICE  = 1004;//语音

    public static final int NEWMUSTARRIVE_SENDTYPE_APP = 1;//app
    public static final int NEWMUSTARRIVE_SENDTYPE_SMS = 2;//短信
    public static final int NEWMUSTARRIVE_SENDTYPE_PHONE = 3;//语音电话
    public static final int NEWMUSTARRIVE_SENDTYPE_WECHAT = 4;//wechat

    public static final int MINUTESTYPE = 4;
    public static final int NEWMUSTARRIVE_SSP_REQCODE = 11117;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_must_arrive);
        initMediaPlayer();

    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Playback starts only after asynchronous preparation finishes, so callers must use a
        // prepare call that reports through this listener.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Replaces the finished player with a fresh one and re-registers both listeners,
                // so the next playVoice call starts from a clean, unprepared player instead of
                // reusing a completed one.
                initMediaPlayer();


                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
                if (voiceRecorder != null) {
                    voiceRecorder.setVisibility(View.VISIBLE);
                }

                isPlayingVoiceMessag = false;
                // Resets the bubble icon to its idle image after the animation stops, so it does
                // not freeze on a random animation frame.
                ivVoice.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
        });

    }

    @Override
    public void initComponent() {
        super.initComponent();

        // The current login ID is kept as a string for comparison with client ID strings
        // elsewhere.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // ISNEW defaults to false, so callers that omit the extra get the edit-style behaviour: no
        // required-content hint and the text/voice bar hidden when the keyboard opens.
        isNewCreate = getIntent().getBooleanExtra("ISNEW", false);
        initData();
    }


    private void initData() {
        // App delivery is the default; it matches typeInApp being checked further down, because
        // the change listener only fires on later changes.
        sendTypeTemp = NEWMUSTARRIVE_SENDTYPE_APP;
        // A standalone inflated view with no parent; its time and reply icons are hidden and its
        // image, title and content views are kept in fields so they can be filled in later.
        otherModeView = View.inflate(NewMustArriveActivity.this, R.layout.mustarricve_othermode_inflate, null);
        aivMode = (ImageView) otherModeView.findViewById(R.id.ivImg);
        ImageView ivEvent = (ImageView) otherModeView.findViewById(R.id.iv_imreply);

        ivEvent.setVisibility(View.GONE);
        titleMode = (TextView) otherModeView.findViewById(R.id.tv_user_name);
        TextView tvTime = (TextView) otherModeView.findViewById(R.id.tv_time);
        tvTime.setVisibility(View.GONE);
        tvContentMode = (TextView) otherModeView.findViewById(R.id.tv_content);
        initAllViews();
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

        tvSend.setSelected(false);


        typeInApp.setChecked(true);
        // Maps each radio button to a send-type code from 1 to 4. Ids not listed leave
        // sendTypeTemp as it was.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

        // Tapping a receiver removes it by position from both checkContactList and memberClientId,
        // so the two lists must stay index-aligned; adding to one without the other shifts every
        // later removal.
        gvMustarriveReceiver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkContactList.remove(position);
                memberClientId.remove(position);
                receiverAdapter.notifyDataSetChanged();
                // Send is highlighted only while at least one receiver remains.
                tvSend.setSelected(checkContactList != null && checkContactList.size() > 0);
            }
        });

        // Picture removal relies on newPicList and resPicList holding the same item at the same
        // index, as with the receiver lists.
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                newPicList.remove(position);
                resPicList.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });

        // Registered here in setup, so there must be a matching unregister on teardown or the bus
        // keeps a reference to this activity.
        EventBus.getDefault().register(this);

        // performClick goes through the radio group listener, which switches sendTypeTemp to SMS
        // as if the user had tapped it.
        if (isFromUnloginActivity) {
            typeInSms.performClick();
        }

        ivRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // hasRecorder tells the recorder view whether a take already exists; with one, a
                // press triggers onVoiceRecordClick playback instead of a new recording.
                return voiceRecorder.onPressToSpeakBtnTouch(hasRecorder,v, event, new MyVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {

                        // Path and length are kept together; the delete handler below removes the
                        // file at voicelocalPath but does not clear the field.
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
                        // Without a stored path there is nothing to play, so only the toast is
                        // shown.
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

                // The flag is cleared before the path check, so the recorder returns to record
                // mode even if deletion reports failure.
                hasRecorder = false;


                voiceRecorder.setVisibility(View.GONE);
                tvVoiceTxt.setVisibility(View.VISIBLE);
                ivVoiceDelete.setVisibility(View.GONE);
                if (voicelocalPath != null) {
                    FileUtils.deleteFile(NewMustArriveActivity.this, voicelocalPath);
                    ToastUtils.showShort("删除录音完成");
                    ivRecord.setImageResource(R.drawable.iv_button_voice);
                    tvVoiceTxt.setText("按住录音");

                } else {
                    ToastUtils.showShort("删除录音失败");
                }

            }
        });


        llytText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivText.setImageResource(R.drawable.iv_txt_green);
                tvText.setTextColor(getResources().getColor(R.color.theme_green));

                ivVoiceRecording.setImageResource(R.drawable.iv_voice_black);

                tvVoice.setTextColor(getResources().getColor(R.color.text_black));

                // selectContent: 0 means text mode and 1 means voice mode; the keyboard and scroll
                // listeners below use it to choose between the keyboard and the input pane.
                selectContent = 0;

                rlVoiceRecorder.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                lytContent.showKeyboard();
            }
        });


        llytVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivText.setImageResource(R.drawable.iv_txt_black);
                tvText.setTextColor(getResources().getColor(R.color.text_black));

                ivVoiceRecording.setImageResource(R.drawable.iv_voice_green);

                tvVoice.setTextColor(getResources().getColor(R.color.theme_green));
                // The keyboard is closed and the pane kept hidden so the voice recorder area is
                // not covered.
                lytContent.closeKeyboard(true);
                lytContent.showInputPane(false);

                selectContent = 1;
                etContent.setVisibility(View.GONE);
                rlVoiceRecorder.setVisibility(View.VISIBLE);
                // Restores the recorded-take controls when the user switches back to voice after
                // recording, rather than showing the "hold to record" prompt again.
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


        new SoftKeyboardStateHelper(findViewById(R.id.activity_must_arrive)).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

                // The text/voice switch bar is shown only when creating a new item; when editing,
                // it stays hidden even with the keyboard open.
                if (isNewCreate){
                    llytTextVoice.setVisibility(View.VISIBLE);
                }else {
                    llytTextVoice.setVisibility( View.GONE);
                }

            }

            @Override
            public void onSoftKeyboardClosed() {

                // In voice mode the bar stays visible after the keyboard closes, because the
                // recorder is still in use.
                if (selectContent == 0) {//0 text  1 voice
                    llytTextVoice.setVisibility( View.GONE);
                }


            }
        });

        rlVoiceRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llytTextVoice.setVisibility(View.VISIBLE);
                lytContent.showInputPane(false);
            }
        });

        // Any touch on the scrolling content dismisses whichever input is active for the current
        // mode. Returning false lets the ScrollView keep handling the touch so scrolling still
        // works.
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

}
