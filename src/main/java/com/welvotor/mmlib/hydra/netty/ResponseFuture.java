package com.welvotor.mmlib.hydra.netty;

import com.welvotor.mmlib.hydra.payload.RemotingCommand;
import com.welvotor.mmlib.hydra.zk.intl.InvokeCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The pending reply of one request, matched by invoke ID. A sync caller waits in waitResponse; an
 * async request gets its callback run once. release() gives back the request's permit once.
 */
public class ResponseFuture {
    private final long invokeID;
    private final long timeoutMillis;
    private final InvokeCallback invokeCallback;
    private final long beginTimestamp = System.currentTimeMillis();
    private final CountDownLatch countDownLatch = new CountDownLatch(1);
    private final Semaphore semaphore;
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final AtomicBoolean callbackExecuted = new AtomicBoolean(false);

    private volatile RemotingCommand responseCommand;
    private volatile boolean sendRequestOK = true;
    private volatile Throwable cause;

    public ResponseFuture(long invokeID, long timeoutMillis, InvokeCallback invokeCallback, Semaphore semaphore) {
        this.invokeID = invokeID;
        this.timeoutMillis = timeoutMillis;
        this.invokeCallback = invokeCallback;
        this.semaphore = semaphore;
    }

    /**
     * Runs the callback, at most once.
     */
    public void executeInvokeCallback() {
        if (invokeCallback != null && callbackExecuted.compareAndSet(false, true)) {
            invokeCallback.operationComplete(this);
        }
    }

    public void release() {
        if (semaphore != null && released.compareAndSet(false, true)) {
            semaphore.release();
        }
    }

    public RemotingCommand waitResponse(final long timeoutMillis) throws InterruptedException {
        countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return responseCommand;
    }

    public void putResponse(final RemotingCommand responseCommand) {
        this.responseCommand = responseCommand;
        countDownLatch.countDown();
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public InvokeCallback getInvokeCallback() {
        return invokeCallback;
    }

    public RemotingCommand getResponseCommand() {
        return responseCommand;
    }

    public void setResponseCommand(RemotingCommand responseCommand) {
        this.responseCommand = responseCommand;
    }

    public boolean isSendRequestOK() {
        return sendRequestOK;
    }

    public void setSendRequestOK(boolean sendRequestOK) {
        this.sendRequestOK = sendRequestOK;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "ResponseFuture{invokeID=" + invokeID + ", timeoutMillis=" + timeoutMillis + ", sendRequestOK=" + sendRequestOK
                + ", responseCommand=" + responseCommand + '}';
    }
}
