/*
 * Single-method callback that is handed a ResponseFuture when an operation completes.
 */
package com.welvotor.mmlib.hydra.zk.intl;

import com.welvotor.mmlib.hydra.netty.ResponseFuture;

public interface InvokeCallback {
    void operationComplete(final ResponseFuture responseFuture);
}
