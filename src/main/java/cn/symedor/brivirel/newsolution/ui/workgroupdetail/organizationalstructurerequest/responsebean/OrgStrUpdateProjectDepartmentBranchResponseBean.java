package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${设置分组}
 */

public class OrgStrUpdateProjectDepartmentBranchResponseBean {
}
