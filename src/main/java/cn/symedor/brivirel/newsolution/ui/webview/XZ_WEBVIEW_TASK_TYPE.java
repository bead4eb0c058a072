/*
 * Lists the task run modes with integer codes. valueOf(int) looks up a constant in a map that the
 * static block fills by code, and returns null for an unknown code such as 2.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * 枚举定义任务的类型
 */
public enum XZ_WEBVIEW_TASK_TYPE {
    IMMEDIATELY(0),//立即执行
    WAATING(1);//放入等待队列

    private static Map map = new HashMap<>();
    private int value;

    XZ_WEBVIEW_TASK_TYPE(int value) {
        this.value = value;
    }

    static {
        for (XZ_WEBVIEW_TASK_TYPE pageType : XZ_WEBVIEW_TASK_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }

    /**
     * This overload takes an int, so it does not clash with the enum's built-in valueOf(String).
     */
    public static XZ_WEBVIEW_TASK_TYPE valueOf(int pageType) {
        return (XZ_WEBVIEW_TASK_TYPE) map.get(pageType);
    }

    public int getValue() {
        return this.value;
    }
}
