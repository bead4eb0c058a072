// Stand-in for loopj android-async-http 1.4.1's AsyncHttpClient (that API is not served): sends the request
// with okhttp 3.12 on okhttp's threads and reports start, success or failure, and finish to the handler.
package com.loopj.android.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AsyncHttpClient {
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    private static final OkHttpClient BASE = new OkHttpClient();

    private OkHttpClient client;

    public AsyncHttpClient() {
        setTimeout(DEFAULT_TIMEOUT);
    }

    public void setTimeout(int timeout) {
        client = BASE.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public void post(Context context, String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).tag(context).build();
        } catch (IllegalArgumentException e) {
            responseHandler.sendStartMessage();
            responseHandler.sendFailureMessage(e, null);
            responseHandler.sendFinishMessage();
            return;
        }
        responseHandler.sendStartMessage();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                responseHandler.sendFailureMessage(e, null);
                responseHandler.sendFinishMessage();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : null;
                    if (response.isSuccessful()) {
                        responseHandler.sendSuccessMessage(body);
                    } else {
                        responseHandler.sendFailureMessage(
                                new IOException(response.code() + " " + response.message()), body);
                    }
                } catch (IOException e) {
                    responseHandler.sendFailureMessage(e, null);
                } finally {
                    response.close();
                    responseHandler.sendFinishMessage();
                }
            }
        });
    }
}
