/*
 * Relative endpoint paths for the organization-structure requests, each a constant string with no
 * leading slash and a note on what it fetches.
 */
package com.welvotor.mmlib.beans.organizationbean;

public class OrgStrCacheUrlConstant {
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_LIST = "group/new/list";//获取用户的项目部列表

    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECT_DEPARTMENT_DETAIL = "organization/group/one";//获取项目部详情

    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECT_DEPARTMENT_GROUPMEMBER_LIST = "organization/group/member/list";//获取项目部成员列表

    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_ONE = "organization/groupchat/one";//获取全群聊详情

    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_GROUPMEMBER_LIST = "organization/groupchat/member/list";//获取全群聊及子群聊成员列表

    /**
     * The subgroup paths sit under subgroup/ and the first list path under group/ rather than
     * organization/, so the entries share no common prefix.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_SUBGROUPCHAT_ONE = "subgroup/new/one";//获取子群聊详情

    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_SUBGROUPMEMBER_LIST = "subgroup/member/list";//获取子群聊成员列表

    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_CONTACTOR_LIST = "organization/contact/list";//获取通讯录


    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_ONE_CONTACTORINFO = "organization/contact/one";//获取某通讯录信息

}
