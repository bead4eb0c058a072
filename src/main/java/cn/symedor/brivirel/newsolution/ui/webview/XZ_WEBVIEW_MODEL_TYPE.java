/*
 * Lists the four web-view modules. Each constant carries the string used as the model name in task
 * beans, and a static map indexes the constants by that string.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import java.util.HashMap;
import java.util.Map;

public enum XZ_WEBVIEW_MODEL_TYPE {
    BUILDING("building"),
    VIEWS("views"),
    STORAGE("storage"),
    HTML5SEND("HTML5send");

    private static Map map = new HashMap<>();
    private String value;

    XZ_WEBVIEW_MODEL_TYPE(String value) {
        this.value = value;
    }

    static {
        for (XZ_WEBVIEW_MODEL_TYPE pageType : XZ_WEBVIEW_MODEL_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }

    public String getValue() {
        return this.value;
    }

}
