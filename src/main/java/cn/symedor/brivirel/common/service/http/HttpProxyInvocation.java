/*
 * Sends the calls of an interface through a dynamic proxy as form-encoded Volley POST requests.
 * For each call, invoke reads the @HttpRequest annotation on the method for parameter names,
 * result class and refresh method name, builds a response handler through ReflectUtils, forms the
 * URL from a base constant plus the method name, and hands all of it to httpPost. The first call
 * argument is always the caller object that supplies the Context and receives results; the
 * remaining arguments fill the request parameters in order. One Volley queue per handler instance
 * is created on first use and shared by later calls.
 */
package cn.symedor.brivirel.common.service.http;

import android.content.Context;

import cn.symedor.brivirel.common.base.annotation.HttpRequest;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.base.tools.ReflectUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Http请求代理
 */
public class HttpProxyInvocation implements InvocationHandler {


    private RequestQueue mVolleyQueue;



    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String[] requestParams = method.getAnnotation(HttpRequest.class).arguments();
        Class<?> resultCls = method.getAnnotation(HttpRequest.class).resultClass();
        String refreshMethod = method.getAnnotation(HttpRequest.class).refreshMethod();
        HttpResponseHandler listener = ReflectUtils.constructHttpResponse(args[0], resultCls, refreshMethod);
        // The endpoint is the method name appended to the base, so a method named getList posts to
        // Constant.BASE_URL_OLD + "getList".
        String url = Constant.BASE_URL_OLD + method.getName();
        Map<String, String> params = createRequestParams(requestParams, args);
        this.httpPost(url, args, listener, params,refreshMethod);
        // A fresh placeholder is returned; the real result is delivered asynchronously to the
        // caller's refresh method.
        return new Object();
    }

    /**
     * 获取参数值
     */
    private Map<String, String> createRequestParams(String[] requestParams, Object[] params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < requestParams.length; i++) {
            // With arguments {"id","page"} and args [caller, 5, 2], the map becomes id=5, page=2;
            // a repeated name keeps the later value.
            map.put(requestParams[i], params[i + 1].toString());
        }
        return map;
    }

    /**
     * 发送Http请求
     */
    public void httpPost(String url, Object[] args, HttpResponseHandler listener, Map<String, String> map, String refreshMethod) {
        Context context = null;
        // Resolves a Context from the caller: an activity is used directly, a fragment gives its
        // activity, anything else is cast and fails with ClassCastException if it is not a
        // Context.
        if (args[0] instanceof BaseExtActivity) {
            context = (BaseExtActivity) args[0];
        } else if (args[0] instanceof BaseExtFragment) {
            context = ((BaseExtFragment) args[0]).getActivity();
        } else {
            context = (Context) args[0];
        }

        // The Volley queue is created once, on the application context, and reused for later requests.
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(context.getApplicationContext());
        }


        // Without a network the request is never queued, so neither listener method runs and the
        // caller gets only the toast.
        if (NetUtil.isHasNet(context)) {
            JsonObjectPostRequest jsonObjectRequest = new JsonObjectPostRequest(url, listener, listener, map);
            mVolleyQueue.add(jsonObjectRequest);
        } else {
            ToastUtils.showShort("网络错误");
        }

    }




}
