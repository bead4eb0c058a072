/*
 * Pretty-prints a JSON object or array with a four-space indent, or keeps the text unchanged if it
 * is neither or fails to parse. It then logs a header plus each line at debug level, prefixed with
 * ║, between two KLogUtil.printLine calls.
 */
package com.welvotor.mmlib.mmutils.klog.klog;

import android.util.Log;

import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.klog.KLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog {
    /**
     * @param tag        tag
     * @param msg        json 串
     * @param headString 需要打印的项的名称或者可描述该 json 串的内容
     */
    public static void printJson(String tag, String msg, String headString) {
        String message;

        try {
            // msg must not be null, since startsWith is called on it.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4); // 返回格式化的 json
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        KLogUtil.printLine(tag, true);

        // Joining the header first lets one split yield the header line followed by every body
        // line.
        String[] lines = (headString + KLog.LINE_SEPARATOR + message).split(KLog.LINE_SEPARATOR);

        for (String line : lines) {
            Log.d(tag, "\u2551 " + line); // 日志的内容块每行前添加 ║ 符号
        }

        KLogUtil.printLine(tag, false);
    }
}
