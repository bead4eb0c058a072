package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.controller.VoiceMsgPlayAutoChangeManage;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * The voice message of a chat row that plays now; VoiceMsgPlayAutoChangeManage holds the one that plays, so
 * that starting another voice message stops it.
 */
public class EaseChatRowVoiceHelper {
    /** The id of the message that plays, or null. */
    public static String playMsgId;

    private final EMMessage message;
    private final ImageView voiceIconView;
    private final ImageView readStatusView;
    private final BaseAdapter adapter;
    private final Context context;
    private MediaPlayer mediaPlayer;

    public EaseChatRowVoiceHelper(EMMessage message, ImageView voiceIconView, ImageView readStatusView, BaseAdapter adapter,
                                  Context context) {
        this.message = message;
        this.voiceIconView = voiceIconView;
        this.readStatusView = readStatusView;
        this.adapter = adapter;
        this.context = context;
    }

    /** Plays the voice, or stops it when it is the one that plays; the one that plays is stopped first. */
    public void onClick() {
        EaseChatRowVoiceHelper playing = VoiceMsgPlayAutoChangeManage.getInstance().getEaseCHatVoiceHelper();
        if (playing != null) {
            playing.stopPlayVoice();
            if (playing.message.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        String path = ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            // A received voice that is not on the device yet is fetched; it plays on a tap once it is there.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                Toast.makeText(context, R.string.Is_download_voice_click_later, Toast.LENGTH_SHORT).show();
                EMClient.getInstance().chatManager().downloadAttachment(message);
            }
            return;
        }
        boolean speaker = EaseUI.getInstance().getSettingsProvider().isSpeakerOpened();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(speaker);
        audioManager.setMode(speaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_CALL);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(speaker ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice();
            }
        });
        mediaPlayer.start();
        playMsgId = message.getMsgId();
        VoiceMsgPlayAutoChangeManage.getInstance().setEaseChatRowVoiceHelper(this);
        VoiceMsgPlayAutoChangeManage.getInstance().setFilepath(path);
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        showPlaying(voiceIconView, received);
        if (received && !message.isListened()) {
            readStatusView.setVisibility(View.INVISIBLE);
            EMClient.getInstance().chatManager().setMessageListened(message);
        }
    }

    /** Stops the voice; the rows are drawn again without the playing mark. */
    public void stopPlayVoice() {
        mediaPlayer.stop();
        mediaPlayer.release();
        playMsgId = null;
        VoiceMsgPlayAutoChangeManage.getInstance().setEaseChatRowVoiceHelper(null);
        adapter.notifyDataSetChanged();
    }

    /** The playing mark of a voice row. */
    static void showPlaying(ImageView voiceIconView, boolean received) {
        voiceIconView.setImageResource(received ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        ((AnimationDrawable) voiceIconView.getDrawable()).start();
    }
}
