package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

//移动文件或文件夹响应接口  data为空
public class McloudMoveFolderOrFileRepBean {
}
