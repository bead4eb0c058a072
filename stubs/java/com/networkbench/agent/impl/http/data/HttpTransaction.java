// Stand-in (plain) for the networkbench APM SDK's http.data.HttpTransaction (not served): one finished http request as the traces record it.
package com.networkbench.agent.impl.http.data;

public class HttpTransaction {
    private final String url;
    private final RequestMethodType requestType;
    private final int statusCode;

    public HttpTransaction(String url, RequestMethodType requestType, int statusCode) {
        this.url = url;
        this.requestType = requestType;
        this.statusCode = statusCode;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethodType getRequestType() {
        return requestType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public enum RequestMethodType {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, PATCH
    }
}
