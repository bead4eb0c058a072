package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${工程部成员设置权限更改bean}
 */

public class OrgStrUpdatePersonalPermissionsResponseBean {
}
