package cn.symedor.brivirel.newsolution.service;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.welvotor.mmlib.hydra.utils.netcheck.INetChangeCallBack;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.hydra.utils.netcheck.NetWay;
import com.welvotor.mmlib.xzmqtt.XZMqttService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * MessageService starts the MQTT push service, which connects to the broker that the backend's
 * system/hydra/info answer names (type 1) and publishes to the user's topic. The broker is a local moquette
 * broker on the loopback address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class MqttPushTest {
    private final Map<String, String> published = new ConcurrentHashMap<>();
    private Server broker;
    private ServiceController<XZMqttService> mqtt;
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        UnionApplication app = (UnionApplication) RuntimeEnvironment.getApplication();
        backend = backendFor(app);
        ChatTestSupport.signIn(app);
        int port = startBroker();
        backend.answer("system/hydra/info", "[{\"address\":\"127.0.0.1\",\"port\":" + port + ",\"type\":1}]");
        // The system binds paho's MqttService for MqttAndroidClient; here the test hands over its binder.
        IBinder binder = Robolectric.buildService(MqttService.class).create().get().onBind(new Intent(app, MqttService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), binder);
    }

    @After
    public void tearDown() {
        if (mqtt != null) {
            mqtt.destroy();
        }
        if (broker != null) {
            broker.stopServer();
        }
        ChatTestSupport.signOut();
    }

    @Test
    public void theServiceStartsThePushServiceWhichPublishesToTheBrokerTheBackendNames() throws Exception {
        UnionApplication app = (UnionApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(XZMqttService.class.getName(), started.getComponent().getClassName());

        mqtt = Robolectric.buildService(XZMqttService.class, started).create().startCommand(0, 1);
        final XZMqttService service = mqtt.get();
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.isConnect();
            }
        });
        service.publish("hello");
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !published.isEmpty();
            }
        });

        assertEquals(Collections.singletonMap("/message/transparent/" + ChatTestSupport.ME, "hello"), published);
    }

    @Test
    public void aClosedPushServiceNoLongerAsksWhereTheBrokerIsWhenTheNetworkComesBack() throws Exception {
        backend.answer("system/hydra/info", "[]");
        mqtt = Robolectric.buildService(XZMqttService.class).create();
        runMainLooperUntil(() -> backend.requests("system/hydra/info").size() == 1);
        mqtt.destroy();
        mqtt = null;

        final List<NetStatus> seen = new CopyOnWriteArrayList<>();
        INetChangeCallBack watcher = new INetChangeCallBack() {
            @Override
            public void networkHasChange(NetStatus fromStatus, NetStatus toStatus) {
                seen.add(toStatus);
            }
        };
        NetCheckService.getInstance().addListener(watcher);
        try {
            // The device changes its way to the network; the next check finds the network again.
            NetCheckService.getInstance().netContactWayChange(NetWay.WIFI);
            runMainLooperUntil(() -> seen.contains(NetStatus.CONTACTED));
        } finally {
            NetCheckService.getInstance().removeListener(watcher);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1000);

        assertEquals(1, backend.requests("system/hydra/info").size());
    }

    private int startBroker() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "mqtt-push-test";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onPublish(InterceptPublishMessage message) {
                byte[] payload = new byte[message.getPayload().readableBytes()];
                message.getPayload().getBytes(message.getPayload().readerIndex(), payload);
                published.put(message.getTopicName(), new String(payload, StandardCharsets.UTF_8));
                super.onPublish(message);
            }
        }));
        return port;
    }
}
