/*
 * Uploads one prepared data string by HTTP POST to "baseUrl/path" and reports the outcome through
 * an UploadCallback. run builds the request with buildPost, which uses buildUrl and encodingFor,
 * and executes it with the client from HttpUtils. A status below 400 counts as success:
 * notifyResult calls onSuccess and, for crash data, forwards forgeData to the harvester. The
 * response body is then read as JSON. onFailure is reserved for errors that occur before success
 * was reported.
 */
package com.networkbench.agent.impl.block;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.UploadType;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogSinkFactory;
import com.networkbench.agent.impl.upload.UploadCallback;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.AgentManager;
import com.networkbench.agent.impl.util.HttpUtils;
import com.networkbench.agent.impl.util.NetworkUtils2;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AnrSender implements Runnable {

    private static final LogSink log = LogSinkFactory.getLogSink();

    private String data;
    private String uploadId;
    private boolean secure;
    private Context context;
    private String token;
    private String baseUrl;
    private String path;
    private String forgeData;
    private UploadType type;
    private UploadCallback callback;


    public AnrSender(String data, Context ctx, boolean secure, UploadCallback callback, String uploadId, String token, String baseUrl, String path,
                     UploadType type, String forgeData) throws AgentException {
        // Null data or context, or an empty baseUrl, is rejected. The callback, token, path and
        // type may still be null.
        if (data == null || ctx == null || TextUtils.isEmpty(baseUrl)) {
            throw new AgentException("error param in anrSender");
        }
        this.data = data;
        this.context = ctx;
        this.secure = secure;
        this.callback = callback;
        this.uploadId = uploadId;
        this.token = token;
        this.baseUrl = baseUrl;
        this.path = path;
        this.type = type;
        this.forgeData = forgeData;
    }

    @Override
    public void run() {

        // Once success has been reported, a later exception, for example while reading the body,
        // must not also trigger onFailure.
        boolean notified = false;
        try {
            HttpResponse response = HttpUtils.getHttpClient(context, secure).execute(buildPost(data));

            // Any status below 400, including 3xx, is success. A status of 400 or more ends run
            // without calling either callback.
            if (response.getStatusLine().getStatusCode() < 400) {
                notified = true;
                // Success is reported before the body is read, so a body that fails to parse does
                // not change the reported outcome.
                notifyResult();
                InputStream content = response.getEntity().getContent();
                try {
                    JSONObject res = null;
                    try {
                        String str = NetworkUtils2.readStream(content);
                        res = new JSONObject(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Returning here still runs the finally block, which closes the stream.
                        return;
                    }
                    // A JSONException here, for example when "result" is missing or is not JSON
                    // text, is ignored.
                    try {
                        String result = res.getString("result");
                        JSONObject resultObj = new JSONObject(result);
                        String status = res.getString("status");
                        if ("error".equals(status)) {
                            String errMsg = resultObj.getString("errorMessage");
                        }
                    } catch (JSONException e) {
                    }
                } finally {
                    content.close();
                }
            }
        } catch (Throwable e) {
            // onFailure runs only if success was not yet reported and a callback was given.
            if (!notified && callback != null) {
                callback.onFailure();
            }
        }

    }

    /**
     * If onSuccess or the forge upload throws, onFailure is called, so a callback may see
     * onSuccess followed by onFailure.
     */
    private void notifyResult() {
        try {
            callback.onSuccess(uploadId);
            if (type == UploadType.CRASH_DATA && !TextUtils.isEmpty(this.forgeData)) {
                Harvest.getInstance().getHarvester().sendForgeUserActionItemHttp(this.forgeData);
            }
        } catch (Throwable t) {
            callback.onFailure();
        }
    }

    private String buildUrl() {
        String uploadUrl = "";

        // Without a token the URL is "{baseUrl}/{path}?version={v}". With a token,
        // "&token={token}" is appended.
        if (TextUtils.isEmpty(token)) {
            uploadUrl = MessageFormat.format("{0}/{1}?version={2}",
                    baseUrl,
                    path, NBSAgent.getHttpDataVersion());
        } else {
            uploadUrl = MessageFormat.format("{0}/{1}?version={2}&token={3}",
                    baseUrl,
                    path, NBSAgent.getHttpDataVersion(), this.token);
        }
        // The log line leaves out the query, so the token is not written to the log.
        log.info("uploadUrl:" + baseUrl + "/" + path);
        return uploadUrl;
    }

    private String encodingFor(String data) {
        // Length counts chars, not bytes. 512 chars or fewer are sent as-is ("identity"); 513 or
        // more are compressed.
        return (data.length() <= 512) ? "identity" : "deflate";
    }

    private HttpPost buildPost(String data) throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(buildUrl());
        post.addHeader("Content-Type", "application/json");
        post.addHeader("Content-Encoding", encodingFor(data));
        post.addHeader("X-License-Key", AgentManager.getInstance().getLicenseKey());
        // The header and the body form both come from encodingFor, so Content-Encoding always
        // matches the entity.
        if ("deflate".equals(encodingFor(data))) {
            byte[] postData = HttpUtils.compress(data);
            HttpEntity entity = new ByteArrayEntity(postData);
            post.setEntity(entity);
        } else {
            // The uncompressed body is encoded as UTF-8.
            HttpEntity entity = new StringEntity(data, "utf-8");
            post.setEntity(entity);
        }
        return post;
    }
}
