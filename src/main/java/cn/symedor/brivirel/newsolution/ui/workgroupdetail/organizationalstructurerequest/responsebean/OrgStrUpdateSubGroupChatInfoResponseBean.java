/*
 * An empty response bean with no fields or behavior of its own.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

public class OrgStrUpdateSubGroupChatInfoResponseBean {
}
