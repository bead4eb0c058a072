/*
 * Keeps an MQTT connection to a server whose address is fetched over HTTP, subscribes to a
 * per-user topic and passes Base64-decoded payloads to one registered callback. onCreate registers
 * for network changes and requests the address; a successful reply sets HOST and calls init, which
 * builds the client and its options and connects. The connect listener subscribes on success and
 * schedules delayed retries on failure, as does the connection-lost callback unless onDestroy has
 * set the deliberate-disconnect flag first. A change from offline to contacted either reconnects
 * or requests the address again, depending on whether one was already obtained. Bound components
 * reach the instance through CustomBinder to publish, respond or set the message callback.
 */
package com.welvotor.mmlib.xzmqtt;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.welvotor.mmlib.hydra.bean.SystemHydraInfoResonseBean;
import com.welvotor.mmlib.hydra.utils.SKTools;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.hydra.utils.netcheck.INetChangeCallBack;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * @Description:长连接服务
 */
public class XZMqttService extends Service implements INetChangeCallBack {
    public final String TAG = XZMqttService.class.getSimpleName();
    //服务器地址（协议+地址+端口号）
    public String HOST = "tcp://192.168.1.174:1883";

    /**
     * Read once when the service is constructed; init reads these identity values again before
     * each connection, so these initial values are only defaults.
     */
    public String USERNAME = ConstantManager.getInstance().getCurrentUserName();    //当前用户名
    public String PASSWORD = XZKVStore.getInstance().get("huanxin_Pwd");    //客户端使用密码

    /*
     * 发布及订阅使用的Topic
     */
    public String PUBLISH_TOPIC = "/message/transparent/" + ConstantManager.getInstance().getCurrentID();

    /*
     * 向服务器端发送消息的Topic
     */
    public static String RESPONSE_TOPIC = "message_arrived";

    /*
     * 使用当前用户ID作为客户端的id
     */
    @SuppressLint("MissingPermission")
    public String CLIENTID = String.valueOf(ConstantManager.getInstance().getCurrentID());
    /**
     * 消息回调通道
     */
    private IMqttReceiveMessageCallBack IGetMessageCallBack;
    /**
     * Static, so it is shared by every instance of this service; publish, response and onDestroy
     * all use whichever client init created last.
     */
    private static MqttAndroidClient mqttAndroidClient;
    /**
     * 客户端连接配置
     */
    private MqttConnectOptions mMqttConnectOptions;
    /**
     * 连接状态变量
     */
    private boolean isConnect;

    /**
     * 主动断开服务器变量
     */
    private boolean isInitiativeDisConnect;
    /**
     * 重连次数计数器
     */
    private int intervalCount = 0;
    /**
     * 最大重连次数
     */
    private int REQUEST_COUNT = 20;
    /**
     * Base retry delay in milliseconds; reconnect multiplies it by the attempt number.
     */
    private int RECONNECTION_INTERVAL_TIME = 5 * 1000;
    /**
     * 是否已获取服务器地址
     */
    private boolean isHaveAddress;

    /**
     * 连接状态判断
     */
    public boolean isConnect() {
        return isConnect;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is registered before the request, so if the device is offline now, the
        // later offline-to-contacted change still triggers the address request.
        NetCheckService.getInstance().addListener(this);
        //每次启动服务后，请求服务器连接地址
        doObtainHydraAddressRequest();
    }

    /**
     * 向服务器发送消息
     */
    public void publish(String msg) {
        // Publishes on the same per-user topic the client subscribes to, at QoS 2 (exactly once)
        // and not retained.
        String topic = PUBLISH_TOPIC;
        Integer qos = 2;
        Boolean retained = false;
        try {
            mqttAndroidClient.publish(topic, msg.getBytes(), qos.intValue(), retained.booleanValue());
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same QoS and retain settings as publish, but sent to the shared static RESPONSE_TOPIC.
     */
    public void response(String msg) {
        String topic = RESPONSE_TOPIC;
        Integer qos = 2;
        Boolean retained = false;
        try {
            mqttAndroidClient.publish(topic, msg.getBytes(), qos.intValue(), retained.booleanValue());
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取mqtt连接服务器地址
     */
    private void doObtainHydraAddressRequest() {
        // Offline: no request is sent and the flag stays false, so networkHasChange requests the
        // address again once the network returns.
        if (!isConnectIsNomarl()) {
            isHaveAddress = false;
            return;
        }
        try {
            // The reply body is parsed as a list of SystemHydraInfoResonseBean.
            Type collectionType = JSONResponseHandler.makeListSubEntityTypeWithClass(SystemHydraInfoResonseBean.class);
            XZGetBuilder mGetBuilder = new XZGetBuilder();
            mGetBuilder.addJsonData(new SystemHydraInfoResonseBean())
                    .addRequestURL("system/hydra/info")
                    .asyncRequest(new JSONResponseHandler(collectionType) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean bean) {
                            // Only a status of 0 counts as success; isSuccess is not consulted.
                            // Any other reply leaves HOST and isHaveAddress unchanged, and nothing
                            // repeats the request until a later offline-to-contacted change.
                            if (bean != null && bean.getStatus() == 0) {
                                ArrayList<SystemHydraInfoResonseBean> dataList = (ArrayList<SystemHydraInfoResonseBean>) bean.getResultObject();
                                if (dataList != null && dataList.size() > 0) {
                                    for (SystemHydraInfoResonseBean hydraInfoResonseBean : dataList) {
                                        if (hydraInfoResonseBean.getType() == 1) {
                                            HOST = "tcp://" + hydraInfoResonseBean.getAddress() + ":" + hydraInfoResonseBean.getPort();
                                            isHaveAddress = true;
                                            init();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动mqtt服务
     */
    private void init() {
        // Refreshed here because the current user may have changed since the service was
        // constructed.
        USERNAME = ConstantManager.getInstance().getCurrentUserName();

        PASSWORD = XZKVStore.getInstance().get("huanxin_Pwd");

        CLIENTID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        PUBLISH_TOPIC = "/message/transparent/" + ConstantManager.getInstance().getCurrentID();

        // Fails fast here, before PASSWORD.toCharArray() is called.
        Preconditions.checkNotNull(PASSWORD);
        Preconditions.checkNotNull(CLIENTID);


        String serverURI = HOST;
        XLog.i("mqtt login info name={} client={} uri={}", USERNAME, CLIENTID, serverURI);
        // Builds a client ID that differs on each init: CLIENTID, an underscore, then the MD5 of
        // CLIENTID followed by the current millis. For example, user ID 42 at time T gives "42_"
        // plus md5("42T").
        String uuid = CLIENTID + System.currentTimeMillis();
        String MD5String = SKTools.getMD5(uuid);
        StringBuilder sb = new StringBuilder();
        sb.append(CLIENTID).append("_").append(MD5String);
        mqttAndroidClient = new MqttAndroidClient(this, serverURI, sb.toString());
        // The callback handles lost connections and incoming messages; connect results go to
        // iMqttActionListener instead.
        mqttAndroidClient.setCallback(mqttCallback); //设置监听订阅消息的回调

        mMqttConnectOptions = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections, which is why
        // onSuccess subscribes again after every connect.
        mMqttConnectOptions.setCleanSession(true); //设置是否清除缓存
        mMqttConnectOptions.setConnectionTimeout(10); //设置超时时间，单位：秒
        mMqttConnectOptions.setKeepAliveInterval(60); //设置心跳包发送间隔，单位：秒
        // The broker login uses CLIENTID as the user name; USERNAME is only written to the log.
        mMqttConnectOptions.setUserName(CLIENTID); //设置用户名
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray()); //设置密码

        doClientConnection();//连接
    }

    /**
     * 启动连接
     */
    private void doClientConnection() {
        try {
            // Does nothing when the client is already connected or the device is offline; the
            // offline case is picked up again by networkHasChange.
            if (!mqttAndroidClient.isConnected() && isConnectIsNomarl()) {
                // Asynchronous: the outcome arrives later in iMqttActionListener's onSuccess or
                // onFailure.
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断网络是否连接
     */
    private boolean isConnectIsNomarl() {
        if (NetCheckService.getInstance().loadNowNetStatus() == NetStatus.OFFLINE) {
            XLog.i(TAG, "没有可用网络");
            return false;
        }
        return true;
    }

    /**
     * MQTT连接监听
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken arg0) {
            XLog.i(TAG, "MQTT连接成功 ");
            isConnect = true;
            // Resetting the counter gives a later connection loss the full set of retries again.
            intervalCount = 0;
            try {
                //订阅PUBLISH_TOPIC话题
                XLog.i("Sub topic={}", PUBLISH_TOPIC);
                if (mqttAndroidClient !=null ){
                    // QoS 2 on the per-user topic; incoming messages arrive in
                    // mqttCallback.messageArrived.
                    mqttAndroidClient.subscribe(PUBLISH_TOPIC, 2);
                }
            } catch (MqttException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(IMqttToken arg0, Throwable arg1) {
            arg1.printStackTrace();
            isConnect = false;
            XLog.i(TAG, "MQTT连接失败 ");
            reconnect();
        }
    };

    /**
     * 消息及连接状态回调
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable arg0) {
            XLog.i(TAG, "连接断开 ");
            isConnect = false;
            // The flag is cleared after one use, so only the disconnect started by onDestroy goes
            // without a retry.
            if (isInitiativeDisConnect) {
                isInitiativeDisConnect = false;
            } else {
                reconnect();
            }
        }


        @Override
        public void messageArrived(String arg0, MqttMessage arg1) throws Exception {
            XLog.i(TAG, "收到消息： " + new String(arg1.getPayload()));
            String requestMsg = new String(arg1.getPayload());
            // The payload is treated as Base64 text and decoded with the platform default charset.
            // If no callback is set, the message is dropped.
            byte[] decode = Base64.decode(requestMsg.getBytes(), Base64.DEFAULT);
            String message = new String(decode);
            if (IGetMessageCallBack != null) {
                IGetMessageCallBack.receiveMessage(message);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {
        }
    };

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        NetCheckService.getInstance().removeListener(this);
        try {
            // Set before disconnecting so that the connectionLost this may trigger does not
            // schedule a reconnect.
            isInitiativeDisConnect = true;
            mqttAndroidClient.disconnect(); //断开连接
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 断开重连
     */
    private void reconnect() {
        // Delays grow linearly: attempt n waits n times 5 s, so 5 s, 10 s and so on up to 100 s
        // for the 20th attempt. After that no more attempts are scheduled until a successful
        // connect resets the counter.
        if (intervalCount < REQUEST_COUNT) {
            intervalCount++;
            // Posting to the main looper means doClientConnection runs on the main thread.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    XLog.d("<MQTT>：重新连接服务器，第" + String.valueOf(intervalCount) + "次重新连接");
                    doClientConnection();
                }
            }, RECONNECTION_INTERVAL_TIME * intervalCount);
        }
    }


    @Override
    @Nullable
    public IBinder onBind(Intent arg0) {
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new CustomBinder();
    }


    public class CustomBinder extends Binder {
        public XZMqttService getService() {
            return XZMqttService.this;
        }
    }


    /**
     * Only one callback is held; a new one replaces the old, and null stops delivery.
     */
    public void setIGetMessageCallBack(IMqttReceiveMessageCallBack mIGetMessageCallBack) {
        this.IGetMessageCallBack = mIGetMessageCallBack;
    }

    /**
     * 网络状态发生改变
     */
    @Override
    public void networkHasChange(NetStatus fromStatus, NetStatus toStatus) {
        // Only the offline-to-contacted transition acts; all other transitions are ignored.
        if (fromStatus == NetStatus.OFFLINE && toStatus == NetStatus.CONTACTED) {
            if (isHaveAddress) {
                doClientConnection();
            } else {
                doObtainHydraAddressRequest();
            }
        }
    }
}
