/*
 * Logs the URL and an approximate request size for each request and always lets the chain
 * continue.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle;

import android.os.Build;

import com.google.gson.Gson;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;
import com.welvotor.mmlib.xlog.Logger;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.Request;

public class XZHTTPReqLogHandle implements IHTTPReqHandle {

    private static Logger LOG = LogConfig.HTTP_LOG;

    @Override
    public boolean handleHttpRequest(XZAbsHTTPRequestBuilder requestBuilder, Request.Builder builder, String url, Map<String, String> headers) {

        final String userAgent = "MaiMen\\1.8.3(" +
                Build.BRAND +
                "," + Build.MODEL +
                "," + Build.DEVICE +
                "," + "Android" + Build.VERSION.RELEASE +
                "," + Build.VERSION.SDK_INT +
                ";Build64" +
                ";en)";
        String jsonStr = new Gson().toJson(requestBuilder.mRequestObj);
        // The size counts characters of the serialized request object plus the User-Agent string,
        // not the bytes actually sent. For a form request the object is null, Gson yields "null",
        // and that adds 4.
        String resBytes = formatLengthReadable((jsonStr.length() + userAgent.length()));
        LOG.i("qing request -->  url --> " + url + " resBytes=" + resBytes);

        return true;
    }

    private String formatLengthReadable(double paramDouble) {
        int i = 0;
        final String[] arrayOfString = {"B", "KB", "MB", "GB",
                "TB", "PB"};
        // Each step divides by 1024 and moves up one unit: 1536 becomes 1.5 at index 1, giving
        // "1.50KB", while 300 stays at "300.00B".
        while (paramDouble >= 1024.0D) {
            paramDouble /= 1024.0D;
            if (i >= arrayOfString.length - 1) {
                break;
            }
            i += 1;
        }

        try {
            BigDecimal localBigDecimal = new BigDecimal(paramDouble);
            // Rounding mode 4 is ROUND_HALF_UP, applied at two decimal places.
            localBigDecimal = localBigDecimal.setScale(2, 4);

            return localBigDecimal + arrayOfString[i];

        } catch (Exception localException) {
            localException.printStackTrace();

            return paramDouble + arrayOfString[i];
        }
    }
}
