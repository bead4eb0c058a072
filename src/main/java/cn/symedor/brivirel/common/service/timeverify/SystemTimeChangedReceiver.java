/*
 * Records the current device time under "systemTimeChangedlong" in preferences whenever this
 * receiver fires. If a network is available, it also asks TimeVertifyManage to measure the server
 * offset again, and a successful measurement resets that stored value to 0.
 */
package cn.symedor.brivirel.common.service.timeverify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.xlog.XLog;

public class SystemTimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PreferencesUtils.putLong(context, "systemTimeChangedlong",System.currentTimeMillis());
        // Without a network the marker stays nonzero until a later successful request clears it.
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext()))
            TimeVertifyManage.getInstance().setDTimeStamp();
        XLog.i("系统时间被更改了。。。更改后的时间为："+DateUtils.getDate(System.currentTimeMillis(),DateUtils.FORMAT_YMDHM));

    }

}
