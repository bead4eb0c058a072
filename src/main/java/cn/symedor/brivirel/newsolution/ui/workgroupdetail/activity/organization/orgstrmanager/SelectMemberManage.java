/*
 * Keeps the state of one member-picking session in static fields that every screen of the flow
 * reads and writes. The setJumpSelectMemberData overloads start a session. Most of them first call
 * init, which resets most fields and clears the SelectMemberManager singleton, and then store the
 * caller's settings and ID lists. Member records are collected by client ID through
 * setGroupMemberListData and setContactListData. Selection is worked out by merging selectedIDList
 * with the members of departments in subDepMemberMap, minus noSelectedIDList. canContinueAddUser
 * compares that merged count against maxNum before more users are added.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager;

import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择成员的管理类
 */


public class SelectMemberManage {
    public static final int DIALOG_TYPE_MESSAGE = 1;

    /**
     * 跳转来的类型
     */
    private static int jumpType = 0;
    /**
     * title
     */
    private static String title;
    /**
     * 选择成员类型
     */
    private static int contactChoiceType = 0;
    /**
     * 群成员点击结果类型
     */
    private static int groupMemberchoiceType = 0;
    /**
     * 回调ID
     */
    private static String callbackID;
    /**
     * 当前账号的ID
     */
    private static String currentClientID;
    /**
     * 当前工作组的ID
     */
    private static String projectDepartmentID;
    /**
     * 当前部门的ID
     */
    private static String depID;
    /**
     * 是否显示公司的群
     */
    private static boolean isHasGroupChat = false;
    /**
     * 是否显示标签组
     */
    private static boolean isMarkMember = false;
    /**
     * 是否有激活按钮
     */
    private static boolean isHasActive = true;
    /**
     * 是否有提示框
     */
    private static boolean isHasDialog = false;
    /**
     * 提示框的类型
     */
    private static int dialogType = 0;
    /**
     * 非管理员是否可以选择的标识
     */
    private static int noAdminType = 0;
    /**
     * 选择成员最多数量(0:不限)
     */
    private static int maxNum = 0;
    /**
     * 已选择用户ID的数组
     */
    private static ArrayList<String> selectedIDList;
    /**
     * 部门列表的ID
     */
    private static ArrayList<String> subDepIdList;
    /**
     * 部门中群成员（已经配置好的）
     */
    private static HashMap<String, ArrayList<OrgStrMemberItemTmp>> subDepMemberMap;
    /**
     * 成员列表
     */
    private static HashMap<String, OrgStrMemberItemTmp> memberItemHashMap;
    /**
     * 群聊列表
     */
    private static HashMap<String, AllGroupDataResultBean.ResultObjectBean> groupChatMap;
    /**
     * 未选择用户ID的数组
     */
    private static ArrayList<String> noSelectedIDList;
    /**
     * 设置选中需要移除的用户ID
     */
    private static ArrayList<String> removeIDList;
    /**
     * 单选时选中的成员
     */
    private static OrgStrMemberItemTmp memberItemBean;
    /**
     * 已跳转过的群ID
     */
    private static ArrayList<String> jumpedGroupIDList;

    /**
     * labour and fromLabour are only stored and read through their setters and getters here, and
     * init puts both back to 0.
     */
    private static int labour = 0;
    private static int fromLabour = 0;
    //企业类型
    private static int companyType = 0;

    /**
     * openType and forwardInfo are set together by setOpenType; init resets openType to 0 but
     * leaves forwardInfo as it was.
     */
    private static int openType = 0;
    private static ForwardInfo forwardInfo;

    /**
     * Set as a pair with selectAdminToastText by setSelectAdminToast; init turns the flag off and
     * nulls the text.
     */
    private static boolean isSelectAdminToast = false;
    private static String selectAdminToastText = null;
    //不能点击的ID
    private static ArrayList<String> noClickIDList;

    /**
     * 点击按钮后提示框信息
     */
    private static PromptDialogInfo promptDialogInfo;

    /**
     * Starts a session without department, jump type or active-button settings, so after init
     * depID stays "", jumpType 0, isHasActive false, and callbackID and title "".
     */
    public static void setJumpSelectMemberData(String currentClientID, String projectDepartmentID, int contactChoiceType, int groupMemberchoiceType, boolean isHasGroupChat, boolean isMarkMember, int noAdminType, ArrayList<String> selectedIDList, ArrayList<String> noSelectedIDList, ArrayList<String> removeIDList) {
        // Must run before the assignments below, since it wipes the whole session, including the
        // SelectMemberManager pages, and would otherwise undo them.
        init();

        SelectMemberManage.currentClientID = currentClientID;
        SelectMemberManage.projectDepartmentID = projectDepartmentID;
        SelectMemberManage.contactChoiceType = contactChoiceType;
        SelectMemberManage.groupMemberchoiceType = groupMemberchoiceType;
        SelectMemberManage.isHasGroupChat = isHasGroupChat;
        SelectMemberManage.isMarkMember = isMarkMember;
        SelectMemberManage.noAdminType = noAdminType;
        // The caller's lists are kept by reference, so later changes on either side are seen by
        // both; a null list here makes getMemberSelectedIDList and canContinueAddUser dereference
        // null, so callers pass an empty list instead.
        SelectMemberManage.selectedIDList = selectedIDList;
        SelectMemberManage.noSelectedIDList = noSelectedIDList;
        SelectMemberManage.removeIDList = removeIDList;
    }

    /**
     * @param chatType 跳转来的类型
     */
    public static void setJumpSelectMemberData(String currentClientID, String projectDepartmentID, String DepartmentID, int contactChoiceType, int groupMemberchoiceType, int chatType, boolean isHasGroupChat, boolean isMarkMember, boolean hasActive, int noAdminType, ArrayList<String> selectedIDList, ArrayList<String> noSelectedIDList, ArrayList<String> removeIDList) {
        init();

        SelectMemberManage.currentClientID = currentClientID;
        SelectMemberManage.projectDepartmentID = projectDepartmentID;
        SelectMemberManage.depID = DepartmentID;
        SelectMemberManage.contactChoiceType = contactChoiceType;
        SelectMemberManage.groupMemberchoiceType = groupMemberchoiceType;
        SelectMemberManage.jumpType = chatType;
        SelectMemberManage.isHasGroupChat = isHasGroupChat;
        SelectMemberManage.isMarkMember = isMarkMember;
        SelectMemberManage.isHasActive = hasActive;
        SelectMemberManage.noAdminType = noAdminType;
        SelectMemberManage.selectedIDList = selectedIDList;
        SelectMemberManage.noSelectedIDList = noSelectedIDList;
        SelectMemberManage.removeIDList = removeIDList;

    }

    /**
     * Unlike the other overloads this one does not call init, so fields it does not assign (depID,
     * jumpType, maxNum, dialog settings, department maps, jumped groups, singleton pages) keep
     * whatever an earlier session left in them.
     */
    public static void setJumpSelectMemberData(String currentClientID, String projectDepartmentID, int contactChoiceType, int groupMemberchoiceType, boolean isHasGroupChat, boolean isMarkMember, boolean hasActive, int noAdminType, String callbackID, String title, ArrayList<String> selectedIDList, ArrayList<String> noSelectedIDList, ArrayList<String> removeIDList) {
        SelectMemberManage.currentClientID = currentClientID;
        SelectMemberManage.projectDepartmentID = projectDepartmentID;
        SelectMemberManage.contactChoiceType = contactChoiceType;
        SelectMemberManage.groupMemberchoiceType = groupMemberchoiceType;
        SelectMemberManage.isHasGroupChat = isHasGroupChat;
        SelectMemberManage.isMarkMember = isMarkMember;
        SelectMemberManage.isHasActive = hasActive;
        SelectMemberManage.noAdminType = noAdminType;
        SelectMemberManage.callbackID = callbackID;
        SelectMemberManage.title = title;
        SelectMemberManage.selectedIDList = selectedIDList;
        SelectMemberManage.noSelectedIDList = noSelectedIDList;
        SelectMemberManage.removeIDList = removeIDList;

    }

    /**
     * Same settings as the overload above plus a department ID, but with a full reset through init
     * first.
     */
    public static void setJumpSelectMemberData(String currentClientID, String projectDepartmentID, String DepartmentID, int contactChoiceType, int groupMemberchoiceType, boolean isHasGroupChat, boolean isMarkMember, boolean hasActive, int noAdminType, String callbackID, String title, ArrayList<String> selectedIDList, ArrayList<String> noSelectedIDList, ArrayList<String> removeIDList) {
        init();
        SelectMemberManage.currentClientID = currentClientID;
        SelectMemberManage.projectDepartmentID = projectDepartmentID;
        SelectMemberManage.depID = DepartmentID;
        SelectMemberManage.contactChoiceType = contactChoiceType;
        SelectMemberManage.groupMemberchoiceType = groupMemberchoiceType;
        SelectMemberManage.isHasGroupChat = isHasGroupChat;
        SelectMemberManage.isMarkMember = isMarkMember;
        SelectMemberManage.isHasActive = hasActive;
        SelectMemberManage.noAdminType = noAdminType;
        SelectMemberManage.callbackID = callbackID;
        SelectMemberManage.title = title;
        SelectMemberManage.selectedIDList = selectedIDList;
        SelectMemberManage.noSelectedIDList = noSelectedIDList;
        SelectMemberManage.removeIDList = removeIDList;
    }

    /**
     * Adds the dialog flag and dialog type to a reset session; depID stays "" and jumpType 0
     * because this overload doesn't take them.
     */
    public static void setJumpSelectMemberData(String currentClientID, String projectDepartmentID,
                                               int contactChoiceType, int groupMemberchoiceType,
                                               boolean isHasGroupChat, boolean isMarkMember,
                                               boolean hasActive, int noAdminType, String callbackID,
                                               String title, boolean isHasDialog, int dialogType,
                                               ArrayList<String> selectedIDList, ArrayList<String> noSelectedIDList,
                                               ArrayList<String> removeIDList) {
        init();
        SelectMemberManage.currentClientID = currentClientID;
        SelectMemberManage.projectDepartmentID = projectDepartmentID;
        SelectMemberManage.contactChoiceType = contactChoiceType;
        SelectMemberManage.groupMemberchoiceType = groupMemberchoiceType;
        SelectMemberManage.isHasGroupChat = isHasGroupChat;
        SelectMemberManage.isMarkMember = isMarkMember;
        SelectMemberManage.isHasActive = hasActive;
        SelectMemberManage.noAdminType = noAdminType;
        SelectMemberManage.callbackID = callbackID;
        SelectMemberManage.title = title;
        SelectMemberManage.isHasDialog = isHasDialog;
        SelectMemberManage.dialogType = dialogType;
        SelectMemberManage.selectedIDList = selectedIDList;
        SelectMemberManage.noSelectedIDList = noSelectedIDList;
        SelectMemberManage.removeIDList = removeIDList;
    }

    /**
     * isHasActive becomes false here even though its declaration starts it as true, so an overload
     * that takes no hasActive leaves the active button off; noClickIDList and forwardInfo are not
     * touched.
     */
    private static void init() {
        currentClientID = "";
        projectDepartmentID = "";
        depID = "";
        contactChoiceType = 0;
        groupMemberchoiceType = 0;
        jumpType = 0;
        isHasGroupChat = false;
        isMarkMember = false;
        isHasActive = false;
        noAdminType = 0;
        selectedIDList = new ArrayList<>();
        noSelectedIDList = new ArrayList<>();
        removeIDList = new ArrayList<>();
        jumpedGroupIDList = new ArrayList<>();
        memberItemBean = null;
        callbackID = "";
        title = "";
        isHasDialog = false;
        dialogType = 0;
        maxNum = 0;
        subDepIdList = new ArrayList<>();
        // The three maps are emptied in place rather than replaced, so a map handed in through a
        // setter is emptied for its owner too; a map still null stays null.
        if (subDepMemberMap != null) {
            subDepMemberMap.clear();
        }
        if (memberItemHashMap != null) {
            memberItemHashMap.clear();
        }
        if (groupChatMap != null) {
            groupChatMap.clear();
        }
        labour = 0;
        fromLabour = 0;
        companyType = 0;
        openType = 0;
        isSelectAdminToast = false;
        selectAdminToastText = null;
        promptDialogInfo = null;
        // Also drops the singleton's page stack and department info so the organization screens
        // start from an empty state.
        SelectMemberManager.getInstance().clear();
    }

    public static int getLabour() {
        return labour;
    }

    public static void setLabour(int labour) {
        SelectMemberManage.labour = labour;
    }

    public static int getFromLabour() {
        return fromLabour;
    }

    public static void setFromLabour(int fromLabour) {
        SelectMemberManage.fromLabour = fromLabour;
    }

    public static int getCompanyType() {
        return companyType;
    }

    public static void setCompanyType(int companyType) {
        SelectMemberManage.companyType = companyType;
    }

    public static void setCurrentClientID(String currentClientID) {
        SelectMemberManage.currentClientID = currentClientID;
    }

    public static String getCurrentClientID() {
        return currentClientID;
    }

    public static void setProjectDepartmentID(String projectDepartmentID) {
        SelectMemberManage.projectDepartmentID = projectDepartmentID;
    }

    public static String getProjectDepartmentID() {
        return projectDepartmentID;
    }

    public static void setDepartmentID(String depID) {
        SelectMemberManage.depID = depID;
    }

    public static String getDepartmentID() {
        return depID;
    }

    public static int getContactChoiceType() {
        return contactChoiceType;
    }

    public static int getGroupMemberchoiceType() {
        return groupMemberchoiceType;
    }

    public static int getJumpType() {
        return jumpType;
    }

    public static boolean isHasGroupChat() {
        return isHasGroupChat;
    }

    public static boolean isMarkMember() {
        return isMarkMember;
    }

    public static boolean isHasActive() {
        return isHasActive;
    }

    public static int getNoAdminType() {
        return noAdminType;
    }

    /**
     * 已选择的成员列表
     */
    public static ArrayList<String> getSelectedIDList() {
        return selectedIDList;
    }

    public static void setSelectedIDList(ArrayList<String> list) {
        SelectMemberManage.selectedIDList = list;
    }

    /**
     * 选择人最多数量
     */
    public static int getMaxNum() {
        return maxNum;
    }

    public static void setMaxNum(int maxNum) {
        SelectMemberManage.maxNum = maxNum;
    }

    /**
     * 未选择的成员列表
     */
    public static ArrayList<String> getNoSelectedIDList() {
        return noSelectedIDList;
    }

    public static void setNoSelectedIDList(ArrayList<String> list) {
        SelectMemberManage.noSelectedIDList = list;
    }

    public static ArrayList<String> getRemoveIDList() {
        return removeIDList;
    }

    public static void setRemoveIDList(ArrayList<String> list) {
        SelectMemberManage.removeIDList = list;
    }

    public static String getCallbackID() {
        return callbackID;
    }

    public static String getTitle() {
        return title;
    }

    public static boolean isHasDialog() {
        return isHasDialog;
    }

    public static int getDialogType() {
        return dialogType;
    }

    /**
     * Creates the list when null or empty so adding works even if init never ran; IDs are not
     * checked for duplicates, so one group ID can be recorded twice.
     */
    public static void addToJumpedGroupIDList(String id) {
        if (null == jumpedGroupIDList || jumpedGroupIDList.size() == 0) {
            jumpedGroupIDList = new ArrayList<>();
        }
        jumpedGroupIDList.add(id);
    }

    public static ArrayList<String> getJumpedGroupIDList() {
        if (null == jumpedGroupIDList || jumpedGroupIDList.size() == 0) {
            jumpedGroupIDList = new ArrayList<>();
        }
        return jumpedGroupIDList;
    }

    /**
     * Created on demand, so callers get a list they can add to even before setSubDepIdList is
     * called.
     */
    public static ArrayList<String> getSubDepIdList() {
        if (null == subDepIdList) {
            subDepIdList = new ArrayList<>();
        }
        return subDepIdList;
    }

    public static void setSubDepIdList(ArrayList<String> data) {
        SelectMemberManage.subDepIdList = data;
    }

    /**
     * Created on demand with capacity 16; getSectionMemberList and getMemberSelectedIDList read
     * department members through this method, so they never see null here.
     */
    public static HashMap<String, ArrayList<OrgStrMemberItemTmp>> getSubDepMemberMap() {
        if (null == subDepMemberMap) {
            subDepMemberMap = new HashMap<>(16);
        }
        return subDepMemberMap;
    }

    public static void setSubDepMemberMap(HashMap<String, ArrayList<OrgStrMemberItemTmp>> data) {
        SelectMemberManage.subDepMemberMap = data;
    }

    /**
     * No on-demand creation: this returns null until setGroupChatMap has stored a map.
     */
    public static HashMap<String, AllGroupDataResultBean.ResultObjectBean> getGroupChatMap() {
        return groupChatMap;
    }

    public static void setGroupChatMap(HashMap<String, AllGroupDataResultBean.ResultObjectBean> data) {
        SelectMemberManage.groupChatMap = data;
    }

    /**
     * Holds the one member picked in single-choice mode; init sets it back to null.
     */
    public static void setSelectSingleData(OrgStrMemberItemTmp data) {
        SelectMemberManage.memberItemBean = data;
    }

    public static OrgStrMemberItemTmp getSelectSingleData() {
        return memberItemBean;
    }

    /**
     * 是否可以继续添加用户
     *
     * @param type  0:添加单个用户，否则添加多个用户
     * @param count 要添加的用户数量
     */
    public static boolean canContinueAddUser(int type, int count) {
        // The current total is selectedIDList plus the extra members from partly selected
        // departments, and maxNum 0 means no limit, so both branches pass.
        boolean result = true;
        if (type == 0) {
            // Single add is refused only when the total equals maxNum exactly, e.g. maxNum 5 with
            // 3 selected and 2 from departments gives 5 == 5, so false and the toast "最多可选择5人".
            if (maxNum > 0 && (selectedIDList.size() + getSectionMemberList().size()) == maxNum) {
                result = false;
                ToastUtils.showShort("最多可选择" + maxNum + "人");
            }
        } else {
            // Batch add checks the total after adding count, e.g. maxNum 5, total 3: count 3 gives
            // 6 > 5 and is refused, count 2 gives 5 and is allowed.
            if (maxNum > 0 && (selectedIDList.size() + getSectionMemberList().size() + count) > maxNum) {
                result = false;
                ToastUtils.showShort("最多可选择" + maxNum + "人");
            }
        }

        return result;
    }

    //设置群成员的数据
    public static void setGroupMemberListData(ArrayList<OrgStrMemberItemTmp> beans) {
        // Group members and contacts share this one map, keyed by client ID.
        if (memberItemHashMap == null) {
            memberItemHashMap = new HashMap<>(16);
        }
        if (beans != null && beans.size() > 0) {
            for (OrgStrMemberItemTmp bean : beans) {
                String userID = bean.getClientID();
                // The first record stored for a client ID wins; a later record for the same ID,
                // from either setter, is ignored rather than replacing it.
                if (!memberItemHashMap.containsKey(userID)) {
                    memberItemHashMap.put(userID, bean);
                }
            }
        }
    }

    //设置分组成员的数据
    public static void setContactListData(ArrayList<OrgStrMemberItemTmp> beans) {
        // Same merge as setGroupMemberListData into the same map, so a contact already stored as a
        // group member keeps its group record.
        if (memberItemHashMap == null) {
            memberItemHashMap = new HashMap<>(16);
        }
        if (beans != null && beans.size() > 0) {
            for (OrgStrMemberItemTmp bean : beans) {
                String userID = bean.getClientID();
                if (!memberItemHashMap.containsKey(userID)) {
                    memberItemHashMap.put(userID, bean);
                }
            }
        }
    }

    //成员列表中已经选择的成员
    public static ArrayList<OrgStrMemberItemTmp> getFilterSelectMemberList() {
        // Iterates memberItemHashMap without a null check, so setGroupMemberListData or
        // setContactListData must have run first; results follow HashMap order, not selection
        // order.
        ArrayList<OrgStrMemberItemTmp> memberList = new ArrayList<>();
        ArrayList<OrgStrMemberItemTmp> allMemberList = new ArrayList<>();
        //收集所有成员
        for (Map.Entry<String, OrgStrMemberItemTmp> entry : memberItemHashMap.entrySet()) {
            OrgStrMemberItemTmp itemBean = entry.getValue();
            if (itemBean != null) {
                allMemberList.add(itemBean);
            }
        }
        // Works on a copy so removing matched IDs below does not change selectedIDList; selected
        // IDs with no record in the map are simply left out.
        ArrayList<String> oldSelectList = getMemberSelectedIDList();
        ArrayList<String> selectList = new ArrayList<>();

        selectList.addAll(oldSelectList);
        if (allMemberList != null && allMemberList.size() > 0) {
            for (OrgStrMemberItemTmp bean : allMemberList) {
                String memberUserID = bean.getClientID();
                if (selectList != null && selectList.size() > 0) {
                    if (selectList.contains(memberUserID)) {
                        memberList.add(bean);
                        selectList.remove(memberUserID);
                    }
                }
            }
        }
        return memberList;
    }

    //获取列表部分勾选的成员数据
    public static ArrayList<String> getSectionMemberList() {
        // On any exception the stack trace is printed and the IDs gathered so far are returned.
        // Example: departments A [u1, u2] and B [u2, u3], selectedIDList [u1], empty
        // noSelectedIDList gives [u2, u3].
        ArrayList<String> depMemberList = new ArrayList<>();
        try {
            // This counts each member once across all department entries, leaving out members
            // already in selectedIDList or in noSelectedIDList.
            HashMap<String, ArrayList<OrgStrMemberItemTmp>> subDepMemberMap = getSubDepMemberMap();
            //组装部门的数据
            for (Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> entry : subDepMemberMap.entrySet()) {
                ArrayList<OrgStrMemberItemTmp> list = entry.getValue();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                for (OrgStrMemberItemTmp member : list) {
                    String userID = member.getClientID();
                    if (depMemberList.contains(userID)
                            || (selectedIDList != null && selectedIDList.contains(userID))
                            || (noSelectedIDList != null && noSelectedIDList.contains(userID))) {
                        continue;
                    }
                    depMemberList.add(userID);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return depMemberList;
    }

    /**
     * 获取成员全选的ID列表
     */
    public static ArrayList<String> getMemberSelectedIDList() {
        // Starts from a copy of selectedIDList, which must not be null, then adds department
        // members not in noSelectedIDList, each once. Example: selected [u1], map d1 → [u1, u2,
        // u3], noSelected [u3] gives [u1, u2].
        ArrayList<String> selectIDList = getSelectedIDList();
        ArrayList<String> memberList = new ArrayList<>();
        memberList.addAll(selectIDList);

        HashMap<String, ArrayList<OrgStrMemberItemTmp>> subDepMemberMap = getSubDepMemberMap();
        //组装部门的数据
        if (subDepIdList != null && subDepIdList.size() > 0) {
            for (Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> entry : subDepMemberMap.entrySet()) {
                ArrayList<OrgStrMemberItemTmp> list = entry.getValue();
                if (list == null || list.size() <= 0) {
                    continue;
                }
                for (OrgStrMemberItemTmp member : list) {
                    String userID = member.getClientID();

                    //未选择列表中的成员不加入
                    ArrayList<String> noSelectedIDList = getNoSelectedIDList();
                    // Both branches deduplicate against memberList; the only difference is
                    // skipping IDs listed in noSelectedIDList.
                    if (noSelectedIDList != null && noSelectedIDList.size() > 0) {
                        if (!noSelectedIDList.contains(userID)) {
                            if (!memberList.contains(userID)) {
                                memberList.add(userID);
                            }
                        }
                    } else {
                        if (!memberList.contains(userID)) {
                            memberList.add(userID);
                        }
                    }
                }
            }
        }

        return memberList;
    }

    /**
     * The type and the forward details are stored together; passing null info leaves
     * getForwardInfo returning null.
     */
    public static void setOpenType(int type, ForwardInfo info) {
        openType = type;
        forwardInfo = info;
    }

    public static int getOpenType() {
        return openType;
    }

    public static ForwardInfo getForwardInfo() {
        return forwardInfo;
    }

    public static void setSelectAdminToast(boolean isToast, String toastText) {
        isSelectAdminToast = isToast;
        selectAdminToastText = toastText;
    }

    public static String getSelectAdminToastText() {
        return selectAdminToastText;
    }

    public static boolean isIsSelectAdminToast() {
        return isSelectAdminToast;
    }

    /**
     * Not reset by init, so a list set in one session is still returned in the next until
     * replaced.
     */
    public static ArrayList<String> getNoClickIDList() {
        return noClickIDList;
    }

    public static void setNoClickIDList(ArrayList<String> noClickIDList) {
        SelectMemberManage.noClickIDList = noClickIDList;
    }

    /**
     * Builds a fresh dialog holder each call; init drops it back to null.
     */
    public static void setPromptDialogInfo(String title, String message, String applyBtnText, String candelBtnText) {
        promptDialogInfo = new PromptDialogInfo(title, message, applyBtnText, candelBtnText);
    }

    public static PromptDialogInfo getPromptDialogInfo() {
        return promptDialogInfo;
    }

    /**
     * Plain holder with public fields, filled by the caller and stored through setOpenType.
     */
    public static class ForwardInfo {
        public int forwardType;
        public String groupID;
        public String moduleType;
        public String forwardMsgId;

        public String forwardString;
        public String shareDataStr;
        public String forwardFileImg;

        public String imagePath;
        public String linksShareText;
    }


    public static class PromptDialogInfo {
        public String title;
        public String message;
        public String applyBtnText;
        public String cancelBtnText;

        /**
         * The candelBtnText argument is stored in cancelBtnText.
         */
        public PromptDialogInfo(String title, String message, String applyBtnText, String candelBtnText) {
            this.title = title;
            this.message = message;
            this.applyBtnText = applyBtnText;
            this.cancelBtnText = candelBtnText;
        }
    }
}
