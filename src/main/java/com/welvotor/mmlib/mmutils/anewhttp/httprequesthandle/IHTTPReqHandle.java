/*
 * One step of the request-preparation chain; returning false stops the chain, and the request is
 * not sent.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle;

import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;

import java.util.Map;

import okhttp3.Request;

public interface IHTTPReqHandle {

    boolean handleHttpRequest(XZAbsHTTPRequestBuilder requestBuilder, Request.Builder builder, String url, Map<String, String> headers);

}
