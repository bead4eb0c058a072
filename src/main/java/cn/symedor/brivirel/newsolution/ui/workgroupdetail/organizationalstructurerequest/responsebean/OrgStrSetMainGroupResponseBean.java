/*
 * Serializable with no fields, so serializing it writes no field data.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrSetMainGroupResponseBean implements Serializable {
}
