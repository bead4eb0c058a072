/*
 * Central table of endpoint paths for the work group's organisation screens: subgroups,
 * departments, members, admin-level and micro permissions, applications, group chats and mutes,
 * model applications, work groups and admin management. Every member is a public static final
 * String holding a path with no scheme, host or leading slash, so a caller must join it to a base
 * address before sending a request. Nothing here holds state or needs a call order, and callers
 * read the constants directly. Some paths appear under more than one name, such as
 * organization/dep/info and organization/group/unread/info, so editing one constant leaves its
 * twin unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest;

/**
 * The class has no behaviour and is used by static reference without creating instances. Each
 * value is a String literal assigned to a static final field, so Java treats it as a compile-time
 * constant and copies it into every class that reads it. After changing a path, recompile those
 * classes too, or they keep the old text.
 */
public class OrganizationalStructureUrlConstant {

    /////////////////////////////工作组内组织架构管理接口------start////////////////////////////////////////
    /*获取分组列表接口, url*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_SUBGROUP_LIST = "subgroup/new/list";

    /*创建分组接口, url*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_CREATE_SUBGROUP = "subgroup/create";

    /*退出分组群聊, url*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_QUIT_SUBGROUP_CHAT = "subgroup/quit";

    /*修改分组群聊，url*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_UPDATE_SUBGROUP_INFO = "subgroup/update";
    //////////////////////////////工作组内组织架构管理接口------end//////////////////////////////////////

    /*    获取当前用户所在项目部*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_PERSONAL_BELONG_BRANCHS = "organization/client/dep/list";

    /*    获取工作组用户注销提醒*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_UNLOGIN_NOTICE = "organization/group/unlogin/notice";

    /*    获取工作组用户注销列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_UNLOGIN_DETAIL = "organization/group/unlogin/detail";

    /*    获取工作组内部精简化组织架构信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_SUMMARY = "organization/group/summary";

    /*    获取不活跃用户以及未读消息数*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_UNACTIVE_NOTICE = "organization/group/unactive/notice";

    /*    获取未注册用户列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_UNREGISTER_USER_LIST = "organization/unregister/list";

    /*    新增用户至工作组*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_ADD_USER = "organization/group/add/user";

    /*    新增注册人员至工作组内任意项目部*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_ADD_MEMBERS = "organization/group/member/add";

    /*    获取项目部内成员、岗位、微权限综合图层列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_LABOUR_PERMISSION_LIST = "labour/permission/list";

    /*    权限管理-微权限-添加微权限*/
    public static final String ORGANIZATIONAL_MICRO_PERMISSION_ADD = "labour/permission/add";

    /*    权限管理-微权限-删除微权限*/
    public static final String ORGANIZATIONAL_MICRO_PERMISSION_DELETE = "labour/permission/remove";

    /*    权限管理-微权限-修改微权限*/
    public static final String ORGANIZATIONAL_MICRO_PERMISSION_UPDATE = "labour/permission/update";

    /*------------------------------组织架构------------------------------------*/

    /*    组织架构-获取岗位列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_POSITION_LIST = "organization/position/list";

    /*    组织架构-获取项目部列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_LIST = "organization/group/list";

    /*    组织架构-获取项目部未读消息数、已读指针*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECT_DEPARTMENT_UNREAD_READPOINT = "organization/group/unread/info";

    /*    管理权限-获取工作组内员工管理权限列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECTDEPARTMENT_MEMBER_PERMISSION_LIST = "organization/member/admin/level/list";

    /*    管理权限-获取工作组内的人员管理权限*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_PERSONAL_ADMIN_PERMISSIONS = "organization/member/admin/level";

    /*    管理权限-更新工作组内的人员管理权限*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_UNDATE_PERSONAL_PERMISSIONS = "organization/member/admin/level/update";

    /*    组织架构-批量撤销用户（批量注销）*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_BATCH_DIMISSION = "organization/member/batch/remove";

    /*    组织架构-批量更换用户的项目部*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_BRANCHS_CHANGE = "organization/dep/batch/change";

    /*    组织架构-获取手机号正则表达式*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_REGEX = "organization/phone/regex/get";

    /*    组织架构-获取通讯录列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_CONTACTORLIST = "organization/contact/list";

    /*    获取单个人员通讯录信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_CONTACTOR_ONE = "organization/contact/one";

    /*    组织架构-创建项目部*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_ADD_BRANCH = "organization/dep/add";

    /*    组织架构-获取项目部信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_BRANCH_INFO = "organization/dep/info";

    /*    组织架构-修改项目部信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_BRANCH_UPDATE = "organization/dep/update";

    /*    组织架构-解散项目部*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_BRANCH_REMOVE = "organization/dep/remove";

    /*    组织架构-获取申请数量*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_MICRO_PERMISSION_APPLY_NUM = "organization/admin/apply/num";

    /*    组织架构-批量同意/拒绝申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_BATCH_ADMIN_APPLY_HANDLE = "organization/group/admin/apply/handle";

    /*    组织架构-删除申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_MICRO_PERMISSION_APPLY_DELETE = "organization/admin/apply/remove";

    /*    组织架构-获取申请列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_ADMINLIST = "organization/group/admin/apply/list";

    /*    组织架构-获取项目部动态属性*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_PERSONALIZATION_GET = "organization/group/personalization/get";

    /*    组织架构-根据项目部id获取动态属性*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_PROJECT_DEPARTMENT_PERSONALIZATION = "organization/group/personalization/get";

    /*    组织架构-根据项目部id设置动态属性*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_SET_PROJECT_DEPARTMENT_PERSONALIZATION = "organization/group/personalization/set";

    /*    组织架构-设置用户主部门*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_SET_MIAN_DEPARTMENT_PROJECT = "organization/group/main/set";

    /*    组织架构-修改群聊*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_UPDATE_GROUPCHAT = "organization/groupchat/update";

    /*    组织架构-获取群聊申请列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_APPLY_DATALIST = "organization/groupchat/apply/list";

    /*    组织架构-处理群聊申请：同意/拒绝*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_APPLY_HANDLE = "organization/groupchat/apply/handle";

    /*    组织架构-删除工作组申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_WORKGROUP_GROUPCHAT_APPLY_DELETE = "organization/group/apply/remove";

    /*    组织架构-获取群聊详情*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_GROUPCHAT_INFO = "organization/groupchat/info";

    /*    组织架构-群聊申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUPCHAT_APPLY = "organization/groupchat/apply";

    /*    组织架构-是否为群聊成员*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_ISGROUPMEMBER = "organization/groupchat/ismember";

    /*    组织架构-批量更换群聊管理员*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_CHANGE_GROUPCHAT_ADMIN = "organization/groupchat/change/admin";

    /*    组织架构-群聊设置信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_SET_GROUPCHAT_INFO = "organization/groupchat/set";

    /*    组织架构-获取后台禁言信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_GROUP_NOSPEAK_INFO = "organization/groupchat/ban/info";

    /*    组织架构-后台禁言 / 解除禁言*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_ADD_NOSPEAK_USER = "organization/groupchat/ban/add";
    /**
     * Undoes the mute added by ORGANIZATIONAL_STRUCTUREURL_ADD_NOSPEAK_USER, and the shared
     * comment above that constant covers both. These two use the ban/ segment, while the personal
     * mute constants below use notspeak/ and speak/, so pick the pair that matches the kind of
     * mute being changed.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_RELESE_NOSPEAK_USER = "organization/groupchat/ban/remove";

    /*    组织架构-个人禁言-查询已禁言列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_USER_NOSPEAK_INFO = "organization/groupchat/notspeak/info";

    /*    组织架构-个人禁言-批量取消禁言*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_REMOVE_SPEAK_GROUPCHAT = "organization/groupchat/speak/remove";

    /*    组织架构-个人禁言-批量禁言*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_ADD_SPEAK_USER = "organization/groupchat/speak/add";

    /*    组织架构-群成员管理-批量移除群成员*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_REMOVE_GROUPCHAT_MEMBER = "organization/groupchat/member/remove";

    /*    组织架构-群成员管理-批量新增群成员*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_ADD_GROUPCHAT_MEMBER = "organization/groupchat/member/add";

    /*    组织架构-群聊通讯录-设置通讯录相关*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_SET_PHONEBOOK = "organization/groupchat/phonebook/set";

    /*    组织架构-群聊通讯录-获取通讯录相关设置*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_GROUP_PHONEBOOK = "organization/groupchat/phonebook/info";

    /*    组织架构-获取工作组二维码*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_GROUP_QRCODE = "organization/group/qrcode/get";

    /*    组织架构-获取邀请分享信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_INVITE_SHARE_GET = "organization/group/invite/share/get";

    /*    组织架构-获取工作组未读信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_UNREAD_INFO = "organization/group/unread/info";

    /*    组织架构-获取单个成员信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_SINGLE_MEMBER_INFO = "organization/group/member/one";

    /*    组织架构-编辑单个成员信息*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_EDIT_SINGLE_MEMBER_INFO = "organization/group/member/edit";

    /*    组织架构-模块管理员申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_MODULE_ADMIN_APPLY = "organization/group/admin/apply";

    /*    组织架构-退出群聊*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_QUIT_GROUPCHAT = "organization/groupchat/quit";

    // 模型部分
    /*    模型管理-获取模型申请列表*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_GET_MODEL_APPLY_LIST = "quality/model/apply/list";

    /*    模型管理-删除模型申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_MODEL_APPLY_DELETE = "quality/model/apply/remove";

    /*    模型管理-处理模型申请*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_MODEL_APPLY_HANDLE = "quality/model/apply/handle";

    /*    查询联系人*/
    public static final String ORGANIZATIONAL_STRUCTUREURL_CONTACTER_QUERY="contacter/query";

    /*------------------------------工作组------------------------------------*/

    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_CREATE = "group/create";
    /**
     * Differs from ORGANIZATIONAL_STRUCTUREURL_GROUP_CREATE just above only by the extra new/
     * segment (group/new/create against group/create), so the two names reach separate endpoints.
     * The subgroup list path subgroup/new/list uses the same new/ segment.
     */
    public static final String ORGANIZATIONAL_NEW_CREATE_GROUP = "group/new/create";
    /**
     * From here down the paths sit directly under group/ rather than under organization/group/, so
     * they are separate endpoints from the similarly named organization constants above.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_UPDATE = "group/update";
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_QUIT = "group/quit";
    /**
     * Despite the project department wording in the name, the path is group/dismiss. It sits under
     * the same group/ root as creating, updating and quitting a group, and not at
     * organization/dep/remove, which ORGANIZATIONAL_STRUCTUREURL_BRANCH_REMOVE uses.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_PROJECT_DEPARTMENT_DISMISS = "group/dismiss";
    /**
     * The path group/admin/forward is separate from organization/groupchat/change/admin, the
     * constant for changing group chat admins.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_CHANGE_WORKGROUP_ADMIN = "group/admin/forward";
    /**
     * Paired with ORGANIZATIONAL_STRUCTUREURL_REMOVE_SUB_ADMIN on the next line. Both use the
     * adminlevel segment under group/, apart from the organization/member/admin/level paths above.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_ADD_SUB_ADMIN = "group/adminlevel/add";
    public static final String ORGANIZATIONAL_STRUCTUREURL_REMOVE_SUB_ADMIN = "group/adminlevel/remove";
    /**
     * Pairs with GROUP_CERT_INFO on the next line: one sends to group/cert/apply and the other
     * reads group/cert/info, sharing the group/cert/ prefix.
     */
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_CERT_APPLY = "group/cert/apply";
    public static final String ORGANIZATIONAL_STRUCTUREURL_GROUP_CERT_INFO = "group/cert/info";
    /**
     * The path group/apply/agree names only agreeing. The batch apply/handle paths above, under
     * organization/group/admin/ and organization/groupchat/, are separate endpoints.
     */
    public static final String ORGANIZATIONAL_APPLY_AGREE = "group/apply/agree";
    public static final String ORGANIZATIONAL_REGISTER_MEMBER = "group/member/register";
    /**
     * group/default/dep/list sits under group/, unlike
     * ORGANIZATIONAL_STRUCTUREURL_PERSONAL_BELONG_BRANCHS at organization/client/dep/list.
     */
    public static final String ORGANIZATIONAL_GET_DEF_DEP = "group/default/dep/list";
    public static final String ORGANIZATIONAL_GET_GROUP_LIST = "group/list/disorder";
    /**
     * Holds the same text, organization/dep/info, as ORGANIZATIONAL_STRUCTUREURL_BRANCH_INFO, so
     * both names reach one endpoint. Editing only one of them makes them point at different
     * endpoints.
     */
    public static final String ORGANIZATIONAL_DEP_INFO = "organization/dep/info";
    /**
     * The only path in this section that is outside both group/ and organization/. It is written
     * with an underscore in red_num, where the other paths use slashes or run words together.
     */
    public static final String ORGANIZATIONAL_GET_RED_DOT = "plan/red_num/statistics";
    /**
     * Unlike the other constants in this section, its name has no ORGANIZATIONAL prefix, and its
     * path is the bare group/admin.
     */
    public static final String H5_ADMIN_LIST = "group/admin";

    /*------------------------------管理权限------------------------------------*/

    public static final String MANAGE_PERMISSION_ADD = "admin/add";
    /**
     * The MANAGE_PERMISSION constants form a set under the admin/ root, one path each for add,
     * detail, list, remove, system and update. They are separate from the
     * organization/member/admin/level permission paths earlier in the class.
     */
    public static final String MANAGE_PERMISSION_DETAIL = "admin/detail";
    public static final String MANAGE_PERMISSION_LIST = "admin/list";
    /**
     * admin/remove is the deletion path in this set, while the micro permission removal above uses
     * labour/permission/remove instead.
     */
    public static final String MANAGE_PERMISSION_REMOVE = "admin/remove";
    /**
     * Unlike its neighbours, admin/system names no add, list, detail, update or remove action.
     */
    public static final String MANAGE_PERMISSION_SYSTEM = "admin/system";
    public static final String MANAGE_PERMISSION_UPDATE = "admin/update";
}
