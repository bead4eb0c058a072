package cn.symedor.brivirel.stubserver;

import android.content.Context;
import android.os.Looper;

import com.welvotor.mmlib.mmutils.ConstantManager;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers around the backend stand-in. */
public final class BackendTestSupport {

    private BackendTestSupport() {
    }

    /**
     * The stand-in with no answers and no recorded requests, with the app pointed at it the way
     * the app start does (non-release build, Sp_AppUrl written before Constant loads).
     */
    public static StubBackend backendFor(Context app) {
        ConstantManager.getInstance().setContext(app);
        ConstantManager.getInstance().setReleasePackege(false);
        StubBackend backend = StubBackend.get().reset();
        backend.pointApp(app);
        backend.checkAppPointedHere();
        return backend;
    }

    /** Runs the main looper until done returns true; replies arrive on other threads. */
    public static void runMainLooperUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
