package cn.symedor.brivirel.common.base.tools;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * JSON 应答解析成实体
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static Object parserJSONObject(JSONObject json, Class<?> cls) {
        return GSON.fromJson(json.toString(), cls);
    }
}
