/*
 * Holds a status code, an info message and a typed payload for one response. hasError is true for
 * any status other than Define.CODE_SUCCESS (0). The immediateOf factories build beans with no
 * payload; for example, immediateOf(Define.CODE_URL_EMPTY) gives status 10002 with empty info.
 */
package com.welvotor.mmlib.mmutils.anewhttp.response;

import com.blankj.utilcode.util.StringUtils;
import com.welvotor.mmlib.mmutils.anewhttp.util.Define;

/**
 * @description 接口返回结构
 */

public class ReponseBean<T> {

    private int status;
    private String info;
    private T resultObject;

    public ReponseBean(int status, String info, T resultObject) {
        this.status = status;
        this.info = info;
        this.resultObject = resultObject;
    }

    public boolean hasError(){
        return status != Define.CODE_SUCCESS;
    }

    /**
     * Returns a raw type, so callers get an unchecked bean. Info defaults to an empty string
     * rather than null.
     */
    public static ReponseBean immediateOf(int status) {
        return new ReponseBean(status, "", null);
    }

    public static ReponseBean immediateOf(int status, String info) {
        return new ReponseBean(status, info, null);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getResultObject() {
        return resultObject;
    }

    public void setResultObject(T resultObject) {
        this.resultObject = resultObject;
    }

    @Override
    public String toString() {
        // A null or empty info prints as empty and a null payload prints as "null", so toString
        // never dereferences either of them.
        return "ReponseBean{" +
                "status=" + status +
                ", info='" + (StringUtils.isEmpty(info) ? "" : info) + '\'' +
                ", resultObject=" + (resultObject == null ? "null" : resultObject.toString()) +
                '}';
    }
}
