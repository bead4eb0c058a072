/*
 * Caches red-packet display rules downloaded from the server and answers queries about them for a
 * page or module path and an optional group. The queries are whether a packet shows, which rule ID
 * is active, and what to hand to RedPacketsOpenManage. fetchRedPacketsRules replaces every
 * personal and per-group list and map in one pass, then sends a local broadcast so pages can query
 * again. On failure it retries with growing delays while online, and a return from offline can
 * trigger another fetch. Every query reads those shared collections and compares each rule item's
 * time window against local time plus a stored server offset.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.manage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AllRulesBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsRuleBean;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.hydra.utils.netcheck.INetChangeCallBack;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor registers each instance as a NetCheckService listener, so networkHasChange can
 * start a new fetch when connectivity returns.
 */
public class RedPacketsRuleManage implements INetChangeCallBack {

    //以下是红包模块所有页面标识

    //  邀请加入群组标识
    public static String INVITE_ADD_GROUP_PATH = "/inviteAddGroup";

    //  创建群界面标识
    public static String CREATE_GROUP_PATH = "/creatGroup";

    //    邀请加入群组界面标识
    public static String APP_INVITE_ADD_GROUP_PATH = "/inviteAddGroup/appInvite";
    //    微信邀请加入群组标识
    public static String WECHAT_INVITE_ADD_GROUP_PATH = "/inviteAddGroup/weChatInvite";
    //    朋友圈邀请加入群组
    public static String CIRCLE_INVITE_ADD_GROUP_PATH = "/inviteAddGroup/weChatCircleInvite";
    //    短信邀请加入群组标识
    public static String SMS_INVITE_ADD_GROUP_PATH = "/inviteAddGroup/smsInvite";
    //    QQ邀请加入群组标识
    public static String QQ_INVITE_ADD_GROUP_PATH = "/inviteAddGroup/qqInvite";

    //  添加通讯录成员的加号按钮
    public static String ADD_CONTACT_PATH = "/addContact";
    /**
     * The static path lists are filled by the constructor, not at class load, so they stay empty
     * until the first instance is built.
     */
    public static ArrayList<String> ADD_BTN_LIST = new ArrayList<>();

    //  添加通讯录手机通讯录标识
    public static String PHONE_CONTACT_PATH = "/addContact/phoneContact/invitePhoneContact";

    //    微信添加通讯录标识
    public static String WECHAT_CONTACT_PATH = "/addContact/weChatContact";

    //    QQ添加通讯录标识
    public static String QQ_CONTACT_PATH = "/addContact/qqContact";

    //    搜索添加
    public static String SEARCH_CONTACT_PATH = "/addContact/addFriends";

    //    通讯录添加
    public static String MANUAL_ADD_CONTACT_PATH = "/addContact/manualAddContact";

    //    扫一扫添加通讯录标识
    public static String SCAN_CONTACT_PATH = "/addContact/addFriends";

    //    通讯录手机通讯录、扫一扫、搜索添加标识 数组
    public static ArrayList<String> PHONE_CONTACT_LIST = new ArrayList<>();

    //    微信邀请标识
    public static String WECHAT_CONNECT_PATH = "/mine/weChatConnect";
    /**
     * These are sub-paths of WECHAT_CONNECT_PATH; because isShowRedPackets matches by substring,
     * passing WECHAT_CONNECT_PATH also picks up server module paths that contain these strings.
     */
    public static String WECHAT_CONNECT_SAVE_PATH = "/mine/weChatConnect/selfBindWeChat";
    public static String WECHAT_CONNECT_INVITE_PATH = "/mine/weChatConnect/inviteFriend";

    //  管理
    public static String WORK_MANAGE_PATH = "/work/manage";
    //    邀请加入群组范畴的标识：
    public static ArrayList<String> WORK_MANAGE = new ArrayList<>();

    //    设置副管理员标识
    public static String SET_SUBMANAGER_PATH = "/work/manage/setManager/setSubManager";
    //    设置管理员标识
    public static String SET_MANAGER_PATH = "/work/manage/setManager";

    //    排程
    //    月排程标识
    public static String MONTHLY_PLAN_PATH = "/work/planning/2";
    //    季排程标识
    public static String QUARTER_PLAN_PATH = "/work/planning/3";
    //    年排程标识
    public static String YEAR_PLAN_PATH = "/work/planning/4";
    //    周排程标识
    public static String WEEK_PLAN_PATH = "/work/planning/1";
    //    其他排程标识
    public static String OTHER_PLAN_PATH = "/work/planning/5";

    //    成员管理
    public static String MEMBER_MANAGE_PATH = "/work/manage/address/memberManage";

    //    新增学员
    public static String ADD_MEMBER_PATH = "/work/manage/address/memberManage/addMember";

    //    学员列表
    public static String ACTIVE_MEMBER_PATH = "/work/manage/address/activeMember";

    //    邀请学员
    public static String INVITE_MEMBER_PATH = "/work/manage/address/inviteMember";

    //    扫码加入
    public static String SCAN_ADD_PATH = "/work/manage/address/inviteMember/scanAdd";

    //    质量
    public static String QUALITY_PATH = "/work/quality";

    //    质量填写周、月对话框
    public static String QUALITY_ADD_WEEK_MONTH_PATH = "/work/quality/addWeekMonth";


    //    安全
    public static String SAFETY_PATH = "/work/safety";

    //    安全填写周、月对话框
    public static String SAFETY_ADD_WEEK_MONTH_PATH = "/work/safety/addWeekMonth";

    //    管理通讯录
    public static String WORK_MANAGE_ADDRESS_PATH = "/work/manage/address";


    /**
     * 单例模式
     */
    private static volatile RedPacketsRuleManage instance;

    /**
     * Double-checked locking: the volatile field makes a thread that sees a non-null instance see
     * it fully constructed, and the lock stops two threads from each building one.
     */
    public static RedPacketsRuleManage getInstance() {
        if (instance == null) {
            synchronized (RedPacketsRuleManage.class) {
                if (instance == null) {
                    instance = new RedPacketsRuleManage();
                }
            }
        }
        return instance;
    }

    /**
     * Only the reference is cleared; the next getInstance call constructs a new object whose rule
     * caches stay empty until fetchRedPacketsRules succeeds on it.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    /**
     * 获取到的所有红包的规则
     */
    private ArrayList<RedPacketsRuleBean> personalRules = new ArrayList<>();
    //  私有云规则
    private HashMap<String, RedPacketsRuleBean> personalRuleMap = new HashMap<>();
    //   私有模块规则
    private HashMap<String, RedPacketsRuleBean> personalModuleRuleMap = new HashMap<>();
    //      私有模块路径（后台主动返回的）
    private ArrayList<String> personalModulePathList = new ArrayList<>();
    //  分组规则数组
    private HashMap<String, ArrayList<RedPacketsRuleBean>> groupRuleListMap = new HashMap<>();
    //  分组规则
    private HashMap<String, HashMap<String, RedPacketsRuleBean>> groupRuleMap = new HashMap<>();
    //  分组模块规则
    private HashMap<String, HashMap<String, RedPacketsRuleBean>> groupModuleRuleMap = new HashMap<>();
    //      分组模块路径（后台主动返回的）
    private HashMap<String, ArrayList<String>> groupModulePathMap = new HashMap<>();


    /**
     * 获取私有云模块规则 map
     * @return
     */
    public HashMap<String, RedPacketsRuleBean> getPersonalModuleRuleMap() {
        // Returns the live map, not a copy; each successful fetch clears it and refills it in
        // place, so callers holding it see the new contents.
        return personalModuleRuleMap;
    }

    /**
     * 获取分组模块规则 map
     * @return
     */
    public HashMap<String, HashMap<String, RedPacketsRuleBean>> getGroupModuleRuleMap() {
        // Returns the live outer map; on each successful fetch it is cleared and refilled with
        // newly built inner maps, so inner maps held by a caller from before a fetch are no longer
        // the ones stored here.
        return groupModuleRuleMap;
    }

    /**
     * Bound to the main looper and used here only to schedule delayed retry fetches.
     */
    private Handler uiHandler;
    /**
     * This is passed to getRedPacketsRule on retry and on reconnect, and that method ignores its
     * argument, so the value never changes what is fetched.
     */
    private String groupId;
    /**
     * Counts consecutive retries scheduled after failed fetches; a successful fetch resets it to 0
     * and REQUEST_COUNT caps it.
     */
    private int intervalCount = 0;

    /**
     * Besides registering for network changes, fills the static path lists with their constant
     * members.
     */
    public RedPacketsRuleManage() {
        NetCheckService.getInstance().addListener(this);
        uiHandler = new Handler(Looper.getMainLooper());

        ADD_BTN_LIST.add(ADD_CONTACT_PATH);
        //    通讯录手机通讯录、扫一扫、搜索添加标识 数组
        PHONE_CONTACT_LIST.add(SEARCH_CONTACT_PATH);
        // SCAN_CONTACT_PATH holds the same string as SEARCH_CONTACT_PATH, so this list carries
        // that path twice and a list check simply tests it twice.
        PHONE_CONTACT_LIST.add(SCAN_CONTACT_PATH);
        PHONE_CONTACT_LIST.add(PHONE_CONTACT_PATH);
        //    邀请加入群组范畴的标识：
        WORK_MANAGE.add(WORK_MANAGE_PATH);
        // WORK_MANAGE pairs the manage module with the invite-to-group module, so a check over
        // this list shows the packet if either one has an active rule.
        WORK_MANAGE.add(INVITE_ADD_GROUP_PATH);
    }


    /**
     * 最大请求次数
     */
    private int REQUEST_COUNT = 3;

    /**
     * 重连间隔时间 5s
     */
    private int RECONNECTION_INTERVAL_TIME = 5000;

    /**
     * 标记是否已经获取到红包规则
     */
    private boolean isGetRedPacketsRule = true;

    /**
     * 获取所有规则
     */
    public void fetchRedPacketsRules() {
        // The flag starts true and is only set false here, when a fetch begins while offline;
        // networkHasChange reads it to decide whether to fetch again on reconnection.
        NetStatus netStatus = NetCheckService.getInstance().loadNowNetStatus();
        if (netStatus == NetStatus.OFFLINE) {
            isGetRedPacketsRule = false;
        }
        // The callback does two jobs: on success it rebuilds the caches, and on failure it drives
        // the retry schedule.
        RedPacketsManage.getInstance().fetchAllRules(new RedPacketsManage.RedPacketsReqCallBack<AllRulesBean>() {
            @Override
            public void onResult(boolean isSuccess, AllRulesBean rulesBean) {
                // A null bean is handled as a failure even when isSuccess is true.
                if (isSuccess && rulesBean != null) {
                    //  拿到返回结果
                    personalRules.clear();
                    personalRuleMap.clear();
                    personalModuleRuleMap.clear();
                    personalModulePathList.clear();
                    groupRuleListMap.clear();
                    groupRuleMap.clear();
                    groupModuleRuleMap.clear();
                    groupModulePathMap.clear();
                    if (rulesBean.getPersonalRules() != null) {
                        personalRules.addAll(rulesBean.getPersonalRules());
                        for (RedPacketsRuleBean rule : rulesBean.getPersonalRules()) {
                            // Each rule is indexed twice: by view path for handleRedPacketsData
                            // and by module path for the module queries. A rule lacking either
                            // path is absent from that index. For a duplicate path the map keeps
                            // the later rule, while the path list records the path twice.
                            if (ObjectUtils.isNotEmpty(rule.getViewPath())) {
                                personalRuleMap.put(rule.getViewPath(), rule);
                            }
                            if (ObjectUtils.isNotEmpty(rule.getModulePath())) {
                                personalModuleRuleMap.put(rule.getModulePath(), rule);
                                personalModulePathList.add(rule.getModulePath());
                            }
                        }
                    }
                    if (rulesBean.getGroupRules() != null) {
                        // Each group gets its own rule list, view map, module map and module-path
                        // list, all stored under its group ID; a repeated ID overwrites the
                        // earlier group's entries.
                        for (AllRulesBean.groupRulesBean group : rulesBean.getGroupRules()) {
                            ArrayList<RedPacketsRuleBean> groupRuleList = new ArrayList<>();
                            groupRuleList.addAll(group.getRuleList());
                            HashMap<String, RedPacketsRuleBean> groupHashMap = new HashMap<>();
                            HashMap<String, RedPacketsRuleBean> groupModuleHashMap = new HashMap<>();
                            ArrayList<String> modulePathList = new ArrayList<>();
                            for (RedPacketsRuleBean rule : group.getRuleList()) {
                                if (ObjectUtils.isNotEmpty(rule.getViewPath())) {
                                    groupHashMap.put(rule.getViewPath(), rule);
                                }
                                if (ObjectUtils.isNotEmpty(rule.getModulePath())) {
                                    groupModuleHashMap.put(rule.getModulePath(), rule);
                                    modulePathList.add(rule.getModulePath());
                                }
                            }
                            String ID = group.getGroupID();
                            groupRuleListMap.put(ID, groupRuleList);
                            groupRuleMap.put(ID, groupHashMap);
                            groupModuleRuleMap.put(ID, groupModuleHashMap);
                            groupModulePathMap.put(ID, modulePathList);
                        }

                    }

                    // 获取到规则，发广播刷新页面
                    LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(new Intent("com.union.refresh.redpackets.rule"));
                    //  重新获取规则成功 重置
                    intervalCount = 0;
                } else {
                    // 红包规则数据获取失败，做重试检测：
                    //  1. 断网不重试，网络恢复后由 networkHasChange 重新获取
                    //  2. 最多重试 REQUEST_COUNT 次，间隔逐次递增
                    NetStatus netStatus = NetCheckService.getInstance().loadNowNetStatus();
                    // When offline nothing is scheduled; recovery then rests on networkHasChange,
                    // which fetches again only if isGetRedPacketsRule is false.
                    if (netStatus != NetStatus.OFFLINE) {
                        if (intervalCount < REQUEST_COUNT) {
                            // The counter rises before the retry is posted, so the delays are 1, 2
                            // and 3 times RECONNECTION_INTERVAL_TIME: 5 s, 10 s and 15 s. After
                            // the third failed retry, 3 < 3 is false and no further retry is
                            // queued until a success resets the count.
                            intervalCount++;
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The log reads intervalCount when the runnable runs, not when
                                    // it was posted.
                                    XLog.d("<获取红包规则>：重新获取红包规则机制，第" + String.valueOf(intervalCount) + "次获取");
                                    getRedPacketsRule(groupId);
                                }
                            }, intervalCount * RECONNECTION_INTERVAL_TIME);
                        }
                    }

                }

            }
        });
    }

    /**
     * 重新获取所有规则（参数未使用）
     *
     * @param groupIds
     */
    public void getRedPacketsRule(String groupIds) {
        // The argument is ignored; this always fetches all personal and group rules.
        this.fetchRedPacketsRules();
    }


    /**
     * 判断多个模块是否显示红包：任意一个模块显示则显示
     *
     * @param modules
     * @param groupId
     * @return 0 显示，8 不显示
     */
    public int isShowRedPackets(ArrayList<String> modules, String groupId) {
        // Returns 0 as soon as any module yields 0; an empty list skips the loop and returns 8.
        int showTag;
        for (String module : modules) {
            showTag = isShowRedPackets(module, groupId);
            if (showTag == 0) {
                return 0;
            }
        }
        return 8;
    }


    /**
     * 判断页面是否显示红包
     * 有可能有多个 模块 或者是 页面路径 是相同的，展示控制也不一样 需要做处理一下
     *
     * @param module
     * @param groupId
     * @return 0 显示，8 不显示
     */
    public int isShowRedPackets(String module, String groupId) {
        if (module == null) {
            return 8;
        }

        //  展示红包的标签
        int showTag = 8;

        //  参与比较的模块路径数组
        ArrayList<String> array = new ArrayList<>();

        //  参与比较的模块数组
        ArrayList<String> handleArray = new ArrayList<>();

        /**
         *  对当前模块进行处理，过滤所有包含当前模块的路径数组
         *  例： WORK_MANAGE.add(WORK_MANAGE_PATH); 管理对应的模块为 /work/manage
         *  而服务器返回的规则数据中存在多个 例如 /work/manage/address/，也是属于管理范畴 因此需要找到所有模块关联路径进行判断
         */
        if (ObjectUtils.isNotEmpty(groupId)) {
            // Only the given group's module paths are considered, plus the personal ones below; an
            // unknown group ID contributes no paths.
            ArrayList<String> modulePathArray = groupModulePathMap.get(groupId);
            if (modulePathArray == null) {
                modulePathArray = new ArrayList<>();
            }
            handleArray.addAll(modulePathArray);
        }

        //  私有云模块添加进行比较
        handleArray.addAll(personalModulePathList);
        for (String str : handleArray) {
            if (str != null) {
                // This is a substring match, not prefix or equality. For example, module
                // "/work/manage" collects both "/work/manage" and "/work/manage/address" from the
                // server, and it would also collect any path that merely contains that text. An
                // empty module string matches every non-null path.
                if ((str.contains(module))) {
                    array.add(str);
                }
            }
        }

        //  模块对应后台返回的规则 处理
        if (array.size() == 0) {
            return showTag;
        }


        // 遍历模块对应的规则 逐一判断 存在当前时间内生效的规则则显示
        for (String str : array) {
            if (str == null) {
                continue;
            }
            //  找到该模块路径对应的规则
            ArrayList<RedPacketsRuleBean> originalList = getBounsRuleList(str, groupId);

            //  不存在红包规则
            if (originalList.size() == 0) {
                continue;
            }

            //  获得当前时间（加上与服务器的时间差）
            long currentTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();

            // Rules are checked group first, then personal; the first active item found anywhere
            // returns 0 at once.
            for (RedPacketsRuleBean rule : originalList) {


                // Only rules with showTag 1 count here, and any other value skips all of that
                // rule's items; handleRedPacketsData and getRuleID do not check this tag.
                if (rule.getShowTag() == 1) {
//        计算时间点是否在规则允许的时间点内
                    ArrayList<RedPacketsRuleBean.RedPacketsRuleItem> ruleItems = rule.getRules();
                    // Items with a non-zero embed value never make a module show in this method;
                    // only non-embedded items are tested.
                    for (RedPacketsRuleBean.RedPacketsRuleItem rule1 : ruleItems) {
//            非内嵌红包
                        if (rule1.getEmbed() == 0) {
                            // Both window checks are strict. The item must satisfy startTime < now
                            // < endTime, where now is the stored dTimeStamp offset (0 if absent)
                            // plus local time. The elapsed time since the day's start, computed by
                            // DateUtils, must also lie strictly between startOffset and endOffset.
                            // For example, with offsets 100 and 200, an elapsed value of 150
                            // passes, while 100 or 200 fails.
                            if ((rule1.getStartTime() < currentTimeStamp) && currentTimeStamp < rule1.getEndTime()) {
                                long todaySecond = currentTimeStamp - DateUtils.getStartTimeOfDay(currentTimeStamp);
                                if ((rule1.getStartOffset() < todaySecond) && (todaySecond < rule1.getEndOffset())) {
//                                                            显示红包
                                    return 0;
                                }
                            }
                            continue;
                        }
                    }
                }
            }
        }
        return showTag;
    }

    /**
     * 处理红包数据
     *
     * @param viewPath
     * @param groupId
     */
    public void handleRedPacketsData(String viewPath, String groupId) {
        //  获取当前页面所有规则
        ArrayList<RedPacketsRuleBean> originalList = new ArrayList<>();
        // Rules are matched here by exact view path, not module path: the group's rule goes first,
        // then the personal one, and without a group ID only the personal map is read.
        if (ObjectUtils.isNotEmpty(groupId)) {
            HashMap<String, RedPacketsRuleBean> rules = groupRuleMap.get(groupId);
            if (rules != null) {
                RedPacketsRuleBean rule = rules.get(viewPath);
                if (rule != null) {
                    originalList.add(rule);
                }
            }
            RedPacketsRuleBean rule1 = personalRuleMap.get(viewPath);
            if (rule1 != null) {
                originalList.add(rule1);
            }
        } else {
            RedPacketsRuleBean rule1 = personalRuleMap.get(viewPath);
            if (rule1 != null) {
                originalList.add(rule1);
            }
        }
        //  不存在当前详细页面的规则
        if (originalList.size() == 0) {
            return;
        } else {
            //  获得当前时间（加上与服务器的时间差）
            long currentTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();

            // An active non-embedded item wins at once: it records embed false and returns. An
            // active embedded item records embed true and keeps scanning, so a later active item
            // of either kind overwrites it. If nothing is active, RedPacketsOpenManage is left
            // untouched. Unlike isShowRedPackets, showTag is not checked.
            for (RedPacketsRuleBean rule : originalList) {
                //        计算时间点是否在规则允许的时间点内
                ArrayList<RedPacketsRuleBean.RedPacketsRuleItem> ruleItems = rule.getRules();
                for (RedPacketsRuleBean.RedPacketsRuleItem rule1 : ruleItems) {
//            非内嵌红包
                    if (rule1.getEmbed() == 0) {
                        if ((rule1.getStartTime() < currentTimeStamp) && currentTimeStamp < rule1.getEndTime()) {
                            long todaySecond = currentTimeStamp - DateUtils.getStartTimeOfDay(currentTimeStamp);
                            if ((rule1.getStartOffset() < todaySecond) && (todaySecond < rule1.getEndOffset())) {
//                                                            打开红包
                                RedPacketsOpenManage.getInstance().setModulePath(rule.getModulePath());
                                RedPacketsOpenManage.getInstance().setGroupID(groupId);
                                RedPacketsOpenManage.getInstance().setEmbed(false);
                                return;
                            }
                        }
                        continue;
                    } else {
                        if ((rule1.getStartTime() < currentTimeStamp) && currentTimeStamp < rule1.getEndTime()) {
                            long todaySecond = currentTimeStamp - DateUtils.getStartTimeOfDay(currentTimeStamp);
                            if ((rule1.getStartOffset() < todaySecond) && (todaySecond < rule1.getEndOffset())) {
//                                                            内嵌红包
                                RedPacketsOpenManage.getInstance().setModulePath(rule.getModulePath());
                                RedPacketsOpenManage.getInstance().setGroupID(groupId);
                                RedPacketsOpenManage.getInstance().setEmbed(true);
                                continue;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据模块标识获取当前生效的规则ID
     *
     * @param module
     * @param groupId
     * @return
     */
    public String getRuleID(String module, String groupId) {

        ArrayList<RedPacketsRuleBean> originalList = getBounsRuleList(module, groupId);

        // An empty string, not null, signals that no active rule was found.
        if (originalList.size() == 0) {
            return "";
        }
        //  获得当前时间（加上与服务器的时间差）
        long currentTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        for (RedPacketsRuleBean rule : originalList) {
//        计算时间点是否在规则允许的时间点内

            ArrayList<RedPacketsRuleBean.RedPacketsRuleItem> ruleItems = rule.getRules();
            // Returns the ruleID of the first active non-embedded item, scanning the group rule
            // before the personal one; embedded items are skipped and showTag is not consulted.
            for (RedPacketsRuleBean.RedPacketsRuleItem rule1 : ruleItems) {
//            非内嵌红包
                if (rule1.getEmbed() == 0) {
                    if ((rule1.getStartTime() < currentTimeStamp) && currentTimeStamp < rule1.getEndTime()) {
                        long todaySecond = currentTimeStamp - DateUtils.getStartTimeOfDay(currentTimeStamp);
                        if ((rule1.getStartOffset() < todaySecond) && (todaySecond < rule1.getEndOffset())) {
                            return rule1.getRuleID();
                        }
                    }
                    continue;
                }
            }
        }
        return "";
    }

    /**
     * 获取对应的规则
     *
     * @param module
     * @return
     */
    public ArrayList<RedPacketsRuleBean> getBounsRuleList(String module, String groupId) {
        // The result holds at most two rules: the group's rule for this exact module path, then
        // the personal one. The early returns give the same result as falling through to the end.
        ArrayList<RedPacketsRuleBean> array = new ArrayList<>();

        if (ObjectUtils.isNotEmpty(groupId)) {
            HashMap<String, RedPacketsRuleBean> groupRuleMaps = groupModuleRuleMap.get(groupId);
            if (groupRuleMaps != null) {
                RedPacketsRuleBean rule = groupRuleMaps.get(module);
                if (rule != null) {
                    array.add(rule);
                }
            }
            RedPacketsRuleBean rule = personalModuleRuleMap.get(module);
            if (rule != null) {
                array.add(rule);
                return array;
            }
        } else {
            RedPacketsRuleBean rule = personalModuleRuleMap.get(module);
            if (rule != null) {
                array.add(rule);
                return array;
            }
        }
        return array;
    }


    /**
     * 获取规则列表
     *
     * @return
     */
    public JSONArray getRuleList(String groupId) {
        JSONArray array = new JSONArray();
        ArrayList<RedPacketsRuleBean> beanList = new ArrayList<>();
        //  获取群组的规则

        if (ObjectUtils.isNotEmpty(groupId)) {
            // Group rules come before personal ones in the output; an unknown group ID yields the
            // personal rules only.
            ArrayList<RedPacketsRuleBean> originalList = groupRuleListMap.get(groupId);
            if (originalList == null) {
                originalList = new ArrayList<>();
            }
            beanList.addAll(originalList);
            beanList.addAll(personalRules);
        } else {
            beanList.addAll(personalRules);
        }
        // JSONObject.put declares JSONException; catching it here stops assembly at that point and
        // returns whatever was already added to the array.
        try {
            //  装配数据
            for (RedPacketsRuleBean bean : beanList) {
                ArrayList<RedPacketsRuleBean.RedPacketsRuleItem> items = bean.getRules();
                //  一级目录
                int showTag = bean.getShowTag();
                String modulePath = bean.getModulePath();
                String viewPath = bean.getViewPath();
                JSONObject showOb = new JSONObject();
                showOb.put("showTag", showTag);
                // org.json removes the key when put is given a null value, so a rule without a
                // module or view path simply lacks that key.
                showOb.put("modulePath", modulePath);
                showOb.put("viewPath", viewPath);
                //  具体控制规则
                JSONArray subArray = new JSONArray();
                for (RedPacketsRuleBean.RedPacketsRuleItem item : items) {
                    int embed = item.getEmbed();
                    long endOffset = item.getEndOffset();
                    long startOffset = item.getStartOffset();
                    long endTime = item.getEndTime();
                    long startTime = item.getStartTime();
                    String ruleID = item.getRuleID();
                    JSONObject itemOb = new JSONObject();
                    itemOb.put("embed", embed);
                    itemOb.put("endOffset", endOffset);
                    itemOb.put("startOffset", startOffset);
                    itemOb.put("endTime", endTime);
                    itemOb.put("startTime", startTime);
                    itemOb.put("ruleID", ruleID);
                    subArray.put(itemOb);
                }
                showOb.put("rules", subArray);
                //  装配一个规则完成
                array.put(showOb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }


    public String getGroupId() {
        return groupId;
    }


    /**
     * A static holder for one module path and one group ID shared across the whole process. The
     * values survive new instances of the outer class, including after clearSingleTon, until they
     * are set again.
     */
    public static class PlanMusetArriveModulePathManage {

        /**
         * 这个页面响应 红包
         */
        private static String modulePath;


        public static String getModulePath() {
            return modulePath;
        }

        public static void setModulePath(String path) {
            modulePath = path;
        }


        /**
         * 分组ID
         */
        private static String groupID;

        public static String getGroupID() {
            return groupID;
        }

        public static void setGroupID(String id) {
            groupID = id;
        }



    }


    @Override
    public void networkHasChange(NetStatus oldStatus, NetStatus newStatus) {
        // Only the OFFLINE to CONTACTED transition can trigger a fetch, and only while
        // isGetRedPacketsRule is false; every other transition is ignored.
        if (oldStatus == NetStatus.OFFLINE && newStatus == NetStatus.CONTACTED) {
            if (!isGetRedPacketsRule) {
                getRedPacketsRule(groupId);
            }
        }
    }
}
