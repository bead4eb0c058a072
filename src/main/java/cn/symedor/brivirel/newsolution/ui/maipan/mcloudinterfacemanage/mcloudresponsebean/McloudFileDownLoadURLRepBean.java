/*
 * Holds a download URL reply with two lists: per-file URL entries, and strings for items the
 * service does not support. Both getters return the stored lists themselves rather than copies.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

public class McloudFileDownLoadURLRepBean {
  private ArrayList<DownloadURLListBean>  downloadURLList;
  private ArrayList<String>  unSupportList;

  public ArrayList<DownloadURLListBean> getDownloadURLList() {
    return downloadURLList;
  }

  public void setDownloadURLList(ArrayList<DownloadURLListBean> downloadURLList) {
    this.downloadURLList = downloadURLList;
  }

  public ArrayList<String> getUnSupportList() {
    return unSupportList;
  }

  public void setUnSupportList(ArrayList<String> unSupportList) {
    this.unSupportList = unSupportList;
  }
}
