package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

/**
 * 更新共享权限
 */
public class McloudSharePermissionUpdateRepBean {
}
