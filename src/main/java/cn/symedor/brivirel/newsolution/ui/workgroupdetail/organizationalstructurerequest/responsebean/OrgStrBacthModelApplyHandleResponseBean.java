/*
 * Declares no fields and is Serializable, so it writes no data of its own.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrBacthModelApplyHandleResponseBean implements Serializable {
}
