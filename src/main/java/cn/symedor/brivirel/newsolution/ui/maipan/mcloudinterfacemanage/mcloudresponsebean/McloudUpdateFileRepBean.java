package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

// 更新文件(覆盖上传)的返回
public class McloudUpdateFileRepBean {

}
