package com.welvotor.mmlib.hydra.netty;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.common.Pair;
import com.welvotor.mmlib.hydra.common.ProcessType;
import com.welvotor.mmlib.hydra.netty.event.NettyEvent;
import com.welvotor.mmlib.hydra.netty.event.NettyEventExecuter;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.utils.RemotingHelper;
import com.welvotor.mmlib.hydra.zk.intl.IChannelEventListener;
import com.welvotor.mmlib.hydra.zk.intl.INettyRequestProcessor;
import com.welvotor.mmlib.hydra.zk.intl.InvokeCallback;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

/**
 * Request/response bookkeeping shared by the netty endpoints: the table of pending replies by invoke
 * ID, the request processors by process type, and the sync, async and one-way sends.
 */
public abstract class HydraNettyRemotingAbstract {

    /**
     * 等待回复的请求，按 invokeID
     */
    public static final ConcurrentHashMap<Long, ResponseFuture> responseTable = new ConcurrentHashMap<>(256);

    /**
     * 每种处理类型的请求处理器和它运行的线程池
     */
    public final HashMap<ProcessType, Pair<INettyRequestProcessor, ExecutorService>> processorTable = new HashMap<>(64);

    /**
     * 没有对应处理类型时使用，可以为 null
     */
    public Pair<INettyRequestProcessor, ExecutorService> defaultRequestProcessor;

    private final Semaphore semaphoreAsync;
    private final NettyEventExecuter nettyEventExecuter;
    private final ExecutorService nettyEventThread;

    protected HydraNettyRemotingAbstract(int permitsAsync) {
        this.semaphoreAsync = new Semaphore(permitsAsync, true);
        this.nettyEventThread = Executors.newSingleThreadExecutor();
        this.nettyEventExecuter = new NettyEventExecuter(nettyEventThread);
    }

    public abstract IChannelEventListener getChannelEventListener();

    /**
     * Executor for async callbacks; null runs them on the calling thread.
     */
    public abstract ExecutorService getCallbackExecutor();

    protected void putNettyEvent(final NettyEvent event) {
        if (getChannelEventListener() != null) {
            nettyEventExecuter.putNettyEvent(event, this);
        }
    }

    protected void shutdownEventExecuter() {
        nettyEventExecuter.setCanceled(true);
        nettyEventThread.shutdown();
    }

    /**
     * Runs the future's callback on the callback executor, or here if there is none or it refuses.
     */
    public void executeInvokeCallback(final ResponseFuture responseFuture) {
        boolean runInThisThread = false;
        ExecutorService executor = getCallbackExecutor();
        if (executor != null) {
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            responseFuture.executeInvokeCallback();
                        } catch (Throwable e) {
                            KLog.w(HydraDefine.LOG_TAG, "execute callback in executor exception, and callback throw", e);
                        } finally {
                            responseFuture.release();
                        }
                    }
                });
            } catch (Exception e) {
                runInThisThread = true;
                KLog.w(HydraDefine.LOG_TAG, "execute callback in executor exception, maybe executor busy", e);
            }
        } else {
            runInThisThread = true;
        }

        if (runInThisThread) {
            try {
                responseFuture.executeInvokeCallback();
            } catch (Throwable e) {
                KLog.w(HydraDefine.LOG_TAG, "executeInvokeCallback Exception", e);
            } finally {
                responseFuture.release();
            }
        }
    }

    /**
     * Drops the pending requests that timed out; their callbacks get no response.
     */
    public void scanResponseTable() {
        final List<ResponseFuture> timeoutList = new ArrayList<>();
        Iterator<Map.Entry<Long, ResponseFuture>> it = responseTable.entrySet().iterator();
        while (it.hasNext()) {
            ResponseFuture rep = it.next().getValue();
            if (rep.getBeginTimestamp() + rep.getTimeoutMillis() + 1000 <= System.currentTimeMillis()) {
                rep.release();
                it.remove();
                timeoutList.add(rep);
                KLog.w(HydraDefine.LOG_TAG, "remove timeout request, " + rep);
            }
        }
        for (ResponseFuture rf : timeoutList) {
            try {
                executeInvokeCallback(rf);
            } catch (Throwable e) {
                KLog.w(HydraDefine.LOG_TAG, "scanResponseTable, operationComplete Exception", e);
            }
        }
    }

    /**
     * Sends the request and waits for its reply.
     *
     * @return the reply, or null when sending failed or no reply came in time
     */
    public RemotingCommand invokeSyncImpl(final Channel channel, final RemotingCommand request, final long timeoutMillis)
            throws InterruptedException {
        final long invokeID = request.getInvokeID();
        try {
            final ResponseFuture responseFuture = new ResponseFuture(invokeID, timeoutMillis, null, null);
            responseTable.put(invokeID, responseFuture);
            channel.writeAndFlush(request).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) throws Exception {
                    if (f.isSuccess()) {
                        responseFuture.setSendRequestOK(true);
                        return;
                    }
                    responseFuture.setSendRequestOK(false);
                    responseTable.remove(invokeID);
                    responseFuture.setCause(f.cause());
                    responseFuture.putResponse(null);
                    KLog.w(HydraDefine.LOG_TAG, "send a request command to channel <" + RemotingHelper.parseChannelRemoteAddr(channel) + "> failed.");
                }
            });

            RemotingCommand responseCommand = responseFuture.waitResponse(timeoutMillis);
            if (null == responseCommand) {
                KLog.w(HydraDefine.LOG_TAG, (responseFuture.isSendRequestOK() ? "wait response timeout " : "send request failed ")
                        + RemotingHelper.parseChannelRemoteAddr(channel) + " " + request);
            }
            return responseCommand;
        } finally {
            responseTable.remove(invokeID);
        }
    }

    /**
     * Sends the request; the callback runs once with the reply, or with none after a failure or
     * timeout.
     */
    public void invokeAsyncImpl(final Channel channel, final RemotingCommand request, final long timeoutMillis,
                                final InvokeCallback invokeCallback) throws InterruptedException {
        final long invokeID = request.getInvokeID();
        boolean acquired = semaphoreAsync.tryAcquire(timeoutMillis, TimeUnit.MILLISECONDS);
        if (!acquired) {
            KLog.w(HydraDefine.LOG_TAG, "invokeAsyncImpl tryAcquire semaphore timeout, waiting thread nums: " + semaphoreAsync.getQueueLength());
            ResponseFuture failed = new ResponseFuture(invokeID, timeoutMillis, invokeCallback, null);
            failed.setSendRequestOK(false);
            executeInvokeCallback(failed);
            return;
        }
        final ResponseFuture responseFuture = new ResponseFuture(invokeID, timeoutMillis, invokeCallback, semaphoreAsync);
        responseTable.put(invokeID, responseFuture);
        try {
            channel.writeAndFlush(request).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) throws Exception {
                    if (f.isSuccess()) {
                        responseFuture.setSendRequestOK(true);
                        return;
                    }
                    requestFail(invokeID, f.cause());
                    KLog.w(HydraDefine.LOG_TAG, "send a request command to channel <" + RemotingHelper.parseChannelRemoteAddr(channel) + "> failed.");
                }
            });
        } catch (Exception e) {
            requestFail(invokeID, e);
        }
    }

    private void requestFail(final long invokeID, Throwable cause) {
        ResponseFuture responseFuture = responseTable.remove(invokeID);
        if (responseFuture != null) {
            responseFuture.setSendRequestOK(false);
            responseFuture.setCause(cause);
            responseFuture.putResponse(null);
            executeInvokeCallback(responseFuture);
        }
    }

    /**
     * Sends the request without waiting for any reply.
     */
    public void invokeOnewayImpl(final Channel channel, final RemotingCommand request) {
        channel.writeAndFlush(request).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture f) throws Exception {
                if (!f.isSuccess()) {
                    KLog.w(HydraDefine.LOG_TAG, "send a oneway request command to channel <" + RemotingHelper.parseChannelRemoteAddr(channel) + "> failed.");
                }
            }
        });
    }
}
