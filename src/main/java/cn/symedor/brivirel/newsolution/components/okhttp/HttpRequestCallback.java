/*
 * Receives each Rest request's outcome, tagged with the caller's act string.
 */
package cn.symedor.brivirel.newsolution.components.okhttp;

/**
 * http请求的接口回调的接口
 */
public interface HttpRequestCallback {
    void onResultSuccess(Object data, String act);

    void onFailed(int code, String msg, String act);
}
