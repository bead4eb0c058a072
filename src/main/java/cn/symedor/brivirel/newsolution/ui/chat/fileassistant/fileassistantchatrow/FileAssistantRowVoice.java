/*
 * Builds a chat row for a voice message. The whole-number length is shown and widens the bubble,
 * the icon depends on whether the current client sent the message, and the unread marker stays
 * hidden. A tap hands the icon view and message to the shared FileAssistantVoicePlayer, which
 * plays or fetches the audio and animates this icon.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantVoiceMsg;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;

public class FileAssistantRowVoice extends FileAssistantBaseChatRow {

    private ImageView voiceImageView;
    private TextView voiceLengthView;

    private ImageView readStatusView;
    private TextView percentageView;


    public FileAssistantRowVoice(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter, String nowLoginClientID) {
        super(context, message, position, adapter, nowLoginClientID);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.ease_row_sent_voice, this);
    }


    @Override
    protected void onFindViewById() {
        voiceImageView = (ImageView) findViewById(R.id.iv_voice);
        voiceLengthView = (TextView) findViewById(R.id.tv_length);
        readStatusView = (ImageView) findViewById(R.id.iv_unread_voice);
        percentageView = (TextView) findViewById(R.id.percentage);
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {

        FileAssistantVoiceMsg fileAssistantVoiceMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), FileAssistantVoiceMsg.class);

        // The cast truncates: a length of 3.8 shows as 3". Any length under 1 becomes 0 and takes
        // the else branch.
        int duratio = (int) fileAssistantVoiceMsg.getLength();

        if (duratio > 0) {
            voiceLengthView.setText(duratio + "\"");
            voiceLengthView.setVisibility(View.VISIBLE);
            setContentBgLength(duratio);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the bubble layout does not
            // shift.
            voiceLengthView.setVisibility(View.INVISIBLE);
        }

        // Messages from the current client get the chatfrom icon and all others the chatto icon.
        // getFromID must not be null.
        if (message.getFromID().equals(getCurrentClientId())) {
            voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);

        } else {
            voiceImageView.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
        if (readStatusView != null) {
            //不显示已读状态
            readStatusView.setVisibility(View.INVISIBLE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onBubbleClick() {
        FileAssistantVoicePlayer.getVoicePlayer().OnClickBubble(voiceImageView, message);
    }

    /**
     * 按语音时长设置气泡宽度
     *
     * @param duration
     */
    private void setContentBgLength(int duration) {
        // The width is written into the existing layout params. A duration of 1 or less gives 66
        // dp, anything over 20 is capped at 166 dp, and values in between grow by 5 dp each. For
        // example, 10 gives 116 dp, and 20 reaches the same 166 dp as the cap.
        ViewGroup.LayoutParams ll = bubbleLayout.getLayoutParams();
        int length;
        if (duration <= 1) {
            length = ScreenUtils.dp2px(context, 66);
        } else if (duration > 20) {
            length = ScreenUtils.dp2px(context, 166);
        } else {
            length = ScreenUtils.dp2px(context, 66 + 5 * duration);
        }
        ll.width = length;
    }
}
