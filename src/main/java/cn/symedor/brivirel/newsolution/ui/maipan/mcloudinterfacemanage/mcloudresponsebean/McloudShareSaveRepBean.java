/*
 * Empty reply holder for saving a share; declares no fields.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class McloudShareSaveRepBean {
}
