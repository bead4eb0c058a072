/*
 * Wraps the reply listing a user's group folders: a total usage figure, a group ID, a public area
 * object, and a list of group entries, each of which is a GourpInfoListBean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

public class McloudAllGroupListRepBean {
  private double allFolderUsage; //所有群组空间大小总计	如果无限制那么需要设置-1 单位B
  private String groupID; //	群组ID
  private PublicAreaBean publicArea; //公共区域数据	见公共区域返回结构体
  /**
   * The getter returns the stored list itself rather than a copy, so changes made through it show
   * up in this bean.
   */
  private ArrayList<GourpInfoListBean> gourpInfoList; //群组列表	见群组返回结构体

  public double getAllFolderUsage() {
    return allFolderUsage;
  }

  public void setAllFolderUsage(double allFolderUsage) {
    this.allFolderUsage = allFolderUsage;
  }

  public String getGroupID() {
    return groupID;
  }

  public void setGroupID(String groupID) {
    this.groupID = groupID;
  }

  public PublicAreaBean getPublicArea() {
    return publicArea;
  }

  public void setPublicArea(PublicAreaBean publicArea) {
    this.publicArea = publicArea;
  }

  public ArrayList<GourpInfoListBean> getGourpInfoList() {
    return gourpInfoList;
  }

  public void setGourpInfoList(ArrayList<GourpInfoListBean> gourpInfoList) {
    this.gourpInfoList = gourpInfoList;
  }
}
