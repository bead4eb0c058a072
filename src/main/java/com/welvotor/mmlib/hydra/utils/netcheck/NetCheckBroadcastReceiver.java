/*
 * Listens for the platform connectivity broadcast and maps the current connection to a NetWay:
 * WIFI, mobile, or OFFLINE for no network or any other type. It forwards each change to the
 * INetContactWayChange callback. The first broadcast only records the way; later broadcasts call
 * back only when the way differs from the last one recorded. Callbacks are sent only between start
 * and shutdown, but the recorded way keeps updating outside that window.
 */
package com.welvotor.mmlib.hydra.utils.netcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welvotor.mmlib.mmutils.NetUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 系统信号监听
 *
 */
public class NetCheckBroadcastReceiver extends BroadcastReceiver {

    private INetContactWayChange callback;
    /**
     * Null until the first connectivity broadcast arrives, which is how onReceive tells a first
     * broadcast from a change.
     */
    private volatile NetWay netWay;
    private AtomicBoolean hasStart = new AtomicBoolean(false);

    public NetCheckBroadcastReceiver() {}

    public NetCheckBroadcastReceiver(INetContactWayChange callback) {
        this.callback = callback;
    }

    public void start() {
        hasStart.compareAndSet(false, true);
    }

    public void shutdown() {
        hasStart.set(false);
    }

    private void doHandleChange(final NetWay netWay) {
        if (hasStart.get()) {
            callback.netContactWayChange(netWay);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //当前一个事件广播有可能不相同，出现过的都有CONNECTIVITY_CHANGE
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetWay oldNetWay = this.netWay;
            //获取总的可达性
            NetWay nowNetWay;
            if (NetUtil.isHasNet(context)) {
                int networkState = NetUtil.getNetworkState(context);
                // Any value from NetUtil other than WIFI and mobile is treated
                // as OFFLINE.
                if (networkState == NetUtil.NETWORN_WIFI) {
                    nowNetWay = NetWay.WIFI;
                } else if (networkState == NetUtil.NETWORN_MOBILE) {
                    nowNetWay = NetWay.WWLAN2G3G4G5G;
                } else {
                    nowNetWay = NetWay.OFFLINE;
                }
            } else {
                nowNetWay = NetWay.OFFLINE;
            }
            // The first broadcast has nothing to compare against, so it only seeds netWay and
            // never fires the callback.
            if (this.netWay == null) {
                this.netWay = nowNetWay;
            } else {
                this.netWay = nowNetWay;
                if (oldNetWay != nowNetWay) {
                    doHandleChange(nowNetWay);
                }
            }
        }
    }
}
