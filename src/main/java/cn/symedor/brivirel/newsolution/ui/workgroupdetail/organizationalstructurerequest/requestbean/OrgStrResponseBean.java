/*
 * Empty serializable class with no fields or methods of its own.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrResponseBean implements Serializable {
}
