/*
 * Reacts to connectivity change broadcasts. It passes the current network state to
 * ControlDownloadUtils, announces the change to local listeners, and refreshes the time stamp
 * through TimeVertifyManage when a network is available. Every lookup uses the application
 * context, not the context passed to onReceive.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.service.timeverify.TimeVertifyManage;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            boolean net= NetUtil.isHasNet(UnionApplication.getContext());
            ControlDownloadUtils.getInstance().isHasNetWork(net);
            // The local broadcast carries no extras, so its receivers must query the network state
            // themselves.
            LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(new Intent("com.union.is.has.net.data"));
            if(NetworkUtils.isNetworkAvailable(UnionApplication.getContext())){
                TimeVertifyManage.getInstance().setDTimeStamp();//检查时间
            }
        }
    }
}
