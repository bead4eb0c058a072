package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

//删除文件响应接口  data为空
public class McloudFileDeleteRepBean {
}
