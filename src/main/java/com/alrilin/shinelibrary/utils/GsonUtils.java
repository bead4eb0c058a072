/*
 * Converts between JSON text and Java objects through one shared Gson instance, with static
 * helpers for single objects, generic types and arrays. The single-object helpers catch any
 * exception and return null. The array readers walk an org.json JSONArray element by element, so
 * an element that is not an object is skipped instead of failing the whole list.
 */
package com.alrilin.shinelibrary.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Load json data to class
 */
public class GsonUtils {

    /**
     * Shared by every helper; a Gson instance keeps no per-call state and can be reused across
     * calls and threads.
     */
    static Gson mGson = new Gson();

    public static <T> T parseJson(String jsonString, Class<T> cls){
        try {
            return mGson.fromJson(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getObject(String jsonString, Type ty){
        try {
            return mGson.fromJson(jsonString, ty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> parseJsonArray(String jsonString, Type type){
        List<T> result = new ArrayList<>();
        try {
            // getObject already catches every exception and returns null, so a failed parse
            // replaces the empty list with null rather than leaving it empty.
            result = getObject(jsonString, type);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return result;
    }

    public static <T> List<T> readJsonArray(JSONArray jsonArray, Class<T> cls) {
        List<T> arrayList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); ++index) {
            try {
                // Each element is turned back into text and parsed on its own. Only JSONException
                // is caught, so an element that is not an object is dropped while a Gson parse
                // error propagates to the caller.
                T temp = mGson.fromJson(jsonArray.getJSONObject(index).toString(), cls);
                arrayList.add(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public static <T> List<T> readJsonArray(String jsonArrayText, Class<T> cls) throws JSONException {
        final JSONArray jsonArray = new JSONArray(jsonArrayText);
        List<T> arrayList = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); ++index) {
            try {
                T temp = mGson.fromJson(jsonArray.getJSONObject(index).toString(), cls);
                arrayList.add(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
    public static String toJson(Object object) {
        return mGson.toJson(object);
    }
}
