package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

/**
 * Desc ${审核工程部申请}
 */

public class OrgStrGroupChatApplyhandleResponseBean implements Serializable {
}
