/*
 * Runs an Android messaging client over a Netty connection. start builds the transport, restores
 * the last confirmed pull offset from the key-value store, then launches a heartbeat thread and a
 * pull thread. Both loops skip their work while the shared status does not allow normal
 * communication, and syncContactAndRegServer connects and registers with the server to mark the
 * client contacted. Pulled messages are decoded from Base64 and handed to the registered info
 * callback, either on the main looper or on a single-thread executor. Channel close, error or idle
 * events mark the client offline, and shutdown stops the loops and saves the offset.
 */
package com.welvotor.mmlib.hydra;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Strings;
import com.google.gson.JsonSyntaxException;
import com.welvotor.mmlib.hydra.common.ContactStatus;
import com.welvotor.mmlib.hydra.common.NettyClientConfig;
import com.welvotor.mmlib.hydra.common.ProcessType;
import com.welvotor.mmlib.hydra.common.RPCMsgType;
import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClientSendMsgRep;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgClinetPullMsg;
import com.welvotor.mmlib.hydra.common.submsg.SubMsgRegsiter;
import com.welvotor.mmlib.hydra.entity.HyclientStaus;
import com.welvotor.mmlib.hydra.entity.PullRemoteInfo;
import com.welvotor.mmlib.hydra.enumdefine.HY_CLIENT_DEVICE_TYPE;
import com.welvotor.mmlib.hydra.netty.HydraNettyClient;
import com.welvotor.mmlib.hydra.netty.ResponseFuture;
import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.payload.RemotingCommandBuilder;
import com.welvotor.mmlib.hydra.processor.ClientDefaultProcessor;
import com.welvotor.mmlib.hydra.thread.threadpool.thread.ServiceThread;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadFactory;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadPoolExecutor;
import com.welvotor.mmlib.hydra.utils.GsonUtil;
import com.welvotor.mmlib.hydra.utils.MessageUnpack;
import com.welvotor.mmlib.hydra.utils.SKTools;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.hydra.zk.intl.IChannelEventListener;
import com.welvotor.mmlib.hydra.zk.intl.InvokeCallback;
import com.welvotor.mmlib.xlog.Logger;
import com.welvotor.mmlib.xzkv.XZKVStore;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements both the public client API and the channel listener, so the Netty client created in
 * start reports connection events straight back into this instance.
 */
public class HydraClient implements IHydraClient, IChannelEventListener {
    private static Logger LOG = HydraDefine.HYLOG;

    /**
     * One processor instance is registered in start for the send, pull and client-manage process
     * types, so all three kinds of traffic share it.
     */
    private final ClientDefaultProcessor clientManageProcessor = new ClientDefaultProcessor();
    // msg callback
    // hydra 信息回调接口
    private IHydraInfoCallback hydraInfoCallback;
    private AtomicBoolean shutdown = new AtomicBoolean(false);
    private HydraConfig hydraConfig;
    private HydraNettyClient client;
    /**
     * Volatile because the heartbeat thread, the pull thread and the Netty channel callbacks all
     * read it, while start replaces it with a fresh object.
     */
    private volatile HyclientStaus hyclientStaus;
    // 将回调放到线程进行回调
    private KKThreadPoolExecutor callBackMsgExecutor;

    private SendMessageThread heartBeatThread;
    private PullMessageThread pullMessageThread;
    /**
     * Holds the latest confirmed offset. It is persisted as JSON under HYDRA_PULL_TAG plus the
     * client ID, and -1 means nothing has been confirmed yet.
     */
    private PullRemoteInfo pullRemoteInfo;


    /**
     * The order matters here. hydraConfig must be set before loadOldPullRemoteInfo, which builds
     * its store key from the client ID, and pullRemoteInfo must exist before the pull thread reads
     * it. The PREPARE notification only reaches a listener added before this call.
     */
    @Override
    public void start(final HydraConfig hydraConfig) {
        LOG.w("HYDRA: client  now starting!!!");

        Preconditions.checkNotNull(hydraConfig);
        this.hydraConfig = hydraConfig;
        hyclientStaus = new HyclientStaus();
        this.hyclientStaus.setContactStatus(ContactStatus.PREPARE);
        if (null != hydraInfoCallback) {
            hydraInfoCallback.contactStatusChange(ContactStatus.PREPARE);
        }


        // The queue is unbounded, so callback tasks are never rejected for capacity. With one core
        // and one maximum thread, message lists are delivered one at a time in the order they were
        // pulled.
        LinkedBlockingQueue<Runnable> sayHelloThreadPoolQueue = new LinkedBlockingQueue<Runnable>();
        if (!this.hydraConfig.isCallBackOnMainThread()) {
            callBackMsgExecutor = new KKThreadPoolExecutor(1, 1, 90, sayHelloThreadPoolQueue,
                    KKThreadFactory.getInstance("ReciveMsgThread_"), "ReciveMsg_Executor");
            // Prestarting creates the worker up front, so it already exists when the first pulled
            // page arrives.
            callBackMsgExecutor.prestartAllCoreThreads();
        }


        final NettyClientConfig clientConfig = new NettyClientConfig();
        client = new HydraNettyClient(clientConfig, this);
        client.registerProcessor(ProcessType.SEND_MESSAGE, clientManageProcessor, null);
        client.registerProcessor(ProcessType.PULL_MESSAGE, clientManageProcessor, null);
        client.registerProcessor(ProcessType.CLIENT_MANAGE, clientManageProcessor, null);


        // 启动服务
        client.start();
        // Must run before startPullMsg, because the pull loop reads the offset from pullRemoteInfo
        // on every round.
        loadOldPullRemoteInfo();
        startHeartbeats();
        startPullMsg();
    }


    /**
     * Sets OFFLINE first, so any later loop iteration returns early. The offset is saved after the
     * pull thread is stopped, so the stored value includes the last page the loop advanced to.
     */
    @Override
    public void shutdown() {
        LOG.w("HYDRA: client now shutdown!!!");
        this.hyclientStaus.setContactStatus(ContactStatus.OFFLINE);

        shutdown.compareAndSet(false, true);
        if (null != callBackMsgExecutor) callBackMsgExecutor.shutdown();
        shutdownHeartbeats();
        stopPullMsg();
        doSavePullInfoFromDB();
        if (null != client)
            client.shutdown();

    }


    /**
     * Only one listener is kept, and a second call replaces the first. Status changes raised
     * before this call are not delivered to anyone.
     */
    @Override
    public void addMsgLister(IHydraInfoCallback info) {
        LOG.i("HYDRA: client now addMsgLister info={}", info);
        Preconditions.checkNotNull(info, "请检查 IHydraInfoCallback 不能为空");
        this.hydraInfoCallback = info;
    }


    /**
     * The result always goes through doHandleSendResult. If invokeAsync throws before sending, the
     * callback runs on the calling thread with a failed result. localID is used only for logging.
     */
    @Override
    public void sendMsgAsyncWithCallBack(final String localID, final String messageJson, final IHydraMsgCallback callback) {
        Preconditions.checkNotNull(messageJson);
        LOG.d("AysnSendMsg: send localID={}", localID);

        final String serverAddr = hydraConfig.makeSerAddr();
        RemotingCommand request = RemotingCommandBuilder.getInstance().makeSendMsgCommand(messageJson);
        try {
            client.invokeAsync(serverAddr, request, HydraConfig.SENDMESSAGE_TIMEOUT, new InvokeCallback() {
                @Override
                public void operationComplete(ResponseFuture responseFuture) {
                    SendMsgResult result = doHandleSendResult(responseFuture.getResponseCommand());
                    if (null != callback) {
                        callback.sendCallBack(result, messageJson);
                    } else
                        LOG.i("AysnSendMsg: error localID={} messageJson={}", localID, messageJson);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.sendCallBack(doHandleSendResult(null), messageJson);
            }
        }


    }

    /**
     * Blocks for up to SENDMESSAGE_TIMEOUT. Any exception is turned into a result with suc false
     * instead of being thrown, so callers only need to check suc.
     */
    @Override
    public SendMsgResult sendMsgSync(final String localID, String messageJson) {
        Preconditions.checkNotNull(messageJson);
        final String serverAddr = hydraConfig.makeSerAddr();
        RemotingCommand request = RemotingCommandBuilder.getInstance().makeSendMsgCommand(messageJson);
        SendMsgResult result;
        try {
            RemotingCommand response = client.invokeSync(serverAddr, request, HydraConfig.SENDMESSAGE_TIMEOUT);
            result = doHandleSendResult(response);
        } catch (Exception e) {
            e.printStackTrace();
            result = new SendMsgResult();
            result.setSuc(false);
        }
        return result;
    }


    /**
     * A null reply, a reply of another type, empty content or a missing detail list each give a
     * fresh result with suc false. An OK reply returns the first detail entry exactly as the
     * server built it.
     */
    private SendMsgResult doHandleSendResult(RemotingCommand response) {
        SendMsgResult result = new SendMsgResult();
        if (response == null) {
            result.setSuc(false);
            return result;
        }


        if (response.getMsgType() == RPCMsgType.SEND_MESSAGE_RESULT_OK_REP) {
            SubMsgClientSendMsgRep subMsg = (SubMsgClientSendMsgRep) MessageUnpack.unpackRemotingCommand(response)
                    .getContent();
            if (null != subMsg) {
                if (null != subMsg.getDetailList()) {
                    return subMsg.getDetailList().get(0);
                } else {
                    result.setSuc(false);
                    return result;
                }

            } else {
                result.setSuc(false);
                return result;
            }
        } else {
            result.setSuc(false);
            return result;
        }
    }


    /**
     * First checks the device network through NetCheckService, then sets CONTACTING, connects, and
     * registers with the locally confirmed offset. Returns true only when the server's reply says
     * suc. The failure paths set OFFLINE on the status object but do not call contactStatusChange,
     * unlike the CONTACTED path.
     */
    @Override
    public boolean syncContactAndRegServer() {
        NetCheckService netCheck = NetCheckService.getInstance();
        NetStatus nowStatus = netCheck.loadNowNetStatus();
        if (nowStatus == NetStatus.OFFLINE) {
            return false;
        }
        this.hyclientStaus.setContactStatus(ContactStatus.CONTACTING);
        if (null != hydraInfoCallback) {
            hydraInfoCallback.contactStatusChange(ContactStatus.CONTACTING);
        }
        boolean isRegisterSuc = false;
        String serverAddr = hydraConfig.makeSerAddr();
        String clientID = hydraConfig.getClientID();
        String password = hydraConfig.getPassword();
        // A null or empty password is sent as an empty string rather than null.
        if (Strings.isNullOrEmpty(password)) {
            password = "";
            LOG.e("BUG: client password is null");
        }
        long remoteConfirmOffset = pullRemoteInfo.getLatestConfirmOffset();
        // If the connection fails, the method returns false before any register command is built
        // or sent.
        if (!client.contactBrokerServer(serverAddr)) {
            hyclientStaus.setContactStatus(ContactStatus.OFFLINE);
            return isRegisterSuc;
        }

        RemotingCommand registerCmd = RemotingCommandBuilder.getInstance().makeRegisterCommand(clientID, serverAddr, password, HY_CLIENT_DEVICE_TYPE.ANDROID, remoteConfirmOffset);
        RemotingCommand answer;
        SubMsgRegsiter content = null;
        try {
            answer = client.invokeSync(serverAddr, registerCmd, HydraDefine.HYDRA_RPC_TIMEOUT);
            content = (SubMsgRegsiter) MessageUnpack.unpackRemotingCommand(answer).getContent();
            if (content.isSuc()) {
                hyclientStaus.setHasRegSuc(true);
                long remoteConfirmOffsetTemp = content.getConfirmOffset();
                // Only a larger server offset is adopted, and it is saved at once. For example,
                // with a local value of 100, a server value of 250 replaces it, so the next pull
                // starts at 251. A server value of 80 leaves 100 in place.
                if (remoteConfirmOffsetTemp > pullRemoteInfo.getLatestConfirmOffset()) {
                    pullRemoteInfo.setLatestConfirmOffset(remoteConfirmOffsetTemp);
                    pullRemoteInfo.setLastOptime(System.currentTimeMillis());
                    doSavePullInfoFromDB();
                    LOG.w("远程的 ConfirmOffset和本地不一致，" + "remoteConfirmOffset=" + remoteConfirmOffsetTemp + "local=" + pullRemoteInfo.getLatestConfirmOffset());
                }

            }
            // An exception thrown by the invoke or the unpack skips this line, so isRegisterSuc
            // stays false and the status ends up OFFLINE.
            isRegisterSuc = content.isSuc();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isRegisterSuc) {
            hyclientStaus.setContactStatus(ContactStatus.CONTACTED);
            if (null != hydraInfoCallback) {
                hydraInfoCallback.contactStatusChange(ContactStatus.CONTACTED);
            }
        } else {
            hyclientStaus.setContactStatus(ContactStatus.OFFLINE);
        }

        return isRegisterSuc;
    }

    /**
     * Sends a heartbeat and then sleeps 20 seconds, repeating until the service is stopped.
     */
    private class SendMessageThread extends ServiceThread {


        /**
         * The sleep sits inside the try, so an exception during the wait is caught here and the
         * run loop goes straight back to checking isStopped.
         */
        private void sendHeatBeat() {

            try {
                doSendHeatBeasts();
                Thread.sleep(20000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {

            while (!this.isStopped()) {
                try {
                    sendHeatBeat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LOG.i(this.getServiceName() + " service will finish");
        }


        @Override
        public String getServiceName() {
            return "SEDN_HEATBEAT";
        }


        @Override
        public void shutdown() {
            super.shutdown(true);
        }
    }

    /**
     * Synchronizing on this together with the null check means repeated calls start at most one
     * thread. shutdownHeartbeats clears the field, so a later call can start a new one.
     */
    private void startHeartbeats() {
        synchronized (this) {
            if (null == heartBeatThread) {
                heartBeatThread = new SendMessageThread();
                heartBeatThread.start();
            }
        }
    }

    private void shutdownHeartbeats() {
        synchronized (this) {
            if (null != heartBeatThread) {
                heartBeatThread.shutdown();
                heartBeatThread = null;
            }
        }
    }


    /**
     * Pulls again straight away while the pages come back full. After a short page, or while
     * communication is not allowed, it pauses 1.5 seconds.
     */
    private class PullMessageThread extends ServiceThread {


        private void doPullMsg() throws Exception {
            boolean isDoNext = doPullMsgAndReturnFullPage();
            if (!isDoNext) {
                Thread.sleep(1500);
            }
        }


        @Override
        public void run() {

            while (!this.isStopped()) {
                try {
                    doPullMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LOG.i(this.getServiceName() + " service will finish");
        }


        @Override
        public String getServiceName() {
            return "PULL_MESSAGE";
        }


        @Override
        public void shutdown() {
            super.shutdown(true);
        }
    }

    /**
     * Uses the same guard as startHeartbeats, so at most one pull thread runs per instance.
     */
    private void startPullMsg() {
        synchronized (this) {
            if (null == pullMessageThread) {
                pullMessageThread = new PullMessageThread();
                pullMessageThread.start();
            }
        }
    }

    private void stopPullMsg() {
        synchronized (this) {
            if (null != pullMessageThread) {
                pullMessageThread.shutdown();
                pullMessageThread = null;
            }
        }
    }


    /**
     * Sends the heartbeat one way, so no reply is awaited and the status is not changed here.
     * While normal communication is not allowed, nothing is sent.
     */
    private void doSendHeatBeasts() {
        if (!hyclientStaus.isCanBeNormalCommunication()) {
            return;
        }
        final String serverAddr = hydraConfig.makeSerAddr();
        String localID = hydraConfig.getClientID();
        RemotingCommand request = RemotingCommandBuilder.getInstance().makeHeatBeatCommand(localID, null, HY_CLIENT_DEVICE_TYPE.ANDROID, 0L);
        try {
            // The one-way heartbeat is only sent when isChannelWriteable returns true. A
            // channel that is not writeable skips it.
            if (!client.isChannelWriteable(serverAddr)) {
                return;
            }
            client.invokeOneway(serverAddr, request, HydraDefine.HYDRA_RPC_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the page exactly fills the requested count, which tells the loop that
     * more messages may be waiting.
     */
    private boolean doPullMsgAndReturnFullPage() {
        if (!hyclientStaus.isCanBeNormalCommunication()) {
            return false;
        }
        final String serverAddr = hydraConfig.makeSerAddr();
        final String clientID = hydraConfig.getClientID();
        long confirmOffset = pullRemoteInfo.getLatestConfirmOffset();
        // Asks for the message after the confirmed one. A confirmed offset of -1 gives a start of
        // 0, and 41 gives a start of 42.
        long startOffset = confirmOffset >= 0 ? confirmOffset + 1 : 0l;
        int requestPageCount = HydraDefine.PULL_MSG_PAGE_COUNT;
        SubMsgClinetPullMsg pullMsg = new SubMsgClinetPullMsg.Builder().startOffset(startOffset).requestCount
                (requestPageCount).confirmOffset(confirmOffset).clientID(clientID).deviceType
                (HY_CLIENT_DEVICE_TYPE.ANDROID.getValue()).build();
        RemotingCommand request = RemotingCommandBuilder.getInstance().makeLoadCommand(clientID, serverAddr, pullMsg);
        try {
            RemotingCommand response = client.invokeSync(serverAddr, request, HydraDefine.HYDRA_RPC_TIMEOUT);
            if (null == response) {
                return false;
            }
            SubMsgClinetPullMsg pullMsgResponse = (SubMsgClinetPullMsg) MessageUnpack.unpackRemotingCommand(response)
                    .getContent();
            // Each entry is Base64 text, decoded to a string before delivery, and the server's
            // order is kept.
            int size = pullMsgResponse.getMsgList().size();
            List<String> msgList = new ArrayList<String>(size);
            for (String msgBase64 : pullMsgResponse.getMsgList()) {
                msgList.add(SKTools.base64Decode(msgBase64));
            }
            if (msgList.size() > 0) {
                // Delivery is only posted or queued here, so the offset below usually advances
                // before the listener actually runs.
                doCallPullMsg(msgList);
            }

            // The offset only moves forward when the reply carries messages or an end offset above
            // 0. Otherwise it is left untouched, and the same start offset is asked for again next round.
            if (pullMsgResponse.getEndOffset() > 0 || !msgList.isEmpty()) {
                long endOffSet = pullMsgResponse.getEndOffset();
                // Advances the offset in memory only. It reaches the store on shutdown, or when
                // registration adopts a higher server offset. For example, if the page count were
                // 20 and the reply held 20 messages ending at 61, the offset becomes 61, true is
                // returned, and the next pull asks for 62 with no pause.
                pullRemoteInfo.setLatestConfirmOffset(endOffSet);
                LOG.i("Recivemsg  startOffset={} confirmOffset={} ,count={}", startOffset, endOffSet, pullMsgResponse
                        .getMsgList().size());
            } else {
                LOG.d("Recivemsg  startOffset={}  count=0", startOffset);

            }
            size = msgList.size();
            if (size == requestPageCount) {

                return true;
            } else {
                return false;

            }


        } catch (Exception e) {
            e.printStackTrace();

            try {
                // A failed pull waits 500 ms here, and then the 1.5-second pause in doPullMsg
                // follows, so about two seconds pass before the next try.
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The listener is read when the task runs, not when it is queued. If no listener is set at
     * that moment, the list is dropped.
     */
    private void doCallPullMsg(final List<String> msgList) {
        final Runnable callBackTask = new Runnable() {
            @Override
            public void run() {
                if (hydraInfoCallback != null) {
                    hydraInfoCallback.doReceivedNewMsgList(msgList);
                }

            }
        };

        if (hydraConfig.isCallBackOnMainThread()) {
            // Creates a new Handler bound to the main looper on every delivery, so the listener
            // runs on the UI thread.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(callBackTask);
        } else {
            if (null == callBackMsgExecutor) {
                LOG.w("BUG:init excutor error");
            }
            callBackMsgExecutor.execute(callBackTask);
        }

    }


    /**
     * Loads the offset only once per instance, so a second start keeps the offset already in
     * memory. A missing or unreadable record is replaced by a fresh one at -1, which is saved at
     * once.
     */
    private void loadOldPullRemoteInfo() {
        synchronized (this) {
            if (null == pullRemoteInfo) {
                pullRemoteInfo = doloadPullInfoFromDBMaybeNull();
                if (null == pullRemoteInfo) {
                    // new 一个
                    pullRemoteInfo = new PullRemoteInfo();
                    pullRemoteInfo.setLastOptime(System.currentTimeMillis());
                    pullRemoteInfo.setLatestConfirmOffset(-1);
                    doSavePullInfoFromDB();
                }
            }
        }
    }

    /**
     * Gson returns null for a null input string, and malformed JSON is caught and also gives null,
     * so the caller sees null in both cases.
     */
    private PullRemoteInfo doloadPullInfoFromDBMaybeNull() {
        synchronized (this) {
            String clientID = hydraConfig.getClientID();
            String jsonStr = XZKVStore.getInstance().get(HydraDefine.HYDRA_PULL_TAG + clientID);
            PullRemoteInfo old = null;
            try {
                old = GsonUtil.gson.fromJson(jsonStr, PullRemoteInfo.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
            return old;
        }
    }

    /**
     * Does nothing while pullRemoteInfo is null. The key includes the client ID, so each client ID
     * keeps its own offset.
     */
    private void doSavePullInfoFromDB() {
        synchronized (this) {
            if (null != pullRemoteInfo) {
                String clientID = hydraConfig.getClientID();
                String jsonStr = GsonUtil.gson.toJson(pullRemoteInfo);
                XZKVStore.getInstance().insertOrUpdate(HydraDefine.HYDRA_PULL_TAG + clientID, jsonStr);
            }
        }
    }

    // change link status
    @Override
    public void onChannelClose(String remoteAddr, Channel channel) {
        // A close, an exception and an idle timeout are all handled the same way.
        doChannelShutdown(remoteAddr, channel);
    }

    @Override
    public void onChannelException(String remoteAddr, Channel channel) {
        doChannelShutdown(remoteAddr, channel);
    }

    @Override
    public void onChannelIdle(String remoteAddr, Channel channel) {
        doChannelShutdown(remoteAddr, channel);
    }

    /**
     * Leaves the status unchanged, because CONTACTED is set only after a successful registration.
     */
    @Override
    public void onChannelConnect(String remoteAddr, Channel channel) {

    }
    /**
     * Clearing hasRegSuc and setting OFFLINE makes both loops idle. Nothing here reconnects, so
     * syncContactAndRegServer must be called again to resume.
     */
    private void doChannelShutdown(String remoteAddr, Channel channel) {
        this.hyclientStaus.setContactStatus(ContactStatus.OFFLINE);
        if (null != hydraInfoCallback) {
            hydraInfoCallback.contactStatusChange(ContactStatus.OFFLINE);
        }
        hyclientStaus.setHasRegSuc(false);
    }

    /**
     * Returns the shared status object itself, which start replaces with a new one.
     */
    public HyclientStaus getHyclientStaus() {
        return hyclientStaus;
    }


}
