/*
 * Fieldless class, not Serializable; an instance holds no state at all.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

public class OrgStrQuitSubGroupChatResponseBean {
}
