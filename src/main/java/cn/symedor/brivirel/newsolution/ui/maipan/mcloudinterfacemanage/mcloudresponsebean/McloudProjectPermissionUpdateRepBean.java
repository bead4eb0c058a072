package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

/**
 * 更新文件夹权限
 */
public class McloudProjectPermissionUpdateRepBean {
}
