package cn.symedor.brivirel.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvotor.mmlib.xzkv.XZKVStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.robolectric.Shadows.shadowOf;

/** What the start-path tests share: the backend stand-in with its start data, a cached user. */
public final class StartTestSupport {

    /** The stand-in's user (start-data.json, "client/login"). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "secret123";

    private StartTestSupport() {
    }

    /**
     * The stand-in with the start data, and the storage permission the splash asks for granted. The
     * local broadcast receivers of earlier tests' screens are dropped: Robolectric keeps the support
     * library's singleton across the tests of a run, and those screens are never destroyed.
     */
    public static StubBackend startBackend() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return backendFor(app).loadStartData();
    }

    /** The stand-in's user, logged in before: cached the way a login leaves it, auto-login on. */
    public static LoginUserBean cacheLoggedInUser() {
        LoginUserBean user = GsonUtils.parseJson(startData().get("client/login").toString(), LoginUserBean.class);
        UserInstance.getInstance().setUserBean(user);
        XZKVStore.getInstance().insertOrUpdate("huanxin_Pwd", user.getClient().getHuanxinPwd());
        SettingPrefUtil.setIsAutoLogin(true);
        return user;
    }

    /** An image upload token in qiniu's form (access key, sign, encoded policy), as the start stores it. */
    public static final String UPLOAD_TOKEN = "stub-ak:stub-sign:eyJzY29wZSI6Im1jbG91ZCIsImRlYWRsaW5lIjo0MTAyNDQ0ODAwfQ==";

    /**
     * Image uploads (QiniuHelper) as after a start: the token stored, and qiniu's upload to the stand-in
     * (a POST to "/") answered the way qiniu answers, with the object's key.
     */
    public static void acceptImageUploads(StubBackend backend, String key) {
        SettingPrefUtil.setUploadImageToken(UPLOAD_TOKEN);
        backend.answerRaw("", "{\"key\":\"" + key + "\",\"hash\":\"stub-hash\"}");
    }

    /** The class of the activity started last, or null; each call takes one started intent. */
    public static String nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Clicks a view as a user does: Butter Knife's click handlers drop a click until the main looper
     * has run the re-enable they post, and a re-enable left unrun by an earlier test is lost with the
     * looper's reset, so it is restored first and the looper is run after the click.
     */
    public static void click(View view) {
        enableBoundClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app starts an activity (replies arrive on other threads); takes that start. */
    public static Intent awaitStartedActivity() throws Exception {
        Intent[] started = new Intent[1];
        runMainLooperUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets the main thread's delayed work (the splash's one second, toasts, posts) run. */
    public static void idleMainLooper(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * ButterKnife's @OnClick listeners ignore clicks until a runnable they post turns them on again; a
     * test that ends right after such a click leaves them off for the next test of the run. Turns them on.
     */
    public static void enableBoundClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject startData() {
        try {
            File file = new File(System.getProperty("basedir", System.getProperty("user.dir")), StubBackend.START_DATA);
            return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
