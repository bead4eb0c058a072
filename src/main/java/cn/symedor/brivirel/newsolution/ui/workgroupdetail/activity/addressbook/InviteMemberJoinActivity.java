/*
 * Shows a project department's invite card, with its name, avatar, member count and join QR code,
 * and lets the user save it as an image or share an invite through several channels. The
 * department item and member list are read on an IO executor and handed to the main-thread
 * handler, which fills the views and closes the loading dialog. When the item has no QR code URL,
 * a second background request is routed back the same way. A broadcast receiver re-runs the load
 * on refresh. isActivityDestroyed and the handler cleanup in onDestroy keep late results away from
 * a destroyed screen. Options in the bottom share dialog come back to onClick, and contacts picked
 * inside the app come back through onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMessageForWardHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.ScreenShotUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.InviteLinkRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupQRCodeResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 邀请员工加入通讯录的二维码界面
 */
public class InviteMemberJoinActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Values for Message.what. The handler uses them to tell a department-detail result from a QR
     * code result, so the two must stay distinct.
     */
    public static final int GROUP_DETAIL_MESSAGE = 1;
    public static final int GROUP_QRCODE_MESSAGE = 2;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_apply_member_item)
    RelativeLayout rlytApplyMemberItem;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.llyt_pic_info)
    LinearLayout llytPicInfo;
    @BindView(R.id.iv_group_img)
    ImageView ivGroupImg;
    @BindView(R.id.iv_full_chat_img)
    SImageView ivFullChatImg;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_save_to_phone)
    Button btnSaveToPhone;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivRedPackets;


    /**
     * Set from the launching bundle in initBundle and passed into every cache, network and
     * red-packet rule call below.
     */
    private String currentClientID;
    private String projectDepartmentID;
    /**
     * A value of 1 selects the labour variant: the labour QR code, the labour applicant count and
     * the labour name suffix. The value is also forwarded to the QR code request and to the
     * applicant list screen. Any other value, including the 0 that getInt returns for a missing
     * key, selects the project variant.
     */
    private int isLabour;
    /**
     * Written by the background task in initData and read in setDataToUI, where it is used only to
     * show the member count.
     */
    private ArrayList<OrgStrMemberItem> departmentProjectMemberList;
    private BroadcastReceiver receiver;
    /**
     * companyType and projectDepartmentName are copied from the last department item shown. They
     * stay unset until the first GROUP_DETAIL_MESSAGE is handled, yet the applicant-list launch
     * and every share text read them.
     */
    private int companyType;
    private String projectDepartmentName;

    private int addressAdminLevel;

    /**
     * Set in onDestroy and checked by the handler and by the null-item callback, so results that
     * arrive after destruction do not touch views or dialogs.
     */
    private boolean isActivityDestroyed;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_member_join);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, every field keeps its default: the ids stay null and isLabour is 0.
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            isLabour = bundle.getInt("isLabour");
            addressAdminLevel = bundle.getInt("addressAdminLevel");
        }
    }

    /**
     * Passes true as the force-refresh flag for the first department lookup. The red-packet badge
     * visibility is decided once, here, and is not updated on later refreshes.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData(true);
        initViewListener();

        if (ivRedPackets != null) {
            // The rule result is passed straight to setVisibility, so it is a View visibility
            // constant. The share handlers below compare the same kind of result with 0, which is
            // View.VISIBLE.
            int redPackets = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SCAN_ADD_PATH, projectDepartmentID);
            ivRedPackets.setVisibility(redPackets);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so its lifetime matches
        // the activity's.
        registerReceiverWorkGroup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set while queued messages are removed, so anything a still-running
        // background task posts afterwards is ignored when it is handled.
        isActivityDestroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            BroadcastUtil.unregisterReceiver(receiver);
        }
    }


    private void registerReceiverWorkGroup() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each refresh broadcast re-runs the full forced load, which shows the loading
                // dialog again and rebinds every view.
                if (intent.getAction().equals("com.union.refresh.work.group.detail.data")) {
                    initData(true);
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.union.refresh.work.group.detail.data");
        BroadcastUtil.registerReceiver(receiver, intentFilter);
    }


    /**
     * This handler is created as an activity field on the main thread, so the no-argument
     * constructor binds it to the main looper. As a result, every message sent from the IO tasks
     * is handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (isActivityDestroyed) return;
            switch (message.what) {
                // The casts rely on the senders. GROUP_DETAIL_MESSAGE is only sent by initData
                // with a non-null ProjectDepartmentItem, and GROUP_QRCODE_MESSAGE only by
                // setDataToUI with a non-null response.
                case GROUP_DETAIL_MESSAGE:
                    ProjectDepartmentItem departmentProjectItem = (ProjectDepartmentItem) message.obj;
                    setDataToUI(departmentProjectItem);
                    DialogTool.dismissLoadingDialog();
                    break;
                case GROUP_QRCODE_MESSAGE:
                    OrgStrGetGroupQRCodeResponseBean qrCodeResponseBean = (OrgStrGetGroupQRCodeResponseBean) message.obj;
                    setGroupQRCodeDataToUI(qrCodeResponseBean);
                    DialogTool.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 设置项目部的二维码信息到界面
     *
     * @param qrCodeResponseBean
     */
    private void setGroupQRCodeDataToUI(OrgStrGetGroupQRCodeResponseBean qrCodeResponseBean) {

        // Only a non-empty QR code URL is loaded; an empty one leaves whatever image was already
        // shown.
        if (ivQrcode != null) {
            String qrcode = qrCodeResponseBean.getQrcode();
            if (!TextUtils.isEmpty(qrcode)) {
                ImageLoaderHelper.loadImage(InviteMemberJoinActivity.this, qrcode, ivQrcode);
            }
        }

    }

    /**
     * 设置数据到控件上去
     *
     * @param departmentProjectItem
     */
    private void setDataToUI(ProjectDepartmentItem departmentProjectItem) {
        departmentProjectItem.getAdminLevel();
        int applyNum = departmentProjectItem.getApplyNum();
        departmentProjectItem.getAdminModelList();
        String groupImg = departmentProjectItem.getGroupImg();
        String groupName = departmentProjectItem.getGroupName();
        // Cached here because onClick and the share texts read these fields rather than the item.
        companyType = departmentProjectItem.getCompanyType();
        this.projectDepartmentName = groupName;

        String qrcode = departmentProjectItem.getQrcode();
        /**如果是劳动力表的话，改用劳务的二维码和申请数*/
        if (isLabour == 1) {
            qrcode = departmentProjectItem.getLabourQrcode();
            applyNum = departmentProjectItem.getLabourApplyNum();
        }

        // The applicant row is shown only to users with address-book permission on this
        // department, and its count text is set only in that case.
        if (rlytApplyMemberItem != null) {
            if (GroupPermissionManager.getInstance().hasAddressPermission(departmentProjectItem)) {
                rlytApplyMemberItem.setVisibility(View.VISIBLE);
                if (tvApplyNum != null) {
                    // For example, 3 applicants shows 3 followed by the new-applicant suffix,
                    // while 0 clears the text.
                    tvApplyNum.setText(applyNum > 0 ? (String.valueOf(applyNum) + "人新申请") : "");
                }

            } else {
                rlytApplyMemberItem.setVisibility(View.GONE);
            }
        }

        if (tvGroupName != null) {
            // For company type 0, a suffix string resource chosen by isLabour is appended to the
            // name; every other type shows the name alone.
            if (companyType == 0) {
                tvGroupName.setText(groupName.concat(getString(isLabour == 1 ? R.string.text_team_labour_kh : R.string.text_team_project_kh)));
            } else {
                tvGroupName.setText(groupName);
            }
        }

        if (ivGroupImg != null) {
            // The avatar URL goes through the size-conversion helper and is loaded with round
            // options and two placeholder drawables.
            ImageLoaderHelper.loadImage(InviteMemberJoinActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(groupImg), ivGroupImg
                    , ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading));
        }

        if (tvGroupMemberNum != null) {
            // The count comes from the list loaded alongside the item. A null or empty list shows
            // no text rather than 0; for example, 12 members shows 12 followed by the people
            // suffix.
            tvGroupMemberNum.setText((departmentProjectMemberList != null && departmentProjectMemberList.size() > 0) ? (String.valueOf(departmentProjectMemberList.size()) + "人") : "");
        }

        if (ivQrcode != null) {
            /**如果二维码没有地址，则需要异步加载获取图片，如果有地址直接加载*/
            if (!TextUtils.isEmpty(qrcode)) {
                ImageLoaderHelper.loadImage(InviteMemberJoinActivity.this, qrcode, ivQrcode);
            } else {
                DialogTool.showLoadingDialog(InviteMemberJoinActivity.this, "加载中...", true);
                // The QR code is requested with the current labour flag and delivered as
                // GROUP_QRCODE_MESSAGE. A null response is only logged.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        OrgStrGetGroupQRCodeResponseBean qrCodeResponseBean = OrganizationalStructureRequestManage.getInstance().getGroupQRcode(currentClientID, projectDepartmentID, 0, isLabour);
                        if (qrCodeResponseBean != null) {
                            if (handler == null) return;
                            Message message = Message.obtain();
                            message.obj = qrCodeResponseBean;
                            message.what = GROUP_QRCODE_MESSAGE;
                            handler.sendMessage(message);
                        } else {
                            XLog.e("notSpeakInfo网络请求失败");
                        }
                    }
                });
            }
        }

    }

    /**
     * Runs before any data arrives. It sets the fixed title and shows the plain avatar view while
     * hiding the SImageView one.
     */
    private void initView() {
        tvTitle.setText("邀请员工加入");
        ivGroupImg.setVisibility(View.VISIBLE);
        ivFullChatImg.setVisibility(View.GONE);
    }


    /**
     * Both the item and the member list are read on an IO thread. The item lookup uses the force
     * flag passed in, while the member list is always read with false.
     */
    private void initData(boolean isForceRefresh) {
        // This dialog is not cancelable, unlike the others. It is dismissed when
        // GROUP_DETAIL_MESSAGE is handled, or directly when the item comes back null.
        DialogTool.showLoadingDialog(this, "加载中...");
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ProjectDepartmentItem projectDepartmentItem = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, isForceRefresh);
                departmentProjectMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(projectDepartmentID, currentClientID, false);
                if (projectDepartmentItem != null) {
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = projectDepartmentItem;
                    message.what = GROUP_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isActivityDestroyed) return;
                            DialogTool.dismissLoadingDialog();
                        }
                    });
                }
            }
        });

    }

    /**
     * The share dialog's items register their own listeners in shareDialog, and every one of them
     * lands in onClick as well.
     */
    private void initViewListener() {
        rlytApplyMemberItem.setOnClickListener(this);
        btnSaveToPhone.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }


    /**
     * One switch serves both the screen buttons and the share dialog items. The dialog cases
     * dismiss mDialog first, so they rely on shareDialog having created it. The user name is read
     * once per click and captured by the share callbacks.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        String nowUserName = UserInstance.getInstance().getNowUserName();
        switch (v.getId()) {
            case R.id.rlyt_apply_member_item://查看申请成员

                bundle = new Bundle();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putInt("isLabour", isLabour);
                bundle.putString("projectDepartmentName", projectDepartmentName);
                bundle.putInt("companyType", companyType);
                bundle.putInt("applyType", 0);

                IntentUtils.showActivity(InviteMemberJoinActivity.this, ApplyMemberListActivity.class, bundle);
                break;

            case R.id.btn_save_to_phone://保存二维码

                // Passing true requests the success or failure toast. The path that saveToPhone
                // returns is ignored by this caller.
                saveToPhone(true);

                break;

            case R.id.btn_share://分享

                shareDialog();

                break;

            // The friend-circle item is hidden in shareDialog but still routed here. Each
            // link-sharing case follows the same steps: close the share dialog, show a cancelable
            // loader, fetch an invite link with that case's arguments, then build and send the
            // message in the callback.
            case R.id.tv_friend_circle://朋友圈
                mDialog.dismiss();
                DialogTool.showLoadingDialog(this, "加载中...", true);

                /**分享邀请链接消息*/
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 2, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                    @Override
                    public void onResult(boolean success, InviteLinkRepBean inviteLinkRepBean) {
                        DialogTool.dismissLoadingDialog();

                        // If the link request fails or returns nothing, the fixed fallback URL is
                        // shared instead, so the share goes ahead rather than stopping.
                        String shareUrl = "https://www.invite-share.example";

                        if (success && inviteLinkRepBean != null) {
                            shareUrl = inviteLinkRepBean.getInviteLink();
                        }
                        // This channel always uses the red-packet wording without checking a rule,
                        // unlike the chat, QQ and SMS cases.
                        new ShareAction(InviteMemberJoinActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withText(nowUserName + "邀请你加入" + projectDepartmentName + "领红包").withTitle(nowUserName + "邀请你进项目部领红包").withTargetUrl(shareUrl)
                                .withMedia(new UMImage(InviteMemberJoinActivity.this, R.drawable.ic_launcher))
                                .share();

                    }
                });

                break;
            case R.id.tv_chat_friend://聊天好友

                mDialog.dismiss();
                DialogTool.showLoadingDialog(this, "加载中...", true);
                /**分享邀请链接消息*/
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 2, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                    @Override
                    public void onResult(boolean success, InviteLinkRepBean inviteLinkRepBean) {
                        DialogTool.dismissLoadingDialog();

                        String shareUrl = "https://www.invite-share.example";

                        if (success && inviteLinkRepBean != null) {
                            shareUrl = inviteLinkRepBean.getInviteLink();
                        }
                        // A rule result of 0 (View.VISIBLE) selects the red-packet title, text and
                        // bonus image. Any other value selects the plain invitation with the
                        // launcher icon.
                        int isShowRedPackets = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                        if (isShowRedPackets == 0) {
                            new ShareAction(InviteMemberJoinActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .withText(nowUserName + "邀请你加入" + projectDepartmentName + "领红包")
                                    .withTitle(nowUserName + "邀请你进项目部领红包")
                                    .withTargetUrl(shareUrl)
                                    .withMedia(new UMImage(InviteMemberJoinActivity.this, R.drawable.icon_bonus_msg))
                                    .share();
                        } else {
                            new ShareAction(InviteMemberJoinActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                    .withTitle(nowUserName + "邀请你加入" + projectDepartmentName)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(new UMImage(InviteMemberJoinActivity.this, R.drawable.ic_launcher))
                                    .share();
                        }

                    }
                });

                break;
            // Same flow as the chat-friend case, but with its own link-request argument and its
            // own rule path.
            case R.id.tv_qq_friend://QQ好友

                mDialog.dismiss();
                DialogTool.showLoadingDialog(this, "加载中...", true);
                /**分享邀请链接消息*/
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 1, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                    @Override
                    public void onResult(boolean success, InviteLinkRepBean inviteLinkRepBean) {
                        DialogTool.dismissLoadingDialog();

                        String shareUrl = "https://www.invite-share.example";

                        if (success && inviteLinkRepBean != null) {
                            shareUrl = inviteLinkRepBean.getInviteLink();
                        }
                        int isShowRedPackets = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                        if (isShowRedPackets == 0) {
                            new ShareAction(InviteMemberJoinActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener)
                                    .withText(nowUserName + "邀请你加入" + projectDepartmentName + "领红包")
                                    .withTitle(nowUserName + "邀请你进项目部领红包")
                                    .withTargetUrl(shareUrl)
                                    .withMedia(new UMImage(InviteMemberJoinActivity.this, R.drawable.icon_bonus_msg))
                                    .share();
                        } else {
                            new ShareAction(InviteMemberJoinActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener)
                                    .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                    .withTitle(nowUserName + "邀请你加入" + projectDepartmentName)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(new UMImage(InviteMemberJoinActivity.this, R.drawable.ic_launcher))
                                    .share();
                        }

                    }
                });

                break;

            case R.id.tv_sms://短信
                mDialog.dismiss();
                DialogTool.showLoadingDialog(this, "加载中...", true);
                /**分享邀请链接消息*/
                RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 3, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                    @Override
                    public void onResult(boolean success, InviteLinkRepBean inviteLinkRepBean) {
                        DialogTool.dismissLoadingDialog();

                        String shareUrl = "https://www.invite-share.example";

                        if (success && inviteLinkRepBean != null) {
                            shareUrl = inviteLinkRepBean.getInviteLink();
                        }
                        // An smsto URI with no number opens an SMS compose screen and leaves the
                        // choice of recipient to the user; the sms_body extra prefills the
                        // message.
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        int isShowRedPackets = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                        // The body is the invitation line, a newline, then the link. The
                        // red-packet suffix is added only when the rule returns 0.
                        intent.putExtra("sms_body", isShowRedPackets == 0 ? (nowUserName + "邀请你加入" + projectDepartmentName + "领红包" + "\n" + shareUrl) : (nowUserName + "邀请你加入" + projectDepartmentName + "\n" + shareUrl));
                        startActivity(intent);

                    }
                });

                break;

            case R.id.tv_cancel_share://取消分享
                mDialog.dismiss();
                break;

            // Sharing inside the app goes through the contact picker. The current login id is
            // passed in the last list, and the picker's result comes back to onActivityResult.
            case R.id.tv_brivirel_app://脉门分享
                mDialog.dismiss();

                /**分享*/

                ArrayList<String> currentSelectMemberList = new ArrayList<>();
                currentSelectMemberList.add(UserInstance.getInstance().getNowLoginClientIDStr());
                SelectMemberManage.setJumpSelectMemberData(currentClientID,
                        "", 1, 1,
                        true, false, 0,
                        new ArrayList<String>(), new ArrayList<String>(), currentSelectMemberList);


                // 12301 must match the case in onActivityResult, or the picked contacts are never
                // sent.
                IntentUtils.showActivityForResult(this, SelectMemberFromContactActivity.class, 12301);
                break;

        }

    }

    /**
     * Created afresh by each shareDialog call and dismissed by each dialog item case in onClick.
     */
    private Dialog mDialog;


    /**
     * Enables the drawing cache on the card layout and returns the cached bitmap, which belongs to
     * the view. The caller calls destroyDrawingCache after using it. The bitmap can be null, and
     * saveToPhone reports that case.
     */
    private Bitmap getPicInfoBitmap() {

        /**打开缓存*/
        llytPicInfo.setDrawingCacheEnabled(true);
        // 生成缓存
        llytPicInfo.buildDrawingCache();
        // 获取bitmap
        return llytPicInfo.getDrawingCache();

    }


    /**
     * 保存二维码到手机本地
     */
    private String saveToPhone(boolean needShowSaveToast) {
        // The button is disabled while saving to block repeated taps, and it is re-enabled after
        // the bitmap has been saved or has failed to save.
        btnSaveToPhone.setClickable(false);

        // The current time, formatted by DateUtils, gives saves made at different times different
        // file names.
        String filename = "brivirel_qrcode_group_" + DateUtils.getDate(DateUtils.getTimeInMillis(), DateUtils.FORMAT_FULL_SN);
        DialogTool.showLoadingDialog(InviteMemberJoinActivity.this, "加载中...", true);

        Bitmap picInfoBitmap = getPicInfoBitmap();

        // Returns the saved path on success and null on any failure. The toast flag silences only
        // the save-result messages, not the capture-failure one.
        if (picInfoBitmap != null) {

            boolean success = ScreenShotUtils.savePic(picInfoBitmap, filename, InviteMemberJoinActivity.this);
            DialogTool.dismissLoadingDialog();
            String savePicPath = null;
            if (success) {
                savePicPath = ScreenShotUtils.getSavePicPath();
                if (needShowSaveToast)
                    ToastUtils.showShort("已保存：" + savePicPath);
            } else {
                if (needShowSaveToast)
                    ToastUtils.showShort("保存失败");
            }

            // Releasing the cache here lets the next save capture the card's current content
            // instead of an old bitmap.
            llytPicInfo.destroyDrawingCache();
            btnSaveToPhone.setClickable(true);
            return savePicPath;
        } else {
            DialogTool.dismissLoadingDialog();
            ToastUtils.showShort("项目部二维码截图获取失败");
        }

        return null;

    }


    /**
     * Shared by every ShareAction in onClick; each callback shows a short toast that includes the
     * platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InviteMemberJoinActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InviteMemberJoinActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InviteMemberJoinActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }


    };


    /**
     * Builds a new bottom dialog from the share layout on each call and routes every option back
     * to onClick.
     */
    private void shareDialog() {
        mDialog = new Dialog(this, R.style.ShareDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_share_dialog, null);

        //内容
        root.findViewById(R.id.tv_friend_circle).setVisibility(View.GONE);
        root.findViewById(R.id.tv_friend_circle).setOnClickListener(this);
        root.findViewById(R.id.tv_chat_friend).setOnClickListener(this);
        root.findViewById(R.id.tv_qq_friend).setOnClickListener(this);
        root.findViewById(R.id.tv_sms).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel_share).setOnClickListener(this);

        // When this UI flag is on, the in-app contacts option is shown, wired to onClick and
        // relabelled.
        if (VersionUIConfig.isLittleUIChange) {
            final TextView tvBrivirel = (TextView) root.findViewById(R.id.tv_brivirel_app);
            tvBrivirel.setVisibility(View.VISIBLE);
            tvBrivirel.setOnClickListener(this);
            tvBrivirel.setText("脉门联系人");
        }


        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window sits at the bottom, spans the full screen width and is shifted by -20 on y.
        // Its height comes from measuring the root with unspecified specs (0, 0), which gives the
        // content's natural height.
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f;

        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only an OK result with request code 12301 is handled; other request codes and
                // cancelled pickers do nothing.
                case 12301://选人界面返回来的

                    // The chosen recipients are read from the forward helper, not from data. A
                    // null or empty list means there is nothing to send.
                    ArrayList<ForwardBean> forwardBeans = MessageForwardHelper.getInstance().convertForwardToList(2);

                    if (forwardBeans == null || forwardBeans.size() <= 0) {
                        return;
                    }

                    final String nowUserName = UserInstance.getInstance().getNowUserName();

                    DialogTool.showLoadingDialog(this, "加载中...", true);
                    // A rule result of 0 sends the red-packet invite after fetching a link. Any
                    // other value sends a plain invite immediately, without a link request.
                    int isShowRedPackets = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH, projectDepartmentID);
                    if (isShowRedPackets != 0) {
                        /**普通邀请加群消息*/
                        String text = nowUserName + "邀请你加入" + projectDepartmentName;
                        // One message is sent per recipient, addressed to that recipient's id and
                        // session type. This branch returns early, so the link request below is
                        // skipped.
                        for (ForwardBean forwardBean : forwardBeans) {

                            SubMsgOrgStrProjectDepartmentBean subBean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                    .withClientID(currentClientID)
                                    .withGroupID(projectDepartmentID)
                                    .withContent(text)
                                    .withInviteUserID(forwardBean.getForwardToId())
                                    .withFromID(currentClientID)
                                    .withFromName(nowUserName)
                                    .build();
                            XZ_MSG_BTYPE xz_msg_btype = XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType());

                            XZSession session = new XZSession(forwardBean.getForwardToId(), xz_msg_btype);
                            XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN, subBean);

                        }

                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("已发送");
                        return;
                    }


                    /**分享邀请链接消息*/
                    RedPacketsManage.getInstance().fetchInviteLink(projectDepartmentID, 4, 2, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                        // Runs after the link request. The recipient list and user name are
                        // captured from the enclosing method.
                        @Override
                        public void onResult(boolean success, InviteLinkRepBean inviteLinkRepBean) {
                            DialogTool.dismissLoadingDialog();

                            // Same fallback as the share cases when the link request fails or
                            // returns nothing.
                            String shareUrl = "https://www.invite-share.example";

                            if (success && inviteLinkRepBean != null) {
                                shareUrl = inviteLinkRepBean.getInviteLink();
                            }

                            String text = nowUserName + "邀请你进项目领红包";
                            String addText = nowUserName + "邀请你加入" + projectDepartmentName + "领红包";


                            // Each bonus message carries both the short and long texts, the share
                            // URL and an empty header image. It is sent with the bonus message
                            // type rather than the plain one.
                            for (ForwardBean forwardBean : forwardBeans) {

                                SubMsgOrgStrProjectDepartmentBean subBean = new SubMsgOrgStrProjectDepartmentBean.Builder()
                                        .withClientID(currentClientID)
                                        .withGroupID(projectDepartmentID)
                                        .withContent(text)
                                        .withAddContent(addText)
                                        .withInviteUserID(forwardBean.getForwardToId())
                                        .withFromID(currentClientID)
                                        .withFromName(nowUserName)
                                        .withShareURL(shareUrl)
                                        .withShareHeaderImg("")
                                        .build();
                                XZ_MSG_BTYPE xz_msg_btype = XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType());

                                XZSession session = new XZSession(forwardBean.getForwardToId(), xz_msg_btype);
                                XZMessageForWardHelper.getInstance().sendInviteMemberShareMessage(session, XZ_MSG_TYPE.GROUP_INVITE_JOIN_BONUS, subBean);
                            }
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("已发送");
                        }
                    });

                    break;
            }
        }
    }

    /**
     * No header view is supplied to the base activity.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }
}
