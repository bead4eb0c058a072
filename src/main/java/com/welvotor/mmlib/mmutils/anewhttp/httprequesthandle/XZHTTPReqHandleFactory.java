/*
 * Keeps the ordered list of request handlers in a lazily created singleton and runs them in
 * sequence on each request, stopping at the first one that returns false.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle;

import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;

import java.util.LinkedList;
import java.util.Map;

import okhttp3.Request;

public class XZHTTPReqHandleFactory {

    /**
     * Being volatile, together with the second null check inside the lock, ensures that only one
     * instance is created even when threads race on first use.
     */
    private static volatile XZHTTPReqHandleFactory instance;

    public static XZHTTPReqHandleFactory getInstance() {
        if (instance == null) {
            synchronized (XZHTTPReqHandleFactory.class) {
                if (instance == null) {
                    instance = new XZHTTPReqHandleFactory();
                }
            }
        }
        return instance;
    }

    private LinkedList<IHTTPReqHandle> handleList = new LinkedList<>();

    private XZHTTPReqHandleFactory() {
        initHttpReqHandleFactory();
    }

    private void initHttpReqHandleFactory() {

        IHTTPReqHandle requestURL = new XZHTTPReqURLHandle();
        IHTTPReqHandle requestHeader = new XZHTTPReqHeaderHandle();
        IHTTPReqHandle requestLog = new XZHTTPReqLogHandle();

        // The URL step runs first, headers next and logging last. Each of the three handlers shown
        // returns true, so the chain succeeds.
        handleList.add(requestURL);
        handleList.add(requestHeader);
        handleList.add(requestLog);



    }

    public boolean handleHttpReq(XZAbsHTTPRequestBuilder requestBuilder, Request.Builder builder, String url, Map<String, String> headers) {

        for (IHTTPReqHandle reqHandle : handleList) {
            if (!reqHandle.handleHttpRequest(requestBuilder, builder, url, headers)) {
                return false;
            }
        }
        return true;
    }

}
