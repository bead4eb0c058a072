package cn.symedor.brivirel.newsolution.service;

import cn.symedor.brivirel.TestUnionApplication;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.chattest.ChatTestSupport;
import cn.symedor.brivirel.stubserver.StubBackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvotor.mmlib.hydra.HydraClientManage;
import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.bean.SystemHydraInfoResonseBean;
import com.welvotor.mmlib.hydra.codec.HydraDecode;
import com.welvotor.mmlib.hydra.codec.HydraEncode;
import com.welvotor.mmlib.hydra.common.DirectionFlowType;
import com.welvotor.mmlib.hydra.common.HyManageStatus;
import com.welvotor.mmlib.hydra.common.Message;
import com.welvotor.mmlib.hydra.common.RPCMsgType;
import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClientSendMsgRep;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClinetPullMsg;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgRegsiter;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_TYPE;
import com.welvotor.mmlib.hydra.payload.BytesHolder;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.hydra.utils.netcheck.NetWay;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.xzkv.XZKVStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import static cn.symedor.brivirel.stubserver.BackendTestSupport.backendFor;
import static cn.symedor.brivirel.stubserver.BackendTestSupport.runMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Once the user is signed in, MessageService opens the hydra long connection at the address the
 * backend's system/hydra/info answer gives; a message sent over it is acknowledged by the server. The server is a
 * local netty server (loopback only) that speaks the app's own codec (HydraEncode / HydraDecode).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestUnionApplication.class)
public class HydraConnectionTest {
    private final List<String> registered = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<String> waiting = new CopyOnWriteArrayList<>();
    private final List<Long> pulls = new CopyOnWriteArrayList<>();
    private EventLoopGroup group;
    private Channel serverChannel;
    private int port;

    @Before
    public void setUp() throws Exception {
        UnionApplication app = (UnionApplication) RuntimeEnvironment.getApplication();
        StubBackend backend = backendFor(app);
        HydraClientManage.getInstance().shutdown();
        HydraClientManage.getInstance().reset();
        ChatTestSupport.signIn(app);
        port = startServer();
        backend.answer("system/hydra/info", "[{\"address\":\"127.0.0.1\",\"port\":" + port + ",\"type\":0}]");
    }

    @After
    public void tearDown() {
        HydraClientManage.getInstance().shutdown();
        HydraClientManage.getInstance().reset();
        if (serverChannel != null) {
            serverChannel.close().syncUninterruptibly();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
        ChatTestSupport.signOut();
    }

    @Test
    public void theServiceConnectsWhereTheBackendSaysAndAMessageIsAcknowledged() throws Exception {
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HydraClientManage.getInstance().getHyclientStatus() == HyManageStatus.CONTACTED;
            }
        });
        assertEquals(Collections.singletonList(ChatTestSupport.ME), registered);

        SendMsgResult result = HydraClientManage.getInstance().sendMsgSync("local-1",
                "{\"MessageType\":11001,\"LocalID\":\"local-1\",\"FromID\":\"100001\",\"ToID\":\"100002\"}");

        assertTrue(result.isSuc());
        assertEquals("local-1", result.getLocalID());
        assertEquals(1, received.size());
    }

    @Test
    public void aMessageWaitingOnTheServerReachesTheAppOnce() throws Exception {
        XZKVStore.getInstance().delete(HydraDefine.HYDRA_PULL_TAG + ChatTestSupport.ME);
        waiting.add("{\"MessageType\":11001,\"MessageID\":\"server-7\",\"FromID\":\"100002\",\"ToID\":\"100001\"}");
        List<List<String>> delivered = new CopyOnWriteArrayList<>();
        HydraClientManage.getInstance().addListener(delivered::add);
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);

        runMainLooperUntil(() -> pulls.size() >= 3);

        assertEquals(Collections.singletonList(waiting), delivered);
    }

    @Test
    public void aClientStartedWithoutNetworkConnectsOnceTheNetworkIsBack() throws Exception {
        // A fresh network check, not yet running: the change of the device's way to the network leaves it offline.
        Field checkInstance = NetCheckService.class.getDeclaredField("instance");
        checkInstance.setAccessible(true);
        checkInstance.set(null, null);
        NetCheckService.getInstance().netContactWayChange(NetWay.WIFI);
        ConstantManager.getInstance().setCurrentID(ChatTestSupport.ME);
        HydraClientManage hydra = HydraClientManage.getInstance();
        hydra.setHydraInfo(new Gson().<List<SystemHydraInfoResonseBean>>fromJson("[{\"address\":\"127.0.0.1\",\"port\":" + port
                + ",\"type\":0}]", new TypeToken<List<SystemHydraInfoResonseBean>>() { }.getType()));
        hydra.init();
        hydra.start();

        NetCheckService.getInstance().start();
        runMainLooperUntil(() -> NetCheckService.getInstance().loadNowNetStatus() == NetStatus.CONTACTED);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        runMainLooperUntil(() -> hydra.getHyclientStatus() == HyManageStatus.CONTACTED);

        assertEquals(Collections.singletonList(ChatTestSupport.ME), registered);
    }

    private int startServer() throws InterruptedException {
        group = new NioEventLoopGroup(1);
        serverChannel = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HydraEncode(), new HydraDecode(), new Broker());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /**
     * Answers registration, message sends and pulls as the message server does; heartbeats need no answer. A pull gets
     * the waiting messages from its start offset on (the first at offset 0), and the offset of the last one it carries.
     */
    private class Broker extends SimpleChannelInboundHandler<RemotingCommand> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, RemotingCommand command) {
            if (command.getMsgType() == RPCMsgType.CLIENT_REGISTER) {
                SubMsgRegsiter request = (SubMsgRegsiter) RemotingCommand.decodeMsgContent(command).getContent();
                registered.add(request.getClientID());
                ctx.writeAndFlush(answer(command, RPCMsgType.CLIENT_REGISTER, XZ_MSG_TYPE.MQ_CLIENT_REGISTER,
                        new SubMsgRegsiter.Builder().clientID(request.getClientID()).isSuc(true)
                        .confirmOffset(request.getConfirmOffset()).build()));
            } else if (command.getMsgType() == RPCMsgType.SEND_MESSAGE) {
                String body = new String(command.getMsgPayLoad().bytes(), StandardCharsets.UTF_8);
                received.add(body);
                JsonObject sent = new JsonParser().parse(body).getAsJsonObject();
                SendMsgResult result = new SendMsgResult();
                result.setSuc(true);
                result.setLocalID(sent.get("LocalID").getAsString());
                result.setMessageID("server-" + received.size());
                result.setTimestamp(System.currentTimeMillis());
                SubMsgClientSendMsgRep reply = new SubMsgClientSendMsgRep();
                reply.setDetailList(Collections.singletonList(result));
                ctx.writeAndFlush(answer(command, RPCMsgType.SEND_MESSAGE_RESULT_OK_REP, XZ_MSG_TYPE.MQ_CLINET_SEND_MSG_REP, reply));
            } else if (command.getMsgType() == RPCMsgType.PULL_MESSAGE) {
                long start = ((SubMsgClinetPullMsg) RemotingCommand.decodeMsgContent(command).getContent()).getStartOffset();
                pulls.add(start);
                List<String> page = new ArrayList<>();
                for (int i = (int) start; i < waiting.size(); i++) {
                    page.add(Base64.getEncoder().encodeToString(waiting.get(i).getBytes(StandardCharsets.UTF_8)));
                }
                ctx.writeAndFlush(answer(command, RPCMsgType.PULL_MESSAGE, XZ_MSG_TYPE.MQ_CLINET_PULL_MSG, new SubMsgClinetPullMsg.Builder()
                        .startOffset(start).endOffset(page.isEmpty() ? 0 : start + page.size() - 1).msgList(page).build()));
            }
        }

        private RemotingCommand answer(RemotingCommand request, RPCMsgType type, XZ_MSG_TYPE messageType, Object content) {
            RemotingCommand response = RemotingCommand.createCommand(request.getInvokeID(), DirectionFlowType.RESPONSE_COMMAND, type);
            Message message = new Message.Builder<>()
                    .withBusinessType(XZ_MSG_BTYPE.System.getValue())
                    .withMessageType(messageType.getValue())
                    .withTimestamp(System.currentTimeMillis())
                    .build();
            message.setContent(content);
            BytesHolder holder = new BytesHolder();
            holder.bytes(response.getMsgHeader().getSerializerCode(), message.encodeToByte());
            response.setMsgPayLoad(holder);
            response.updateMsgLengthAndCRC();
            return response;
        }
    }
}
