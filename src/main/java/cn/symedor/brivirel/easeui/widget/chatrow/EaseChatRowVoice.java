package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * 语音消息 View: the voice's length and, on a received one not heard yet, the unread mark; a tap plays it (or
 * stops it when it plays).
 */
public class EaseChatRowVoice extends EaseChatRowText {
    private ImageView voiceImageView;
    private TextView voiceLengthView;
    private ImageView readStatusView;

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_voice :
                R.layout.ease_row_sent_voice, this);
    }

    @Override
    protected void onFindViewById() {
        voiceImageView = (ImageView) findViewById(R.id.iv_voice);
        voiceLengthView = (TextView) findViewById(R.id.tv_length);
        readStatusView = (ImageView) findViewById(R.id.iv_unread_voice);
    }

    @Override
    protected void onSetUpView() {
        int length = ((EMVoiceMessageBody) message.getBody()).getLength();
        voiceLengthView.setText(length + "\"");
        voiceLengthView.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        if (message.getMsgId().equals(EaseChatRowVoiceHelper.playMsgId)) {
            EaseChatRowVoiceHelper.showPlaying(voiceImageView, received);
        } else {
            voiceImageView.setImageResource(received ? R.drawable.ease_chatfrom_voice_playing : R.drawable.ease_chatto_voice_playing);
        }
        if (received) {
            readStatusView.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
        } else {
            setMessageSendCallback();
        }
        handleTextMessage();
    }

    @Override
    protected void onBubbleClick() {
        new EaseChatRowVoiceHelper(message, voiceImageView, readStatusView, adapter, context).onClick();
    }
}
