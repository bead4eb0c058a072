/*
 * Receives Volley results for one request and reports them to the caller object by reflection. A
 * reply with int status 0 is parsed into the configured result class and passed to the caller's
 * refresh method. Any other status becomes an error whose text is the reply's info value, and that
 * error, a parse failure or a transport error reaches the caller's showMessage(String) method.
 */
package cn.symedor.brivirel.common.service.http;

import cn.symedor.brivirel.common.base.tools.JsonUtils;
import cn.symedor.brivirel.common.base.tools.ReflectUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求应答处理
 *
 */
public class HttpResponseHandlerNoDialog implements Response.Listener<JSONObject>
        , Response.ErrorListener {

    private RequestQueue mVolleyQueue;

    /**
     * Both the parse target for successful replies and the parameter type used to find the refresh
     * method.
     */
    private Class<?> resultCls;

    /**
     * Caller object; it must declare the refresh method and showMessage(String).
     */
    private Object context;

    private String refreshMethod;

    private static final int SUCCESS = 0;
    private static final String OPCODE = "status";
    private static final String INFO = "info";
    private static final String RESULT = "result";
    /**
     * Error method name here is showMessage, not the baseShowMessage used by HttpResponseHandler.
     */
    private static final String ERROR = "showMessage";

    /**
     * 构造函数
     *
     * @param context       Http请求对象
     * @param resultCls     解析结果类型
     * @param refreshMethod 刷新方法
     */
    public HttpResponseHandlerNoDialog(Object context, Class<?> resultCls, String refreshMethod) {
        this.context = context;
        this.resultCls = resultCls;
        this.refreshMethod = refreshMethod;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and HTTP errors carry no message; the caller still gets one to show.
        ReflectUtils.invokeMethod(context, ERROR, error.getMessage() != null ? error.getMessage() : "请求失败,请稍后再试", String.class);
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.e(response.toString());

        try {
            // A missing or non-int status throws, and that exception's message goes to
            // showMessage.
            if (response.getInt(OPCODE) == SUCCESS) {
                // Parses the whole reply object into resultCls before handing it to the refresh
                // method.
                Object data = JsonUtils.parserJSONObject(response,resultCls);
                ReflectUtils.invokeMethod(context, refreshMethod, data, resultCls);
            } else {
                // Throwing routes a non-zero status into the catch below with the info text as
                // message; if info is absent, getString throws its own JSONException and that
                // message is shown instead.
                throw new JSONException(response.getString(INFO));
            }
        } catch (Exception e) {
            // Only failures reach showMessage; the refresh method is not called for a non-zero
            // status.
            ReflectUtils.invokeMethod(context, ERROR, e.getMessage(), String.class);
        }
    }
}
