/*
 * Queues channel events and hands each one to the channel listener of a remoting server on a
 * supplied executor. putNettyEvent stores the server in a shared field, wraps the event in a task,
 * adds the task to the inherited queue and submits this runnable to the executor. Each task reads
 * that shared field only when it runs, so it uses the server passed by the most recent put. The
 * task maps the event type to one of four listener callbacks, and any exception a callback throws
 * is logged rather than passed on.
 */
package com.welvotor.mmlib.hydra.netty.event;

import com.welvotor.mmlib.hydra.HydraDefine;
import com.welvotor.mmlib.hydra.netty.HydraNettyRemotingAbstract;
import com.welvotor.mmlib.hydra.thread.threadpool.runnable.base.AbsBaseQueueTask;
import com.welvotor.mmlib.hydra.thread.threadpool.runnable.base.DefaultQueueRunnable;
import com.welvotor.mmlib.hydra.zk.intl.IChannelEventListener;
import com.welvotor.mmlib.xlog.Logger;

import java.util.concurrent.Executor;

public class NettyEventExecuter extends DefaultQueueRunnable {

    private static Logger LOG = HydraDefine.HYLOG;
    /**
     * Overwritten on every putNettyEvent and read by queued tasks at run time, so all pending
     * tasks share whichever server was stored last.
     */
    private HydraNettyRemotingAbstract remotingServer;

    public NettyEventExecuter(Executor executor) {
        super(executor);
    }

    public void putNettyEvent(final NettyEvent event, final HydraNettyRemotingAbstract remotingServer) {
        // A null event is only logged; it is still queued, and its task later skips dispatch
        // because runRealTask checks nettyEvent for null.
        if (event == null) {
            LOG.e("NETTY_EVENT is empty");
        }

        this.remotingServer = remotingServer;

        addTask(new NettyEventTask(event));
        getExecutor().execute(this);

    }

    private class NettyEventTask extends AbsBaseQueueTask {

        private final NettyEvent nettyEvent;

        public NettyEventTask(NettyEvent nettyEvent) {
            this.nettyEvent = nettyEvent;
        }

        @Override
        public void runRealTask() {
            LOG.i("NETTY_EVENT: recive new event={} ", String.valueOf(nettyEvent));

            // Returns before the listener is looked up, so the event is dropped with only a
            // warning.
            if (remotingServer == null) {
                LOG.w("NNETTY_EVENT: Runnable error remotingServer is null");
                return;
            }

            IChannelEventListener listener = remotingServer.getChannelEventListener();
            try {
                // A null event or a server with no listener ends the task silently, without any
                // error.
                if (nettyEvent != null && listener != null) {
                    switch (nettyEvent.getType()) {
                        case IDLE:
                            listener.onChannelIdle(nettyEvent.getRemoteAddr(), nettyEvent.getChannel());
                            break;
                        case CLOSE:
                            listener.onChannelClose(nettyEvent.getRemoteAddr(), nettyEvent.getChannel());
                            break;
                        case CONNECT:
                            listener.onChannelConnect(nettyEvent.getRemoteAddr(), nettyEvent.getChannel());
                            break;
                        case EXCEPTION:
                            listener.onChannelException(nettyEvent.getRemoteAddr(), nettyEvent.getChannel());
                            break;
                        // Event types other than the four above are ignored.
                        default:
                            break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                LOG.w("NETTY_EVENT: Runnable service has exception. ", e);
            }
        }

        public NettyEvent getNettyEvent() {
            return nettyEvent;
        }
    }
}
