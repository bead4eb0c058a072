/*
 * Builds web-view task beans through one shared instance. Each call picks one of four bean
 * builders from the module type and fills it with the same fields: the module's string name, the
 * method, the raw argument map, the activity and the callback context. Only the "gotoBack" method
 * is marked as not run immediately.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;
import cn.symedor.brivirel.newsolution.ui.webview.bean.AbsWebViewTaskBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.WebViewBuildingTaskBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.WebViewHTML5sendTaskBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.WebViewStorageTaskBean;
import cn.symedor.brivirel.newsolution.ui.webview.bean.WebViewViewsTaskBean;

import com.welvotor.mmlib.xlog.XLog;

import java.util.HashMap;

/**
 * TaskBean生成工厂
 */
public class WebViewTaskFactory {
    /**
     * volatile makes a fully built instance visible to other threads in the double-checked lock
     * below.
     */
    private static volatile WebViewTaskFactory instance;

    private WebViewTaskFactory() {
    }

    public static WebViewTaskFactory getInstance() {
        if (instance == null) {
            synchronized (WebViewTaskFactory.class) {
                if (instance == null) {
                    instance = new WebViewTaskFactory();
                }
            }
        }
        return instance;
    }


    public AbsWebViewTaskBean makeTaskBean(XZ_WEBVIEW_MODEL_TYPE type, String realMethod, Activity activity, HashMap<String, Object> oriMap, LDJSCallbackContext callbackContext) {
        // realMethod must not be null, since equals is called on it; "gotoBack" gives false and
        // every other method gives true.
        boolean immediatelyRun = true;
        if(realMethod.equals("gotoBack")) {
            immediatelyRun = false;
        }

        // The model name comes from the constant's string value, e.g. STORAGE gives "storage".
        switch (type) {
            case BUILDING:
                return new WebViewBuildingTaskBean.Builder().withModelName(type.getValue()).withRealMethod(realMethod)
                        .withOriMap(oriMap).withActivity(activity).withIsImmediatelyRun(immediatelyRun).withCallbackContext(callbackContext).build();
            case STORAGE:
                return new WebViewStorageTaskBean.Builder().withModelName(type.getValue()).withRealMethod(realMethod)
                        .withOriMap(oriMap).withActivity(activity).withIsImmediatelyRun(immediatelyRun).withCallbackContext(callbackContext).build();
            case HTML5SEND:
                return new WebViewHTML5sendTaskBean.Builder().withModelName(type.getValue()).withRealMethod(realMethod)
                        .withOriMap(oriMap).withActivity(activity).withIsImmediatelyRun(immediatelyRun).withCallbackContext(callbackContext).build();
            case VIEWS:
                return new WebViewViewsTaskBean.Builder().withModelName(type.getValue()).withRealMethod(realMethod)
                    .withOriMap(oriMap).withActivity(activity).withIsImmediatelyRun(immediatelyRun).withCallbackContext(callbackContext).build();
            // Each of the four current constants has its own case, so this branch only runs for a
            // constant that has no case here; the caller then gets null.
            default:
                XLog.e("不存在的判断");
                return null;
        }

    }

}
