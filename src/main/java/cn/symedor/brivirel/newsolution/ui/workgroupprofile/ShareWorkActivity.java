/*
 * Shows a project department's avatar, name, code, certification badge and QR code, and lets the
 * user share the QR code link through a bottom dialog. Data is loaded on the shared IO executor:
 * initData reads the department from OrgStrCacheManage, and when the item carries no QR code,
 * setDataToUI starts a second background request for one. Both background tasks hand their results
 * to the main thread through handler, keyed by GROUP_DETAIL_MESSAGE and GROUP_QRCODE_MESSAGE,
 * where the views are updated and qrCodeStr is stored. Sharing reads qrCodeStr as the target URL,
 * so a share made before a code arrives carries whatever qrCodeStr holds at that moment.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupQRCodeResponseBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 项目部二维码分享 页面
 * 包括项目部的一些基本信息 提供项目部的分享等功能
 */

public class ShareWorkActivity extends BaseExtActivity implements View.OnClickListener{

    @BindView(R.id.iv_group_img)
    ImageView ivGroupImg;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_code)
    TextView tvGroupCode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.iv_legalize)
    ImageView ivLegalize;

    /**
     * These are the what codes for handler: 1 carries a ProjectDepartmentItem and 2 an
     * OrgStrGetGroupQRCodeResponseBean, and the casts in handleMessage depend on each sender
     * pairing the code with that type.
     */
    public static final int GROUP_DETAIL_MESSAGE = 1;
    public static final int GROUP_QRCODE_MESSAGE = 2;
    /**
     * Set only in initBundle and still null when no bundle is given; together with
     * projectDepartmentID it is the lookup key for both the department and the QR code requests.
     */
    private String currentClientID;
    private String projectDepartmentID;
    /**
     * Recreated on each share tap; the dialog item clicks dismiss whichever instance was created
     * last.
     */
    private Dialog mDialog;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on the main looper
     * and may touch views even though the data is loaded on IO threads. Messages with any other
     * what value are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GROUP_DETAIL_MESSAGE:
                    ProjectDepartmentItem message = (ProjectDepartmentItem) msg.obj;
                    setDataToUI(message);
                    break;

                case GROUP_QRCODE_MESSAGE:
                    OrgStrGetGroupQRCodeResponseBean qrcodeResponseBean = (OrgStrGetGroupQRCodeResponseBean) msg.obj;

                    setGroupQRCodeDataToUI(qrcodeResponseBean);
                    break;
            }
        }
    };

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A null bundle leaves both IDs unset, and a bundle that lacks a key sets that ID to null.
        if (null != bundle) {
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initData needs the IDs from initBundle. The share listener is attached here, before any
        // data has arrived, so share can be tapped while qrCodeStr is still null.
        initData();
        initViewListener();
    }

    /**
     * 将数据设置到UI指定位置 没有二维码时向后台请求
     */
    private void setDataToUI(ProjectDepartmentItem message) {
        // Runs on the main thread via handler; message is non-null because the sender posts only
        // non-null items.
        String groupImg = message.getGroupImg();
        String groupName = message.getGroupName();
        String groupMsgId = message.getGroupMsgId();
        int certLevel = message.getCertLevel();
        String qrcode = message.getQrcode();
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupImg), ivGroupImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading));
        tvGroupName.setText(groupName);
        // For example, groupMsgId 1024 shows XM1024, and a null id shows XMnull.
        tvGroupCode.setText("XM" + groupMsgId);//项目部ID
        // Only a certLevel of exactly 1 shows the badge; 0, 2 or any other value hides it and
        // frees its space.
        ivLegalize.setVisibility(certLevel == 1 ? View.VISIBLE : View.GONE);//视图可见度
        // An empty or null qrcode triggers a fresh fetch on an IO thread, whose result comes back
        // through handler as GROUP_QRCODE_MESSAGE and goes to setGroupQRCodeDataToUI.
        if (!TextUtils.isEmpty(qrcode)) {
            ImageLoaderHelper.loadImage(this, qrcode, ivQrcode);
            this.qrCodeStr = qrcode;
        }else{
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    OrgStrGetGroupQRCodeResponseBean qrcodeResponseBean = OrganizationalStructureRequestManage.getInstance().getGroupQRcode(currentClientID, projectDepartmentID, 0, 0);
                    if (null != qrcodeResponseBean) {
                        if (handler == null) {
                            return;
                        }
                        Message my_message = Message.obtain();
                        my_message.obj = qrcodeResponseBean;
                        my_message.what = GROUP_QRCODE_MESSAGE;
                        handler.sendMessage(my_message);
                    } else {
                        // A null response is only logged, so the QR image stays empty and
                        // qrCodeStr keeps its old value.
                        XLog.e("notSpeakInfo网络请求失败");
                    }
                }
            });
        }

    }


    /**
     * 得到二维码信息后 将二维码设置到页面上 并提供分享
     */
    private void setGroupQRCodeDataToUI(OrgStrGetGroupQRCodeResponseBean qrCodeMessage) {
        // An empty code in the response keeps the previous image and qrCodeStr.
        String qrcode  = qrCodeMessage.getQrcode();
        if (!TextUtils.isEmpty(qrcode)) {
            ImageLoaderHelper.loadImage(this, qrcode, ivQrcode);
            this.qrCodeStr = qrcode;
        }
    }

    private void initData() {
        // Reads the department off the main thread. A null item is only logged, which leaves the
        // page unfilled with no QR request following.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ProjectDepartmentItem departmentProjectItemInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, false);
                if (null != departmentProjectItemInfo) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = departmentProjectItemInfo;
                    message.what = GROUP_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });

    }

    /**
     * 初始化监听
     */
    private void initViewListener() {
        btnShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Serves both btnShare and the five dialog items. The dialog cases need mDialog, which is
        // always set by then because shareDialog creates it before attaching those listeners.
        switch (v.getId())
        {
            case R.id.btn_share:shareDialog();// 分享
            break;
            // The three platform cases differ only in their SHARE_MEDIA target; each sends the
            // same text, title and app icon with qrCodeStr as the link, and reports back through
            // umShareListener.
            case R.id.tv_friend_circle:   //微信  朋友圈

                mDialog.dismiss();

                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("脉门网")
                        .withTargetUrl(qrCodeStr)
                        .withMedia(new UMImage(this, R.drawable.ic_launcher)).share();
                break;


            case R.id.tv_chat_friend:   //微信  好友

                mDialog.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("脉门网")
                        .withTargetUrl(qrCodeStr)
                        .withMedia(new UMImage(this, R.drawable.ic_launcher)).share();
                break;


            case R.id.tv_qq_friend:    // qq 平台

                mDialog.dismiss();
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("脉门网")
                        .withTargetUrl(qrCodeStr)
                        .withMedia(new UMImage(this, R.drawable.ic_launcher)).share();
                break;
            // The SMS and cancel items only close the dialog.
            case R.id.tv_sms:
                mDialog.dismiss();
                break;
            case R.id.tv_cancel_share:
                mDialog.dismiss();

        }

    }

    private String qrCodeStr;// 保存二维码 并提供分享


    /**
     * Shows a short toast naming the platform on success, error and cancel; the error's Throwable
     * is not displayed.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(ShareWorkActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareWorkActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareWorkActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享
     */
    private void shareDialog() {

        // Builds a fresh dialog from layout_share_dialog on every call, pinned to the bottom of
        // the window and as wide as the screen.
        mDialog = new Dialog(this, R.style.ShareDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        root.findViewById(R.id.tv_friend_circle).setOnClickListener(this);
        root.findViewById(R.id.tv_chat_friend).setOnClickListener(this);
        root.findViewById(R.id.tv_qq_friend).setOnClickListener(this);
        root.findViewById(R.id.tv_sms).setOnClickListener(this);
         root.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        // Taken from the display metrics, so for example a 1080-pixel-wide screen gives a
        // 1080-pixel-wide dialog.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an unspecified spec in both directions, so the measured height is
        // the layout's natural content height, which then sizes the window.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }
}
