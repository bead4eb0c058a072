/*
 * Turns an OkHttp response into a ReponseBean by reading the body as text and parsing it with Gson
 * into the type given at construction, then reports the outcome through the abstract onResult.
 * onSuccess runs the parse, passes the response and bean to XZHTTPRespHandle, and delivers the
 * result either on the calling thread or through XZHTTPClient.mMianHandle on the main thread.
 * onFailure delivers a bean built from the status code and message. The static helpers build the
 * generic ReponseBean types that callers pass as the parse type.
 */
package com.welvotor.mmlib.mmutils.anewhttp.handler;

import com.google.gson.Gson;
import com.welvotor.mmlib.mmutils.anewhttp.XZHTTPClient;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle.XZHTTPRespHandle;
import com.welvotor.mmlib.mmutils.anewhttp.intf.IXZResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 处理统一的 response
 *
 */
public abstract class JSONResponseHandler<T> implements IXZResponseHandler<T> {

    /**
     * One Gson instance is shared by all handlers.
     */
    private static Gson mGson = new Gson();
    private Type subContentType;

    public JSONResponseHandler(Type subContentType) {
        this.subContentType = subContentType;
    }

    /**
     * 最终可以能是多线程调用的，需要监测是否要toMainthread
     */
    @Override
    public final void onSuccess(Response response, boolean toMainthread) {

        // Success means a non-null bean whose status is 0. Any other status, including the 10000
        // of a parse error, reaches onResult as a failure, and XZHTTPRespHandle sees the bean in
        // either case.
        ReponseBean reponseBean;
        try {
            reponseBean = handleReponse(response);
        } catch (XZHTTPException e) {
            reponseBean = ReponseBean.immediateOf(response.code(), "fail read response body");
        }

        boolean isSuccess = false;
        if (reponseBean != null && reponseBean.getStatus() == 0) {
            isSuccess = true;
        }

        XZHTTPRespHandle.handleHttpResponse(response, reponseBean);

        if (toMainthread) {
            // Copied into final locals so the posted Runnable can capture them.
            final boolean success = isSuccess;
            final ReponseBean finalReponseBean = reponseBean;
            XZHTTPClient.mMianHandle.post(new Runnable() {
                @Override
                public void run() {
                    onResult(success, finalReponseBean);
                }
            });
        } else {
            onResult(isSuccess, reponseBean);
        }
    }

    /**
     * Before reporting, a class is looked up by name and its getInstance and cleanData are invoked
     * through reflection. Any exception there is printed and ignored, so the failure is always
     * delivered afterwards.
     */
    @Override
    public void onFailure(final int statusCode, final String errorMsg, boolean toMainthread) {
        try {
            Class<?> RPOM = Class.forName("cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage");
            Object o = RPOM.getMethod("getInstance").invoke(RPOM);
            Method cleanData = RPOM.getDeclaredMethod("cleanData");
            cleanData.invoke(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (toMainthread) {
            XZHTTPClient.mMianHandle.post(new Runnable() {
                @Override
                public void run() {
                    onResult(false, ReponseBean.immediateOf(statusCode, errorMsg));
                }
            });
        } else {
            onResult(false, ReponseBean.immediateOf(statusCode, errorMsg));
        }
    }

    /**
     * 处理请求的返回的数据，worker线程
     */
    public ReponseBean handleReponse(Response response) throws XZHTTPException {
        // Stays status -1 when the response or the parse type is null.
        ReponseBean reponseBean = null;
        if (response != null && subContentType != null) {
            ResponseBody body = response.body();
            String responseBodyStr = null;
            try {
                responseBodyStr = body.string();
                KLog.i("responseBodyStr:" + responseBodyStr + "http__):" + response.toString());
                KLog.i("网络请求返回的数据responseBodyStr:");
                KLog.json(responseBodyStr);
            } catch (IOException e) {
                KLog.e("http__):" + response.toString());
                e.printStackTrace();
                KLog.e("获取 responseBodyStr 为空",e.getMessage());

                reponseBean = ReponseBean.immediateOf(10000, "fail read response body");
                return reponseBean;
            } finally {
                // The body is closed here whether or not reading succeeded, so a response passed
                // through this method cannot be read again.
                body.close();
            }

            /**
             * 解析类型不正确导致的
             */
            try {
                // A Gson exception is logged and swallowed, leaving the bean null for the fallback
                // below.
                reponseBean = mGson.fromJson(responseBodyStr, subContentType);
            } catch (Exception e) {
                KLog.e("HHH"+responseBodyStr);
                KLog.e("解析错误，解析子类型为:" + subContentType.toString());
                KLog.e("解析错误，原始数据为");
                KLog.json(responseBodyStr);

            }

            // A null bean becomes status 10000 "parse error", except for an HTTP 401 response,
            // which becomes status 401 "token expired".
            if (reponseBean == null) {
                reponseBean = ReponseBean.immediateOf(10000, "parse error");
                if (response.code() == 401) {
                    reponseBean = ReponseBean.immediateOf(401, "token expired");
                }
            }
        } else {
            reponseBean = ReponseBean.immediateOf(-1);
        }

        return reponseBean;

    }

    /**
     * 对InnerType 这一类的结构，有用
     * @param type
     * @return
     */
    public static Type makeSubEntityType(Type type) {
        // Uses the given type as ReponseBean's type argument so that Gson fills the bean's payload
        // with that type.
        return TypeBuilder.newInstance(ReponseBean.class)
                .addTypeParam(type)
                .build();
    }


    /**
     * 增加的更地道的方法
     */
    public static Type makeSubEntityType(Class cls) {
        return TypeBuilder.newInstance(ReponseBean.class)
                .addTypeParam(cls)
                .build();
    }

    /**
     * Nests a List of cls inside ReponseBean; a class User gives ReponseBean of List of User.
     */
    public static Type makeListSubEntityTypeWithClass(Class cls){
        return makeSubEntityType(TypeBuilder.newInstance(List.class)
                .addTypeParam(cls)
                .build());
    }

    /**
     * Same nesting, but cls is passed through addTypeParamExtends instead of addTypeParam.
     */
    public static Type makeListSuperEntityTypeWithClass(Class cls) {
        return makeSubEntityType(TypeBuilder.newInstance(List.class)
                .addTypeParamExtends(cls)
                .build());
    }

}
