/*
 * Abstract holder for one native task requested by a web page. It keeps the method name, the raw
 * argument map and the callback context used to answer the page, plus the activity and plugin the
 * task acts on. Subclasses such as WebViewBuildingTaskBean read these fields inside their
 * dispatch, so each field a given method needs must be filled by the setters or a builder before
 * the task runs.
 */
package cn.symedor.brivirel.newsolution.ui.webview.bean;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.jsbridge.LDJSCallbackContext;
import cn.symedor.brivirel.newsolution.jsbridge.LDJSPlugin;
import cn.symedor.brivirel.newsolution.ui.webview.ITask;

import java.util.HashMap;

public abstract class AbsWebViewTaskBean implements ITask {
    protected String modelName;
    protected boolean isImmediatelyRun;
    /**
     * Subclasses compare this against fixed method names to pick an action, so it must be non-null
     * before runTask is called.
     */
    protected String realMethod;
    protected HashMap<String, Object> oriMap;
    protected LDJSCallbackContext callbackContext;
    protected Activity bindActivity;
    /**
     * WebViewBuildingTaskBean.Builder never fills this field, so it stays null unless
     * setBindPlugin is called.
     */
    protected LDJSPlugin bindPlugin;


    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getRealMethod() {
        return realMethod;
    }

    public void setRealMethod(String realMethod) {
        this.realMethod = realMethod;
    }

    public HashMap<String, Object> getOriMap() {
        return oriMap;
    }

    public void setOriMap(HashMap<String, Object> oriMap) {
        this.oriMap = oriMap;
    }

    public LDJSCallbackContext getCallbackContext() {
        return callbackContext;
    }

    public void setCallbackContext(LDJSCallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }

    public boolean isImmediatelyRun() {
        return isImmediatelyRun;
    }

    public void setImmediatelyRun(boolean immediatelyRun) {
        isImmediatelyRun = immediatelyRun;
    }

    public Activity getBindActivity() {
        return bindActivity;
    }

    public void setBindActivity(Activity bindActivity) {
        this.bindActivity = bindActivity;
    }

    public LDJSPlugin getBindPlugin() {
        return bindPlugin;
    }

    public void setBindPlugin(LDJSPlugin bindPlugin) {
        this.bindPlugin = bindPlugin;
    }
}
