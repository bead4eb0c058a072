/*
 * Passes back an async outcome as success flag, result and status code.
 */
package cn.symedor.brivirel.msguikit.api;

/**
 * 某些异步操作支持的简单回调
 */

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
