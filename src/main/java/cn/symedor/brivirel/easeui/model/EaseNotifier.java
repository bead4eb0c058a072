package cn.symedor.brivirel.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import cn.symedor.brivirel.easeui.controller.EaseUI;

import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells the user about new messages while the app is not shown: one notification that counts the new messages
 * and the chats they came from, and a tone and vibration (each as the message settings allow, at most once every
 * second). reset() takes the notification away when the user comes back to the app.
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "brivirel_messages";
    private static final int NOTIFY_ID = 341;
    private static final long MIN_ALERT_INTERVAL_MS = 1000;

    private final Context appContext;
    private final NotificationManager notificationManager;
    private final Set<String> fromUsers = new HashSet<>();
    private int notificationNum;
    private long lastAlertTime;

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Shows (or updates) the notification of a new message whose preview is the given text. */
    public synchronized void onNewMsg(EMMessage message, String previewText) {
        if (!EaseUI.getInstance().getSettingsProvider().isMsgNotifyAllowed(message)) {
            return;
        }
        notificationNum++;
        fromUsers.add(message.getFrom());
        String title = String.valueOf(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
        String summary = fromUsers.size() + "个联系人发来" + notificationNum + "条消息";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(previewText == null || previewText.isEmpty() ? summary : previewText)
                .setTicker(previewText)
                .setNumber(notificationNum)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
        vibrateAndPlayTone(message);
    }

    /** Plays the notification tone and vibrates, as the settings allow and not twice within a second. */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        if (now - lastAlertTime < MIN_ALERT_INTERVAL_MS) {
            return;
        }
        lastAlertTime = now;
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        if (settings.isMsgVibrateAllowed(message)) {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
        }
        if (settings.isMsgSoundAllowed(message)) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(appContext, uri);
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    /** Takes the notification away and starts counting anew. */
    public synchronized void reset() {
        notificationNum = 0;
        fromUsers.clear();
        notificationManager.cancel(NOTIFY_ID);
    }
}
