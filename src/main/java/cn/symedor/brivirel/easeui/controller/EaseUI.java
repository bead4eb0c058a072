package cn.symedor.brivirel.easeui.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.symedor.brivirel.easeui.domain.EaseUser;
import cn.symedor.brivirel.easeui.model.EaseNotifier;

import com.hyphenate.chat.EMMessage;

import java.util.Map;

/**
 * The chat UI kit's entry: holds the providers the chat screens ask (user profiles, emoticon mappings, message
 * settings) and the notifier of new messages. The app fills the providers when it starts (DemoHelper).
 */
public final class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;
    private EaseSettingsProvider settingsProvider;
    private int startedActivities;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /** Sets the kit up once per application; later calls for the same application answer false. */
    public synchronized boolean init(Context context) {
        Context application = context.getApplicationContext();
        if (appContext == application) {
            return false;
        }
        appContext = application;
        startedActivities = 0;
        if (settingsProvider == null) {
            settingsProvider = new DefaultSettingsProvider();
        }
        notifier = new EaseNotifier(appContext);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /** True while one of the app's screens is started (shown); new messages are then not notified. */
    public synchronized boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        if (settingsProvider == null) {
            settingsProvider = new DefaultSettingsProvider();
        }
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface EaseEmojiconInfoProvider {
        /** Text of an expression (e.g. "[smile]") to its icon: a drawable resource id or a file path. */
        Map<String, Object> getTextEmojiconMapping();
    }

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    /** Everything allowed, voice through the speaker: what the kit does before the app gives its settings. */
    private static class DefaultSettingsProvider implements EaseSettingsProvider {
        @Override
        public boolean isMsgNotifyAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isSpeakerOpened() {
            return true;
        }
    }

    private class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (EaseUI.this) {
                startedActivities++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (EaseUI.this) {
                startedActivities = Math.max(0, startedActivities - 1);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
