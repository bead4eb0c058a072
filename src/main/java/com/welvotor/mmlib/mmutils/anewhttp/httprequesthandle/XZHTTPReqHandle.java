/*
 * Gates every request before its body is built. A null or empty URL throws XZHTTPException 10002,
 * and an offline network status makes the method return false. Otherwise it runs the shared
 * handler chain and returns its result.
 */
package com.welvotor.mmlib.mmutils.anewhttp.httprequesthandle;

import com.blankj.utilcode.util.StringUtils;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.mmutils.anewhttp.XZAbsHTTPRequestBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;

import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Request;

/**
 * http请求处理
 */
public class XZHTTPReqHandle {

    public static boolean handleHttpRequest(XZAbsHTTPRequestBuilder requestBuilder, Request.Builder builder, String url, Map<String, String> headers) throws XZHTTPException {
        if (StringUtils.isEmpty(url)) {
            throw new XZHTTPException(10002, "url can not be null !");
        } else {
            // When offline, a class looked up by name has its cleanData invoked through
            // reflection, with any exception printed and ignored. Returning false then makes the
            // caller report failure without sending.
            if (NetCheckService.getInstance().loadNowNetStatus() == NetStatus.OFFLINE) {
                try {
                    Class<?> DMOM = Class.forName("cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage");//这里混淆后记得更新包名
                    Object o = DMOM.getMethod("getInstance").invoke(DMOM);
                    Method cleanData = DMOM.getDeclaredMethod("cleanData");
                    cleanData.invoke(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return XZHTTPReqHandleFactory.getInstance().handleHttpReq(requestBuilder, builder, url, headers);
        }
    }

}
