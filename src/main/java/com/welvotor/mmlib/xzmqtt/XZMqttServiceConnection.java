/*
 * Binds to XZMqttService and hands it the message callback once the binder arrives. Set the
 * callback before binding, because it is passed only in onServiceConnected; a later set does not
 * reach an already connected service. getMqttService returns null until the connection is made.
 */
package com.welvotor.mmlib.xzmqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class XZMqttServiceConnection implements ServiceConnection {
    private XZMqttService mqttService;/*服务對象*/
    private IMqttReceiveMessageCallBack IGetMessageCallBack;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        mqttService = ((XZMqttService.CustomBinder)iBinder).getService();
        mqttService.setIGetMessageCallBack(IGetMessageCallBack);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
    public XZMqttService getMqttService() {
        return mqttService;
    }

    public void setIGetMessageCallBack(IMqttReceiveMessageCallBack mGetMessageCallBack) {
        IGetMessageCallBack = mGetMessageCallBack;
    }
}
