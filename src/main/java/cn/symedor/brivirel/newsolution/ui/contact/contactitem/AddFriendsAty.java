/*
 * Screen for adding contacts: a search entry, the user's own QR code card, a camera scan, phone
 * contacts, invite sharing to SHARE_MEDIA.QQ and SHARE_MEDIA.WEIXIN, and a manual name-and-phone
 * invite dialog. onCreate binds the views, initComponent injects mSymeDorApi, reads the logged-in
 * user into the clientId, userName and avatarImg fields and sets each red packet badge's
 * visibility, and initListener routes every row's click to onClick. onClick dispatches on the view
 * id; the QR card and the manual invite go through mSymeDorApi with Rx chains observed on the main
 * thread, while scan results come back through onActivityResult. The QR image URL is cached in
 * Remember under a key built from clientId and avatarImg.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.SelfQRCodeResultBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.mine.SetClientIdUtils;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.InviteLinkRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.CustomCaptureActivity;
import cn.symedor.brivirel.newsolution.ui.scanqrcode.ScanQrCodeDataHandleHelper;
import cn.symedor.brivirel.newsolution.ui.searchcommon.SearchCommonActivity;
import cn.symedor.brivirel.newsolution.util.MobileUtils;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.AndPermission;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @description :添 加 朋 友 界 面
 */

public class AddFriendsAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Views filled by ButterKnife.bind in onCreate; they stay null until then, and the generated
     * binder's unbind sets them back to null.
     */
    @BindView(R.id.llyt_add_friend_search)
    LinearLayout addFriendSearch;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.rlyt_my_detail)
    LinearLayout rlytMyDetail;
    @BindView(R.id.rlyt_scan)
    RelativeLayout rlytScan;
    @BindView(R.id.rlyt_handAddFrirend)
    RelativeLayout rlyt_handAddFrirend;
    @BindView(R.id.rlyt_mobileContacts)
    RelativeLayout rlytMobileContacts;
    @BindView(R.id.rlyt_QQfriend)
    RelativeLayout rlytQQfriend;
    @BindView(R.id.rlyt_weChatFrirend)
    RelativeLayout rlytWeChatFrirend;
    @BindView(R.id.iv_search_redpackets)
    ImageView ivSearchRedpackets;
    @BindView(R.id.iv_sacn_redpackets)
    ImageView ivSacnRedpackets;
    @BindView(R.id.iv_phone_redpackets)
    ImageView ivPhoneRedpackets;
    @BindView(R.id.iv_qq_redpackets)
    ImageView ivQqRedpackets;
    @BindView(R.id.iv_weChat_redpackets)
    ImageView ivWeChatRedpackets;
    @BindView(R.id.iv_handAdd_redpackets)
    ImageView ivHandAddRedpackets;
    private PermissionHelper mPermissionHelper;

    @Inject
    SymeDorApi mSymeDorApi;

    /**
     * Avatar name of the current user, used both to build the avatar URL on the QR card and as
     * part of the QR cache key, so a new avatar makes the cached QR miss.
     */
    private String avatarImg;

    /**
     * Replaced on each showHandAddDialog call; dialogSendInviteSms dismisses whichever instance is
     * current.
     */
    private InputDialog dialogManual;
    private ProgressDialog mProgressDialog;
    private String clientCode;
    private String userName;
    private String clientId;
    /**
     * One-element list holding the phone number of the current manual invite; it is cleared before
     * each add so a repeated tap never sends two numbers.
     */
    private ArrayList<String> phoneNumList;
    /**
     * Inputs of the most recently built manual invite dialog, read by its buttons and emptied
     * after a successful continue-inviting send.
     */
    private EditText tv_name;
    private EditText tv_number;
    private AlertDialog dialog;
    /**
     * Default share image built from the launcher icon, used when the channel's red packet badge
     * value is not 0.
     */
    private UMImage umImage;

    @Override
    protected View getHeaderView() {

        return this.findViewById(R.id.rlyt_header);

    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_add_friends);
    }

    @Override
    public void initListener() {
        // Every row set here shares onClick; tvId and the red packet badge images get no listener.
        super.initListener();

        addFriendSearch.setOnClickListener(this);
        rlytMyDetail.setOnClickListener(this);
        rlytScan.setOnClickListener(this);
        rlytMobileContacts.setOnClickListener(this);
        rlytQQfriend.setOnClickListener(this);
        rlytWeChatFrirend.setOnClickListener(this);
        rlyt_handAddFrirend.setOnClickListener(this);

    }


    /**
     * Shared by both invite shares; each outcome only shows a short toast that includes the
     * platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.showShort(platform + " 分享成功啦");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform + " 分享失败啦");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消了");
        }
    };
    @Override
    public void initComponent() {
        // Injection runs before super.initComponent so mSymeDorApi is available to anything the
        // base class triggers.
        DaggerAddFriendsComponent.builder().applicationComponent(this.getApplicationComponent()).build().inject(this);

        super.initComponent();
        mPermissionHelper = new PermissionHelper(this);
        umImage = new UMImage(this, R.drawable.ic_launcher);
        // The user is read once here, so values taken now are not refreshed while the screen stays
        // open. clientId keeps the numeric id as text, e.g. 1024 becomes "1024", and is later used
        // in requests and in the QR cache key.
        User user = InstanceManager.getInstance().getUserStorage().getUser();
        clientCode = user.getClientCode();
        avatarImg = user.getImg();
        userName = user.getUserName();
        clientId = String.valueOf(user.getClientId());
        // Created once and reused by both network flows; onClick shows it before obtainSelfQRCode,
        // and the Rx callbacks dismiss it.
        mProgressDialog = new ProgressDialog(this);
        // The displayed id is the SetClientIdUtils form, while requests and cache keys use the raw
        // clientId.
        String accountId = SetClientIdUtils.transformClientID(clientId);
        tvId.setText(accountId);
        // isShowRedPackets returns an int that goes straight into setVisibility, so it acts as a
        // View visibility constant for each entry path; 0 is View.VISIBLE, the value the share
        // branches in onClick test for.
        ivSearchRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SEARCH_CONTACT_PATH, ""));
        ivSacnRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SCAN_CONTACT_PATH, ""));
        ivPhoneRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.PHONE_CONTACT_LIST, ""));
        ivQqRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QQ_CONTACT_PATH, ""));
        ivWeChatRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_CONTACT_PATH, ""));
        ivHandAddRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.MANUAL_ADD_CONTACT_PATH, ""));



    }

    @Override
    public void onBackClick(View v) {
        // Reports RESULT_OK with success=1 before leaving, so the caller gets the same result
        // whether the header back button or the hardware back key is used.
        Intent intent = new Intent();
        intent.putExtra("success", 1);
        setResult(RESULT_OK, intent);
        super.onBackClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the result is set here; the base onKeyDown still decides whether the screen
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("success", 1);
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(View v) {
        // A new Bundle per click; only the search case puts anything in it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llyt_add_friend_search:
                bundle.putInt("searchType", 1);
                IntentUtils.showActivity(this, SearchCommonActivity.class, bundle);
                break;
            case R.id.rlyt_my_detail://我的详细资料
                // The cache key joins clientId and avatarImg, e.g. clientId 1024 with avatar a.png
                // gives code_1024_a.png, so a changed avatar gives a different key and an empty
                // value forces a fetch.
                String qrcodeCache = Remember.getString("code_" + clientId + "_" + avatarImg, "");
                if (TextUtils.isEmpty(qrcodeCache)) {
                    mProgressDialog.show();
                    mProgressDialog.setMessage(AddFriendsAty.this.getApplicationContext().getString(R.string.loading));
                    obtainSelfQRCode(this.clientId);
                } else {
                    // A cached URL is shown only while refresh_qrcode is true; obtainSelfQRCode
                    // sets that flag after each successful fetch. With the flag false the cached
                    // URL is ignored and fetched again.
                    if (Remember.getBoolean("refresh_qrcode", false)) {
                        showMyDetailDialog(qrcodeCache);
                    } else {
                        mProgressDialog.show();
                        mProgressDialog.setMessage(AddFriendsAty.this.getApplicationContext().getString(R.string.loading));
                        obtainSelfQRCode(this.clientId);
                    }
                }
                break;
            case R.id.rlyt_scan://扫一扫
                // Scanning starts only after CAMERA is granted; on denial the settings prompt
                // appears only when the permission is always denied, otherwise nothing happens.
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(permissions -> {
                            IntentIntegrator integrator = new IntentIntegrator(this);
                            integrator.setCaptureActivity(CustomCaptureActivity.class);
                            // The extra goes out with the scan intent; onActivityResult reads
                            // jumpDeviceType from the result extras and hands it to
                            // ScanQrCodeDataHandleHelper.
                            integrator.addExtra("jumpDeviceType",1);
                            integrator.initiateScan();
                        })
                        .onDenied(permissions -> {
                            if (AndPermission.hasAlwaysDeniedPermission(this,
                                    Manifest.permission.CAMERA)) {
                                showSetttingPermissions("相机");
                            }
                        })
                        .start();
                break;
            case R.id.rlyt_mobileContacts://手机联系人
                // Same permission pattern as scanning, for READ_CONTACTS before opening
                // PhoneContactActivity.
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_CONTACTS)
                        .onGranted(permissions -> {
                            IntentUtils.showActivity(this, PhoneContactActivity.class);
                        })
                        .onDenied(permissions -> {
                            if (AndPermission.hasAlwaysDeniedPermission(this,
                                    Manifest.permission.READ_CONTACTS)) {
                                showSetttingPermissions("联系人");
                            }
                        })
                        .start();

                break;
            case R.id.rlyt_QQfriend://QQ好友

                // The link is fetched first and the share runs inside the callback; a failed fetch
                // or a null bean falls back to the fixed default URL, so the share still happens.
                RedPacketsManage.getInstance().fetchInviteLink("",1, 1, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                    @Override
                    public void onResult(boolean isSuc, InviteLinkRepBean bean) {
                        String url = "https://www.app-home.example";
                        if (isSuc && bean != null) {
                            url = bean.getInviteLink();
                        }
                        // A value of 0 (View.VISIBLE) means the QQ red packet badge is shown, so
                        // the share uses the bonus icon; any other value uses umImage. Text, title
                        // and target URL are the same in both branches.
                        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QQ_CONTACT_PATH, "") == 0) {
                            new ShareAction(AddFriendsAty.this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                                    .setCallback(umShareListener)//回调监听器
                                    .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                                    .withTitle(UserInstance.getInstance().getNowUserName() + "邀请你加入脉门")
                                    .withMedia(new UMImage(AddFriendsAty.this, R.drawable.icon_bonus_msg))
                                    .withTargetUrl(url)
                                    .share();
                        } else {
                            new ShareAction(AddFriendsAty.this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                                    .setCallback(umShareListener)//回调监听器
                                    .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                                    .withTitle(UserInstance.getInstance().getNowUserName() + "邀请你加入脉门")
                                    .withMedia(umImage)
                                    .withTargetUrl(url)
                                    .share();
                        }
                    }
                });

                break;
            case R.id.rlyt_weChatFrirend://微信好友
                // Same flow as the QQ case, with 2 instead of 1 as the second argument and the
                // WECHAT path deciding which image is shared.
                RedPacketsManage.getInstance().fetchInviteLink("",2, 1, new RedPacketsManage.RedPacketsReqCallBack<InviteLinkRepBean>() {
                    @Override
                    public void onResult(boolean isSuc, InviteLinkRepBean bean) {
                        String url = "https://www.app-home.example";
                        if (isSuc && bean != null) {
                            url = bean.getInviteLink();
                        }
                        if (RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WECHAT_CONTACT_PATH, "") == 0) {
                            new ShareAction(AddFriendsAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)//回调监听器
                                    .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                                    .withTitle(UserInstance.getInstance().getNowUserName() + "邀请你加入脉门")
                                    .withMedia(new UMImage(AddFriendsAty.this, R.drawable.icon_bonus_msg))
                                    .withTargetUrl(url)
                                    .share();
                        } else {
                            new ShareAction(AddFriendsAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)//回调监听器
                                    .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                                    .withTitle(UserInstance.getInstance().getNowUserName() + "邀请你加入脉门")
                                    .withMedia(umImage)
                                    .withTargetUrl(url)
                                    .share();
                        }
                    }
                });

                break;
            case R.id.rlyt_handAddFrirend://手动添加朋友
                showHandAddDialog();

                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // Only a RESULT_OK reply carrying the ZXing request code is handled; any other result code
        // or request code is only logged.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == IntentIntegrator.REQUEST_CODE){
                Bundle extras = intent.getExtras();
                // Bundle.getInt gives 0 when jumpDeviceType is absent from the extras.
                int type = extras.getInt("jumpDeviceType");
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (result != null) {
                    // Null contents means the scan ended without a code; it is only logged.
                    if (result.getContents() == null) {
                       XLog.w("取消 扫一下...");
                    } else {
                        //处理扫码数据
                        ScanQrCodeDataHandleHelper.scanQrCodeDataHandle(this, result.getContents(), "",type,null);
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, intent);
                }
            } else {
                XLog.d("请求码错误 " + String.valueOf(requestCode));
            }
        } else {
            XLog.d("返回码错误 " + String.valueOf(resultCode));
        }
    }

    /**
     * 手动添加朋友dialog
     */
    private void showHandAddDialog() {
        // A fresh list and dialog are built on each call, and tv_name and tv_number are rebound to
        // this dialog's inputs.
        phoneNumList = new ArrayList<>();
        dialogManual = new InputDialog(this, R.layout.manual_set_dialog);
        dialogManual.show();
        dialogManual.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialogManual.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        //获取对话框的窗体
        Window dialogWindow = dialogManual.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置背景颜色变暗
        lp.dimAmount = 0.4f;
        dialogWindow.setAttributes(lp);

        int screenWidth = ScreenUtils.getScreenWidth(AddFriendsAty.this);
        // Width is 80 percent of the screen, truncated to int: a 1080 px screen gives 864 px, with
        // height wrapping the content.
        dialogManual.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView dialogCloseIV = dialogManual.findViewById(R.id.im_close);
        tv_name = dialogManual.findViewById(R.id.tv_name);
        tv_number = dialogManual.findViewById(R.id.tv_number);
        TextView tv_save = dialogManual.findViewById(R.id.tv_save);
        TextView tv_save_invite = dialogManual.findViewById(R.id.tv_save_invite);
        tv_save.setText("确定");
        tv_save_invite.setText("确定并继续邀请");

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tv_name.getText().toString();
                String phoneNum = tv_number.getText().toString();
                // Checked in order: empty name, then empty phone, then MobileUtils.isMobile; the
                // first failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(name)) {

                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else {
                    if (MobileUtils.isMobile(phoneNum)) {
                        phoneNumList.clear();
                        phoneNumList.add(phoneNum);
                        // Passing 0 makes a successful send close the dialog.
                        dialogSendInviteSms(clientId, userName, phoneNumList,0);


                    } else {
                        ToastUtils.showShort("请输入正确的手机号码！");
                    }

                }
            }
        });
        /**
         *  确定并继续邀请
         */
        tv_save_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tv_name.getText().toString();
                String phoneNum = tv_number.getText().toString();
                if (TextUtils.isEmpty(name)) {

                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else {
                    if (MobileUtils.isMobile(phoneNum)) {
                        phoneNumList.clear();
                        phoneNumList.add(phoneNum);
                        // Passing 1 keeps the dialog open and empties both inputs after success,
                        // so another contact can be entered.
                        dialogSendInviteSms(clientId, userName, phoneNumList,1);


                    } else {
                        ToastUtils.showShort("请输入正确的手机号码！");
                    }

                }
            }
        });
        dialogCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManual.dismiss();

            }
        });
    }

    /**
     * 通过二维码进入我的二维码显示
     */
    private void showMyDetailDialog(final String url) {
        // Builds a new card on each call with the avatar, user name, transformed id and the QR
        // image loaded from url; tapping the card's root layout dismisses it.
        final InputDialog dialog = new InputDialog(this, R.layout.pop_my_detail_layout);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_view);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        //获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置背景颜色变暗
        lp.dimAmount = 0.4f;
        dialogWindow.setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        RelativeLayout rlyt_pop_my_detail = dialog.findViewById(R.id.rlyt_pop_my_detail);
        ImageView iv_my_avatar = dialog.findViewById(R.id.iv_my_avatar);
        TextView tvId = dialog.findViewById(R.id.tv_my_name);
        TextView tv_my_id = dialog.findViewById(R.id.tv_my_id);
        ImageView iv_QR_Code = dialog.findViewById(R.id.iv_QR_Code);
        // The avatar URL comes from ImageSizeConvertHelper and loads with round default options,
        // while the QR image loads straight from url.
        ImageLoaderHelper.loadImage( dialog.getContext(), ImageSizeConvertHelper.getAvatarImageUrl( avatarImg ), iv_my_avatar, ImageLoaderHelper.getRoundDefaultOptions( R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading ) );
        tvId.setText(userName);
        tv_my_id.setText("ID:" + SetClientIdUtils.transformClientID(clientId));
        ImageLoaderHelper.loadImage(AddFriendsAty.this, url, iv_QR_Code);


        rlyt_pop_my_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void dialogSendInviteSms(String clientId, String userName, ArrayList<String> phoneNumList, int isOpen) {

        // The first number is stored as red packet attach data before the request, so it is
        // already set when handleRedPacketsData runs after success; every failure path resets it.
        if (phoneNumList != null & phoneNumList.size() > 0) {
            ArrayList<String> attach = new ArrayList<>();
            attach.add(phoneNumList.get(0));
            RedPacketsOpenManage.getInstance().setAttachData(attach);
        }
        // Red packet rule handling for the manual-add path runs before the request is sent,
        // whatever its outcome.
        RedPacketsRuleManage.getInstance().handleRedPacketsData("AddFriendsAty/manualAddContact", "");
        // Results are observed on the main thread because the filter and the subscriber dismiss
        // dialogs, show toasts and edit the input fields.
        mSymeDorApi.sendInviteSms(clientId, userName, phoneNumList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean extBaseBean) {
                        // A null response stops the chain silently after the red packet state is
                        // reset and the progress dialog is dismissed.
                        if (extBaseBean == null) {
                            mProgressDialog.dismiss();
                            RedPacketsOpenManage.getInstance().setModulePath("");
                            RedPacketsOpenManage.getInstance().setAttachData(new ArrayList<>());
                            return false;
                        }
                        // Status 0 is success; any other status resets the red packet data, shows
                        // the server's info message and is filtered out, so the success toast
                        // never appears.
                        boolean success = extBaseBean.getStatus() == 0;

                        mProgressDialog.dismiss();
                        if (!success) {
                            RedPacketsOpenManage.getInstance().setModulePath("");
                            RedPacketsOpenManage.getInstance().setAttachData(new ArrayList<>());
                            baseShowMessage(extBaseBean.getInfo());
                        }
                        return success;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean extBaseBean) {
                        // Reached only for a non-null response with status 0.
                        ToastUtils.showShort("好友请求已发送");
                        if (isOpen == 0) {
                            dialogManual.dismiss();
                        } else {
                            tv_number.setText("");
                            tv_name.setText("");
                        }
                        // Red packet handling runs last, after the dialog has been closed or its
                        // inputs emptied.
                        RedPacketsOpenManage.getInstance().handleRedPacketsData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error clears all red packet state through cleanData, rather
                        // than resetting the two fields as the filter does.
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                        RedPacketsOpenManage.getInstance().cleanData();
                    }
                });
    }

    /**
     * The caller has already shown mProgressDialog, and every path dismisses it: the filter does
     * so for a null response and for any status, the error action for thrown errors.
     */
    private void obtainSelfQRCode(final String clientID) {
        mSymeDorApi.selfQRCode(clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<SelfQRCodeResultBean, Boolean>() {
                    @Override
                    public Boolean call(SelfQRCodeResultBean extBaseBean) {
                        // A null response dismisses the progress dialog and stops the chain.
                        if (extBaseBean == null) {
                            mProgressDialog.dismiss();
                            return false;
                        }
                        boolean success = extBaseBean.getStatus() == 0;

                        mProgressDialog.dismiss();
                        if (!success) {
                            baseShowMessage(extBaseBean.getInfo());
                        }
                        return success;
                    }
                })
                .subscribe(new Action1<SelfQRCodeResultBean>() {
                    @Override
                    public void call(SelfQRCodeResultBean bean) {
                        // The URL is cached under the same key onClick reads and refresh_qrcode is
                        // set, so the next tap with the same clientId and avatar shows the cached
                        // URL without a request.
                        String qrcodeURL = bean.getResultObject().getQrcode();
                        Remember.putString("code_" + clientID+"_"+avatarImg, qrcodeURL);
                        Remember.putBoolean("refresh_qrcode", true);
                        showMyDetailDialog(qrcodeURL);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AddFriendsAty$$ViewBinder after the base onCreate has
        // returned.
        ButterKnife.bind(this);//这里初始化
    }

}
