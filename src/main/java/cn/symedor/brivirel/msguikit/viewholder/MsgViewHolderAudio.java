/*
 * Renders a voice message bubble in the chat list. inflateContentView looks up the views and
 * builds an XZMsgVoiceHelper, which it hands to the shared XZVoiceMsgPlayChangeManage instance.
 * bindContentView reads the EMVoiceMessageBody to lay the bubble out by direction and size it from
 * the voice length. It also restores the play icon when the helper's playMsgId matches this
 * message, and for received messages shows the unread dot and may start a download. Clicks go to
 * the helper's onClick, followed by a message receipt; both bindContentView and onItemClick use
 * helper, so inflateContentView must run first.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.msguikit.common.util.sys.ScreenUtil;
import cn.symedor.brivirel.msguikit.common.util.sys.TimeUtil;
import cn.symedor.brivirel.msguikit.helper.XZMsgVoiceHelper;
import cn.symedor.brivirel.msguikit.helper.XZVoiceMsgPlayChangeManage;
import cn.symedor.brivirel.msguikit.impl.NimUIKitImpl;
import cn.symedor.brivirel.msguikit.module.list.MsgAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class MsgViewHolderAudio extends MsgViewHolderBase {

    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

	private TextView durationLabel;
	private View containerView;
	private View unreadIndicator;

	private ImageView animationView;
    private XZMsgVoiceHelper helper;

	public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

	@Override
	protected int getContentResId() {
		return R.layout.nim_message_item_audio;
	}

    @Override
    protected void inflateContentView() {
        durationLabel = (TextView) findViewById(R.id.message_item_audio_duration);
        containerView = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        animationView.setBackgroundResource(0);//不管怎么的，将背景图用户设置为没有背景
        // The unread indicator is cast to ImageView here, so the layout must declare it as one or
        // inflation fails with a ClassCastException.
        helper = new XZMsgVoiceHelper(message,animationView,(ImageView)unreadIndicator,adapter,context);
        XZVoiceMsgPlayChangeManage.getInstance().setXZMsgVoiceHelper(helper);
    }

    @Override
    protected void bindContentView() {
        layoutByDirection();

        EMMessage emMessage = message.getEmMsgBean();

        EMVoiceMessageBody body = (EMVoiceMessageBody) emMessage.getBody();
        int duration = body.getLength();//获取音频长度
        //如果时长大于0，才显示时长的text
        if(duration>0){
            // Shows the length followed by a double-quote sign, so a length of 5 reads 5".
            durationLabel.setText(body.getLength()+"\"");
            durationLabel.setVisibility(View.VISIBLE);
            setAudioBubbleWidth(duration);
        }else{
            durationLabel.setVisibility(View.INVISIBLE);
        }

        // Reads the helper's playMsgId and isPlaying fields directly; a match restores the
        // animated drawable while playing, or the static frame when not.
        if(helper.playMsgId!=null && helper.playMsgId.equals(emMessage.getMsgId())){//正在播放就直接恢复状态
            if(helper.isPlaying){
                if(emMessage.direct() == EMMessage.Direct.RECEIVE){
                    animationView.setImageResource(R.drawable.voice_from_icon);
                }else{
                    animationView.setImageResource(R.drawable.nim_audio_animation_list_right);
                }
                // The cast relies on both playing resources being animation-list drawables;
                // setImageResource just above makes them the current image drawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
                animationDrawable.start();
            }else{
                if(emMessage.direct() == EMMessage.Direct.RECEIVE){
                    animationView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
                }else{
                    animationView.setImageResource(R.drawable.nim_audio_animation_list_right_3);
                }
            }
        }else{
            if(emMessage.direct() == EMMessage.Direct.RECEIVE){
                animationView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }else{
                animationView.setImageResource(R.drawable.nim_audio_animation_list_right_3);
            }
        }

        // Only received messages get the unread dot; for sent messages layoutByDirection has
        // already set it to GONE.
        if(emMessage.direct() == EMMessage.Direct.RECEIVE){
            if(emMessage.isListened()) {
                unreadIndicator.setVisibility(View.INVISIBLE);
            }else {
                unreadIndicator.setVisibility(View.VISIBLE);
            }
            // Both branches hide the progress bar; only a DOWNLOADING or PENDING body triggers
            // downloadAttachment.
            if (body.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    body.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING ) {//如果文件没下载，就重新下载
                progressBar.setVisibility(View.INVISIBLE);
                downloadAttachment();
            }else{
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onItemClick() {
        // Taps are ignored when the adapter is a MsgAdapter whose container proxy reports long
        // clicks as disabled.
        if (adapter instanceof MsgAdapter && !((MsgAdapter) adapter).getContainer().proxy.isLongClickEnabled()){
            return;
        }
        helper.onClick(null);
        // The receipt is sent on every tap that gets past the check above, after the helper has
        // handled the click.
        XZConversationMsgHandler.getInstance().sendMessageReceipt(message);
    }

    /**
     * The bubble background is not set through this hook; layoutByDirection sets it on
     * containerView instead.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    // 根据消息方向设置layout参数
    private void layoutByDirection() {
        // Received bubbles put the icon on the left with 15dp left padding; sent bubbles mirror
        // this, with 15dp right padding and white text.
        if (isReceivedMessage()) {
            setGravity(animationView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setGravity(durationLabel, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            containerView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            durationLabel.setTextColor(Color.BLACK);
        } else {
            setGravity(animationView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setGravity(durationLabel, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            unreadIndicator.setVisibility(View.GONE);
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            containerView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            durationLabel.setTextColor(Color.WHITE);
        }
    }

    // 设置发送状态
	private void refreshStatus() {
        // This local shadows the message field and holds the underlying EMMessage.
        EMMessage message = this.message.getEmMsgBean();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        EMMessage.Status status = message.status();
        EMFileMessageBody.EMDownloadStatus downloadStatus = body.downloadStatus();
            // alertButton is only updated when there is no local file path; otherwise it keeps its
            // current visibility.
            if (TextUtils.isEmpty(body.getLocalUrl())) {
                // 下载状态失败、无本地地址的状态
                if (downloadStatus == EMFileMessageBody.EMDownloadStatus.FAILED || status == EMMessage.Status.FAIL) {
                    alertButton.setVisibility(View.VISIBLE);
                } else {
                    alertButton.setVisibility(View.GONE);
                }
            }

        // 发送或下载过程中
            if (status == EMMessage.Status.INPROGRESS || downloadStatus == EMFileMessageBody.EMDownloadStatus.DOWNLOADING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
    }

    // 语音气泡宽度随时长按反正切曲线变化
    private static final double BEZIER_CONTROL_POINT_POSITION = 0.6366197723675814;

    /**
     * Bubble bounds are fractions of ScreenUtil.screenMin: 60% for the maximum and 18.75% for the
     * minimum, so a screenMin of 1080 gives 648 and 202.
     */
    public static int getAudioMaxEdge() {
        int max = (int) (ScreenUtil.screenMin * 0.6);
        return max;
    }

    public static int getAudioMinEdge() {
        int min = (int) (ScreenUtil.screenMin * 0.1875);
        return min;
    }

    /**
     * The value passed in is the body's length from bindContentView, with audioRecordMaxTime as
     * the cut-off for the curve.
     */
    private void setAudioBubbleWidth(long milliseconds) {
        int width = calculateBubbleWidth(milliseconds, NimUIKitImpl.getOptions().audioRecordMaxTime);
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        params.width = width;
        containerView.setLayoutParams(params);
    }

    /**
     * Non-positive lengths get min, lengths above maxDuration get max, and those between follow
     * the arctangent curve. With bounds 648 and 202, a length of 10 gives about 446 * 0.637 *
     * 0.785 + 202, roughly 425. The final checks keep the result within [min, max].
     */
    private int calculateBubbleWidth(long milliseconds, int maxDuration) {
        int max = getAudioMaxEdge();
        int min = getAudioMinEdge();
        int width;
        if (milliseconds <= 0) {
            width = min;
        } else if (milliseconds > 0 && milliseconds <= maxDuration) {
            width = (int) ((max - min) * BEZIER_CONTROL_POINT_POSITION * Math.atan(milliseconds / 10.0) + min);
        } else {
            width = max;
        }
        if (width < min) {
            width = min;
        }
        if (width > max) {
            width = max;
        }

        return width;
    }

    /**
     * TimeUtil converts the value to seconds; a negative result clears the label instead of
     * showing a negative time.
     */
    private void updateTime(long milliseconds) {
        long seconds = TimeUtil.getSecondsByMilliseconds(milliseconds);
        if (seconds >= 0) {
            durationLabel.setText("" + seconds + "\"");
        } else {
            durationLabel.setText("");
        }
    }

	/**
	 * This acts only when the background is an AnimationDrawable, not the image drawable that
	 * bindContentView sets.
	 */
	private void play() {
       if(animationView.getBackground() instanceof AnimationDrawable) {
           AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getBackground();
           animationDrawable.start();
       }
    }

    /**
     * After stopping, endPlayAnim replaces the background with the static last frame for the
     * message direction.
     */
    private void stop() {
       if(animationView.getBackground() instanceof AnimationDrawable) {
           AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getBackground();
           animationDrawable.stop();
           endPlayAnim();
       }
    }

    /**
     * Sets the first-frame background, choosing the received or sent resource by message
     * direction.
     */
    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing_f1);
        } else {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_1);
        }
    }

    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
        }
    }

	/**
	 * Returns false for a null or empty uuid; otherwise it compares the uuid with the string form
	 * of the duration label's tag.
	 */
	private boolean isTheSame(String uuid) {
        String uuidTag = durationLabel.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(uuidTag);
    }

    private void controlPlaying() {
    }
}
