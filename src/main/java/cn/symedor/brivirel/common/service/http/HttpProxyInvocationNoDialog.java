/*
 * Sends the calls of an interface through a dynamic proxy as form-encoded Volley POST requests.
 * For each call, invoke reads the method's @HttpRequest annotation for parameter names, result
 * class and refresh method name, builds a response handler through ReflectUtils, and posts to a
 * base constant plus the method name. The first call argument is always the caller that supplies
 * the Context and receives results; the rest fill the parameters in order. The Context lookup here
 * recognises BaseFragment callers, and one Volley queue per instance is reused across calls.
 */
package cn.symedor.brivirel.common.service.http;

import android.content.Context;

import cn.symedor.brivirel.common.base.annotation.HttpRequest;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.base.tools.ReflectUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alrilin.shinelibrary.base.BaseFragment;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Http请求代理
 */
public class HttpProxyInvocationNoDialog implements InvocationHandler {


    private RequestQueue mVolleyQueue;



    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String[] requestParams = method.getAnnotation(HttpRequest.class).arguments();
        Class<?> resultCls = method.getAnnotation(HttpRequest.class).resultClass();
        String refreshMethod = method.getAnnotation(HttpRequest.class).refreshMethod();
        HttpResponseHandler listener = ReflectUtils.constructHttpResponse(args[0], resultCls, refreshMethod);
        // A method named getList posts to Constant.BASE_URL_OLD + "getList".
        String url = Constant.BASE_URL_OLD + method.getName();
        Map<String, String> params = createRequestParams(requestParams, args);
        this.httpPost(url, args, listener, params,refreshMethod);
        // This placeholder is not the response; the refresh method receives the parsed data later.
        return new Object();
    }

    /**
     * 获取参数值
     */
    private Map<String, String> createRequestParams(String[] requestParams, Object[] params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < requestParams.length; i++) {
            // With names {"id"} and args [caller, 7], the map is id=7; a duplicate name keeps the
            // later value.
            map.put(requestParams[i], params[i + 1].toString());
        }
        return map;
    }

    /**
     * 发送Http请求
     */
    public void httpPost(String url, Object[] args, HttpResponseHandler listener, Map<String, String> map, String refreshMethod) {
        Context context = null;
        // Activity callers are used directly, BaseFragment callers give their activity, and any
        // other caller is cast to Context, throwing ClassCastException if it is not one.
        if (args[0] instanceof BaseExtActivity) {
            context = (BaseExtActivity) args[0];
        } else if (args[0] instanceof BaseFragment) {
            context = ((BaseFragment) args[0]).getActivity();
        } else {
            context = (Context) args[0];
        }

        // The request queue is built once and reused for later calls.
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        // When offline, only a toast appears: no request is queued and no listener callback runs.
        if (NetUtil.isHasNet(context)) {
            JsonObjectPostRequest jsonObjectRequest = new JsonObjectPostRequest(url, listener, listener, map);
            mVolleyQueue.add(jsonObjectRequest);
        } else {
            ToastUtils.showShort("网络错误");
        }

    }




}
