/*
 * Holds the single audio player shared by all voice rows of the file assistant. initMediaPlayer
 * must run first to store the activity and create the MediaPlayer and AudioManager that the other
 * methods use. OnClickBubble stops any playback in progress. It then plays the local file directly
 * for the current client's own message, or passes the path and remote URL to FileVoiceCacheManage.
 * playVoice resets the player, routes sound, prepares asynchronously and animates the icon.
 * Playback begins in the prepared listener, and onPlayComplete or stopPlayVoice clear isPlaying
 * and hide the fragment's state bar.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantVoiceMsg;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantFrt;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;

public class FileAssistantVoicePlayer {


    /**
     * Optional: while it is unset, the state bar and play UI calls are skipped.
     */
    public void setFileAssitantFrt(FileAssistantFrt fileAssitantFrt) {
        this.fileAssitantFrt = fileAssitantFrt;
    }

    //播放器
    private MediaPlayer mediaPlayer;

    /**
     * Mode and speakerphone changes made through it affect the device's audio routing, not just
     * this player.
     */
    private AudioManager audioManager;

    private AnimationDrawable voiceAnimation;
    /**
     * The view and message of the last started playback, kept so a later tap can stop it and
     * restore that icon.
     */
    private ImageView oldImageView;
    private MessageExtBean oldMsg;

    //用于显示和隐藏播放状态栏
    private FileAssistantFrt fileAssitantFrt;

    // <editor-fold defaultstate="collapsed" desc="单例保证VoicePlayer只能有一个实例_volatile保证所有线程共享同一份副本">
    private volatile static FileAssistantVoicePlayer fileAssistantVoicePlayer;
    //当前播放音频的文件路径
    private String currentPlayingFilePath;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public AnimationDrawable getVoiceAnimation() {
        return voiceAnimation;
    }

    public String getCurrentPlayingFilePath() {
        return currentPlayingFilePath;
    }

    /**
     * True from a successful prepareAsync call until completion or stopPlayVoice; it is set before
     * sound actually starts.
     */
    public boolean isPlaying;

    private Activity activity;
    private FileAssistantVoicePlayer() {

    }


    public static FileAssistantVoicePlayer getVoicePlayer() {
        //先检查实例是否存在，如果不存在才进入下面的同步块
        if (fileAssistantVoicePlayer == null) {
            //同步块，线程安全的创建实例
            synchronized (FileAssistantVoicePlayer.class) {
                //再次检查实例是否存在，如果不存在才真正的创建实例
                if (fileAssistantVoicePlayer == null) {
                    fileAssistantVoicePlayer = new FileAssistantVoicePlayer();
                }
            }
        }
        return fileAssistantVoicePlayer;
    }
    // </editor-fold>

    public void initMediaPlayer(Activity activity) {
        // The activity is kept so playVoice can rebuild the player, and OnClickBubble reads
        // resources through it.
        this.activity = activity;
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // prepareAsync returns at once, so playback is started here once the data source is ready.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayComplete();
            }
        });

    }

    //通过扬声器或听筒播放
    public void setAudioManagerMode(int audioType) {
        // Type 1 selects normal mode and type 2 communication mode. Other values, or a call before
        // initMediaPlayer, change nothing.
        if (audioManager != null) {
            switch (audioType) {
                case 1:
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    break;
                case 2:
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    break;
            }
        }
    }

    //播放完成后回调
    private void onPlayComplete() {
        XLog.i("播放完成");

        //播放完成时结束动画

        if (voiceAnimation != null) {
            XLog.i("播放完成隐藏动画");
            voiceAnimation.stop();

        }

        // isPlaying is cleared before the fragment call, so a failure there cannot leave it true.
        isPlaying = false;

        try {
            if (fileAssitantFrt != null) {
                fileAssitantFrt.hideStateBar();
            }
        } catch (Exception e) {
            XLog.e("隐藏语音播放的stateBar失败");
            e.printStackTrace();
        }


    }

    //停止播放录音
    public void stopPlayVoice(ImageView imageView, MessageExtBean message) {
        // 停止动画
        voiceAnimation.stop();

        // Relies on showAnimation having run, because voiceAnimation is used above without a null
        // check.
        try {
            if (fileAssitantFrt != null) {
                fileAssitantFrt.hideStateBar();
            }
        } catch (Exception e) {
            XLog.e("隐藏语音播放的stateBar失败" + e.getMessage());
            e.printStackTrace();
        }

        // 恢复原图片
        if (message.getFromID().equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
            imageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            imageView.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
        try {
            // After release this MediaPlayer cannot be reused; the next playVoice gets a new one
            // when reset throws IllegalStateException. If stop itself throws, release is skipped
            // and only a log is written.
            mediaPlayer.stop();
            mediaPlayer.release();
            XLog.i("isStoped:");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            XLog.e("catchisStoped:" + e.getMessage());
        }
        isPlaying = false;
    }

    //播放录音
    public void playVoice(String filePath, ImageView imageView, MessageExtBean message) {

        // Recorded before the existence check, so it holds the last requested path even when
        // nothing plays.
        currentPlayingFilePath = filePath;

        if (!(new File(filePath).exists())) {
            return;
        }


        try {
            if (fileAssitantFrt != null) {
                fileAssitantFrt.startPlayRLUI();
            }
        } catch (Exception e) {
            XLog.e("隐藏语音播放的stateBar失败");
            e.printStackTrace();
        }

        try {
            // reset returns the player to its idle state so a new data source can be set. If reset
            // throws, initMediaPlayer builds a new player with the stored activity.
            mediaPlayer.reset();
            XLog.i("isReset:");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            initMediaPlayer(activity);
            XLog.e("catchisStoped:");
        }

        //根据设置选择扬声器或听筒
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            // The stream type is chosen here because it must be set before prepareAsync to take
            // effect.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();

            // The last view, message and isPlaying change only when setDataSource and prepareAsync
            // both succeed.
            oldImageView = imageView;
            oldMsg = message;
            isPlaying = true;
            showAnimation(imageView, message);
        } catch (Exception e) {

            System.out.println("..0.0.0.0.");
        }
    }

    /**
     * voice_from_icon and voice_to_icon must be animation-list drawables, or the cast to
     * AnimationDrawable fails.
     */
    private void showAnimation(ImageView imageView, MessageExtBean message) {
        // 开始声音图片动画播放
        if (message.getFromID().equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
            imageView.setImageResource(R.drawable.voice_from_icon);
        } else {
            imageView.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) imageView.getDrawable();
        voiceAnimation.start();

    }

    public boolean getPlayState() {
        return isPlaying;
    }

    /**
     * Reads the local voice path from the message. A tap while playing first stops the previous
     * playback, so tapping the same bubble starts it again rather than toggling it off.
     */
    public void OnClickBubble(final ImageView voiceIconView, final MessageExtBean message) {

        FileAssistantVoiceMsg fileAssistantVoiceMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), FileAssistantVoiceMsg.class);

        final String filePath = fileAssistantVoiceMsg.getVoiceFileName();

        activity.getResources().getString(R.string.Is_download_voice_click_later);
        XLog.i("isplaying:" + isPlaying);
        //判断当前是否在播放语音的同时点击
        if (isPlaying) {
            XLog.i("停止播放:" + isPlaying);
            stopPlayVoice(oldImageView, oldMsg);
        }
        if (message.getFromID().equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
            XLog.i("播放~~~");
            playVoice(filePath, voiceIconView, message);
        } else {

            XLog.i("播放下面~~~");
            // For other senders, the cache manager receives the activity, the local path, the
            // remote URL, and the view and message to animate.
            FileVoiceCacheManage.getInstance().getCacheFromLocal(activity, filePath, fileAssistantVoiceMsg.getRemoteUrl(), voiceIconView, message);
        }
    }

}
