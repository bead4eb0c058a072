/*
 * Shows a bonus-rule event web page in a WebView and, below it, two buttons whose label and
 * clickability follow the rule's server-side status. Routing extras fill the @Autowired fields and
 * the view binder fills the view fields; initComponent uses both to load loadUrl and to show the
 * detail bar only for jumpType 4. Every onResume clears the isJump guard and calls initData, which
 * fetches the status and sets both buttons through setBtnStatus. Taps on either button reach
 * toComplete, which routes by jumpType and giveTarget to an H5 page, a group chooser or a module
 * screen, with isJump blocking repeat taps until 500 ms after routing. share opens a bottom dialog
 * whose items either go through onClick or forward a JSON bean to member selection.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusShareBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.ChooseGroupRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsStatusRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsJumpManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xzenum.XZ_BONUS_RULE_STATUS;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包活动Web跳转页面
 */
@RouteNode(path = "/RedPacketsEventAty", desc = "红包活动web页面")
public class RedPacketsEventAty extends BaseExtActivity implements View.OnClickListener {
    /**
     * View fields below are filled by the view binder and set back to null on unbind, which is why
     * the async status callback checks btnDone before touching any button.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.wv_main)
    WebView wvMain;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.llyt_bot_view)
    View llytSeeDetailView;         //查看详情
    @BindView(R.id.btn_go_done)
    Button btnGoDone;
    /**
     * May arrive null or as the literal text "null"; initComponent turns both into an empty string
     * before parsing it.
     */
    @Autowired
    String loadUrl;
    @Autowired
    String modulePath;
    @Autowired
    String ruleID;
    /**
     * 2 or 3 sends toComplete and seeDetail through the cached group list; any other value opens
     * the H5 page directly with an empty group ID.
     */
    @Autowired
    int giveTarget;                 //活动要你参加的人
    @Autowired
    String bonusContent;            // 分享后用到的跟红包有关的内容
    @Autowired
    String bonusTitle;
    @Autowired
    String bonusDes;
    /**
     * Selects the toComplete branch: 2 opens the H5 page, 4 fetches a group choice and checks
     * permission, anything else fetches a group choice and jumps straight to the module; 4 also
     * shows the detail bar.
     */
    @Autowired
    int jumpType;

    /**
     * Bound to the main looper so the delayed isJump resets run on the UI thread, the same thread
     * the click handlers run on.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by toComplete to drop repeat taps while a route is in progress; cleared 500 ms after
     * each route decision and again on every onResume.
     */
    private boolean isJump;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redpackets_event);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        if (loadUrl == null || loadUrl.equals("null")) {
            loadUrl = "";
        }

        /*配置基本的WebSetting  start*/
        WebSettings settings = wvMain.getSettings();
        // The event page needs JavaScript and DOM storage; images are explicitly allowed to load.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        /*配置基本的WebSetting  end*/

        wvMain.setWebChromeClient(new WebChromeClient());
        // Returning super's result (false) with a client set keeps link navigation inside this
        // WebView instead of handing it to another app.
        wvMain.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        String scheme = Uri.parse(loadUrl).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            wvMain.loadUrl(loadUrl);
        } else {
            wvMain.loadUrl("http://" + loadUrl);
        }
        if (jumpType == 4) {
            llytSeeDetailView.setVisibility(View.VISIBLE);
        } else {
            llytSeeDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the guard here lets the buttons work again as soon as the user returns from a
        // screen opened by toComplete, even inside the 500 ms window.
        isJump = false;
        // Status is re-fetched on every resume so the button labels reflect changes made on the
        // screens opened from here.
        initData();
    }

    /**
     * Fetches the rule status for ruleID and maps it to one label and a clickable flag on both
     * buttons; a failed request or null response leaves the buttons as they were.
     */
    private void initData() {
        RedPacketsManage.getInstance().fetchBonusStatus(ruleID, new RedPacketsManage.RedPacketsReqCallBack<RedPacketsStatusRepBean>() {
            @Override
            public void onResult(boolean isSuccess, RedPacketsStatusRepBean redPacketsStatusRepBean) {
                if (isSuccess && redPacketsStatusRepBean != null) {
                    XZ_BONUS_RULE_STATUS ruleStatus = redPacketsStatusRepBean.getRuleStatus();
                    // 被移除; 已过期; 已取消; 可重复发送但未审核，判定为已经结束
                    if (ruleStatus == XZ_BONUS_RULE_STATUS.REMOVED || ruleStatus == XZ_BONUS_RULE_STATUS.FINISH
                            || ruleStatus == XZ_BONUS_RULE_STATUS.CANCEL || ruleStatus == XZ_BONUS_RULE_STATUS.WAIT_CHECK) {
                        // btnDone is null once the views are unbound, so a response that arrives
                        // after the activity has gone does nothing.
                        if (btnDone == null) return;
                        setBtnStatus("已结束", false);
                        return;
                    }
                    // checkTime is the local clock plus the stored dTimeStamp value (0 when
                    // unset); today is the start of that day and offsetOfDay the milliseconds
                    // since it, e.g. 10:30 gives 37,800,000.
                    long checkTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + DateUtils.getTimeInMillis();
                    long today = DateUtils.getStartTimeOfDay(checkTime);
                    long offsetOfDay = checkTime - today;

                    // Any canKeepGive value other than 1 falls through to the "已结束" label at the
                    // bottom.
                    if (redPacketsStatusRepBean.getCanKeepGive() == 1) {

                        //判断是否在活动的进行时间内
                        boolean isStarting = false;
                        boolean isInDuration = false;
                        //进行时
                        if (redPacketsStatusRepBean.getStartTime() < checkTime && checkTime < redPacketsStatusRepBean.getEndTime()) {
                            isStarting = true;
                            //如果在活动进行时间内，再判断是否在活动日的进行时间内
                            if (redPacketsStatusRepBean.getStartOffset() < offsetOfDay && offsetOfDay < redPacketsStatusRepBean.getEndOffset()) {
                                isInDuration = true;
                            }
                        }

                        // 持续活动中
                        if (isInDuration) {
                            //继续
                            if (redPacketsStatusRepBean.getLastGiveTime() > 0) {
                                if (btnDone == null) return;
                                setBtnStatus("继续完成", true);
                            } else {
                                if (btnDone == null) return;
                                setBtnStatus("去完成", true);
                            }
                            return;
                        }
                        long diff;
                        long hour;
                        //是否在活动进行时间内
                        if (isStarting) {
                            //活动日之前
                            if (offsetOfDay < redPacketsStatusRepBean.getStartOffset()) {
                                diff = (redPacketsStatusRepBean.getStartOffset() - offsetOfDay) / (60 * 1000);
                                if (diff > 60) {
                                    hour = diff / 60;
                                    if (btnDone == null) return;
                                    setBtnStatus(hour + "小时后抢红包", false);
                                } else {
                                    if (btnDone == null) return;
                                    setBtnStatus("1小时后抢红包", false);
                                }
                            }
                            //活动日之后
                            else if (offsetOfDay > redPacketsStatusRepBean.getEndOffset()) {
                                //是否会触发下一次活动
                                long tomorrow = today + 24 * 60 * 60 * 1000;
                                //第二日也不在活动持续时间内
                                if (redPacketsStatusRepBean.getEndTime() < tomorrow) {
                                    if (btnDone == null) return;
                                    setBtnStatus("已结束", false);
                                } else {
                                    diff = (redPacketsStatusRepBean.getStartOffset() + tomorrow - checkTime) / (60 * 1000);
                                    if (diff > 60) {
                                        hour = diff / 60;
                                        if (btnDone == null) return;
                                        setBtnStatus(hour + "小时后抢红包", false);
                                    } else {
                                        if (btnDone == null) return;
                                        setBtnStatus("1小时后抢红包", false);
                                    }
                                }
                            }
                        }
                        //活动未开始(当天开启)，或今天活动结束
                        else {
                            //活动结束
                            if (redPacketsStatusRepBean.getEndTime() < checkTime) {
                                if (btnDone == null) return;
                                setBtnStatus("已结束", false);
                            } else {
                                diff = redPacketsStatusRepBean.getStartTime() - checkTime;
                                hour = diff + redPacketsStatusRepBean.getStartOffset();
                                if ((hour / (60 * 60 * 1000)) > 1) {
                                    hour = hour / (60 * 60 * 1000);
                                } else {
                                    hour = 1;
                                }
                                // 大于24小时给出天数
                                if (hour > 24) {
                                    if (btnDone == null) return;
                                    setBtnStatus((hour / 24) + "天后抢红包", false);
                                } else {
                                    if (btnDone == null) return;
                                    setBtnStatus(hour + "小时后抢红包", false);
                                }
                            }
                        }
                    } else {
                        if (btnDone == null) return;
                        setBtnStatus("已结束", false);
                    }
                }
            }
        });
    }

    /**
     * Both buttons always get the same text and clickability; callers check btnDone first because
     * both are unbound together. Clickability only controls taps, while the label carries the
     * state.
     */
    private void setBtnStatus(String status, boolean isClick) {
        btnDone.setText(status);
        btnDone.setClickable(isClick);

        btnGoDone.setText(status);
        btnGoDone.setClickable(isClick);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Does nothing when modulePath is empty or a jump is already in progress; ObjectUtils.isEmpty
     * also covers null, which keeps the modulePath.equals call in the jumpType 4 branch from
     * seeing null.
     */
    @OnClick(R.id.btn_done)
    void toComplete() {
        if (ObjectUtils.isEmpty(modulePath)) return;
        if (isJump) return;
        isJump = true;
        if (jumpType == 2) {
            // Reads the cached group list of the logged-in client; exactly one group opens the H5
            // page with that group's ID, more than one opens ChooseGroupAty for the rule, and a
            // null or empty list opens nothing.
            if (giveTarget == 2 || giveTarget == 3) {
                final String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                XZSystemCache.getInstance().getAsyncGroupListCache(nowLoginClientIDStr, true, new XZSysCacheHandler<GroupList>() {
                    @Override
                    public void onResult(GroupList groupList2) {
                        if (groupList2 != null && groupList2.getGroupList().size() > 0) {
                            List<ChooseGroupRepBean.GroupInfoBean> groupInfoBeans = new ArrayList<>();
                            for (GroupListItem groupListItem : groupList2.getGroupList()) {
                                ChooseGroupRepBean.GroupInfoBean groupInfoBean = new ChooseGroupRepBean.GroupInfoBean();
                                groupInfoBean.setGroupID(groupListItem.getGroupID());
                                groupInfoBean.setGroupName(groupListItem.getGroupName());
                                // Every group is marked selected with 1 as it is copied from the
                                // cache.
                                groupInfoBean.setSelected(1);
                                groupInfoBeans.add(groupInfoBean);
                            }
                            if (groupInfoBeans.size() == 1) {
                                ChooseGroupRepBean.GroupInfoBean groupInfoBean = groupInfoBeans.get(0);
                                String groupID = "";
                                if (!ObjectUtils.isEmpty(groupInfoBean.getGroupID())) {
                                    groupID = groupInfoBean.getGroupID();
                                }
                                // Values are concatenated as they stand and bonusID is always
                                // empty, e.g. ruleID "r1", jumpType 2 and group "g9" give
                                // "?ruleID=r1&bonusID=&jumpType=2&groupID=g9&moduleType=…&modulePath=…".
                                String suffix = "?ruleID=" + ruleID + "&bonusID=" + "" + "&jumpType=" + jumpType + "&groupID=" + groupID + "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() + "&modulePath=" + modulePath;
                                UIRouter.getInstance().openUri(RedPacketsEventAty.this, RouteTableConstant.getJumpHTMLAty(suffix), null);
                            } else {
                                ChooseGroupAty.ofNev().setRuleID(ruleID)
                                        .setModulePath(modulePath)
                                        .setGroupList(new ArrayList<ChooseGroupRepBean.GroupInfoBean>())
                                        .setJumpType(jumpType)
                                        .start(RedPacketsEventAty.this);
                            }
                        }

                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isJump = false;
                            }
                        }, 500);
                    }
                });
            } else {
                // Other giveTarget values skip the group list and open the page at once with an
                // empty groupID.
                String params = "?ruleID=" + ruleID
                        + "&bonusID=" + "" + "&jumpType=" + jumpType + "&groupID=" + "" + "&moduleType=" +
                        XZ_H5_MODULE_TYPE.BONUS.getValue() + "&modulePath=" + modulePath;
                UIRouter.getInstance().openUri(RedPacketsEventAty.this, RouteTableConstant.getJumpHTMLAty(params), null);
            }
            // Posted for both giveTarget paths; on the cache path the callback posts its own reset
            // as well, so the guard is cleared whichever finishes first.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isJump = false;
                }
            }, 500);
        } else if (jumpType == 4) {
            // Asks the server which groups apply; with a required choice and exactly one group, a
            // permission check runs before the jump, type 1 for the "/work/quality/addRandom"
            // module and 2 for all others.
            RedPacketsManage.getInstance().fetchChooseGroup(ruleID, modulePath, new RedPacketsManage.RedPacketsReqCallBack<ChooseGroupRepBean>() {
                @Override
                public void onResult(boolean isSuccess, ChooseGroupRepBean groupReqBean) {
                    if (isSuccess && groupReqBean != null) {
                        if (groupReqBean.getNecessaryChoose() == 1) {
                            if (groupReqBean.getChooseList() != null && groupReqBean.getChooseList().size() == 1) {
                                final ChooseGroupRepBean.GroupInfoBean groupInfoBean = groupReqBean.getChooseList().get(0);
                                int type = modulePath.equals("/work/quality/addRandom") ? 1 : 2;
                                // The loading dialog is dismissed first in the permission
                                // callback, so it closes on success and on failure alike.
                                DialogTool.showLoadingDialog(RedPacketsEventAty.this, "加载中...", true);
                                RedPacketsManage.getInstance().PermissionToCheck(groupInfoBean.getGroupID(), type, new RedPacketsManage.PermissionToCheckCallBack() {
                                    @Override
                                    public void onResult(boolean isSuccess, boolean isTrue) {
                                        DialogTool.dismissLoadingDialog();
                                        if (isSuccess) {
                                            // isTrue opens the module for that group; false shows
                                            // a no-permission toast, and a failed request shows a
                                            // fetch-failed toast instead.
                                            if (isTrue) {
                                                RedPacketsJumpManage.getInstance().jumpToActivity(RedPacketsEventAty.this, groupInfoBean.getGroupID(), modulePath, false);
                                            } else {
                                                ToastUtils.showShort("抱歉，您在该项目无新建随机检查权限");
                                            }
                                        } else {
                                            ToastUtils.showShort("获取权限失败");
                                        }
                                    }
                                });
                            } else {
                                // A required choice with a null list, an empty list or several
                                // groups hands the server's list to ChooseGroupAty.
                                ChooseGroupAty.ofNev().setRuleID(ruleID)
                                        .setModulePath(modulePath)
                                        .setGroupList(groupReqBean.getChooseList())
                                        .setJumpType(jumpType)
                                        .start(RedPacketsEventAty.this);
                            }
                        } else {
                            // When no choice is required the module opens with an empty group ID.
                            RedPacketsJumpManage.getInstance().jumpToActivity(RedPacketsEventAty.this, "", modulePath, false);
                        }
                    }
                    // The guard clears 500 ms after the response whether or not it succeeded; if
                    // no response ever comes, only onResume clears it.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isJump = false;
                        }
                    }, 500);
                }
            });
        } else {
            // Same flow as jumpType 4 but the single-group case jumps straight to the module
            // without a permission check.
            RedPacketsManage.getInstance().fetchChooseGroup(ruleID, modulePath, new RedPacketsManage.RedPacketsReqCallBack<ChooseGroupRepBean>() {
                @Override
                public void onResult(boolean isSuccess, ChooseGroupRepBean groupReqBean) {
                    if (isSuccess && groupReqBean != null) {
                        if (groupReqBean.getNecessaryChoose() == 1) {
                            if (groupReqBean.getChooseList() != null && groupReqBean.getChooseList().size() == 1) {
                                ChooseGroupRepBean.GroupInfoBean groupInfoBean = groupReqBean.getChooseList().get(0);
                                RedPacketsJumpManage.getInstance().jumpToActivity(RedPacketsEventAty.this, groupInfoBean.getGroupID(), modulePath, false);
                            } else {
                                ChooseGroupAty.ofNev().setRuleID(ruleID)
                                        .setModulePath(modulePath)
                                        .setGroupList(groupReqBean.getChooseList())
                                        .setJumpType(jumpType)
                                        .start(RedPacketsEventAty.this);
                            }
                        } else {
                            RedPacketsJumpManage.getInstance().jumpToActivity(RedPacketsEventAty.this, "", modulePath, false);
                        }
                    }
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isJump = false;
                        }
                    }, 500);
                }
            });
        }
    }
    /**
     * onResult and onError show one fixed toast whatever the platform; onCancel picks its text
     * from the platform's enum name, with a generic text for any platform other than
     * WEIXIN_CIRCLE, WEIXIN and QQ.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_CIRCLE")) { //分享到朋友圈

            } else if (platform.name().equals("WEIXIN")) {  //微信好友

            } else if (platform.name().equals("QQ")) {      //QQ好友

            }
            ToastUtils.showShort("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().equals("WEIXIN_CIRCLE")) {  //分享到朋友圈

            } else if (platform.name().equals("WEIXIN")) {  //微信好友

            } else if (platform.name().equals("QQ")) {      //QQ好友

            }
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String tips = "不识别的分享，取消啦";
            if (platform.name().equals("WEIXIN_CIRCLE")) {  //分享到朋友圈
                tips = "朋友圈 分享取消了";
            } else if (platform.name().equals("WEIXIN")) {  //微信好友
                tips = "微信好友 分享取消了";
            } else if (platform.name().equals("QQ")) {      //QQ好友
                tips = "QQ 分享取消了";
            }
            ToastUtils.showShort(tips);
        }
    };

    /**
     * Builds a type 10 share bean with empty bonus and group IDs, serialises it to JSON for in-app
     * forwarding, and shows a full-width dialog anchored at the bottom of the screen; the WEIXIN,
     * QQ and cancel items go to onClick, while the in-app item forwards the JSON in mode 2.
     */
    @OnClick(R.id.btn_share)
    void share() {
        SubBonusShareBean subBonusShareBean = new SubBonusShareBean();
        subBonusShareBean.setTitle(bonusTitle);
        subBonusShareBean.setContent(bonusContent);
        subBonusShareBean.setBonusID("");
        subBonusShareBean.setGroupID("");
        subBonusShareBean.setRuleID(ruleID);
        subBonusShareBean.setShareURL(loadUrl);
        subBonusShareBean.setModulePath(modulePath);
        subBonusShareBean.setJumpType(jumpType);
        subBonusShareBean.setGiveTarget(giveTarget);
        subBonusShareBean.setType(10);

        Gson gson = new Gson();
        // Held in a final local so the in-app item's listener can capture it after share returns.
        final String data = gson.toJson(subBonusShareBean);
        // A new dialog replaces mShareDialog on every call, and onClick always dismisses the
        // current one.
        mShareDialog = new Dialog(this, R.style.ShareDialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_invite_friends_dialog, null);
        TextView tvShareChatFriend = (TextView) inflate.findViewById(R.id.tv_share_chat_friend);
        tvShareChatFriend.setOnClickListener(this);
        TextView tvShareQQFriend = (TextView) inflate.findViewById(R.id.tv_share_qq_friend);
        tvShareQQFriend.setOnClickListener(this);
        TextView tvShareBrivirel = (TextView) inflate.findViewById(R.id.tv_share_brivirel);
        tvShareBrivirel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.moduleType = "bonus";
                forwardInfo.shareDataStr = data;
                String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                SelectMemberBaseActivity.callActivityForForwardOrShared(RedPacketsEventAty.this, nowLoginClientIDStr, 2, forwardInfo);
            }
        });
        final TextView tvShareSms = (TextView) inflate.findViewById(R.id.tv_share_sms);
        // The SMS item is hidden, so its onClick case is not reached from this dialog.
        tvShareSms.setVisibility(View.GONE); //暂时不支持短信分享
        TextView cancelShare = (TextView) inflate.findViewById(R.id.tv_cancel_share);
        cancelShare.setOnClickListener(this);
        mShareDialog.setContentView(inflate);
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) measures with no size limits, giving the content's natural height, which
        // then becomes the window height.
        inflate.measure(0, 0);
        lp.height = inflate.getMeasuredHeight();
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mShareDialog.show();
    }

    private Dialog mShareDialog;

    /**
     * Handles the dialog items registered with this; each case dismisses the dialog first, and the
     * share cases fall back to "示例平台" when the title or content is null, with loadUrl as the
     * target link and the bonus icon as the image.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_chat_friend:
                mShareDialog.dismiss();

                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(bonusContent == null ? "示例平台" : bonusContent)
                        .withTitle(bonusTitle == null ? "示例平台" : bonusTitle)
                        .withTargetUrl(loadUrl)
                        .withMedia(new UMImage(RedPacketsEventAty.this, R.drawable.icon_bonus_msg)).share();
                break;
            case R.id.tv_share_qq_friend:
                mShareDialog.dismiss();

                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(bonusContent == null ? "示例平台" : bonusContent)
                        .withTitle(bonusTitle == null ? "示例平台" : bonusTitle)
                        .withTargetUrl(loadUrl)
                        .withMedia(new UMImage(RedPacketsEventAty.this, R.drawable.icon_bonus_msg)).share();
                break;
            case R.id.tv_share_sms:
                mShareDialog.dismiss();
                break;
            case R.id.tv_cancel_share:
                mShareDialog.dismiss();
                break;
        }
    }

    /**
     * Uses the same routing as toComplete's jumpType 2 path, except that the chooser is opened
     * with setJumpDetail(true); it reads isJump but does not set it.
     */
    @OnClick(R.id.btn_see_detail)
    void seeDetail() {
        if (isJump) return;
        if (giveTarget == 2 || giveTarget == 3) {
            final String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
            XZSystemCache.getInstance().getAsyncGroupListCache(nowLoginClientIDStr, true, new XZSysCacheHandler<GroupList>() {
                @Override
                public void onResult(GroupList groupList2) {
                    if (groupList2 != null && groupList2.getGroupList().size() > 0) {
                        List<ChooseGroupRepBean.GroupInfoBean> groupInfoBeans = new ArrayList<>();
                        for (GroupListItem groupListItem : groupList2.getGroupList()) {
                            ChooseGroupRepBean.GroupInfoBean groupInfoBean = new ChooseGroupRepBean.GroupInfoBean();
                            groupInfoBean.setGroupID(groupListItem.getGroupID());
                            groupInfoBean.setGroupName(groupListItem.getGroupName());
                            groupInfoBean.setSelected(1);
                            groupInfoBeans.add(groupInfoBean);
                        }
                        if (groupInfoBeans.size() == 1) {
                            ChooseGroupRepBean.GroupInfoBean groupInfoBean = groupInfoBeans.get(0);
                            String groupID = "";
                            if (!ObjectUtils.isEmpty(groupInfoBean.getGroupID())) {
                                groupID = groupInfoBean.getGroupID();
                            }
                            String suffix = "?ruleID=" + ruleID + "&bonusID=" + "" + "&jumpType=" + jumpType + "&groupID=" + groupID + "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() + "&modulePath=" + modulePath;
                            UIRouter.getInstance().openUri(RedPacketsEventAty.this, RouteTableConstant.getJumpHTMLAty(suffix), null);
                        } else {
                            ChooseGroupAty.ofNev().setRuleID(ruleID)
                                    .setModulePath(modulePath)
                                    .setGroupList(new ArrayList<ChooseGroupRepBean.GroupInfoBean>())
                                    .setJumpType(jumpType)
                                    .setJumpDetail(true)
                                    .start(RedPacketsEventAty.this);
                        }
                    }

                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isJump = false;
                        }
                    }, 500);
                }
            });
        } else {
            String params = "?ruleID=" + ruleID
                    + "&bonusID=" + "" + "&jumpType=" + jumpType + "&groupID=" + "" + "&moduleType=" +
                    XZ_H5_MODULE_TYPE.BONUS.getValue() + "&modulePath=" + modulePath;
            UIRouter.getInstance().openUri(RedPacketsEventAty.this, RouteTableConstant.getJumpHTMLAty(params), null);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isJump = false;
            }
        }, 500);
    }

    /**
     * btn_go_done shares the label and clickability of btn_done through setBtnStatus, and its taps
     * take exactly the same guards and routing.
     */
    @OnClick(R.id.btn_go_done)
    void goDone() {
        toComplete();
    }

    /**
     * The empty handler still makes the bottom bar clickable, so taps on it are consumed here and
     * do not reach views behind it.
     */
    @OnClick(R.id.llyt_bottom_view)
    void bottomViewClick() {

    }


}
