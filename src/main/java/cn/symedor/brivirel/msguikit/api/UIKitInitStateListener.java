/*
 * Callback invoked through onFinish once initialization has completed.
 */
package cn.symedor.brivirel.msguikit.api;

/**
 * 当初始化完成时就会调用
 */

public interface UIKitInitStateListener {
    void onFinish();
}
