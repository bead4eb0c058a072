/*
 * Declares no fields or methods, so it carries no response data.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

public class OrgStrAddGroupChatMembersResponseBean {
}
