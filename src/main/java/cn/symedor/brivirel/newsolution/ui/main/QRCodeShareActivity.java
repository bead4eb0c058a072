/*
 * Shows a screen whose share text opens a dialog, anchored at the bottom, with WeChat Moments,
 * WeChat friend, QQ, SMS and cancel options. The activity is the single click listener for the
 * share text and for every dialog option, and onClick routes by view id. showShareDialog builds
 * the dialog and stores it in mDialog, which each option branch dismisses before acting. Option
 * clicks therefore only arrive after showShareDialog has run. Social shares go through UMeng
 * ShareAction, with umShareListener reporting the outcome as toasts, while SMS hands a prefilled
 * body to an ACTION_VIEW intent.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QRCodeShareActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Null until the share text is first tapped; afterwards it holds the dialog from the latest
     * showShareDialog call.
     */
    private Dialog mDialog;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_qr_code);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers the activity itself, so taps arrive in onClick under the tv_qrCode_share id.
        tv_qrCode_share.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();



    }

    @BindView(R.id.tv_qrCode_share)
    TextView tv_qrCode_share;


    /**
     * One callback for all three ShareAction branches; each toast puts the platform's string form
     * in front of a success, failure or cancel message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(QRCodeShareActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(QRCodeShareActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(QRCodeShareActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onClick(View view) {
        // One switch serves both the activity's share text and the dialog options wired up in
        // showShareDialog.
        switch (view.getId()) {
            case R.id.tv_qrCode_share:
                showShareDialog();
                break;
            case R.id.tv_friend_circle:  //朋友圈的ID
                mDialog.dismiss();
                // The Moments, WeChat friend and QQ branches send the same title, text, link and
                // launcher-icon image; only the platform differs.
                new ShareAction(QRCodeShareActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener) //回调监听器
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("脉门网")
                        .withTargetUrl("https://www.share.example")
                        .withMedia(new UMImage(this, R.drawable.ic_launcher))
                        .share();

                break;
            case R.id.tv_chat_friend: //微信好友的ID
                mDialog.dismiss();
                new ShareAction(QRCodeShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withTitle("脉门网")
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTargetUrl("https://www.share.example")
                        .withMedia(new UMImage(this, R.drawable.ic_launcher))
                        .share();

                break;
            case R.id.tv_qq_friend:  //qq好友的ID
                mDialog.dismiss();
                new ShareAction(QRCodeShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle("脉门网")
                        .withText("我在使用脉门APP应用：协作筑建精品 建筑业的专属应用")
                        .withTargetUrl("https://www.share.example")
                        .withMedia(new UMImage(this, R.drawable.ic_launcher))
                        .share();
                break;
            case R.id.tv_sms:   //短信的ID
                mDialog.dismiss();
                // This branch uses no ShareAction, so umShareListener reports nothing for it; the
                // sms_body extra carries the download link and the MMS-SMS type lets a messaging
                // app take the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("sms_body",
                        "亲！我正在使用“脉门”应用APP，最好、最方便的建筑施工现场管理方式推荐给你，点击链接下载：https://www.share.example【脉门！让建筑施工尽在掌握】");
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
                break;
            case R.id.tv_cancel_share: //取消
                // Cancel only closes the dialog.
                mDialog.dismiss();
                break;

        }

    }

    /**
     * Builds a fresh dialog on every call and replaces the one held in mDialog rather than reusing
     * it.
     */
    private void showShareDialog() {

        mDialog = new Dialog(this, R.style.ShareDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        // Each option routes back to onClick under its own id.
        layout.findViewById(R.id.tv_friend_circle).setOnClickListener(this);  //朋友圈
        layout.findViewById(R.id.tv_chat_friend).setOnClickListener(this);  //微信好友
        layout.findViewById(R.id.tv_qq_friend).setOnClickListener(this);    //QQ好友
        layout.findViewById(R.id.tv_sms).setOnClickListener(this);  //短信
        layout.findViewById(R.id.tv_cancel_share).setOnClickListener(this);  //取消


        mDialog.setContentView(layout);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);  //设置动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标,相对于下部的间隙
        lp.y = -20; // 新位置Y坐标
        // Full display width in pixels, so the sheet spans the screen.
        lp.width = this.getResources().getDisplayMetrics().widthPixels; // 宽度
        // A measure spec of 0 means UNSPECIFIED with size 0, so the layout reports its natural
        // content height, which then becomes the window height.
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }
}
