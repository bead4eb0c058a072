/*
 * Drives the red packet flow for one module. Callers fill the singleton's fields (module path,
 * group, embed flag, client ID, attach data) and then call handleRedPacketsData. Unless the flow
 * is embedded, a check request must pass first. getRules then picks the rules whose date window
 * and time-of-day window contain the corrected current time, and getRedPackets sends them to claim
 * a packet. A successful claim refreshes the cached rules and then either shows a dialog that
 * opens the packet or goes straight to the red packet web page from the top activity. cleanData
 * resets the shared fields, so each flow needs them set again.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.manage;

import android.app.Activity;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.GetRedPacketsInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsCheckInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsRuleBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.dialog.RedPacketsDialogManage;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class RedPacketsOpenManage {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile RedPacketsOpenManage instance;

    /**
     * An empty path makes handleRedPacketsData do nothing; that method blanks the path again as
     * soon as it has started a flow.
     */
    private String modulePath = "";
    /**
     * Sent with the check, claim and open requests, and used to filter rules in getRules.
     */
    private String groupID = "";
    private boolean embed = false;
    /**
     * Must not be null, because getRedPackets calls length() on it; an empty value means the
     * logged-in client ID is used.
     */
    private String applyClientID = "";
    private ArrayList<String> attachData = new ArrayList<>();

    /**
     * 清空单例
     */
    public static void clearSingleTon() {
        // The next getInstance call builds a fresh instance whose fields start at their defaults.
        instance = null;
    }

    //单例
    public static RedPacketsOpenManage getInstance() {
        if (null == instance) {
            synchronized (RedPacketsOpenManage.class) {
                if (null == instance) {
                    instance = new RedPacketsOpenManage();
                }
            }
        }
        return instance;
    }

    /**
     * 设置打开红包功能的模块
     *
     * @param modulePath
     */
    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    /**
     * 获取打开红包功能的模块
     *
     * @return
     */
    public String getModulePath() {
        return modulePath;
    }


    /**
     * 设置是否为红包模块嵌入
     *
     * @param embed false, 请求check接口 true,嵌入模块
     */
    public void setEmbed(boolean embed) {
        this.embed = embed;
    }


    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }


    /**
     * 设置领取红包的附加数据
     *
     * @param attachData
     */
    public void setAttachData(ArrayList<String> attachData) {
        // Stored by reference; cleanData later assigns a new list rather than emptying this one.
        this.attachData = attachData;
    }


    /**
     * 设置领取红包的客户端ID,为空时使用当前登录的客户端ID领取红包
     * @param applyClientID
     */
    public void setApplyClientID(String applyClientID) {
        this.applyClientID = applyClientID;
    }


    /**
     * 清除数据
     */
    public void cleanData() {
        // Runs after a failed or refused check and right after a claim request is sent, so
        // settings never carry over into the next flow.
        this.modulePath = "";
        this.groupID = "";
        this.embed = false;
        this.applyClientID = "";
        this.attachData = new ArrayList<>();
    }


    /**
     *  红包业务入口：根据模块获取红包规则并领取红包
     */
    public void handleRedPacketsData() {
        // Without a module path nothing is requested and the state is left as it is.
        if (null != modulePath && modulePath.length() > 0) {
            ArrayList rules;

            // 嵌入模块，不需要请求check接口
            if (embed) {
                // Embedded flows skip the check and look up rules by the module path itself.
                rules = getRules(modulePath);
                getRedPackets(rules);
            } else {
                String groupID = SettingPrefUtil.getWorkGroupSelected();
                // The check is asynchronous, and its callback reads rules using the path returned
                // by the server rather than modulePath, which is blanked below before the response
                // arrives.
                RedPacketsManage.getInstance().getRedPacketsCheck(this.groupID, modulePath, new RedPacketsManage.RedPacketsReqCallBack<RedPacketsCheckInfoBean>() {
                    @Override
                    public void onResult(boolean result, RedPacketsCheckInfoBean response) {
                        if (result && null != response) {
                            // Any pass value other than 1, or a failed request, ends the flow and
                            // clears the collected settings.
                            if (response.getPass() == 1) {
                                ArrayList rules = getRules(response.getPath());
                                getRedPackets(rules);
                            } else {
                                cleanData();
                            }
                        } else {
                            cleanData();
                        }
                    }
                });
            }

            // Runs right after the request is issued in either branch, so a second call without a
            // new path does nothing.
            setModulePath("");
        }
    }

    /**
     * 红包业务的最终目的(获取/打开红包)
     * @param rules 红包的规则列表
     *
     */
    private void getRedPackets(ArrayList rules) {
        String groupID = SettingPrefUtil.getWorkGroupSelected();
        // Captured into a final local because the nested callbacks run after cleanData has reset
        // the field.
        final String paramGroupID = this.groupID;
        // For example, applyClientID "" falls back to the current login client ID, while "abc"
        // claims for client abc.
        String clientID = applyClientID.length()>0  ? applyClientID :UserInstance.getInstance().getNowLoginClientIDStr();
        RedPacketsManage.getInstance().getRedPackets(clientID, paramGroupID, rules, this.attachData,
            new RedPacketsManage.RedPacketsReqCallBack<GetRedPacketsInfoBean>() {
                @Override
                public void onResult(boolean result, GetRedPacketsInfoBean response) {
                    if (result && null != response) {
                        // Only give == 1 continues; other values or failures end with no further
                        // action, because the state has already been cleared.
                        if (response.getGive() == 1) {
                            String workGroupID = SettingPrefUtil.getWorkGroupSelected();
                            // 更新红包规则
                            RedPacketsRuleManage.getInstance().getRedPacketsRule(workGroupID);

                            // When necessaryOpen is 1, the user must tap open in the dialog before
                            // the open request is sent; otherwise the page opens at once.
                            if (response.getRationale().getNecessaryOpen() == 1) {
                                // 需要手动开启，显示红包弹窗
                                RedPacketsDialogManage.showRedPacketsDialog(response.getRationale().getBonusTitle(), "获取的红包", response, new RedPacketsDialogManage.RedPacketsDialogInterface() {
                                    @Override
                                    public void OnClickOpenRedPackets(Object attach) {
                                        // 点击开启后请求打开红包
                                        RedPacketsManage.getInstance().openRedPackets(paramGroupID, response.getRationale().getBonusID(), response.getRuleID(), 1, new RedPacketsManage.RedPacketsReqCallBack() {
                                            @Override
                                            public void onResult(boolean result, Object res) {
                                                if (result) {
                                                    String groupID = SettingPrefUtil.getWorkGroupSelected();

                                                    // 更新红包规则
                                                    RedPacketsRuleManage.getInstance().getRedPacketsRule(groupID);
                                                    // The cast requires the dialog to hand back a
                                                    // GetRedPacketsInfoBean as attach, and the page link
                                                    // is built from that bean, not from the captured
                                                    // response.
                                                    GetRedPacketsInfoBean bean = (GetRedPacketsInfoBean) attach;
                                                    String ruleID = bean.getRuleID();
                                                    String bonusID = bean.getRationale().getBonusID();
                                                    int jumpType = bean.getRationale().getJumpType();
                                                    String groupID1 = bean.getRationale().getGroupID();
                                                    // A missing group ID becomes an empty string, so the
                                                    // query never contains the text null.
                                                    groupID1 = ObjectUtils.isEmpty(groupID1) ? "" : groupID1;
                                                    String moduleType = XZ_H5_MODULE_TYPE.BONUS.getValue() + "";
                                                    // For example, ruleID r1, bonusID b2, jumpType 3 and
                                                    // no group give
                                                    // ?ruleID=r1&bonusID=b2&jumpType=3&groupID=&moduleType=
                                                    // followed by the BONUS value.
                                                    String params = "?ruleID=" + ruleID + "&bonusID=" + bonusID + "&jumpType=" + jumpType + "&groupID=" + groupID1 +"&moduleType="+moduleType;

                                                    try {
                                                        Stack<Activity> activityStack = ActivityStack.getActivityStack();
                                                        // The top activity is the last stack element; with
                                                        // an empty stack get(-1) throws, and the catch only
                                                        // prints the error, so no page opens.
                                                        int lastItemIndex = activityStack.size() - 1;
                                                        Activity activity = activityStack.get(lastItemIndex);
                                                        UIRouter.getInstance().openUri(activity, RouteTableConstant.getJumpHTMLAty(params), null);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {

                                // 不需要弹窗，直接跳转红包页面
                                String ruleID = response.getRuleID();
                                // Builds the same link as the dialog path, but reads it straight
                                // from the claim response.
                                String bonusID = response.getRationale().getBonusID();
                                int jumpType = response.getRationale().getJumpType();
                                String groupID = response.getRationale().getGroupID();
                                groupID = ObjectUtils.isEmpty(groupID) ? "" : groupID;
                                String moduleType = XZ_H5_MODULE_TYPE.BONUS.getValue() + "";
                                String params = "?ruleID=" + ruleID + "&bonusID=" + bonusID + "&jumpType=" + jumpType + "&groupID=" + groupID+"&moduleType="+moduleType;

                                try {
                                    Stack<Activity> activityStack = ActivityStack.getActivityStack();
                                    int lastItemIndex = activityStack.size() - 1;
                                    Activity activity = activityStack.get(lastItemIndex);
                                    UIRouter.getInstance().openUri(activity, RouteTableConstant.getJumpHTMLAty(params), null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        // Runs as soon as the claim request is sent, before its response arrives; the callbacks
        // rely only on the captured group ID, the response, the dialog's attach and fresh
        // preference reads.
        cleanData();
    }

    /**
     * 获取红包的规则
     * @param moduleType 模块路径
     * @return 红包的规则
     */
    private ArrayList getRules(String moduleType) {
        ArrayList rules = new ArrayList();
        // Rules are looked up by module and group; an empty list returns an empty result before
        // any time math.
        ArrayList<RedPacketsRuleBean> bounsRuleList = RedPacketsRuleManage.getInstance().getBounsRuleList(moduleType, groupID);

        // 没有该模块的红包规则，直接空列表返回
        if (bounsRuleList.size() == 0) return rules;

        // 当前相对时间戳 = 本地时间 + 时间差
        long countDownTime = DateUtils.getTimeInMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);

        // Every rule item of every returned bean is checked, so one call can yield several rules.
        for (RedPacketsRuleBean redPacketsRuleBean : bounsRuleList) {
            ArrayList<RedPacketsRuleBean.RedPacketsRuleItem> ruleItems = redPacketsRuleBean.getRules();

            // 找出当前时间所属的规则
            for (RedPacketsRuleBean.RedPacketsRuleItem rule : ruleItems) {
                // Both checks use strict bounds: the absolute time must lie between the rule's
                // start and end times, and the time since the start of that day must lie between
                // its offsets.
                if (rule.getStartTime() < countDownTime && countDownTime < rule.getEndTime()) {
                    // For example, if countDownTime is 36,000,000 ms after getStartTimeOfDay, a
                    // rule with offsets 32,400,000 and 43,200,000 matches, but one whose start
                    // offset is exactly 36,000,000 does not.
                    long now = countDownTime - DateUtils.getStartTimeOfDay(countDownTime);
                    if (rule.getStartOffset() < now && now < rule.getEndOffset()) {
                        // Each match becomes a map holding only embed and ruleID, the shape that
                        // getRedPackets sends on.
                        HashMap map = new HashMap();
                        map.put("embed", rule.getEmbed());
                        map.put("ruleID", rule.getRuleID());
                        rules.add(map);
                    }
                }
            }
        }

        return rules;
    }

}
