package cn.symedor.brivirel.newsolution.ui.webview;

import cn.symedor.brivirel.newsolution.ui.webview.bean.JsIntentBean;

import org.json.JSONObject;

/**
 * 协议，执行action之后执行相关操作的flow
 */

public interface ITask {

    /**
     * 构建可执行的task
     */
    void buildTask();

    /**
     * 回调相关操作至web
     * @param result
     */
    void callBack(JSONObject result);

    /**
     * task中真正执行的逻辑
     */
    void runTask(JsIntentBean jsIntentBean);
}
