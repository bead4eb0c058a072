package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${设置个性化消息}
 */

public class OrgStrSetGroupPersonalizationResponseBean {
}
