/*
 * Empty request body type for group messages; it declares no fields.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

public class GroupMsgReqBean {
}
