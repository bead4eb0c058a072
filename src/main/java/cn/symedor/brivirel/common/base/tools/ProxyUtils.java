package cn.symedor.brivirel.common.base.tools;

import cn.symedor.brivirel.common.service.api.IHttpService;
import cn.symedor.brivirel.common.service.http.HttpProxyInvocation;
import cn.symedor.brivirel.common.service.http.HttpProxyInvocationNoDialog;

import java.lang.reflect.Proxy;

/**
 * Hands out the IHttpService implementations: dynamic proxies that turn each interface call into a
 * form POST through the matching invocation handler.
 */
public class ProxyUtils {

    private static IHttpService sHttpProxy;
    private static IHttpService sHttpProxyNoDialog;

    public static synchronized IHttpService getHttpProxy() {
        if (sHttpProxy == null) {
            sHttpProxy = (IHttpService) Proxy.newProxyInstance(IHttpService.class.getClassLoader(),
                    new Class<?>[]{IHttpService.class}, new HttpProxyInvocation());
        }
        return sHttpProxy;
    }

    public static synchronized IHttpService getHttpProxyNoDialog() {
        if (sHttpProxyNoDialog == null) {
            sHttpProxyNoDialog = (IHttpService) Proxy.newProxyInstance(IHttpService.class.getClassLoader(),
                    new Class<?>[]{IHttpService.class}, new HttpProxyInvocationNoDialog());
        }
        return sHttpProxyNoDialog;
    }
}
