package cn.symedor.brivirel.msguikit.module;

import android.app.Activity;

import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

/**
 * What the parts of a chat screen share: its activity, the conversation (account and kind) and the module that
 * takes their events (ModuleProxy).
 */
public class Container {
    public final Activity activity;
    public final String account;
    public final XZ_MSG_BTYPE sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, XZ_MSG_BTYPE sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
