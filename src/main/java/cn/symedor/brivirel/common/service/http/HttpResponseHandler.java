/*
 * Receives Volley results for one request and passes them back to the caller object by reflection.
 * On a reply, it reads the int "status" key: 0 parses the whole reply into the configured result
 * class, any other value parses it into BaseBean, and both cases call the caller's refresh method.
 * Transport errors and any exception thrown while handling a reply go to the caller's
 * baseShowMessage method as a String.
 */
package cn.symedor.brivirel.common.service.http;

import cn.symedor.brivirel.common.base.tools.JsonUtils;
import cn.symedor.brivirel.common.base.tools.ReflectUtils;
import cn.symedor.brivirel.easeui.bean.BaseBean;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * 网络请求应答处理
 *
 */
public class HttpResponseHandler implements Response.Listener<JSONObject>
        , Response.ErrorListener {

    /**
     * Target type for parsing successful replies, also passed as the parameter type when the
     * refresh method is looked up.
     */
    private Class<?> resultCls;

    /**
     * The caller object whose methods are invoked reflectively; it must declare the refresh method
     * and baseShowMessage(String).
     */
    private Object context;

    /**
     * Name of the caller method that receives parsed data.
     */
    private String refreshMethod;

    private static final int SUCCESS = 0;
    private static final String OPCODE = "status";
    private static final String INFO = "info";
    private static final String RESULT = "result";
    /**
     * Caller method name used for every error message in this handler.
     */
    private static final String ERROR = "baseShowMessage";

    /**
     * 构造函数
     *
     * @param context       Http请求对象
     * @param resultCls     解析结果类型
     * @param refreshMethod 刷新方法
     */
    public HttpResponseHandler(Object context, Class<?> resultCls, String refreshMethod) {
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
        // Logs the full reply at error level before any parsing.
        Logger.e(response.toString());
        try {
            // getInt throws when status is missing or not a number, which sends that exception's
            // message to baseShowMessage.
            if (response.getInt(OPCODE) == SUCCESS) {
                JSONObject result = response;
                // The whole reply object, not only a nested result, is parsed into resultCls.
                Object data = JsonUtils.parserJSONObject(result,resultCls);

                ReflectUtils.invokeMethod(context, refreshMethod, data, resultCls);
            } else {
                JSONObject result = response;
                // A non-zero status is parsed as BaseBean, yet the refresh method is still looked
                // up with resultCls as its parameter type, so it receives a BaseBean.
                Object data = JsonUtils.parserJSONObject(result,BaseBean.class);
                ReflectUtils.invokeMethod(context, refreshMethod, data, resultCls);

            }
        } catch (Exception e) {
            // Any exception raised inside the try, including parse errors, is reported through
            // baseShowMessage with its message.
            ReflectUtils.invokeMethod(context, ERROR, e.getMessage(), String.class);
        }
    }
}
