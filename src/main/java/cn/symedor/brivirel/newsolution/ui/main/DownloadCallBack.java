/*
 * Completion hook through which a DownloadTask reports success or failure.
 */
package cn.symedor.brivirel.newsolution.ui.main;

public interface DownloadCallBack {
    void downloadCallBack(DownloadTask result, boolean isSuccess);
}
