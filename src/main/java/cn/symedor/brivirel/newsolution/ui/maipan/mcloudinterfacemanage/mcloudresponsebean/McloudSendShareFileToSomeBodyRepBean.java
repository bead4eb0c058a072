/*
 * Empty reply holder for sending a shared file; declares no fields.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class McloudSendShareFileToSomeBodyRepBean {
}
