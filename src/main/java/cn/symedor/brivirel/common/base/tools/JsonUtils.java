package cn.symedor.brivirel.common.base.tools;

import com.alrilin.shinelibrary.utils.GsonUtils;

import org.json.JSONObject;

/**
 * Turns a legacy http reply (the whole {status, info, resultObject} object) into the result class
 * an IHttpService method names; JSONObject as the result class keeps the reply as it is.
 */
public class JsonUtils {

    public static Object parserJSONObject(JSONObject response, Class<?> resultCls) {
        if (resultCls == JSONObject.class) {
            return response;
        }
        return GsonUtils.parseJson(response.toString(), resultCls);
    }
}
