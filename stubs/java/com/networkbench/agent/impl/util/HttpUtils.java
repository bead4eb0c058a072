// Stand-in (plain) for the networkbench APM SDK's util.HttpUtils (not served): deflates upload bodies; the http client it hands out sends nothing and
// answers every request with an IOException, since the APM stand-in reports nowhere.
package com.networkbench.agent.impl.util;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.zip.Deflater;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static HttpClient getHttpClient(Context context, boolean secure) {
        return new CloseableHttpClient() {
            @Override
            protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context)
                    throws ClientProtocolException {
                throw new ClientProtocolException("the APM stand-in sends no data: " + request.getRequestLine());
            }

            @Override
            public void close() {
            }

            @Override
            @SuppressWarnings("deprecation")
            public HttpParams getParams() {
                return new BasicHttpParams();
            }

            @Override
            @SuppressWarnings("deprecation")
            public ClientConnectionManager getConnectionManager() {
                return null;
            }
        };
    }

    public static byte[] compress(String data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data.getBytes(Charset.forName("UTF-8")));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }
}
