/*
 * Fieldless Serializable class; only its type sets it apart from the other empty beans here.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrPhoneBookSetResponseBean implements Serializable {
}
