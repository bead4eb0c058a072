package cn.symedor.brivirel.msguikit.api.user;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供发现用户信息变化后通知机制的能力的类
 */

public class UserInfoObservable {

    // 已注册的用户信息变更观察者
    private List<UserInfoObserver> observers = new ArrayList<>();

    // 在主线程派发通知
    private Handler uiHandler;

    public UserInfoObservable(Context context) {
        this.uiHandler = new Handler(context.getMainLooper());
    }

    /**
     * Null observers are ignored; registering the same observer twice adds it twice, and one
     * unregister removes only one copy.
     */
    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /**
     * The lock only covers posting and copying; the loop runs later on the main thread over a
     * copy of the observers, so registering during dispatch does not affect the current pass.
     */
    public synchronized void notifyUserInfoChanged(final List<String> accounts) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper, so observers may touch views directly.
                List<UserInfoObserver> snapshot;
                synchronized (UserInfoObservable.this) {
                    snapshot = new ArrayList<>(observers);
                }
                for (UserInfoObserver observer : snapshot) {
                    observer.onUserInfoChanged(accounts);
                }
            }
        });
    }
}
