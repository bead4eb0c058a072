package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

//删除文件夹响应接口  data为空
public class McloudDeleteFolderRepBean {
}
