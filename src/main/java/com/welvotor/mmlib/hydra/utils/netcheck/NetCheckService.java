/*
 * Singleton that holds a reachability status, CONTACTED or OFFLINE, and notifies registered
 * INetChangeCallBack listeners when it changes. A background ServiceThread loops forever: four TCP
 * pings to a fixed host on port 80, then four ICMP pings only if the TCP pass failed, and the
 * outcome sets the status. Each connection-way change reported by NetCheckBroadcastReceiver forces
 * the status to OFFLINE until a later probe round marks it reachable again. Listener calls are
 * handed to callBackMsgExecutor rather than run on the probing or broadcast thread. Nothing is
 * probed until start runs, and addListener calls start if needed.
 */
package com.welvotor.mmlib.hydra.utils.netcheck;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.qiniu.android.netdiag.Output;
import com.qiniu.android.netdiag.TcpPing;
import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.thread.threadpool.thread.ServiceThread;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadFactory;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadPoolExecutor;
import com.welvotor.mmlib.hydra.utils.ConcurrentHashSet;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.xlog.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import org.icmp4j.IcmpPingRequest;
import org.icmp4j.IcmpPingResponse;
import org.icmp4j.IcmpPingUtil;

/**
 * 网络状态检测器，需要考虑是否在子线程进行使用。
 *
 */
public class NetCheckService implements INetCheckService, INetContactWayChange {

    private static final String PING_ADDRESS = "www.taobao.com";
    /**
     * Pause after each probe attempt, so a pass of four attempts sleeps at least 2 seconds, or 4
     * when the ICMP pass also runs.
     */
    private static long WAIT_TIME = 500;

    private CheckNetStatusThread netStatusThread;
    private static Logger LOG = HydraDefine.HYLOG;
    private ConcurrentHashSet<INetChangeCallBack> callBacksSet = new ConcurrentHashSet<>();

    //网络状态可用性get,set对象
    private static final AtomicIntegerFieldUpdater<NetCheckService> updater = AtomicIntegerFieldUpdater.newUpdater(NetCheckService.class, "netStatusValue");
    //当前可达性状态，默认为可达(CONTACTED)
    private volatile int netStatusValue;

    private KKThreadPoolExecutor callBackMsgExecutor;
    private NetCheckBroadcastReceiver netChange;

    private static volatile NetCheckService instance;
    /**
     * Makes start take effect only once.
     */
    private AtomicBoolean hasStart;

    public static NetCheckService getInstance() {
        if (instance == null) {
            synchronized (NetCheckService.class) {
                if (instance == null) {
                    instance = new NetCheckService();
                }
            }
        }
        return instance;
    }

    private NetCheckService() {
        hasStart = new AtomicBoolean(false);

        netStatusThread = new CheckNetStatusThread();
        netStatusValue = NetStatus.CONTACTED.getValue();

        LinkedBlockingQueue<Runnable> workerQueue = new LinkedBlockingQueue<>();
        callBackMsgExecutor = new KKThreadPoolExecutor(1, 1, 90L,
                workerQueue, KKThreadFactory.getInstance("NetCheckThread_"), "NetCheck_Executor");
        callBackMsgExecutor.prestartAllCoreThreads();
        netChange = new NetCheckBroadcastReceiver(this);
    }

    private class CheckNetStatusThread extends ServiceThread {

        /**
         * Either pass succeeding reports the host as reachable.
         */
        private void checkNetStatus() {

            boolean isReach = false;

            //首先检测点对点，如果点对点ping通则认为可达，不再ping检测
            if (doCheckNetWorking(true)) {
                isReach = true;
            } else { //点对点不通再ping检测
                if (doCheckNetWorking(false)) {
                    isReach = true;
                }
            }
            doHandleNetWorkStatus(isReach);
        }

        /**
         * Makes exactly four attempts; count reaches 5 on the fifth iteration and breaks. Failed
         * results and exceptions add to failCount, and the host counts as reachable when at most
         * one attempt failed. For example, results true, false, true, true give failCount 1 and
         * return true, while two failures return false. An exception from the sleep also adds a
         * failure, even after a successful probe.
         */
        private boolean doCheckNetWorking(boolean checkP2p) {
            int count = 0;
            int failCount = 0;
            boolean isReach = false;
            IcmpPingRequest request = IcmpPingUtil.createIcmpPingRequest();
            request.setHost(PING_ADDRESS);
            request.setTimeout(10000L);

            while (true) {
                try {
                    count++;

                    if (count > 4) break;

                    boolean reslt;

                    if (checkP2p) {
                        reslt = doTcpPing();
                    } else {
                        IcmpPingResponse response = IcmpPingUtil.executePingRequest(request);
                        response.getRtt();
                        reslt = response.getSuccessFlag();
                        LOG.d(IcmpPingUtil.formatResponse(response));
                    }

                    if (!reslt) {
                        failCount++;
                    }
                    Thread.sleep(WAIT_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                    failCount++;
                }
            }
            if (failCount <= 1) {
                isReach = true;
            }
            return isReach;
        }

        /**
         * Blocks the checker thread on the latch until TcpPing's callback delivers a result, and
         * result code 0 counts as reachable. A one-element array carries the result out, because
         * the anonymous callback can only capture effectively final locals.
         */
        private boolean doTcpPing() throws InterruptedException {
            final boolean[] isReach = {false};
            //同步操作，采用栅栏同步
            final CountDownLatch latchTmp = new CountDownLatch(1);
            TcpPing.start(PING_ADDRESS, 80, 1, new Output() {
                @Override
                public void write(String log) {
                }
            }, new TcpPing.Callback() {
                @Override
                public void complete(TcpPing.Result result) {
                    isReach[0] = result.code == 0;
                    latchTmp.countDown();
                }
            });
            latchTmp.await();
            return isReach[0];
        }

        @Override
        public void run() {
            // Rounds run back to back with no pause beyond the per-attempt sleeps. An exception in
            // one round is printed and the loop goes on until isStopped reports true.
            while (!isStopped()) {
                try {
                    this.checkNetStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LOG.w(getServiceName() + " service will finish");
        }

        @Override
        public String getServiceName() {
            return "CheckNetStatusThread";
        }
    }

    @Override
    public void start() {
        // compareAndSet lets only the first caller start the thread and register the receiver;
        // every later call returns at once.
        if (!hasStart.compareAndSet(false, true)) {
            return;
        }
        netStatusThread.start();
        netChange.start();
        ConstantManager.getInstance().getContext().registerReceiver(netChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void shutdown() {
        // hasStart stays true and the receiver stays registered; the receiver only stops
        // forwarding because its own flag is cleared.
        netChange.shutdown();
        netStatusThread.shutdown();
    }

    @Override
    public NetStatus loadNowNetStatus() {
        // CONTACTED until a probe round or a connection-way change writes OFFLINE.
        return NetStatus.valueOf(netStatusValue);
    }

    @Override
    public void addListener(INetChangeCallBack back) {
        // Adding a listener starts the service if it has not been started yet.
        if (!hasStart.get())
            this.start();
        Preconditions.checkNotNull(back);
        if (!callBacksSet.contains(back))
            callBacksSet.add(back);
    }

    @Override
    public void removeListener(INetChangeCallBack back) {
        Preconditions.checkNotNull(back);
        callBacksSet.remove(back);
    }

    private void doCallBackStatus(final NetStatus oldStatus, final NetStatus newStatus) {
        // With no listeners, nothing is queued. Otherwise the set is read again when the task
        // runs, so listeners added or removed in between change who is notified.
        if (callBacksSet.size() == 0) {
            return;
        }
        callBackMsgExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (INetChangeCallBack back : callBacksSet) {
                    back.networkHasChange(oldStatus, newStatus);
                }
            }
        });
    }

    /**
     * 更新当前网络状态
     *
     * @param netStatus
     */
    private void doUpdateNetStatus(NetStatus netStatus) {
        updater.getAndSet(this, netStatus.getValue());
    }

    /**
     * Writes and notifies only on a real transition. For example, with status CONTACTED and
     * isReach false, it sets OFFLINE and queues (CONTACTED, OFFLINE); a second false then does
     * nothing. It is called from both the checker thread and the receiver.
     */
    private void doHandleNetWorkStatus(boolean isReach) {
        if (isReach) {
            boolean isChange = !(NetStatus.valueOf(netStatusValue) == NetStatus.CONTACTED);
            if (isChange) {
                NetStatus oldNetStatus = NetStatus.valueOf(netStatusValue);
                doUpdateNetStatus(NetStatus.CONTACTED);
                doCallBackStatus(oldNetStatus, NetStatus.valueOf(netStatusValue));
            }
        } else {
            boolean isChange = !(NetStatus.valueOf(netStatusValue) == NetStatus.OFFLINE);
            if (isChange) {
                NetStatus oldNetStatus = NetStatus.valueOf(netStatusValue);
                doUpdateNetStatus(NetStatus.OFFLINE);
                doCallBackStatus(oldNetStatus, NetStatus.valueOf(netStatusValue));
            }
        }
    }

    @Override
    public void netContactWayChange(NetWay netWay) {
        // Any change of connection way, even to WIFI, is treated as offline; the next probe round
        // restores CONTACTED if the host answers.
        doHandleNetWorkStatus(false);
    }
}
