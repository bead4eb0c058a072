/*
 * After each response whose path is not whitelisted, loads a red packet manager class by name at
 * runtime and gets its singleton. On that singleton it calls handleRedPacketsData when the bean
 * has status 0, and cleanData otherwise. Reflection failures, including the class not being
 * present, are printed and ignored. The method always returns true, so the chain continues.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httpresponsehandle;

import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.lang.reflect.Method;

import okhttp3.Response;

/**
 * @description 通过反射通知红包管理类处理或清理数据
 */

public class XZHTTPRespRedPacketsDataHandle implements IHTTPRespHandle {

    @Override
    public boolean handleHttpRequest(Response originResponse, ReponseBean reponseBean) {
        //白名单中的接口不处理红包数据
        for(String urlPath : XZHTTPBounsURLWhiteList.fetchHTTPBounsURLWhiteList()){
            // This is a substring match on the URL path, so any path that contains a fragment is
            // skipped, not only exact matches.
            if(originResponse.request().url().url().getPath().contains(urlPath)){
                return true;
            }
        }

        // A null bean counts as a failed request and leads to cleanData.
        boolean redDataCanHandle = reponseBean != null && reponseBean.getStatus() == 0;
        try {
            String clsName = "cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage";
            Class<?> cls = Class.forName(clsName);

            Method singleMethod = cls.getMethod("getInstance");
            // getInstance is static, so invoke ignores the receiver argument passed here.
            Object target = singleMethod.invoke(cls);

            Method dataMethod = null;
            Object[] param = new Object[]{};
            if(redDataCanHandle){
                //请求成功时处理红包数据
                dataMethod = cls.getDeclaredMethod("handleRedPacketsData");
            } else{
                //请求出错时清理数据
                dataMethod = cls.getDeclaredMethod("cleanData");
            }

            dataMethod.invoke(target, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
