/*
 * Routes each inbound RemotingCommand by its direction flag. Requests go to a processor, looked up
 * by process type in the remoting object's processorTable with defaultRequestProcessor as the
 * fallback, and run on that processor's executor; the result is sent back carrying the request's
 * invoke ID and marked as a response. Responses are matched by invoke ID against the static
 * responseTable, and the waiting ResponseFuture is completed through its callback or handed the
 * response directly. Unsupported, rejected and failed requests are answered with a bare command
 * built from the request's invoke ID and message type.
 */
package com.welvotor.mmlib.hydra.handle;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.common.DirectionFlowType;
import com.welvotor.mmlib.hydra.common.Pair;
import com.welvotor.mmlib.hydra.netty.HydraNettyRemotingAbstract;
import com.welvotor.mmlib.hydra.netty.RequestTask;
import com.welvotor.mmlib.hydra.netty.ResponseFuture;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.utils.RemotingHelper;
import com.welvotor.mmlib.hydra.zk.intl.INettyRequestProcessor;
import com.welvotor.mmlib.mmutils.klog.KLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * hydra 消息处理器：把请求分发给对应的处理器，把响应交给等待中的 ResponseFuture
 */
public class HydraSimpleMsgHandler extends SimpleChannelInboundHandler<RemotingCommand> {
    /**
     * Source of the processor table, the default processor and executeInvokeCallback, all read per
     * message.
     */
    private HydraNettyRemotingAbstract remotingAbstract;
    public HydraSimpleMsgHandler(HydraNettyRemotingAbstract heartAbstract) {
        this.remotingAbstract = heartAbstract;
    }
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, RemotingCommand remotingCommand) throws Exception {
        long InvokeID = remotingCommand.getInvokeID();
        // Samples the log by ID: invoke IDs 0, 10000 and 20000 pass the modulo test, while 10001
        // does not.
        if(InvokeID %10000 == 0){
            RemotingHelper.parseChannelRemoteAddr(ctx.channel());
            KLog.i("message id  is {} ",InvokeID);
        }
        processMessageReceived(ctx,remotingCommand);
    }
    public void processMessageReceived(ChannelHandlerContext ctx, RemotingCommand msg) throws Exception {
        // A null message or a direction other than request or response is dropped without any
        // reply.
        if (msg != null) {
            switch (msg.getDirectionFlowType()) {
                case REQUEST_COMMAND:
                    processRequestCommand(ctx, msg);
                    break;
                case RESPONSE_COMMAND:
                    processResponseCommand(ctx, msg);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 查找请求对应的处理器，在其线程池中执行，并把结果写回请求方
     * @param ctx
     * @param msg
     */
    public void processRequestCommand(final ChannelHandlerContext ctx, final RemotingCommand msg) {
        final Pair<INettyRequestProcessor, ExecutorService> pair = remotingAbstract.processorTable.get(msg.getProcessType());
        // A process type with no entry in processorTable falls back to the default pair, which may
        // itself be null.
        final Pair<INettyRequestProcessor, ExecutorService> processorPair = (pair == null)  ? remotingAbstract.defaultRequestProcessor : pair;
        final long invokeID = msg.getInvokeID();
        // With neither a registered nor a default processor, a bare reply is sent; unlike the
        // later failure paths, this branch does not check isOneWayMsg.
        if (processorPair == null) {
            String error = " request type " + msg.getMsgType() + " not supported";
            final RemotingCommand response = RemotingCommand.createCommand(msg.getInvokeID(), msg.getMsgType());
            response.setInvokeID(invokeID);
            response.setDirectionFlowType(DirectionFlowType.RESPONSE_COMMAND);
            ctx.writeAndFlush(response);
            ctx.channel().writeAndFlush(response);
            KLog.w(HydraDefine.LOG_TAG, RemotingHelper.parseChannelRemoteAddr(ctx.channel()) + error);
            KLog.w(HydraDefine.LOG_TAG,"Pls check  Rep 是否正确 DirectionFlowType.RESPONSE_COMMAND)");
        } else {
            // Runs on the processor's executor thread, not the event loop; a null result from
            // processRequest means nothing is written back.
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    try {
                        RemotingCommand response = processorPair.getObject1().processRequest(ctx, msg);
                        if (response != null) {
                            // The invoke ID is overwritten with the request's ID so the caller's
                            // responseTable lookup matches, whatever the processor set.
                            response.setInvokeID(invokeID);
                            response.setDirectionFlowType(DirectionFlowType.RESPONSE_COMMAND);
                            try {
                                // On the channel's event loop the write happens directly; from a
                                // pool thread it is scheduled onto that event loop.
                                if(ctx.executor().inEventLoop()){
                                    ctx.writeAndFlush(response);
                                } else {
                                    ctx.executor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                ctx.writeAndFlush(response);
                                            } catch (Exception e3){
                                                KLog.w(HydraDefine.LOG_TAG, "Reponse writeAndFlush  error {}",e3);
                                            }
                                        }
                                    });
                                }
                            } catch (Throwable e) {
                                KLog.w(HydraDefine.LOG_TAG, "process request over, but response failed", e);
                                KLog.w(HydraDefine.LOG_TAG, msg.toString());
                                KLog.w(HydraDefine.LOG_TAG, response.toString());
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        KLog.w(HydraDefine.LOG_TAG, "process request exception", e);
                        KLog.w(HydraDefine.LOG_TAG, msg.toString());
                        if (!msg.isOneWayMsg()) {
                            RemotingCommand response = RemotingCommand.createCommand(msg.getInvokeID(), msg.getMsgType());
                            response.setInvokeID(invokeID);
                            response.setDirectionFlowType(DirectionFlowType.RESPONSE_COMMAND);
                            try {
                                ctx.writeAndFlush(response);
                            } catch (Throwable e1) {
                                KLog.w(HydraDefine.LOG_TAG, "process request over, but response failed", e1);
                                KLog.w(HydraDefine.LOG_TAG, msg.toString());
                                KLog.w(HydraDefine.LOG_TAG, response.toString());
                            }
                        }
                    }
                }
            };
            // The processor's rejectRequest is checked before anything is queued; a rejected
            // request gets a bare reply at once and never reaches the executor.
            if (processorPair.getObject1().rejectRequest()) {
                //拒绝接口请求
                final RemotingCommand response = RemotingCommand.createCommand(msg.getInvokeID(), msg.getMsgType());
                response.setInvokeID(invokeID);
                response.setDirectionFlowType(DirectionFlowType.RESPONSE_COMMAND);
                ctx.writeAndFlush(response);
                return;
            }
            try {
                // The runnable is wrapped with the channel and the request before submission to
                // the processor's own ExecutorService.
                final RequestTask requestTask = new RequestTask(run, ctx.channel(), msg);
                processorPair.getObject2().submit(requestTask);
            } catch (RejectedExecutionException e) {
                // Logs only when the current millisecond count is a multiple of 10000, so most
                // rejections under load go unlogged.
                if ((System.currentTimeMillis() % 10000) == 0) {
                    KLog.w(HydraDefine.LOG_TAG, RemotingHelper.parseChannelRemoteAddr(ctx.channel())
                            + ", too many requests and system thread pool busy, RejectedExecutionException "
                            + processorPair.getObject2().toString()
                            + " request code: " + msg.getInvokeID());
                }
                //RejectedExecutionException   拒绝
                if (!msg.isOneWayMsg()) {
                    RemotingCommand response = RemotingCommand.createCommand(msg.getInvokeID(), msg.getMsgType());
                    response.setInvokeID(invokeID);
                    response.setDirectionFlowType(DirectionFlowType.RESPONSE_COMMAND);
                    ctx.writeAndFlush(response);
                }
            }
        }
    }

    public void processResponseCommand(ChannelHandlerContext ctx, RemotingCommand msg) {
        final long invokeID = msg.getInvokeID();
        // Looks up the shared static table by invoke ID, the same ID the request path copies into
        // every reply.
        final ResponseFuture responseFuture = HydraNettyRemotingAbstract.responseTable.get(invokeID);
        if (responseFuture != null) {
            responseFuture.setResponseCommand(msg);
            responseFuture.release();
            // Removing the entry after a match means a second response with the same invoke ID
            // falls to the unmatched branch and is only logged.
            HydraNettyRemotingAbstract.responseTable.remove(invokeID);
            // An asynchronous call with a callback is completed via executeInvokeCallback;
            // otherwise the response is stored on the future with putResponse.
            if (responseFuture.getInvokeCallback() != null) {
                remotingAbstract.executeInvokeCallback(responseFuture);
            } else {
                responseFuture.putResponse(msg);
            }
        } else {
            // Responses for unknown or already-removed invoke IDs are logged and dropped.
            KLog.w(HydraDefine.LOG_TAG, "Netty:client receive response, but not matched any request channel={}",
                    RemotingHelper.parseChannelRemoteAddr(ctx.channel()));
            KLog.w(HydraDefine.LOG_TAG, msg.toString());
        }
    }
}
