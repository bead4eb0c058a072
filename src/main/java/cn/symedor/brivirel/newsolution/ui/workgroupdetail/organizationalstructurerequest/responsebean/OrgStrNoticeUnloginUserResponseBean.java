/*
 * Empty Serializable type with no fields, so an instance carries no data.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrNoticeUnloginUserResponseBean implements Serializable {
}
