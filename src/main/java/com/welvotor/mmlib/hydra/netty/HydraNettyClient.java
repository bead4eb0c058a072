package com.welvotor.mmlib.hydra.netty;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.codec.HydraDecode;
import com.welvotor.mmlib.hydra.codec.HydraEncode;
import com.welvotor.mmlib.hydra.common.NettyClientConfig;
import com.welvotor.mmlib.hydra.common.NettyDefine;
import com.welvotor.mmlib.hydra.common.NettyEventType;
import com.welvotor.mmlib.hydra.common.Pair;
import com.welvotor.mmlib.hydra.common.ProcessType;
import com.welvotor.mmlib.hydra.handle.HydraSimpleMsgHandler;
import com.welvotor.mmlib.hydra.handle.ServerHeartbeatHandle;
import com.welvotor.mmlib.hydra.netty.event.NettyEvent;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadFactory;
import com.welvotor.mmlib.hydra.utils.RemotingHelper;
import com.welvotor.mmlib.hydra.utils.RemotingUtil;
import com.welvotor.mmlib.hydra.zk.intl.IChannelEventListener;
import com.welvotor.mmlib.hydra.zk.intl.INettyRequestProcessor;
import com.welvotor.mmlib.hydra.zk.intl.IRemotingService;
import com.welvotor.mmlib.hydra.zk.intl.InvokeCallback;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPromise;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.DefaultEventExecutorGroup;

/**
 * Netty client of the hydra message server: one channel per server address (host:port), opened by
 * contactBrokerServer and used by the sync, async and one-way sends.
 */
public class HydraNettyClient extends HydraNettyRemotingAbstract implements IRemotingService {

    private static final int PERMITS_ASYNC = 64;
    private static final long LOCK_TIMEOUT_MILLIS = 3000;

    private final NettyClientConfig nettyClientConfig;
    private final IChannelEventListener channelEventListener;
    private final Bootstrap bootstrap = new Bootstrap();
    private final EventLoopGroup eventLoopGroupWorker;
    private final ExecutorService publicExecutor;
    private final ConcurrentHashMap<String, Channel> channelTable = new ConcurrentHashMap<>();
    private final Object lockChannelTables = new Object();
    private final Timer timer = new Timer("ClientHouseKeepingService", true);
    private DefaultEventExecutorGroup defaultEventExecutorGroup;

    public HydraNettyClient(final NettyClientConfig nettyClientConfig, final IChannelEventListener channelEventListener) {
        super(PERMITS_ASYNC);
        this.nettyClientConfig = nettyClientConfig;
        this.channelEventListener = channelEventListener;
        this.publicExecutor = Executors.newFixedThreadPool(Math.max(1, nettyClientConfig.getClientCallbackExecutorThreads()),
                KKThreadFactory.getInstance(NettyDefine.PUBLIC_PUBLIC_EXCUTOR_NAME));
        this.eventLoopGroupWorker = new NioEventLoopGroup(1, KKThreadFactory.getInstance(NettyDefine.NETTY_SERVERNIO_SELECTOR));
    }

    @Override
    public void start() {
        defaultEventExecutorGroup = new DefaultEventExecutorGroup(nettyClientConfig.getClientWorkerThreads(),
                KKThreadFactory.getInstance(NettyDefine.NETTY_SERVERCODEC_THREAD));
        final HydraEncode encoder = new HydraEncode();
        bootstrap.group(eventLoopGroupWorker).channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, false)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, nettyClientConfig.getConnectTimeoutMillis())
                .option(ChannelOption.SO_SNDBUF, nettyClientConfig.getClientSocketSndBufSize())
                .option(ChannelOption.SO_RCVBUF, nettyClientConfig.getClientSocketRcvBufSize())
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    public void initChannel(SocketChannel ch) throws Exception {
                        ch.pipeline().addLast(defaultEventExecutorGroup,
                                encoder,
                                new HydraDecode(),
                                new IdleStateHandler(nettyClientConfig.getClientChannelMaxIdleTimeSeconds(), 0, 0),
                                new ServerHeartbeatHandle(),
                                new NettyConnectManageHandler(),
                                new HydraSimpleMsgHandler(HydraNettyClient.this));
                    }
                });

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    scanResponseTable();
                } catch (Throwable e) {
                    KLog.w(HydraDefine.LOG_TAG, "scanResponseTable exception", e);
                }
            }
        }, 3000, 1000);
    }

    @Override
    public void shutdown() {
        try {
            timer.cancel();
            for (String addr : channelTable.keySet()) {
                closeChannel(addr, channelTable.get(addr));
            }
            channelTable.clear();
            eventLoopGroupWorker.shutdownGracefully();
            if (defaultEventExecutorGroup != null) {
                defaultEventExecutorGroup.shutdownGracefully();
            }
            shutdownEventExecuter();
        } catch (Exception e) {
            KLog.e(HydraDefine.LOG_TAG, "NettyRemotingClient shutdown exception, ", e);
        }
        publicExecutor.shutdown();
    }

    /**
     * @param executor 处理器运行的线程池，null 时用公共线程池
     */
    public void registerProcessor(ProcessType processType, INettyRequestProcessor processor, ExecutorService executor) {
        ExecutorService executorThis = executor == null ? publicExecutor : executor;
        processorTable.put(processType, new Pair<INettyRequestProcessor, ExecutorService>(processor, executorThis));
    }

    /**
     * Connects to the server at addr (host:port) unless an active channel is already open.
     *
     * @return whether an active channel to addr exists afterwards
     */
    public boolean contactBrokerServer(String addr) {
        Channel channel = channelTable.get(addr);
        if (channel != null && channel.isActive()) {
            return true;
        }
        try {
            synchronized (lockChannelTables) {
                channel = channelTable.get(addr);
                if (channel != null && channel.isActive()) {
                    return true;
                }
                if (channel != null) {
                    channelTable.remove(addr);
                    RemotingUtil.closeChannel(channel);
                }
                ChannelFuture future = bootstrap.connect(string2SocketAddress(addr));
                KLog.i(HydraDefine.LOG_TAG, "createChannel: begin to connect remote host[{}] asynchronously", addr);
                if (!future.awaitUninterruptibly(nettyClientConfig.getConnectTimeoutMillis() + LOCK_TIMEOUT_MILLIS)) {
                    KLog.w(HydraDefine.LOG_TAG, "createChannel: connect remote host[{}] timeout", addr);
                    return false;
                }
                if (!future.isSuccess()) {
                    KLog.w(HydraDefine.LOG_TAG, "createChannel: connect remote host[{}] failed", addr, future.cause());
                    return false;
                }
                channelTable.put(addr, future.channel());
                return future.channel().isActive();
            }
        } catch (Exception e) {
            KLog.e(HydraDefine.LOG_TAG, "createChannel: connect remote host exception", e);
            return false;
        }
    }

    public boolean isChannelWriteable(String addr) {
        Channel channel = channelTable.get(addr);
        return channel != null && channel.isWritable();
    }

    /**
     * @return the reply, or null when there is no open channel, sending failed or no reply came in
     * time
     */
    public RemotingCommand invokeSync(String addr, final RemotingCommand request, long timeoutMillis) throws InterruptedException {
        Channel channel = activeChannel(addr);
        if (channel == null) {
            return null;
        }
        return invokeSyncImpl(channel, request, timeoutMillis);
    }

    public void invokeAsync(String addr, RemotingCommand request, long timeoutMillis, InvokeCallback invokeCallback) throws InterruptedException {
        Channel channel = activeChannel(addr);
        if (channel == null) {
            ResponseFuture failed = new ResponseFuture(request.getInvokeID(), timeoutMillis, invokeCallback, null);
            failed.setSendRequestOK(false);
            executeInvokeCallback(failed);
            return;
        }
        invokeAsyncImpl(channel, request, timeoutMillis, invokeCallback);
    }

    public void invokeOneway(String addr, RemotingCommand request, long timeoutMillis) {
        Channel channel = activeChannel(addr);
        if (channel == null) {
            KLog.w(HydraDefine.LOG_TAG, "invokeOneway: no active channel to {}", addr);
            return;
        }
        invokeOnewayImpl(channel, request);
    }

    private Channel activeChannel(String addr) {
        Channel channel = addr == null ? null : channelTable.get(addr);
        if (channel == null) {
            return null;
        }
        if (!channel.isActive()) {
            closeChannel(addr, channel);
            return null;
        }
        return channel;
    }

    private void closeChannel(final String addr, final Channel channel) {
        if (channel == null) {
            return;
        }
        channelTable.remove(addr, channel);
        RemotingUtil.closeChannel(channel);
    }

    private void closeChannel(final Channel channel) {
        for (String addr : channelTable.keySet()) {
            if (channelTable.get(addr) == channel) {
                channelTable.remove(addr, channel);
            }
        }
        RemotingUtil.closeChannel(channel);
    }

    private static SocketAddress string2SocketAddress(final String addr) {
        int split = addr.lastIndexOf(":");
        String host = addr.substring(0, split);
        String port = addr.substring(split + 1);
        return new InetSocketAddress(host, Integer.parseInt(port));
    }

    @Override
    public IChannelEventListener getChannelEventListener() {
        return channelEventListener;
    }

    @Override
    public ExecutorService getCallbackExecutor() {
        return publicExecutor;
    }

    /**
     * Turns connect, close, error and idle of a channel into NettyEvents; close, error and idle also
     * close the channel.
     */
    class NettyConnectManageHandler extends ChannelDuplexHandler {
        @Override
        public void connect(ChannelHandlerContext ctx, SocketAddress remoteAddress, SocketAddress localAddress,
                            ChannelPromise promise) throws Exception {
            final String remote = remoteAddress == null ? "UNKNOWN" : remoteAddress.toString();
            KLog.i(HydraDefine.LOG_TAG, "NETTY CLIENT PIPELINE: CONNECT  {} => {}", localAddress == null ? "UNKNOWN" : localAddress.toString(), remote);
            super.connect(ctx, remoteAddress, localAddress, promise);
            putNettyEvent(new NettyEvent(NettyEventType.CONNECT, remote, ctx.channel()));
        }

        @Override
        public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
            final String remoteAddress = RemotingHelper.parseChannelRemoteAddr(ctx.channel());
            KLog.i(HydraDefine.LOG_TAG, "NETTY CLIENT PIPELINE: DISCONNECT {}", remoteAddress);
            closeChannel(ctx.channel());
            super.disconnect(ctx, promise);
            putNettyEvent(new NettyEvent(NettyEventType.CLOSE, remoteAddress, ctx.channel()));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            final String remoteAddress = RemotingHelper.parseChannelRemoteAddr(ctx.channel());
            KLog.i(HydraDefine.LOG_TAG, "NETTY CLIENT PIPELINE: INACTIVE {}", remoteAddress);
            closeChannel(ctx.channel());
            super.channelInactive(ctx);
            putNettyEvent(new NettyEvent(NettyEventType.CLOSE, remoteAddress, ctx.channel()));
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                final String remoteAddress = RemotingHelper.parseChannelRemoteAddr(ctx.channel());
                KLog.w(HydraDefine.LOG_TAG, "NETTY CLIENT PIPELINE: IDLE exception [{}]", remoteAddress);
                closeChannel(ctx.channel());
                putNettyEvent(new NettyEvent(NettyEventType.IDLE, remoteAddress, ctx.channel()));
            }
            ctx.fireUserEventTriggered(evt);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            final String remoteAddress = RemotingHelper.parseChannelRemoteAddr(ctx.channel());
            KLog.w(HydraDefine.LOG_TAG, "NETTY CLIENT PIPELINE: exceptionCaught {}", remoteAddress, cause);
            closeChannel(ctx.channel());
            putNettyEvent(new NettyEvent(NettyEventType.EXCEPTION, remoteAddress, ctx.channel()));
        }
    }
}
