/*
 * Adds an authorization header read from stored preferences, a device-specific User-Agent and any
 * caller headers to the request builder; it always lets the request continue.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class XZHTTPReqHeaderHandle implements IHTTPReqHandle {

    public static final String X_XZ_AUTHORIZATION = "X-XZ-Authorization";

    private static final String CONFIG_FILE = "config";

    private static SharedPreferences mSharedPreferences;

    /**
     * Each construction reassigns the static preferences field from the "config" file through
     * ConstantManager's context, so that context is needed when the factory first builds its
     * chain.
     */
    public XZHTTPReqHeaderHandle() {
        mSharedPreferences = ConstantManager.getInstance().getContext().getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The token is read on each request, so a token saved later is used by the next request. When
     * no token is stored, the header is sent with an empty value.
     */
    @Override
    public boolean handleHttpRequest(XZAbsHTTPRequestBuilder requestBuilder, Request.Builder builder, String url, Map<String, String> headers) {

        /**
         *刚在客户端时，获取不到maimenToken的值
         */
        builder.addHeader(X_XZ_AUTHORIZATION, mSharedPreferences.getString("briviRelToken", ""));

        final String userAgent = "MaiMen\\1.8.3(" +
                Build.BRAND +
                "," + Build.MODEL +
                "," + Build.DEVICE +
                "," + "Android" + Build.VERSION.RELEASE +
                "," + Build.VERSION.SDK_INT +
                ";Build64" +
                ";en)";

        // Removing the header first leaves exactly one User-Agent, because addHeader alone would
        // append a second one.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", userAgent);
        appendHeaders(builder, headers);

        return true;
    }


    private void appendHeaders(Request.Builder builder, Map<String, String> headers) {
        Headers.Builder headerBuilder = new Headers.Builder();
        // Headers.Builder.add throws for a null or ill-formed name or value, so such caller input
        // fails here before any request is sent.
        if (headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        // Each caller header is set individually, so the auth header and User-Agent added above
        // are kept unless the caller supplies a header with the same name.
        Headers extraHeaders = headerBuilder.build();
        for (int i = 0; i < extraHeaders.size(); i++) {
            builder.header(extraHeaders.name(i), extraHeaders.value(i));
        }
    }


}
