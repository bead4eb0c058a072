// Stand-in for the Hyphenate IM SDK's EMCallBack: the result callback of an IM operation (send, login,
// download); the in-memory stand-in answers it when the operation is done.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
