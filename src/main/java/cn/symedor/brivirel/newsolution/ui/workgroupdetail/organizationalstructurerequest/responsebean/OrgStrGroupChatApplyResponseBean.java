package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

/**
 * Desc ${申请工程部群组}
 */

public class OrgStrGroupChatApplyResponseBean implements Serializable {
}
