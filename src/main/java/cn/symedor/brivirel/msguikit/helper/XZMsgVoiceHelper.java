/*
 * Plays a chat row's voice message from its local file and animates the row's icon while it plays.
 * The shared static fields isPlaying, playMsgId and currentPlayListener link every helper
 * instance, so a click on any row first stops whichever row is playing. Playback is prepared
 * asynchronously and starts in the player's prepared listener. On completion the helper finds its
 * message in the adapter and moves on to the next received, unlistened voice message, or releases
 * its player. Playing a received message sends a read ack in one-to-one chats and marks the
 * message listened, and sound goes to the speaker or the earpiece according to the settings
 * provider.
 */
package cn.symedor.brivirel.msguikit.helper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;

public class XZMsgVoiceHelper
        implements
        View.OnClickListener{
    private static final String TAG = "EaseChatRowVoiceHelper";

    /**
     * Shared by all helper instances: set true right after prepareAsync and cleared on stop or
     * completion; onClick reads it to decide whether something must be stopped first.
     */
    public static boolean isPlaying = false;
    /**
     * The helper that last started a playback; onClick calls stopPlayVoice on it so only one row
     * plays at a time.
     */
    public static XZMsgVoiceHelper currentPlayListener = null;
    /**
     * Id of the message being played, set in playVoice and cleared on stop or completion; onClick
     * compares it with curPlayMsg's id to treat a second click on the same row as a stop.
     */
    public static String playMsgId;

    public XZBaseMessageFragment getChatFragment() {
        return chatFragment;
    }

    public void setChatFragment(XZBaseMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }


    private AudioManager audioManager;
    /**
     * Stream chosen in playVoice (ring when the speaker is on, voice call otherwise); the prepared
     * listener uses it when requesting audio focus.
     */
    private int audioStreamType;
    private XZBaseMessageFragment chatFragment;

    private BaseMultiItemFetchLoadAdapter adapter;
    private AnimationDrawable voiceAnimation = null;
    ImageView voiceIconView;
    MediaPlayer mediaPlayer = null;
    ImageView iv_read_status;
    Context context;

    /**
     * Focus changes are ignored; the listener exists so that focus can be requested and abandoned
     * with the same object.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        }
    };
    private EMMessage.ChatType chatType;
    /**
     * Replaced when playback chains to the next message, while curPlayXZMessage keeps the message
     * the helper was built for, which is what onPlayComplete looks up in the adapter.
     */
    EMMessage curPlayMsg;
    XZMessage curPlayXZMessage;
    EMVoiceMessageBody voiceBody;

    /**
     * The message must carry an EM message with an EMVoiceMessageBody, or the cast throws. A
     * MediaPlayer is created when the helper first plays, so each row instance owns its own player.
     */
    public XZMsgVoiceHelper(XZMessage playXZMessage, ImageView v, ImageView iv_read_status,
                            BaseMultiItemFetchLoadAdapter adapter, Context context) {
        curPlayXZMessage = playXZMessage;
        curPlayMsg = playXZMessage.getEmMsgBean();
        voiceBody = (EMVoiceMessageBody) playXZMessage.getEmMsgBean().getBody();
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        voiceIconView = v;
        this.context = context;
        chatType = playXZMessage.getEmMsgBean().getChatType();
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Called lazily from playVoice when no player exists. When the player is prepared it takes
     * transient focus only if music is already active, then starts. On completion it abandons
     * focus and runs onPlayComplete.
     */
    private void initMediaPlayer(){
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if(audioManager.isMusicActive()){
                    audioManager.requestAudioFocus(onAudioFocusChangeListener, audioStreamType,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                audioManager.abandonAudioFocus(onAudioFocusChangeListener);
                onPlayComplete();
            }
        });
    }

    /**
     * Stops the animation, clears the shared playing state and refreshes the list, then either
     * chains from this row's position or releases the player when the message has left the
     * adapter.
     */
    private void onPlayComplete(){
        if (curPlayMsg != null) {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            isPlaying = false;
            playMsgId = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // A negative position means the row's message is no longer in the adapter.
                int curPlayIndex = adapter.getPosition(curPlayXZMessage);
                if (curPlayIndex >= 0) {
                    playNextAudioMsg(adapter, curPlayIndex);
                } else {
                    // The message is no longer in the list, so no chain can continue and the
                    // player is released here. Any later playVoice on this helper creates a new
                    // player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        }
        // Guarded so that a failure while hiding the fragment's state bar does not skip the final
        // list refresh below.
        try{
            if (chatFragment!=null){
                chatFragment.hideStateBar();
            }
        }catch (Exception e){
            XLog.e("隐藏语音播放的stateBar失败"+e.getMessage());
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }




    /**
     * Walks forward from curPlayIndex + 1 to the first received, unlistened voice message and
     * plays it. Non-matching items are skipped by recursion. Example: with items 5 and 6 as text
     * and item 7 an unheard voice, a call with index 4 plays item 7. Past the end, it releases the
     * player and returns.
     */
    private void playNextAudioMsg(BaseMultiItemFetchLoadAdapter xzMessageBaseAdapter, int curPlayIndex) {
        int nextPlayIndex = curPlayIndex + 1;
        // With 10 items and curPlayIndex 9, nextPlayIndex 10 is past the last index 9, so the
        // chain ends and the player is freed.
        if (nextPlayIndex > xzMessageBaseAdapter.getDataSize() - 1) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }
        XZMessage nextXZMessage = (XZMessage) xzMessageBaseAdapter.getItem(nextPlayIndex);
        EMMessage nextMessage = nextXZMessage.getEmMsgBean();
        // Only received, not-yet-listened voice messages continue the chain; sent or already heard
        // voices and other message types are passed over.
        if (nextMessage != null
                && nextMessage.direct() == EMMessage.Direct.RECEIVE
                && !nextMessage.isListened()
                && nextMessage.getBody() instanceof EMVoiceMessageBody) {
            curPlayMsg = nextMessage;
            voiceBody = (EMVoiceMessageBody) curPlayMsg.getBody();
            playVoice(voiceBody.getLocalUrl());
        } else {
            // A null EM message ends the chain and frees the player; any other mismatch recurses
            // one item further.
            if (nextMessage == null) {
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                playNextAudioMsg(xzMessageBaseAdapter, nextPlayIndex);
            }
        }

    }

    /**
     * stop play voice
     */
    public void stopPlayVoice() {
        // Expects a prior playVoice on this helper, because voiceAnimation and mediaPlayer are
        // used without null checks. It resets the icon to the static drawable for the message
        // direction and frees the player.
        voiceAnimation.stop();
        if (curPlayMsg.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            voiceIconView.setImageResource(R.drawable.nim_audio_animation_list_right_3);
        }
        // stop play voice
        try{
            mediaPlayer.stop();
            mediaPlayer.release();
        }catch (IllegalStateException e){
            e.printStackTrace();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Cleared so that the next playVoice builds a new player through initMediaPlayer.
        mediaPlayer = null;

        isPlaying = false;
        playMsgId = null;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * play voice
     *
     */
    public void playVoice(String filePath) {
        // The path is handed to the play-change manager before the existence check, so it is
        // recorded even when the file is missing and nothing plays.
        XZVoiceMsgPlayChangeManage.getInstance().setFilepath(filePath);
        if (!(new File(filePath).exists())) {
            return;
        }
        try{
            if (chatFragment!=null){
                chatFragment.startPlayRLUI();
            }
        }catch (Exception e){
            XLog.e("隐藏语音播放的stateBar失败"+e.getMessage());
            e.printStackTrace();
        }

        // Set before preparation; together with isPlaying below it lets onClick recognize a repeat
        // click on this message while it is still preparing.
        playMsgId = curPlayMsg.getMsgId();
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        // Returns a reused player to the idle state so that setDataSource can be called again.
        mediaPlayer.reset();
        // Speaker on gives normal mode with STREAM_RING; speaker off gives in-call mode with
        // STREAM_VOICE_CALL, so sound comes from the earpiece.
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            audioStreamType = AudioManager.STREAM_RING;
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            audioStreamType = AudioManager.STREAM_VOICE_CALL;
        }
        try {
            mediaPlayer.setDataSource(filePath);
            // prepareAsync returns at once and audio starts later in the prepared listener, so the
            // flags and the animation below are set before sound is heard.
            mediaPlayer.prepareAsync();
            isPlaying = true;
            currentPlayListener = this;
            showAnimation();
            if (curPlayMsg.direct() == EMMessage.Direct.RECEIVE) {
                // The read ack is sent only for one-to-one chats and only while the message is not
                // yet acked.
                if (!curPlayMsg.isAcked() && chatType == EMMessage.ChatType.Chat) {
                    EMClient.getInstance().chatManager().ackMessageRead(curPlayMsg.getFrom(), curPlayMsg.getMsgId());
                }
                // The listened flag is marked once per message; the read-status view, when given,
                // is hidden at the same time.
                if (!curPlayMsg.isListened()) {
                    if (iv_read_status != null) {
                        iv_read_status.setVisibility(View.INVISIBLE);
                    }
                    curPlayMsg.setListened(true);
                    EMClient.getInstance().chatManager().setMessageListened(curPlayMsg);
                }
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    private void showAnimation(){
        // Swaps in the animated drawable for the message direction; the cast below requires that
        // drawable to be an AnimationDrawable.
        if (curPlayMsg.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.nim_audio_animation_list_right);
        }
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();

        voiceAnimation.start();
    }

    public boolean getPlayState(){
        return isPlaying;
    }

    public AudioManager getAudioManager(){
        return (audioManager != null) ? audioManager : null;
    }

    public AnimationDrawable getAnimationDrawable(){
        return voiceAnimation;
    }

    public MediaPlayer getMediaPlayer(){
        return (mediaPlayer != null) ? mediaPlayer : null;
    }

    /**
     * 1 selects normal mode and 2 communication mode; any other value, or a null manager, leaves
     * the mode unchanged.
     */
    public void setAudioManagerMode(int playIconViewState){
        if(this.audioManager != null){
            switch (playIconViewState){
                case 1:
                    this.audioManager.setMode(AudioManager.MODE_NORMAL);
                    break;
                case 2:
                    this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // A received voice plays only if it downloaded successfully and its file exists. While the
        // download is in progress a hint is shown. After a failed download the hint is shown and
        // the download is retried.
        String st1 = context.getResources().getString(R.string.Is_download_voice_click_later);

        if (isPlaying) {
            // A click on the row that is already playing only stops it; a click on any other row
            // stops the current player and then falls through to play this one.
            if (playMsgId != null && playMsgId.equals(curPlayMsg.getMsgId())) {
                currentPlayListener.stopPlayVoice();
                return;
            }
            // same icon, play different voice
            // reset the play anim for current listener
            currentPlayListener.stopPlayVoice();
        }

        if (curPlayMsg.direct() == EMMessage.Direct.SEND) {
            playVoice(voiceBody.getLocalUrl());
        } else {
            if (curPlayMsg.status() == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()) {
                    playVoice(voiceBody.getLocalUrl());
                } else {
                    EMLog.e(TAG, "file not exist");
                }

            } else if (curPlayMsg.status() == EMMessage.Status.INPROGRESS) {
                Toast.makeText(context, st1, Toast.LENGTH_SHORT).show();
            } else if (curPlayMsg.status() == EMMessage.Status.FAIL) {
                Toast.makeText(context, st1, Toast.LENGTH_SHORT).show();
                // The download runs off the main thread in doInBackground, and onPostExecute
                // refreshes the rows back on the main thread.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        EMClient.getInstance().chatManager().downloadAttachment(curPlayMsg);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }.execute();
            }
        }
    }
}
