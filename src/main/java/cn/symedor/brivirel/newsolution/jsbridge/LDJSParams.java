package cn.symedor.brivirel.newsolution.jsbridge;

import org.json.JSONObject;

/**
 * The arguments of one page call to a plugin, as the page sent them.
 */
public class LDJSParams {
    private final JSONObject jsonParams;

    public LDJSParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams == null ? new JSONObject() : jsonParams;
    }
}
