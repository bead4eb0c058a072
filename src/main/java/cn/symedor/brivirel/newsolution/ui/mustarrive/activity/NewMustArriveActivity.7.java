package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.model.EaseImageCache;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.easeui.utils.EaseImageUtils;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.viewholder.MyVoiceRecorderView;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.bubble)
    RelativeLayout bubble;
    @BindView(R.id.easeChatRowVoice)
    RelativeLayout easeChatRowVoice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.voice_recorder)
    MyVoiceRecorderView voiceRecorder;
    private boolean hasPic;
    private boolean hasVoice;
    private ImageView aivMode;
    private TextView titleMode;
    private TextView tvContentMode;
    private ReceiverAdapter receiverAdapter;
    private MessageConversationTempBean.ResultObjectBean item;
    private EMMessage emMessage;
    private PicAdapter photoAdapter;
    private AudioManager audioManager;

    private MediaPlayer mediaPlayer = null;
    private boolean isPlayingVoiceMessag;
    private AnimationDrawable voiceAnimation;

    private PicturesMsg picturesMsg;
    private TextMsg textMsg;
    private VoiceMsg voiceMsg;
    private H5MustArriveBean h5MustArriveBean;
    private String currentClientID;

    /**
     * Fills the receiver list from the forwarded message. Business types 1 and 2 take every member
     * of the unread list; type 0 takes the single toID. Any other type, or type 0 with a null
     * toID, adds nobody.
     */
    private void setReceiversFromData(MessageExtBean messageExtBean) {
        //组群和组织群：接收人取自未读成员列表
        if (messageExtBean.getBusinessType() == 2
                || messageExtBean.getBusinessType() == 1) {
            // Either the unread holder or its list may be null; then no receivers are added and
            // the adapter is not refreshed.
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
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                // Runs on an IO thread because the contact detail lookup reads the organization
                // cache; the receiver is added only when that lookup returns a user.
                @Override
                public void run() {
                    String currUserClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    UserDetailItem userInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(toID, currUserClientID, false);
                    if (userInfo != null) {
                        ContacterListBean bean = new ContacterListBean();
                        bean.setClientID(toID);
                        bean.setImg(userInfo.getImg());
                        bean.setUserName(userInfo.getUserName());
                        checkContactList.add(bean);
                        memberClientId.add(toID);
                    }
                }
            });
        }
    }

    /**
     * Sets up the content area from the message type: 1003 picture, 1002 voice, 1001 text and 1007
     * reply text. Each case also builds the matching outgoing message object from the same IDs.
     * Any other type leaves hasPic, hasVoice and the content views unchanged.
     */
    private void judgeBisnessType(MessageExtBean messageExtBean) {
        String textstr;
        switch (messageExtBean.getMessageType()) {
            case 1003:
                hasPic = true;
                easeChatRowVoice.setVisibility(View.GONE);
                String imagePath;
                // With no EMMessage, the content comes from the extension bean, and the picture is
                // shown and listed only when its path names an existing file.
                if (emMessage == null) {
                    SubMsgPicBean clickBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgPicBean.class);
                    imagePath = clickBean.getRemoteUrl();
                    File file = new File(imagePath);
                    if (file.exists()) {
                        // The suffix asks for a 100 by 100 thumbnail crop, such as
                        // "/sdcard/a.jpg?imageView/1/w/100/h/100".
                        Glide.with(this).load(imagePath + "?imageView/1/w/100/h/100")
                                .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(ivContent);
                        newPicList.add(imagePath);
                    }

                } else {
                    EMImageMessageBody imgBody = (EMImageMessageBody) emMessage.getBody();
                    imagePath = imgBody.thumbnailLocalPath();
                    File file = new File(imagePath);
                    // If the thumbnail file is missing, the path switches to the thumbnail path
                    // derived from the local image. That path is still added to the list and
                    // looked up in the image cache below, so a cached bitmap can fill the view.
                    if (!file.exists()) {
                        // thumbnail file missing, use the thumbnail path of the local image
                        imagePath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
                    } else {
                        Glide.with(this).load(imagePath + "?imageView/1/w/100/h/100")
                                .apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).centerCrop()).into(ivContent);
                    }
                    newPicList.add(imagePath);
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
                // The timestamp is the current time shifted by the offset stored under
                // "dTimeStamp"; if that key is absent the offset is read as the default of
                // getLong, so the key is local time.
                long time = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis();
                PicItem item = new PicItem(time, imagePath, imagePath);
                // Inserted at index 0 so the forwarded picture always heads the picture list,
                // ahead of anything added later.
                resPicList.add(0, item);
                photoAdapter.notifyDataSetChanged();
                break;
            case 1002:
                hasVoice = true;
                easeChatRowVoice.setVisibility(View.VISIBLE);
                // Fills the voice row first, so its length label and click handler exist before
                // voiceMsg is built.
                onSetUpView(emMessage, messageExtBean);
                voiceMsg = new VoiceMsg();
                voiceMsg.setMessageID(messageExtBean.getMessageID());
                voiceMsg.setBusinessType(messageExtBean.getBusinessType());
                voiceMsg.setFromID(messageExtBean.getFromID());
                voiceMsg.setTextStr("");
                // The voice length and URL come from the extension bean when there is no
                // EMMessage, and otherwise from the voice body's length and local file.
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
                // A reply (1007) always takes its text from the reply bean, even when an EMMessage
                // exists; only a plain text message (1001) reads the EMMessage body.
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
                // Passed as SPANNABLE so the smiley spans produced from the text stay in the edit
                // box.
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
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before the checks below, so it keeps running even when
                // playback is skipped because the message has not succeeded or its file is
                // missing.
                isPlayingVoiceMessag = true;
                ivVoice.setImageResource(R.drawable.voice_from_icon);
                voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
                voiceAnimation.start();
                if (emMessage != null) {
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) emMessage.getBody();

                    // Only a message whose status is SUCCESS is played; any other status returns
                    // without playing.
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
     * The recorder view is shown and the player reset before the file check, so a missing file
     * still leaves the player reset and idle.
     */
    private void playVoice(String filePath) {
        voiceRecorder.setVisibility(View.VISIBLE);
        mediaPlayer.reset();
        if (!(new File(filePath).exists())) {
            return;
        }
        // With the speaker setting on, audio goes through the speaker on the ring stream;
        // otherwise in-call mode routes it to the earpiece on the voice call stream.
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
            // Preparation is asynchronous, so playback depends on the player's prepared listener.
            // Errors from setting the source are only printed.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> memberClientId = new ArrayList<>();
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();

    /**
     * Fills the header from the H5 bean. The body text is set only when it is not empty, and the
     * icon, title and summary are chosen by the must-arrive type. Unlisted types leave the header
     * views as they are.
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
                // A title starting with "发布的" gets the poster's name put in front of it. The name
                // is looked up off the UI thread, and the label is then set on the UI thread. If
                // the lookup fails, the title is shown unchanged.
                if (h5MustArriveBean.title.startsWith("发布的")) {
                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            UserDetailItem item = OrgStrCacheManage.getInstance().
                                    getContactorDetailInfo(h5MustArriveBean.getPostClientID(), currentClientID, false);
                            if (item != null) {
                                String userName = item.getUserName();
                                // Writes to the field rather than the parameter, so the label
                                // reads the field's title; the two refer to the same bean only
                                // when the field was set to it.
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
                // A quality type of 0 shows the quality icon; any other value shows the safety
                // icon.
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
        // Type 1014 stops here, so it never loads receivers from the H5 bean.
        if (h5MustArriveBean.getMustArriveType() == 1014) {
            return;
        }
        if (h5MustArriveBean.getReciveList() != null) {
            ArrayList<String> clientIDs = h5MustArriveBean.getReciveList().values;
            setReceiverFromH5(clientIDs);
        }
    }

    private void setReceiverFromH5(ArrayList<String> clientIDs) {
        if (clientIDs != null) {
            initCheckContactList(clientIDs);
        }
    }


    /**
     * Looks up each client ID on an IO thread, then refreshes the adapter once on the UI thread. A
     * client ID whose details are not found still goes into memberClientId but gets no entry in
     * the contact list, so the two lists can differ in size.
     */
    private void initCheckContactList(final ArrayList<String> clientIDs) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < clientIDs.size(); i++) {
                    String clientID = clientIDs.get(i);
                    UserDetailItem userDetailItem = OrgStrCacheManage.getInstance().
                            getContactorDetailInfo(clientID, currentClientID, false);
                    if (userDetailItem != null) {
                        ContacterListBean contacterListBean = new ContacterListBean();
                        // The receiver uses the client ID returned by the cache rather than the
                        // requested ID.
                        contacterListBean.setClientID(userDetailItem.getClientID());
                        contacterListBean.setUserName(userDetailItem.getUserName());
                        contacterListBean.setImg(userDetailItem.getImg());
                        checkContactList.add(contacterListBean);
                    }
                    memberClientId.add(clientID);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        receiverAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    private ArrayList resPicList = new ArrayList();
    private ArrayList<String> newPicList = new ArrayList<>();

}
