package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${退出项目}
 */

public class OrgStrQuitGroupChatResponseBean {
}
