/*
 * Sets the request URL on the builder; OkHttp's url(String) throws IllegalArgumentException for a
 * string it cannot parse, and otherwise the step returns true.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle;

import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;

import java.util.Map;

import okhttp3.Request;

public class XZHTTPReqURLHandle implements IHTTPReqHandle {
    @Override
    public boolean handleHttpRequest(XZAbsHTTPRequestBuilder requestBuilder, Request.Builder builder, String url, Map<String, String> headers) {

        builder.url(url);
        return true;
    }

}
