/*
 * Logs each response's URL with an approximate size. The size is the length of the bean serialised
 * to JSON plus the length of the header text, formatted with a 1024-based unit. The handler never
 * stops the chain: any exception is printed and it still returns true.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle;

import com.google.gson.Gson;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.Logger;

import java.math.BigDecimal;

import okhttp3.Response;

/**
 * @description 所有接口请求log统一
 */

public class XZHTTPRespLogHandle implements IHTTPRespHandle {
    private static Logger LOG = LogConfig.HTTP_LOG;

    @Override
    public boolean handleHttpRequest(Response originResponse, ReponseBean reponseBean) {
        try {
            Gson gson = new Gson();
            String infoJson = gson.toJson(reponseBean);
            // These are character counts, not encoded bytes, so non-ASCII text makes the logged
            // size differ from the size on the wire.
            int len = infoJson.length();
            String url = originResponse.request().url().url().toString();

            int headerLen = originResponse.headers().toString().length();

            LOG.i("qing response : url -> " + url + " resBytes=" + formatLengthReadable(len + headerLen));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void parseNetworkResponse(Response originResponse) throws Exception {
        try {
            String resBytes = formatLengthReadable(originResponse.body().string().getBytes().length);
            String url = originResponse.request().url().url().toString();

            LOG.i("qing : url -> " + url + " resBytes=" + resBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把字节长度格式化为可读字符串
     *
     * @param contentLength 字节长度
     * @return 保留两位小数并带单位的长度
     */
    private String formatLengthReadable(double contentLength) {

        String[] lgcUnit = {"B", "KB", "MB", "GB", "TB", "PB"};
        int i = 0;
        // Each pass divides by 1024 and moves to the next unit. For example, 1536 becomes 1.5 with
        // i = 1 and prints as "1.50KB". A value of 500 skips the loop and prints as "500.00B".
        while (contentLength >= 1024) {
            // 1024->1KB
            // 1024*1024->1MB
            contentLength /= 1024;
            // Caps the index at the last unit, so lgcUnit[i] always stays inside the array.
            if (i >= lgcUnit.length - 1) {
                break;
            }
            i++;
        }
        try {
            return new java.math.BigDecimal(contentLength).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + lgcUnit[i];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if BigDecimal rejects the value, such as NaN or infinity. It returns the
        // raw double with its unit and no rounding.
        return contentLength + lgcUnit[i];
    }
}
