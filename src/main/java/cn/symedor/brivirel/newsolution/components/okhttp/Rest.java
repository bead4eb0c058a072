/*
 * Sends JSON requests through one shared OkHttpClient and reports each outcome to an
 * HttpRequestCallback on the Android main thread. post and get serialize params with GsonUtils,
 * append path to Constant.BASE_URL and enqueue the call; a 2xx body is parsed into the caller's
 * class c, whose getStatus, read by reflection, picks onResultSuccess or onFailed with getInfo's
 * text. Network, parse and reflection errors become onFailed with code -1. The act string is
 * passed through untouched so one callback can tell requests apart.
 */
package cn.symedor.brivirel.newsolution.components.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.Constant;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Single enum constant, so one instance and one client serve every request; it is created when
 * Rest is first used.
 */
public enum Rest {
    API;

    public OkHttpClient client;

    /**
     * Both timeouts are 10 seconds; a timeout surfaces as an IOException in onFailure, reported as
     * code -1.
     */
    Rest() {
        // 手动创建一个OkHttpClient并设置超时时间
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Treats status 0 as success. With a null c the body is not parsed: its raw text goes to
     * onFailed with code -1. Returns at once; the result arrives later on the main thread.
     */
    public void post(String path, Object params, final Class<?> c, final String act, final HttpRequestCallback callback) {
        String paramsJson = GsonUtils.toJson(params);
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(Constant.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson))
                .build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 stands for failures with no HTTP or server status; the exception message may
                // be null.
                sendFailedCallback(-1, e.getMessage(), act, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx HTTP response, the body is closed and failure is reported with the HTTP code.
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body and may be called only once, so json is
                        // the only copy.
                        String json = response.body().string();
                        if (c != null) {
                            Gson gson = new Gson();
                            // An empty body makes fromJson return null, so the getStatus call
                            // throws and ends in the generic failure below.
                            Object object = gson.fromJson(json, c);

                            // getMethod finds only public methods; if c lacks getStatus or
                            // getInfo, NoSuchMethodException is caught below with code -1.
                            Method getStatus = c.getMethod("getStatus");
                            int status = (int) getStatus.invoke(object);

                            if (status == 0) {
                                sendSuccessCallback(object, act, callback);
                            } else {
                                Method getInfo = c.getMethod("getInfo");
                                String info = (String) getInfo.invoke(object);
                                sendFailedCallback(status, info, act, callback);
                            }
                        } else {
                            sendFailedCallback(-1, json, act, callback);
                        }
                    } catch (Exception e) {
                        // Parse, reflection and cast errors all end here with code -1 and one
                        // fixed message; only the printed stack trace shows which step failed.
                        e.printStackTrace();
                        sendFailedCallback(-1, "网络交互异常", act, callback);
                    } finally {
                        // Runs on every path through the try, so the connection is released even
                        // when parsing throws.
                        response.body().close();
                    }
                } else {
                    response.body().close();
                    sendFailedCallback(response.code(), response.message(), act, callback);
                }
            }
        });


    }

    /**
     * Builds and sends the request exactly as post does, but counts status 200 as success, so a
     * body with status 0 goes to onFailed with its info text. c is dereferenced inside the try, so
     * a null c ends in the generic -1 failure.
     */
    public void get(String path, Object params, final Class<?> c, final String act, final HttpRequestCallback callback) {
        String paramsJson = GsonUtils.toJson(params);
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(Constant.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson))
                .build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedCallback(-1, e.getMessage(), act, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();

                        Gson gson = new Gson();
                        Object object = gson.fromJson(json, c);

                        Method getStatus = c.getMethod("getStatus");
                        int status = (int) getStatus.invoke(object);

                        if (status == 200) {
                            sendSuccessCallback(object, act, callback);
                        } else {
                            Method getInfo = c.getMethod("getInfo");
                            String info = (String) getInfo.invoke(object);
                            sendFailedCallback(status, info, act, callback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendFailedCallback(-1, "网络交互异常", act, callback);
                    } finally {
                        response.body().close();
                    }
                } else {
                    response.body().close();
                    sendFailedCallback(response.code(), response.message(), act, callback);
                }
            }
        });
    }

    /**
     * Posts tasks to the main Looper's queue, so callbacks run on the UI thread in posting order.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }

    /**
     * 当业务请求数据成功时的回调
     *
     * @param data
     * @param act
     * @param callback
     */
    private void sendSuccessCallback(final Object data, final String act, final HttpRequestCallback callback) {
        // Each callback makes a new executor and Handler, but all share the main Looper, so
        // callbacks still run in the order they were posted.
        new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed: the request still runs and its result is dropped.
                if (callback != null) {
                    callback.onResultSuccess(data, act);
                }
            }
        });
    }

    /**
     * 当请求失败时或者解析错误时的回调
     *
     * @param code
     * @param msg
     * @param callback
     */
    private void sendFailedCallback(final int code, final String msg, final String act, final HttpRequestCallback callback) {
        new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(code, msg, act);
                }
            }
        });
    }

    private static HashMap<String, String> commonParams() {
        HashMap<String, String> map = new HashMap<>();
        // 设备类型
        map.put("deviceType", "3");
        return map;
    }
}
