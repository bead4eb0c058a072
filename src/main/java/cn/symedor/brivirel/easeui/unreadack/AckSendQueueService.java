/*
 * Queues ACK messages and sends them one at a time through the Hydra client, reporting each
 * outcome to a per-message callback. A singleton owns the queue, and its constructor starts a
 * background loop that polls the queue until destory sets the shutdown flag. Messages are accepted
 * and sent only between start and shutdown; otherwise they are failed at once. Failed sends are
 * re-queued up to a retry limit, and a SHUTDOWN status from the Hydra client drains the queue with
 * failure callbacks.
 */
package cn.symedor.brivirel.easeui.unreadack;

import cn.symedor.brivirel.easeui.unreadack.entity.SendMsgWapper;

import com.welvotor.mmlib.hydra.HydraClientManage;
import com.welvotor.mmlib.hydra.IHydraMsgCallback;
import com.welvotor.mmlib.hydra.common.HyManageStatus;
import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadFactory;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadUtils;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.xlog.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于发送单独ACK请求的数据
 * 用于存储和重发那些增量消息
 */
public class AckSendQueueService implements HydraClientManage.HyclientStatusCallBack {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AckSendQueueService instance = null;

    private static Logger LOG = LogConfig.ACK_LOG;

    /**
     * Single thread that runs asynchronous result callbacks, keeping callback work off the sending
     * loop.
     */
    public static ExecutorService ACK_HANDLE_THREAD = Executors.newFixedThreadPool(1,
            KKThreadFactory.getInstance("ACK_Handle_Thread",1));

    /**
     * True between start and shutdown; gates both accepting new messages and sending queued ones.
     */
    private final AtomicBoolean hasStarted = new AtomicBoolean(false);
    /**
     * Set only by destory; once true, the sending loop exits and is never restarted.
     */
    private final AtomicBoolean shutdown = new AtomicBoolean(false);


    /**
     * 待发送的ACK消息队列
     */
    private final LinkedBlockingQueue<SendMsgWapper> sendQueue = new LinkedBlockingQueue<>();

    /**
     * One thread, so queued messages are sent one at a time in queue order.
     */
    private ExecutorService ackSendThread = Executors.newFixedThreadPool(1,
            KKThreadFactory.getInstance("AckSendThread",1));


    public static AckSendQueueService getInstance(){
        if (instance == null){
            synchronized (AckSendQueueService.class){
                if (instance == null){
                    instance = new AckSendQueueService();
                }
            }
        }
        return instance;
    }


    private AckSendQueueService(){

        // The loop starts as soon as the instance exists, even before start; anything it polls
        // before start is failed.
        ackSendThread.execute(()->{

            while (!shutdown.get()){

                try {
                    // The 500 ms timeout lets the loop re-check the shutdown flag when the queue
                    // stays empty.
                    SendMsgWapper wapper = sendQueue.poll(500L,TimeUnit.MILLISECONDS);
                    if (wapper != null){
                        if (hasStarted.get()){
                            doSendMsg(wapper);
                        } else {
                            doCallBack(wapper,false);
                        }
                    }
                } catch (InterruptedException e) {
                   e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void start(){
        hasStarted.compareAndSet(false,true);
        HydraClientManage.getInstance().addStatusListener(this);
    }

    /**
     * Drains the queue on the calling thread and fails every wrapper synchronously, so this must
     * be called on the main thread. It does not stop the sending thread; destory does that.
     */
    public void shutdown(){
        hasStarted.compareAndSet(true,false);
        HydraClientManage.getInstance().removeStatusListener(this);
        SendMsgWapper wapper = null;
        boolean polling = true;

        while (polling) {
            try {
                // Stops at the first 10 ms poll that finds nothing.
                wapper = sendQueue.poll(10L,TimeUnit.MILLISECONDS);
                if (wapper != null){
                    doCallBack(wapper,false,true);
                } else {
                    polling = false;
                }
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
        }
    }


    /**
     * The loop ends after its current poll returns, which takes at most about 500 ms when the
     * queue is empty.
     */
    public void destory(){
        shutdown.compareAndSet(false,true);
        ackSendThread.shutdown();
    }

    public void sendACKMsg(IAckSendPojo ackSendPojo, AckQueueCallBack callBack){
        sendACKMsg(SendMsgWapper.builder().loacID(ackSendPojo.loadLocalID())
                .callBack(callBack)
                .oriInfo(ackSendPojo).build());
    }



    private void sendACKMsg(SendMsgWapper sendMsgWapper){
        try {
            if (!hasStarted.get()){
                doCallBack(sendMsgWapper,false);
                return ;
            }
            // A wrapper the queue already holds, judged by SendMsgWapper equality, is not added
            // twice.
            if (!sendQueue.contains(sendMsgWapper)){
                sendQueue.put(sendMsgWapper);
            }
        } catch (InterruptedException e) {
           e.printStackTrace();
        }

    }


    @Override
    public void onHydraClientStatusChange(HyManageStatus oldStatus, HyManageStatus newStatus) {
        LOG.w("SEND_Queue :HydraClientStatusChange status={} ",newStatus);
        // Fails every queued wrapper when the Hydra client shuts down. The drain is skipped if
        // start was never called.
        if (newStatus == HyManageStatus.SHUTDOWN && hasStarted.get()){
            SendMsgWapper wapper = null;
            boolean polling = true;
           while (polling) {
               try {
                   wapper = sendQueue.poll(10L,TimeUnit.MILLISECONDS);
                   if (wapper != null){
                       doCallBack(wapper,false);
                   } else {
                       polling = false;
                   }
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
           }
        }
    }


    private void resendAckMsg(SendMsgWapper sendMsgWapper){
        Preconditions.checkNotNull(sendMsgWapper);
        if (HydraClientManage.getInstance().getHyclientStatus() == HyManageStatus.SHUTDOWN){
            doCallBack(sendMsgWapper,false);
            return ;
        }

        // A count of 3 still gets one more attempt; only a count above 3 ends retries with a
        // failure.
        if (sendMsgWapper.getOriInfo().loadRetryCount() > 3){ // 重发次数超过3次失效
            doCallBack(sendMsgWapper,false);
            return ;
        }

        sendMsgWapper.getOriInfo().updateRetryCount();
        // Re-queues through sendACKMsg, which fails the wrapper instead if the service has been
        // shut down meanwhile.
        sendACKMsg(sendMsgWapper);
    }

    private void doCallBack(SendMsgWapper sendMsgWapper, boolean isSuc){
        doCallBack(sendMsgWapper,isSuc,false);
    }

    /**
     * With isSync false the callback is posted to ACK_HANDLE_THREAD. With isSync true it runs
     * directly, and the precondition rejects any thread but the main one.
     */
    private void doCallBack(SendMsgWapper sendMsgWapper,
                            boolean isSuc,
                            boolean isSync){
        if (sendMsgWapper == null){
            LOG.e("BUG:doCallBack sendMsgWapper is null");
            return ;
        }
        if (!isSync){
            ACK_HANDLE_THREAD.execute(()->{
                sendMsgWapper.getCallBack().sendAckMsgResult(isSuc,sendMsgWapper.getOriInfo());
            });
        } else {
            Preconditions.checkArgument(KKThreadUtils.isInMainThread(),"不能再异步线程回调");
            sendMsgWapper.getCallBack().sendAckMsgResult(isSuc,sendMsgWapper.getOriInfo());
        }

    }



    private void doSendMsg(SendMsgWapper sendMsgWapper){
        Preconditions.checkNotNull(sendMsgWapper);
        IAckSendPojo sendPojo = sendMsgWapper.getOriInfo();
        if (sendPojo == null){
            LOG.e("BUG Send ack msg is null");
            return ;
        }

        String msgJson = sendPojo.loadMsgJsonStr();
        // Keeps the local ID used for this send so the result can be matched against the pojo's
        // current ID.
        String localIDTmp = sendPojo.loadLocalID();

        HydraClientManage.getInstance().sendMsgAsyncWithCallBack(localIDTmp, msgJson, new IHydraMsgCallback() {
            @Override
            public void sendCallBack(SendMsgResult result, String callbackMsg) {
                // Success needs both a successful result and an unchanged local ID. If the ID
                // changed after a successful send, an error is logged and the message goes back
                // through the retry path.
                boolean isSuc = (result.isSuc() && localIDTmp.equals(sendPojo.loadLocalID()));
                if (!isSuc){
                    if (result.isSuc() && !localIDTmp.equals(sendPojo.loadLocalID())){
                        LOG.e("error send msg localID={}", localIDTmp);
                    }
                    resendAckMsg(sendMsgWapper);
                    LOG.w("ACK_SEND: send msg to hydra localID={} isSuc={} ",
                            localIDTmp,isSuc);
                } else {
                    doCallBack(sendMsgWapper,isSuc);
                    LOG.i("ACK_SEND: send msg to hydra localID={} isSuc={} ",
                            localIDTmp,isSuc);
                }
            }
        });
    }

    /**
     * Receives the final outcome together with the original pojo, once per message: either on
     * success, or when retries end, or when the service or client stops.
     */
    public interface AckQueueCallBack{
        void sendAckMsgResult(boolean isSuc, IAckSendPojo ackSendPojo);
    }

}
