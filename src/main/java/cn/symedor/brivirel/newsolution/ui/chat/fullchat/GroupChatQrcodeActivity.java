/*
 * Shows a group chat's QR code card and lets the user save it to the phone or share it. initBundle
 * takes the group item and two ids from the launch extras; initComponent then either fetches the
 * QR code on an IO thread, when the item has none, or fills the card at once, and both routes end
 * in initViews, which fills the views and only then wires the two buttons. onClick serves both the
 * page buttons and the items of the dialog that showShareDialog builds, and every save or share
 * path captures llytPicInfo's drawing cache as the image. The member-forwarding path comes back
 * through onActivityResult with request code 12301 and sends one card message to each chosen
 * target.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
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

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgTextBean;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.ScreenShotUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupQRCodeResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;

import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.io.File;
import java.util.ArrayList;

/**
 * <pre>
 *  类描述: 二维码邀请一个人进入到群聊
 *  </pre>
 */
public class GroupChatQrcodeActivity extends BaseExtActivity implements View.OnClickListener, OnMsgSentCallback {
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 邀请列表
     */
    @BindView(R.id.rlyt_apply_member_item)
    RelativeLayout rlytApplyMemberItem;
    /**
     * 群头像
     */
    @BindView(R.id.iv_group_img)
    ImageView ivGroupImg;
    /**
     * 全员聊头像
     */
    @BindView(R.id.iv_full_chat_img)
    SImageView ivFullChatImg;
    /**
     * 群名字
     */
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    /**
     * 类型
     */
    @BindView(R.id.tv_chat_type)
    TextView tvChatType;
    /**
     * 成员数量
     */
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    /**
     * 二维码
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * 保存到手机
     */
    @BindView(R.id.btn_save_to_phone)
    Button btnSaveToPhone;
    /**
     * 分享给好友
     */
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * 图片
     */
    @BindView(R.id.llyt_pic_info)
    LinearLayout llytPicInfo;


    /**
     * 跳转参数
     */
    private AllGroupChatItem groupChatDetailBean;
    /**
     * Both ids come from the launch extras and are passed unchanged to the QR code request, the
     * member picker and the card message.
     */
    private String currentClientID;
    private String conversationID;
    /**
     * Built anew by each showShareDialog call; the dialog-item cases in onClick dismiss it, so
     * they rely on the dialog having been shown first.
     */
    private Dialog mDialog;

    /**
     * 二维码
     */
    private String qrcode;
    /**
     * Created while the activity is constructed on the main thread, so posts through it run on the
     * main thread; getGroupQrCode uses it to return to the UI.
     */
    private Handler handler = new Handler();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_member_join);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle all three fields stay null, and initComponent then leaves the card
        // unfilled.
        if (bundle != null) {
            groupChatDetailBean = (AllGroupChatItem) bundle.getSerializable("groupChatDetailBean");
            currentClientID = bundle.getString("currentClientID");
            conversationID = bundle.getString("conversationID");

        }
    }


    @Override
    public void initComponent() {
        super.initComponent();
        tvTitle.setText("群二维码");
        rlytApplyMemberItem.setVisibility(View.GONE);
        ivGroupImg.setVisibility(View.GONE);
        ivFullChatImg.setVisibility(View.VISIBLE);
        tvChatType.setVisibility(View.VISIBLE);


        // A null item skips both branches, so the card stays empty and the two buttons never get
        // listeners.
        if (groupChatDetailBean != null) {
            //网络获取二维码
            if (StringUtils.checkEmpty(groupChatDetailBean.getQrcode())) {
                getGroupQrCode();
            } else {
                initViews();
            }
        }
    }


    private void getGroupQrCode() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The request blocks, which is why it runs on the IO executor; a null result ends
                // the task with no message, leaving the card unfilled and the buttons unwired.
                OrgStrGetGroupQRCodeResponseBean result = OrganizationalStructureRequestManage.getInstance().getGroupQRcode(currentClientID, conversationID, 2, 0);
                if (result == null) {
                    return;
                }
                // The alive check keeps a result that arrives after the activity has finished from
                // being applied. The code is also stored on the item because initViews rereads it
                // from there.
                if (isAlive()) {
                    qrcode = result.getQrcode();
                    groupChatDetailBean.setQrcode(qrcode);
                    if (handler != null) {
                        // Views may only be touched on the main thread, so the view setup is
                        // posted instead of being called from the worker.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initViews();
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * 界面初始化
     */
    private void initViews() {

        if (groupChatDetailBean != null) {

            ArrayList<String> imgList = groupChatDetailBean.getGroupChatImg();
            String group_name = groupChatDetailBean.getGroupChatName();
            // qrcode is reread from the item on every call, so both the fetch route and the direct
            // route end with the same value.
            qrcode = groupChatDetailBean.getQrcode();

            // One picture gets a transparent background, while several get the rounded gray
            // background behind the combined grid; a null or empty list falls back to the default
            // group drawable.
            if (imgList != null && imgList.size() > 0) {

                if (imgList.size() == 1) {
                    ivFullChatImg.setBackgroundColor(0);
                }else{
                    ivFullChatImg.setBackgroundResource(R.drawable.share_gray_fillet_bg);
                }

                String[] combinePic = imgList.toArray(new String[0]);
                ivFullChatImg.setLayoutManager(new WeChatLayoutManager(this));
                ivFullChatImg.setImageUrls(combinePic);
            } else {
                //默认
                ivFullChatImg.setIdRes(R.drawable.ic_selectchatgroup_default);
            }
            tvGroupName.setText(group_name);

            int membCount = groupChatDetailBean.getGroupNumber();
            // For example, 12 members shows "12人", while a count of zero or below leaves the text
            // blank.
            if (membCount > 0) {
                tvGroupMemberNum.setText(membCount + "人");
            } else {
                tvGroupMemberNum.setText("");
            }

            //二维码
            ImageLoaderHelper.loadImage(this, qrcode, ivQrcode);

            // The listeners are set only here, so the buttons do nothing until the card has been
            // filled.
            btnSaveToPhone.setOnClickListener(this);
            btnShare.setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        // This one handler serves the two page buttons and every item of the share dialog, which
        // all pass this activity as their listener.
        switch (v.getId()) {
            case R.id.btn_save_to_phone:
                //保存到本地
                saveToPhone();
                break;
            case R.id.btn_share:
                //分享给好友
                showShareDialog();
                break;
            case R.id.tv_share_brivirel:
                //分享给脉门
                mDialog.dismiss();
                // The picker is opened with request code 12301, which onActivityResult matches to
                // send the chosen targets a card message.
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.linksShareText = "分享文字链接";
                SelectMemberBaseActivity.callActivityForForwardOrShared(this, currentClientID, 4, forwardInfo, 12301);
                break;
            case R.id.tv_share_chat_friend:
                //分享到微信好友
                mDialog.dismiss();
                // Each platform share takes a fresh capture of the card from getPicInfoBitmap as
                // its image, reporting through umShareListener.
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(new UMImage(this, getPicInfoBitmap()))
                        .share();

                break;
            case R.id.tv_share_friend_circle:
                //分享到微信朋友圈
                mDialog.dismiss();
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(new UMImage(this, getPicInfoBitmap()))
                        .share();

                break;
            case R.id.tv_share_qq_friend:
                //分享到QQ好友
                mDialog.dismiss();
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(new UMImage(this, getPicInfoBitmap()))
                        .share();

                break;
            case R.id.tv_share_sms:
                //分享给短信联系人
                mDialog.dismiss();
                //跳转系统短信联系人，并且发出短信内容加邀请链接
                String extStore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/brivirel_sms.png";
                // resultMsg stays empty on success, so the toast below appears only when saving or
                // finding the file failed.
                String resultMsg = "";
                boolean isSaveOk = ScreenShotUtils.bitMapToPicFile(getPicInfoBitmap(), extStore, this);
                if (isSaveOk) {
                    File file = new File(extStore);

                    if (file.exists()) {
                        Log.d("brivirel_msm", file.getAbsolutePath());
                        Intent intent = new Intent(Intent.ACTION_SEND);

                        Uri uri;
                        // Below API 24 a file Uri is passed directly. From API 24 on, exposing a
                        // file Uri to another app throws, so the image is inserted into MediaStore
                        // and its content Uri is sent with read and write grant flags.
                        if (Build.VERSION.SDK_INT < 24) {
                            uri = Uri.fromFile(file);
                        } else {
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            this.grantUriPermission("cn.symedor.brivirel", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        }
                        intent.putExtra("sms_body", "亲！我正在使用“脉门”应用APP，最好、最方便的建筑施工现场管理方式推荐给你，"+
                                "点击链接下载：https://www.app-download.example【脉门！让建筑施工尽在掌握】");
                        // The SMS text and the card image go out in the same ACTION_SEND intent,
                        // and the image/png type set next lets the chooser offer apps that accept
                        // images.
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/png");
                        startActivity(intent);
                    } else {
                        resultMsg = "图片路径错误啦!";
                    }
                } else {
                    resultMsg = "图片生成出问题啦!";
                }

                if (!StringUtils.checkEmpty(resultMsg)) {
                    ToastUtils.showShort(resultMsg);
                }


                break;
            case R.id.tv_cancel_share:
                mDialog.dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * 保存到手机
     */
    private void saveToPhone() {
        // Disabling the button stops repeat taps while the capture is being saved.
        btnSaveToPhone.setClickable(false);
        //先截图
        String imgName = "brivirel_qrcode_fullchat_" + DateUtils.getDate(DateUtils.getTimeInMillis(), DateUtils.FORMAT_FULL_SN);
        DialogTool.showLoadingDialog(this, "加载中...", true);
        llytPicInfo.setDrawingCacheEnabled(true);
        llytPicInfo.buildDrawingCache();
        Bitmap screenBmp = llytPicInfo.getDrawingCache();
        // getDrawingCache gives null when no cache could be built, for example when the card has
        // not been laid out; that case ends with a failure toast.
        if (screenBmp == null) {
            DialogTool.dismissLoadingDialog();
            ToastUtils.showShort("群二维码截图获取失败");
            return;
        }
        boolean isSucc = ScreenShotUtils.savePic(screenBmp, imgName, this);
        DialogTool.dismissLoadingDialog();
        ToastUtils.showShort(isSucc ? "已保存：" + ScreenShotUtils.getSavePicPath() : "保存失败");
        // Frees the cached bitmap once it has been written out.
        llytPicInfo.destroyDrawingCache();
        btnSaveToPhone.setClickable(true);
    }

    /**
     * Turns on and builds the card's drawing cache and returns it. Unlike saveToPhone it leaves
     * the cache in place, and the result can be null.
     */
    private Bitmap getPicInfoBitmap() {
        llytPicInfo.setDrawingCacheEnabled(true);
        llytPicInfo.buildDrawingCache();
        return llytPicInfo.getDrawingCache();
    }

    /***
     * 分享对话框
     */
    private void showShareDialog() {
        // A new dialog is built on each tap. The member-share item is hidden but still wired, so
        // its case in onClick stays reachable only if it is shown again.
        mDialog = new Dialog(this, R.style.ShareDialog);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        LinearLayout rootView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_share_file_dialog, null);
        rootView.findViewById(R.id.tv_share_brivirel).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_share_brivirel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_friend_circle).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_chat_friend).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_qq_friend).setOnClickListener(this);
        rootView.findViewById(R.id.tv_share_sms).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel_share).setOnClickListener(this);

        mDialog.setContentView(rootView);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) measures with unspecified size on both axes, so the dialog height becomes
        // the content's natural height while its width is set to the full screen width.
        rootView.measure(0, 0);
        lp.height = rootView.getMeasuredHeight();

        lp.alpha = 1.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }


    /**
     * onResult and onError show one fixed toast for every platform, while onCancel names the
     * platform it recognizes and falls back to a generic message for any other.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_CIRCLE")) {

            } else if (platform.name().equals("WEIXIN")) {

            } else if (platform.name().equals("QQ")) {

            }
            ToastUtils.showShort("已分享");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().equals("WEIXIN_CIRCLE")) {

            } else if (platform.name().equals("WEIXIN")) {

            } else if (platform.name().equals("QQ")) {

            }
            ToastUtils.showShort("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String msg = "";
            if (platform.name().equals("WEIXIN_CIRCLE")) {
                msg = "朋友圈 分享取消了";
            } else if (platform.name().equals("WEIXIN")) {
                msg = "微信好友 分享取消了";
            } else if (platform.name().equals("QQ")) {
                msg = "QQ 分享取消了";
            } else {
                msg = "不识别的分享，取消啦";
            }
            ToastUtils.showShort(msg);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; 12301 is the request code used when the member
        // picker is opened for forwarding.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12301:
                    // The chosen targets are read back for the picker's open type, and each one is
                    // sent its own card. sendCardMessage also toasts, so a forward to two targets
                    // shows three toasts.
                    ArrayList<ForwardBean> forwardBeans = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
                    if (forwardBeans.size() > 0) {
                        for (ForwardBean bean : forwardBeans) {
                            String forwardtoId = bean.getForwardToId();
                            String forwardtoName = bean.getForwardtoName();
                            int chatType = bean.getForwardingToType();
                            sendCardMessage(chatType, forwardtoId, forwardtoName, "");
                        }
                        ToastUtils.showShort("分享成功");
                    }
                    break;
            }
        }
    }


    private void sendCardMessage(int chatType, String forwardtoId, String forwardtoName, String exShowMsg) {
        EMMessage.ChatType messageTo = null;
        int busiType = 0;
        // Type 0 maps to a one-to-one chat with business type 0, and types 1 and 2 map to a group
        // chat carrying that same value. Any other type leaves messageTo null and the business
        // type 0.
        if (chatType == 0) {
            messageTo = EMMessage.ChatType.Chat;
            busiType = 0;
        } else if (chatType == 1) {
            messageTo = EMMessage.ChatType.GroupChat;
            busiType = 1;
        } else if (chatType == 2) {
            messageTo = EMMessage.ChatType.GroupChat;
            busiType = 2;
        }

        //获取服务器时间戳
        long sTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + System.currentTimeMillis();

        //准备信息
        SubMsgTextBean subMsgTextBean = new SubMsgTextBean();
        subMsgTextBean.setBusinessType(busiType);
        subMsgTextBean.setFromID(currentClientID);
        subMsgTextBean.setMessageID(sTimeStamp + "");
        subMsgTextBean.setTextStr("全员聊二维码");

        // This activity is passed as the send callback, and its onMsgSendFinished does nothing
        // with the result.
        MessageForwardHelper.getInstance().sendCardMessage(
                "[全员聊二维码]" + "",
                forwardtoName,
                "",
                forwardtoId,
                messageTo,
                busiType,
                MessageConstant.BasicMSG.TXT, subMsgTextBean,
                this,
                exShowMsg);
        ToastUtils.showShort("分享成功");
    }

    /**
     * The send result is ignored, so a failed send still leaves the success toast shown by
     * sendCardMessage.
     */
    @Override
    public void onMsgSendFinished(MessageExtBean object) {


    }

    @Override
    protected View getHeaderView() {
        return null;
    }

}
