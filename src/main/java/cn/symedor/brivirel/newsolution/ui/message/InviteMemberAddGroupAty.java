/*
 * Screen for inviting people into one group, identified by the injected groupID. Invites can go
 * out as in-app messages, through the contact picker, a manual form, a QR code page, or WEIXIN, QQ
 * and SMS shares. initComponent fetches the number regex and then loads the group asynchronously.
 * groupDetailBean stays null until that callback, and handlers such as manualInvite and the share
 * callbacks read it. Each share or in-app button checks whether its red-packet badge is visible:
 * if it is, benefit info is fetched and an H5 page opens; if not, the plain invite runs. Picked
 * contacts and selections come back through onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMessageForWardHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitInfoRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.InviteLinkRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.InviteMemberJoinActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.AddMemberActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetRegexResonseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.InputStream;
import java.util.ArrayList;

/**
 *
 * 邀请成员加入项目部
 *
 */

@RouteNode(path = "/InviteMemberAddGroupAty", desc = "邀请成员加入项目部")
public class InviteMemberAddGroupAty extends BaseExtActivity {

    /**
     * Request code for AddMemberActivity, which manualInvite and the result cases start.
     * onActivityResult has no case for it, so its result falls to the default branch and is
     * ignored.
     */
    public final static int REQUEST_CODE_ADD_MEMBERS = 10011;
    /**
     * Evaluates to 10012. Its result case reads the single member chosen through
     * SelectMemberManage and forwards it to AddMemberActivity.
     */
    public final static int REQUEST_CODE_ADD_MEMBERS_CONTACT = REQUEST_CODE_ADD_MEMBERS + 1;
    /**
     * Evaluates to 10013. phoneInvite uses it for the READ_CONTACTS request, and
     * onRequestPermissionsResult matches on it.
     */
    public final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = REQUEST_CODE_ADD_MEMBERS_CONTACT + 1;
    @BindView(R.id.rlyt_app_invite)
    RelativeLayout rlytAppInvite;
    @BindView(R.id.rlyt_phone_invite)
    RelativeLayout rlytPhoneInvite;
    @BindView(R.id.rlyt_manual_invite)
    RelativeLayout rlytManualInvite;
    @BindView(R.id.rlyt_qrcode_invite)
    RelativeLayout rlytQrcodeInvite;
    @BindView(R.id.cb_member_invite)
    CheckBox cbMemberInvite;
    @BindView(R.id.llyt_member_invite)
    LinearLayout llytMemberInvite;
    /**
     * Container for the contact-picker invite. initView shows it only when GroupPermissionManager
     * grants address permission for the loaded group.
     */
    @BindView(R.id.llyt_phone_invite)
    LinearLayout llytPhoneInvite;
    /**
     * Each of the four badge images takes the visibility that RedPacketsRuleManage returns for its
     * own invite path and this group.
     */
    @BindView(R.id.iv_app_redpackets)
    ImageView ivAppRedpackets;
    @BindView(R.id.iv_wechat_redpackets)
    ImageView ivWechatRedpackets;
    @BindView(R.id.iv_qq_redpackets)
    ImageView ivQqRedpackets;
    @BindView(R.id.iv_sms_redpackets)
    ImageView ivSmsRedpackets;
    /**
     * initView makes this visible once the group has loaded.
     */
    @BindView(R.id.llyt_main_page)
    LinearLayout llytMainPage;

    /**
     * Filled from the "groupID" Intent extra by the router injector. It keys the group cache
     * lookup, the red-packet rules and the invite-link requests, and goes to member screens as
     * projectDepartmentID.
     */
    @Autowired
    String groupID;

    /**
     * Set by initData's cache callback and null until then. Group name, ID and company type are
     * read from it by manualInvite, the red-packet and share callbacks, and onActivityResult.
     */
    private ProjectDepartmentItem groupDetailBean;

    /**
     * Sent to the member screens as "labour" or "isLabour". Nothing in this class changes it from
     * 0.
     */
    private int labour = 0;

    /**
     * Pattern used by isMobile. It is first taken from the regex response in initData. Wherever it
     * is still empty before use, the stored "num_regex" value refills it. While it stays empty,
     * isMobile accepts any non-empty number.
     */
    private String regexStr;

    /**
     * Shared by the WEIXIN and QQ share actions. Each outcome shows a short toast: success,
     * failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InviteMemberAddGroupAty.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InviteMemberAddGroupAty.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InviteMemberAddGroupAty.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_member_add_group);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The group load starts here, after the base initialisation has run.
        initData();
        // Passes a null first argument and zero counts for a fixed conversation key to
        // MessageListManager's unread revision.
        MessageListManager.getInstance().reviseConversationUnreadNumber(null,
                "9971",0,0L);
    }

    @Override
    public void onBackClick(View view) {
        // The result carries success=1 with RESULT_OK on every back press, whether or not anyone
        // was invited.
        Intent intent = new Intent();
        intent.putExtra("success", 1);
        setResult(RESULT_OK, intent);
        super.onBackClick(view);
    }

    public void initData() {
        // getRegex returns its response directly. Only a response with status 0 and a non-null
        // result object is used.
        ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().getRegex();
        if (reponseBean != null && reponseBean.getStatus() == 0) {
            Object bean1 = reponseBean.getResultObject();
            if (bean1 != null) {
                // The untyped result object is serialised to JSON and parsed back into
                // OrgStrGetRegexResonseBean. A null parse leaves regexStr unchanged.
                OrgStrGetRegexResonseBean orgStrGetRegexResonseBean = GsonUtils.parseJson(GsonUtils.toJson(bean1), OrgStrGetRegexResonseBean.class);
                if (orgStrGetRegexResonseBean != null) {
                    regexStr = orgStrGetRegexResonseBean.getRegexStr();
                }
            }
        }

        // This loading dialog stays up until the cache callback dismisses it, whether or not a
        // group comes back.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // Loads the group for groupID asynchronously; the handler receives the item later.
        XZSystemCache.getInstance().getAsyncGroupCache(groupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
            @Override
            public void onResult(ProjectDepartmentItem bean) {
                DialogTool.dismissLoadingDialog();
                // Only a non-null item is stored and shown. Otherwise a network-failure toast
                // appears and groupDetailBean stays null.
                if (bean != null) {
                    groupDetailBean = bean;
                    initView();
                } else {
                    ToastUtils.showShort("网络请求失败，请稍后重试");
                }
            }
        });

    }

    private void initView() {
        if (llytMainPage != null){
            llytMainPage.setVisibility(View.VISIBLE);
        }

        // Address permission is checked against the freshly loaded groupDetailBean and decides
        // whether the contact-picker entry shows.
        if (GroupPermissionManager.getInstance().hasAddressPermission(groupDetailBean)) {
            if (llytPhoneInvite!= null) {
                llytPhoneInvite.setVisibility(View.VISIBLE);
            }
        } else if (llytPhoneInvite != null) {
            llytPhoneInvite.setVisibility(View.GONE);
        }

        // isShowRedPackets returns a View visibility constant, so it goes straight into
        // setVisibility. The click handlers compare the same call with View.VISIBLE to choose
        // their branch.
        if (ivAppRedpackets != null) {
            ivAppRedpackets.setVisibility(
                    RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, groupID));
        }

        if (ivWechatRedpackets != null) {
            ivWechatRedpackets.setVisibility(
                    RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, groupID));
        }

        if (ivQqRedpackets != null) {
            ivQqRedpackets.setVisibility(
                    RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, groupID));
        }

        if (ivSmsRedpackets != null) {
            ivSmsRedpackets.setVisibility(
                    RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, groupID));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @OnClick(R.id.rlyt_phone_invite)
    void phoneInvite() {
        // On API 23 and above, READ_CONTACTS is checked at run time. Below that, the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                int permission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS};
                    // When the permission is missing, it is requested here, and the picker opens
                    // later from onRequestPermissionsResult if the user grants it.
                    this.requestPermissions(mPermissionList, REQUEST_CODE_ASK_PERMISSIONS_PHONE);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    // onActivityResult matches request code 11014 and reads the picked contact's
                    // name and number.
                    startActivityForResult(intent, 11014);
                }
            } catch (Exception e) {
                // Any exception from the permission calls ends in a toast, and no picker opens.
                ToastUtils.showShort("权限操作失败");
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 11014);
        }
    }

    @OnClick(R.id.rlyt_manual_invite)
    void manualInvite() {
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
        // Fallback: when the requested regex never arrived, a non-blank stored "num_regex" value
        // replaces it. A blank stored value leaves regexStr as it is.
        if (StringUtils.checkEmpty(regexStr)){
            String regex = XZKVStore.getInstance().get("num_regex");
            if (!TextUtils.isEmpty(regex)) {
                regexStr = regex;
            }
        }
        // AddMemberActivity gets isContactShow true, and the group is sent as both branch and
        // project department. groupDetailBean must already be loaded, or getGroupName throws a
        // NullPointerException.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isContactShow", true);
        bundle.putString("currentClientID", clientID);
        bundle.putString("regexStr", regexStr);
        bundle.putString("currentBranchName", groupDetailBean.getGroupName());
        bundle.putString("projectDepartmentID", groupID);
        bundle.putString("projectDepartmentName", groupDetailBean.getGroupName());
        bundle.putString("branchID", groupID);
        bundle.putInt("labour", labour);
        bundle.putInt("companyType", groupDetailBean.getCompanyType());
        // The result comes back under REQUEST_CODE_ADD_MEMBERS, which onActivityResult does not
        // handle.
        IntentUtils.showActivityForResult(this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
    }

    @OnClick(R.id.rlyt_qrcode_invite)
    void qrcodeInvite() {
        // Unlike the other handlers, this one opens InviteMemberJoinActivity without waiting for a
        // result and never reads groupDetailBean.
        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();

        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", clientID);
        bundle.putString("projectDepartmentID", groupID);
        // labour goes under the key "isLabour" here, together with addressAdminLevel 0.
        bundle.putInt("isLabour", labour);
        bundle.putInt("addressAdminLevel", 0);
        IntentUtils.showActivity(this, InviteMemberJoinActivity.class, bundle);
    }

    @OnClick(R.id.rlyt_app_invite)
    void appInvite() {
        // While the red-packet badge is visible, the benefit info is fetched and an H5 page
        // is opened instead of the member selector.
        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, groupID) == View.VISIBLE) {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            // The benefit request uses the loaded group's own ID and the app invite path. The
            // loading dialog stays up until the callback runs.
            RedPacketsManage.getInstance().fetchBenefitInfo(groupDetailBean.getGroupID(), RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, new RedPacketsManage.RedPacketsReqCallBack<BenefitInfoRepBean>() {
                @Override
                public void onResult(boolean isSuccess, BenefitInfoRepBean result) {
                    DialogTool.dismissLoadingDialog();
                    // 默认值，有规则时用返回的规则覆盖
                    String ruleID = RedPacketsRuleManage.getInstance().getRuleID(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, groupID);
                    // jumpType starts at 2. ruleID and jumpType are both replaced only when the
                    // call succeeded, a rule view exists and hasRule is 1. Any other hasRule value
                    // keeps the local defaults.
                    int jumpType = 2;
                    if (isSuccess && result != null && result.getRuleView() != null) {
                        if (result.getHasRule() == 1) {
                            ruleID = result.getRuleView().getRuleID();
                        }
                        if (result.getHasRule() == 1) {
                            jumpType = result.getRuleView().getJumpType();
                        }
                    }
                    // Builds the H5 query. For example, local ruleID R1, no server rule and group
                    // G give ?ruleID=R1&bonusID=&jumpType=2&groupID=G&moduleType=<BONUS
                    // value>&modulePath=<app path>. bonusID is always empty.
                    String WebViewPath = "?ruleID=" + ruleID +
                            "&bonusID=" +
                            "&jumpType=" + jumpType +
                            "&groupID=" + groupDetailBean.getGroupID() +
                            "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() +
                            "&modulePath=" + RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH;
                    // The query goes to RouteTableConstant.getJumpHTMLAty, and the resulting URI
                    // opens through UIRouter with a null bundle.
                    UIRouter.getInstance()
                            .openUri(InviteMemberAddGroupAty.this, RouteTableConstant.getJumpHTMLAty(WebViewPath), null);
                }
            });
        } else {
            // Without a badge, the member selector opens with the current user already in
            // selectedIDs. The chosen recipients return under request code 12301.
            ArrayList<String> selectedIDs = new ArrayList<>();
            selectedIDs.add(UserInstance.getInstance().getNowLoginClientIDStr());
            SelectMemberManage.setJumpSelectMemberData(UserInstance.getInstance().getNowLoginClientIDStr(),
                    "", 1, 1, true, false, 0, new ArrayList<String>(),
                    new ArrayList<String>(), selectedIDs);
            IntentUtils.showActivityForResult(this, SelectMemberFromContactActivity.class, 12301);
        }
    }

    @OnClick(R.id.rlyt_wechat_invite)
    void weChatInvite() {
        // The red-packet branch matches appInvite's, except that the WEIXIN invite path is used
        // for the rule lookup, the benefit request and the H5 query.
        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, groupID) == View.VISIBLE) {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            RedPacketsManage.getInstance().fetchBenefitInfo(groupDetailBean.getGroupID(), RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, new RedPacketsManage.RedPacketsReqCallBack<BenefitInfoRepBean>() {
                @Override
                public void onResult(boolean isSuccess, BenefitInfoRepBean result) {
                    DialogTool.dismissLoadingDialog();
                    // 默认值，有规则时用返回的规则覆盖
                    String ruleID = RedPacketsRuleManage.getInstance().getRuleID(RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, groupID);
                    int jumpType = 2;
                    if (isSuccess && result != null && result.getRuleView() != null) {
                        if (result.getHasRule() == 1) {
                            ruleID = result.getRuleView().getRuleID();
                        }
                        if (result.getHasRule() == 1) {
                            jumpType = result.getRuleView().getJumpType();
                        }
                    }
                    String WebViewPath = "?ruleID=" + ruleID +
                            "&bonusID=" +
                            "&jumpType=" + jumpType +
                            "&groupID=" + groupDetailBean.getGroupID() +
                            "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() +
                            "&modulePath=" + RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH;
                    UIRouter.getInstance()
                            .openUri(InviteMemberAddGroupAty.this, RouteTableConstant.getJumpHTMLAty(WebViewPath), null);
                }
            });
        } else {
            // Plain share: an invite link is fetched first, and the share happens only inside the
            // callback.
            DialogTool.showLoadingDialog(this, "加载中...", true);
            RedPacketsManage.getInstance().fetchInviteLink(groupID,
                    1, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                        @Override
                        public void onResult(boolean isSuccess, InviteLinkRepBean result) {
                            DialogTool.dismissLoadingDialog();
                            // This fixed fallback URL is shared when the link request fails or
                            // returns null. Otherwise the response's link replaces it.
                            String targetUrl = "https://www.invite-share.example";
                            if (isSuccess && result != null) {
                                targetUrl = result.getInviteLink();
                            }
                            String currentUserName = UserInstance.getInstance().getNowUserName();
                            // The title is built as user name + "邀请你加入" + group name, so <user>
                            // and <group> give "<user>邀请你加入<group>". The launcher icon is the
                            // share image, and umShareListener reports the outcome.
                            new ShareAction(InviteMemberAddGroupAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                    .withTitle(currentUserName + "邀请你加入" + groupDetailBean.getGroupName())
                                    .withTargetUrl(targetUrl)
                                    .withMedia(new UMImage(InviteMemberAddGroupAty.this, R.drawable.ic_launcher))
                                    .share();
                        }
                    });
        }
    }

    @OnClick(R.id.rlyt_qq_invite)
    void qqInvite() {
        // Identical to weChatInvite, except for the QQ path constant in the red-packet branch and
        // SHARE_MEDIA.QQ in the share.
        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, groupID) == View.VISIBLE) {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            RedPacketsManage.getInstance().fetchBenefitInfo(groupDetailBean.getGroupID(), RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, new RedPacketsManage.RedPacketsReqCallBack<BenefitInfoRepBean>() {
                @Override
                public void onResult(boolean isSuccess, BenefitInfoRepBean result) {
                    DialogTool.dismissLoadingDialog();
                    // 默认值，有规则时用返回的规则覆盖
                    String ruleID = RedPacketsRuleManage.getInstance().getRuleID(RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, groupID);
                    int jumpType = 2;
                    if (isSuccess && result != null && result.getRuleView() != null) {
                        if (result.getHasRule() == 1) {
                            ruleID = result.getRuleView().getRuleID();
                        }
                        if (result.getHasRule() == 1) {
                            jumpType = result.getRuleView().getJumpType();
                        }
                    }
                    String WebViewPath = "?ruleID=" + ruleID +
                            "&bonusID=" +
                            "&jumpType=" + jumpType +
                            "&groupID=" + groupDetailBean.getGroupID() +
                            "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() +
                            "&modulePath=" + RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH;
                    UIRouter.getInstance()
                            .openUri(InviteMemberAddGroupAty.this, RouteTableConstant.getJumpHTMLAty(WebViewPath), null);
                }
            });
        } else {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            // Uses the same link-request arguments (1, 2) as the WEIXIN share.
            RedPacketsManage.getInstance().fetchInviteLink(groupID,
                    1, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                        @Override
                        public void onResult(boolean isSuccess, InviteLinkRepBean result) {
                            DialogTool.dismissLoadingDialog();
                            String targetUrl = "https://www.invite-share.example";
                            if (isSuccess && result != null) {
                                targetUrl = result.getInviteLink();
                            }
                            String currentUserName = UserInstance.getInstance().getNowUserName();
                            new ShareAction(InviteMemberAddGroupAty.this).setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener)
                                    .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                    .withTitle(currentUserName + "邀请你加入" + groupDetailBean.getGroupName())
                                    .withTargetUrl(targetUrl)
                                    .withMedia(new UMImage(InviteMemberAddGroupAty.this, R.drawable.ic_launcher))
                                    .share();
                        }
                    });
        }
    }

    @OnClick(R.id.rlyt_sms_invite)
    void smsInvite() {
        // The red-packet branch uses the SMS path. Otherwise the fetched invite link goes into an
        // SMS draft instead of a share action.
        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, groupID) == View.VISIBLE) {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            RedPacketsManage.getInstance().fetchBenefitInfo(groupDetailBean.getGroupID(), RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, new RedPacketsManage.RedPacketsReqCallBack<BenefitInfoRepBean>() {
                @Override
                public void onResult(boolean isSuccess, BenefitInfoRepBean result) {
                    DialogTool.dismissLoadingDialog();
                    // 默认值，有规则时用返回的规则覆盖
                    String ruleID = RedPacketsRuleManage.getInstance().getRuleID(RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, groupID);
                    int jumpType = 2;
                    if (isSuccess && result != null && result.getRuleView() != null) {
                        if (result.getHasRule() == 1) {
                            ruleID = result.getRuleView().getRuleID();
                        }
                        if (result.getHasRule() == 1) {
                            jumpType = result.getRuleView().getJumpType();
                        }
                    }
                    String WebViewPath = "?ruleID=" + ruleID +
                            "&bonusID=" +
                            "&jumpType=" + jumpType +
                            "&groupID=" + groupDetailBean.getGroupID() +
                            "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() +
                            "&modulePath=" + RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH;
                    UIRouter.getInstance()
                            .openUri(InviteMemberAddGroupAty.this, RouteTableConstant.getJumpHTMLAty(WebViewPath), null);
                }
            });
        } else {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            RedPacketsManage.getInstance().fetchInviteLink(groupID,
                    1, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                        @Override
                        public void onResult(boolean isSuccess, InviteLinkRepBean result) {
                            DialogTool.dismissLoadingDialog();
                            String targetUrl = "https://www.invite-share.example";
                            if (isSuccess && result != null) {
                                targetUrl = result.getInviteLink();
                            }
                            String currentUserName = UserInstance.getInstance().getNowUserName();
                            // A "smsto:" URI with no number opens a messaging app with only the
                            // body filled in, so the user picks the recipients.
                            Uri uri = Uri.parse("smsto:");
                            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                            // The body is "<user>邀请你加入<group>", then a newline, then the link (or
                            // the fallback URL).
                            intent.putExtra("sms_body", currentUserName + "邀请你加入" + groupDetailBean.getGroupName() + "\n" + targetUrl);
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the contacts request is handled here. Any other request code goes to the base
        // activity.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE:
                // An empty result array counts as a denial, just like an explicit refusal, and
                // leads to the settings prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //读取联系人
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 11014);
                } else {
                    setttingPermissions("读取联系人");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 设置权限
     */
    private void setttingPermissions(String permissionName) {
        // Shows a two-button dialog saying the named permission was refused. OK dismisses it and
        // opens the app settings through PermissionHelper. Cancel only dismisses it.
        final PermissionHelper mPermissionHelper = new PermissionHelper(this);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        String alertMessage = "您已经拒绝" + permissionName + "权限申请，" + "\n" + "是否手动设置所需权限的状态？";
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        // The dialog_has_prompt layout must contain these four IDs. The prompt container is forced
        // visible, because this dialog always shows a message.
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(alertMessage);
        // The colour ranges assume a five-character prefix before the name. With "读取联系人" (5
        // characters), 0–5 is the refusal colour, 5–10 the theme blue for the name, and 10 to the
        // end the refusal colour again.
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(tvPromptContext.getText().toString());
        ssBuilder.setSpan(redSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(blueSpan, 5, permissionName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(redSpan, permissionName.length() + 5, alertMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPromptContext.setText(ssBuilder);
        // Only the OK label is set in code; the cancel label comes from the layout.
        tvOk.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored. Each handled case takes its input from a
        // different source: SelectMemberManage, the returned contact URI, or MessageForwardHelper.
        if (resultCode == RESULT_OK) {
            String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
            Bundle bundle;
            switch (requestCode) {
                case REQUEST_CODE_ADD_MEMBERS_CONTACT: {
                    bundle = new Bundle();
                    // The chosen member comes from SelectMemberManage rather than from data. Its
                    // login name becomes the phone number of the new member item.
                    OrgStrMemberItemTmp singleData = SelectMemberManage.getSelectSingleData();
                    XLog.d("" + GsonUtils.toJson(singleData));
                    String selectedMemberName = singleData.getUserName();
                    OrgStrMemberItem orgStrMemberBean = new OrgStrMemberItem();
                    orgStrMemberBean.setPhoneNum(singleData.getLoginName());
                    orgStrMemberBean.setUserName(selectedMemberName);

                    if (StringUtils.checkEmpty(regexStr)) {
                        String regex = XZKVStore.getInstance().get("num_regex");
                        if (!TextUtils.isEmpty(regex)) {
                            regexStr = regex;
                        }
                    }
                    // Unlike manualInvite, the member is prefilled, the contact entry is hidden,
                    // and both branch fields are empty strings.
                    bundle.putBoolean("isContactShow", false);
                    bundle.putString("currentClientID", nowLoginClientIDStr);
                    bundle.putString("regexStr", regexStr);
                    bundle.putString("currentBranchName", "");
                    bundle.putString("projectDepartmentID", groupID);
                    bundle.putSerializable("orgStrMemberItem", orgStrMemberBean);
                    bundle.putString("projectDepartmentName", groupDetailBean.getGroupName());
                    bundle.putString("branchID", "");
                    bundle.putInt("labour", labour);
                    bundle.putInt("companyType", groupDetailBean.getCompanyType());
                    IntentUtils.showActivityForResult(this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
                    break;
                }
                // Contact-picker result: data's URI points at the chosen contact. A null data
                // simply returns.
                case 11014: {
                    if (data == null) {
                        return;
                    }
                    String contactName = "";
                    String phoneNum = "";
                    Uri uri = data.getData();
                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(uri, null, null, null, null);
                    // A null cursor is treated as missing contacts permission and shows the
                    // settings prompt.
                    if (cursor == null) {
                        setttingPermissions("读取联系人");
                        XLog.d("无法查询到联系人，没有 读取联系人 权限");
                        return;
                    }
                    cursor.moveToFirst();
                    // The display name and _ID come from the first row of the contact cursor.
                    int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    try {
                        contactName = cursor.getString(nameFieldColumnIndex);
                        String contancID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // Numbers are looked up in the Phone data table by CONTACT_ID. Only the
                        // first row is read, so a contact with several numbers yields just one.
                        Cursor phone = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                                new String[]{contancID}, null);
                        if (phone != null) {
                            phone.moveToFirst();
                            phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            Uri mContactPhotoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contancID));
                            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), mContactPhotoUri);
                            BitmapFactory.decodeStream(input);
                        }

                        phone.close();
                        cursor.close();
                    } catch (Exception e) {
                        // Any exception while reading either cursor shows the settings prompt and
                        // abandons the invite.
                        setttingPermissions("读取联系人");
                        return;
                    }

                    // The name is checked before the number, and each missing value stops the flow
                    // with its own toast.
                    if (contactName == null || contactName.isEmpty()) {
                        ToastUtils.showShort("该联系人没有设置名称，无法添加！");
                        return;
                    } else {
                        if (phoneNum == null || phoneNum.isEmpty()) {
                            ToastUtils.showShort("该联系人没有设置手机号码，无法添加！");
                            return;
                        } else {
                            // Separators are stripped before validation, so "138 0000-0000"
                            // becomes "13800000000".
                            phoneNum = phoneNum.replace(" ", "").replace("-", "").replace("*", "")
                                    .replace("#", "").replace("/", "");
                            // Only numbers that pass isMobile reach AddMemberActivity, prefilled
                            // with the contact's name and cleaned number. The rest get a
                            // not-a-mobile toast.
                            if (isMobile(phoneNum)) {
                                if (StringUtils.checkEmpty(regexStr)){
                                    String regex = XZKVStore.getInstance().get("num_regex");
                                    if (!TextUtils.isEmpty(regex)) {
                                        regexStr = regex;
                                    }
                                }
                                OrgStrMemberItem orgStrMemberBean = new OrgStrMemberItem();
                                orgStrMemberBean.setPhoneNum(phoneNum);
                                orgStrMemberBean.setUserName(contactName);

                                bundle = new Bundle();
                                bundle.putBoolean("isContactShow", false);
                                bundle.putString("currentClientID", nowLoginClientIDStr);
                                bundle.putString("regexStr", regexStr);
                                bundle.putString("currentBranchName", "");
                                bundle.putString("projectDepartmentID", groupID);
                                bundle.putSerializable("orgStrMemberItem", orgStrMemberBean);
                                bundle.putString("projectDepartmentName", groupDetailBean.getGroupName());
                                bundle.putString("branchID", "");
                                bundle.putInt("labour", labour);
                                bundle.putInt("companyType", groupDetailBean.getCompanyType());
                                IntentUtils.showActivityForResult(this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
                            } else {
                                ToastUtils.showShort("该联系人电话号码不是手机号码，无法添加！");
                            }
                        }
                    }
                    break;
                }
                case 12301: {
                    // Member-selector result: the recipients come from
                    // MessageForwardHelper.convertForwardToList(2). A null or empty list sends
                    // nothing and opens no dialog.
                    ArrayList<ForwardBean> forwardBean = MessageForwardHelper.getInstance().convertForwardToList(2);
                    if (forwardBean != null && forwardBean.size() > 0) {
                        String currentUserName = UserInstance.getInstance().getNowUserName();
                        DialogTool.showLoadingDialog(this, "加载中...", true);
                        // The badge state is read again at result time, not taken from the click.
                        // When it is visible, an invite link is fetched with first argument 4,
                        // where the shares use 1.
                        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, groupID) == View.VISIBLE) { //领取红包邀请
                            RedPacketsManage.getInstance().fetchInviteLink(groupID,
                                    4, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                                        @Override
                                        public void onResult(boolean isSuccess, InviteLinkRepBean result) {
                                            DialogTool.dismissLoadingDialog();
                                            // Same fallback URL rule as in the share handlers.
                                            String targetUrl = "https://www.invite-share.example";
                                            if (isSuccess && result != null) {
                                                targetUrl = result.getInviteLink();
                                            }
                                            // content leaves out the group name; addContent
                                            // includes it and adds the red-packet ending.
                                            String content = currentUserName + "邀请你进项目领红包";
                                            String addContent = currentUserName + "邀请你加入" + groupDetailBean.getGroupName() + "领红包";
                                            // One GROUP_INVITE_JOIN_BONUS message per recipient,
                                            // carrying the link as its share URL and an empty
                                            // header image.
                                            for (ForwardBean forwardBean1 : forwardBean) {
                                                SubMsgOrgStrProjectDepartmentBean subMsgOrgStrProjectDepartmentBean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                                        .withClientID(nowLoginClientIDStr)
                                                        .withGroupID(groupID)
                                                        .withContent(content)
                                                        .withAddContent(addContent)
                                                        .withInviteUserID(forwardBean1.getForwardToId())
                                                        .withFromID(nowLoginClientIDStr)
                                                        .withFromName(currentUserName)
                                                        .withShareURL(targetUrl)
                                                        .withShareHeaderImg("")
                                                        .build();
                                                // Each session's type comes from that entry's own
                                                // forwarding type, so a single selection can mix
                                                // kinds of recipients.
                                                XZ_MSG_BTYPE xz_msg_btype = XZ_MSG_BTYPE.valueOf(forwardBean1.getForwardingToType());
                                                XZSession session = new XZSession(forwardBean1.getForwardToId(), xz_msg_btype);
                                                XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN_BONUS, subMsgOrgStrProjectDepartmentBean);
                                            }
                                            DialogTool.dismissLoadingDialog();
                                            ToastUtils.showShort("已发送");
                                        }
                                    });
                        } else {
                            // Without the badge, GROUP_INVITE_JOIN messages go out at once with
                            // one text naming the group and no share URL.
                            String currentMsgContent = currentUserName + "邀请你加入" + groupDetailBean.getGroupName();
                            for (ForwardBean forwardBean1 : forwardBean) {
                                SubMsgOrgStrProjectDepartmentBean subMsgOrgStrProjectDepartmentBean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                        .withClientID(nowLoginClientIDStr)
                                        .withGroupID(groupID)
                                        .withContent(currentMsgContent)
                                        .withInviteUserID(forwardBean1.getForwardToId())
                                        .withFromID(nowLoginClientIDStr)
                                        .withFromName(currentUserName)
                                        .build();
                                XZ_MSG_BTYPE xz_msg_btype = XZ_MSG_BTYPE.valueOf(forwardBean1.getForwardingToType());
                                XZSession session = new XZSession(forwardBean1.getForwardToId(), xz_msg_btype);
                                XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN, subMsgOrgStrProjectDepartmentBean);
                            }
                            // The dialog shown before the branch is closed right after the loop,
                            // and the sent toast follows.
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("已发送");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isMobile(String number) {
        // regexStr is refreshed from "num_regex" when it is empty, and the refreshed value stays
        // in the field for later calls.
        if (StringUtils.checkEmpty(regexStr)) {
            String regex = XZKVStore.getInstance().get("num_regex");
            if (!TextUtils.isEmpty(regex)) {
                regexStr = regex;
            }
        }
        // An empty number is always rejected. An empty pattern accepts every non-empty number.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            if (TextUtils.isEmpty(regexStr)) {
                return true;
            }
            // String.matches requires the whole string to match. With pattern 1\d{10},
            // "13800000000" passes but "+8613800000000" fails.
            return number.matches(regexStr);
        }
    }
}
