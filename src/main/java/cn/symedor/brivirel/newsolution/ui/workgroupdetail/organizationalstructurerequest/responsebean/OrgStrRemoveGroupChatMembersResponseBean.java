package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${工程部成员踢出bean}
 */

public class OrgStrRemoveGroupChatMembersResponseBean {
}
