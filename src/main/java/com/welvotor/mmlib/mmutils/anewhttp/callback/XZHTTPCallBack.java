/*
 * Adapts OkHttp's Callback to an IXZResponseHandler, forwarding each outcome with a flag that asks
 * the handler to deliver its result on the main thread. OkHttp invokes both methods on its own
 * worker thread.
 */
package com.welvotor.mmlib.mmutils.anewhttp.callback;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.intf.IXZResponseHandler;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求返回CallBack
 * 接收onSuccess/onFailure回调，需要在后台线程
 */
public class XZHTTPCallBack implements Callback {

    private IXZResponseHandler mResponseHandler;

    /**
     * True unless the two-argument constructor says otherwise; the flag is passed unchanged to
     * every handler call.
     */
    private boolean callInMainThread = true;

    public XZHTTPCallBack(IXZResponseHandler mResponseHandler) {
        this.mResponseHandler = mResponseHandler;
    }

    public XZHTTPCallBack(IXZResponseHandler mResponseHandler, boolean callInMainThread) {
        this.mResponseHandler = mResponseHandler;
        this.callInMainThread = callInMainThread;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        KLog.v("threadInfo is " + XZThreadUtils.threadInfo());
        KLog.w("request is error info is" + e.toString());
        mResponseHandler.onFailure(10000, e.toString(), callInMainThread);
    }

    @Override public void onResponse(Call call, Response response) {

        KLog.v("threadInfo is " + XZThreadUtils.threadInfo());
        // Only a 2xx status counts as success. Other statuses close the response here and are
        // reported as 10000 with the code, for example "fail status=404". The success path hands
        // over the still-open response for the handler to read.
        if (response.isSuccessful()) {
            mResponseHandler.onSuccess(response, callInMainThread);
        } else {
            response.close();
            mResponseHandler.onFailure(10000, "fail status=" + response.code(), callInMainThread);
        }
    }

}
