package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

/**
 * Desc ${工程部解散reponse bean}
 */

public class OrgStrGetProjectDepartmentDissolveResponseBean implements Serializable {
}
