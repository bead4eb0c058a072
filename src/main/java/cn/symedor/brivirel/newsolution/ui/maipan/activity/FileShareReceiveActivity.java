/*
 * Shows a cloud-drive file or folder share that arrives as JSON in the "json" intent extra, loads
 * its share URL in a WebView, and offers ways to share it again from a bottom dialog. setRootView
 * parses the JSON into the share record and keeps its share ID and URL, and initComponent then
 * loads the page. onClick handles the back and more buttons and each dialog entry. Sharing to
 * in-app contacts opens a member picker, and its result comes back to onActivityResult, which
 * calls sharedMessage once for each chosen target. WeChat and QQ go through the Umeng share SDK,
 * and SMS goes through a system intent.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;

public class FileShareReceiveActivity extends BaseExtActivity implements View.OnClickListener, OnMsgSentCallback {


    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.iv_file_more)
    ImageButton ivFileMore;
    @BindView(R.id.wv_file_share)
    WebView wvFileShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Dialog mDialog;
    private String json;
    /**
     * Label text used by every share path: the contact forward info, the SDK text and the SMS
     * body. It is only assigned here.
     */
    private String linksShareText = "[链接]图片";
    /**
     * Stays null when the "json" extra is missing, and initComponent then loads nothing.
     * sharedMessage reads it without a null check.
     */
    private SubMsgFileOrFolderShareMcloud subMsgFileOrFolderShareMcloud;
    private String shareID;
    private String shareURL;
    /**
     * Read once, when the activity object is built. It serves as both the picker's client ID and
     * the createClientID of forwarded cards.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_share_receive);
        // Parsing happens here, so initComponent can depend on these fields being filled whenever
        // the extra was supplied.
        json = getIntent().getStringExtra("json");
        if (json != null) {
            subMsgFileOrFolderShareMcloud = GsonUtils.parseJson(json, SubMsgFileOrFolderShareMcloud.class);
            shareID = subMsgFileOrFolderShareMcloud.getShareID();
            shareURL = subMsgFileOrFolderShareMcloud.getShareURL();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The listeners are set before the token check, so the back and more buttons still work
        // when the page is not loaded.
        ivBacktomain.setOnClickListener(this);
        ivFileMore.setOnClickListener(this);
        if (subMsgFileOrFolderShareMcloud != null) {
            String token = UserInstance.getInstance().getUserBean().getToken();
            if (token == null) {
                ToastUtils.showShort("TOKEN IS NULL");
                // With no token the WebView is never set up or loaded, and the screen stays blank
                // apart from the toast.
                return;
            }
            String url = subMsgFileOrFolderShareMcloud.getShareURL();
            HashMap<String, String> headers = new HashMap<>();
            // The auth header is added only for URLs under Constant.APP_URL followed by "/". A URL
            // on any other host, or a bare prefix with no slash, loads without the token.
            if (url != null && url.startsWith(Constant.APP_URL + "/")) {
                headers.put("X-XZ-Authorization", token);
            }
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to an external browser.
            wvFileShare.setWebViewClient(new WebViewClient());
            wvFileShare.getSettings().setJavaScriptEnabled(true);
            wvFileShare.loadUrl(url, headers);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_brivirel:
                // Every dialog entry dismisses mDialog first. Those view IDs exist only in the
                // dialog layout, so showShareDialog has always created mDialog before they can be
                // clicked.
                mDialog.dismiss();
                SelectMemberManage.ForwardInfo info = new SelectMemberManage.ForwardInfo();
                info.linksShareText = linksShareText;
                // Opens the member picker, with 1 as its third argument. The picked targets return
                // through onActivityResult under REQUEST_CODE_FILE_SHARE_CONTACT.
                SelectMemberBaseActivity.callActivityForForwardOrShared(
                        FileShareReceiveActivity.this,
                        currentClientID,
                        1,
                        info,
                        Constant.REQUEST_CODE_FILE_SHARE_CONTACT);
                break;
            case R.id.tv_share_friend_circle:
                mDialog.dismiss();
                // The Moments, WeChat friend and QQ branches differ only in platform. Each sends
                // the same title, the "[链接]"-prefixed text, shareURL as the target and the
                // launcher icon, and reports back through umShareListener.
                new ShareAction(FileShareReceiveActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withText("[链接]" + linksShareText).withTitle("我分享了文件")
                        .withTargetUrl(shareURL)
                        .withMedia(new UMImage(this, R.drawable.ic_launcher))
                        .share();
                break;
            case R.id.tv_share_chat_friend:
                mDialog.dismiss();
                new ShareAction(FileShareReceiveActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withText("[链接]" + linksShareText).withTitle("我分享了文件")
                        .withTargetUrl(shareURL)
                        .withMedia(new UMImage(this, R.drawable.ic_launcher))
                        .share();
                break;
            case R.id.tv_share_qq_friend:
                mDialog.dismiss();
                new ShareAction(FileShareReceiveActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).withText("[链接]" + linksShareText).withTitle("我分享了文件")
                        .withTargetUrl(shareURL)
                        .withMedia(new UMImage(this, R.drawable.ic_launcher))
                        .share();
                break;
            case R.id.tv_share_sms:
                mDialog.dismiss();
                // "smsto:" with no number opens the SMS composer with no recipient. The body
                // carries linksShareText, not shareURL.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "我分享了文件：" + linksShareText);
                startActivity(intent);
                break;
            case R.id.tv_cancel_share:
                mDialog.dismiss();
                break;
            case R.id.iv_file_more:
                showShareDialog();
                break;
            case R.id.iv_backtomain:
                // Returns through the MainActivity found on ActivityStack. If none is on the
                // stack, the click does nothing.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // A new Dialog is built on every tap of the more button, and mDialog always points to the
        // latest one.
        mDialog = new Dialog(FileShareReceiveActivity.this, R.style.ShareDialog);
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(FileShareReceiveActivity.this).inflate(R.layout.layout_share_file_dialog, null);
        mLayout.findViewById(R.id.tv_share_brivirel).setOnClickListener(this);
        mLayout.findViewById(R.id.tv_share_friend_circle).setOnClickListener(this);
        mLayout.findViewById(R.id.tv_share_chat_friend).setOnClickListener(this);
        mLayout.findViewById(R.id.tv_share_qq_friend).setOnClickListener(this);
        mLayout.findViewById(R.id.tv_share_sms).setOnClickListener(this);
        mLayout.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
        mDialog.setContentView(mLayout);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The window sits at the bottom of the screen, and y = -20 moves it 20 pixels from its
        // default spot.
        lp.y = -20;
        DisplayMetrics d = getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec for both axes, so getMeasuredHeight gives the
        // layout's natural height. That height becomes the window height, while the width fills
        // the screen.
        mLayout.measure(0, 0);
        lp.height = mLayout.getMeasuredHeight();
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the contact-share request code does anything; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_FILE_SHARE_CONTACT:
                    // Turns the picker's selection, read for SelectMemberManage.getOpenType(),
                    // into forward targets. An empty list sends nothing and shows no toast.
                    ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
                    if (forwardBeanList.size() > 0) {
                        //循环转发
                        for (ForwardBean forwardBean : forwardBeanList) {
                            sharedMessage(forwardBean.getForwardToId(), forwardBean.getForwardtoName(), "", forwardBean.getForwardingToType());
                        }
                        // This toast shows once, after every send has been started. It does not
                        // wait for any send to finish. onMsgSendFinished handles completion.
                        ToastUtils.showShort("已发送");
                    }
                    break;
            }
        }
    }

    /**
     * 分享
     *
     * @param forwardId
     * @param forwardName
     * @param remark
     * @param chatTypeCode
     */
    private void sharedMessage(String forwardId, String forwardName, String remark, int chatTypeCode) {
        int chatType;
        EMMessage.ChatType chatTypeEnum = null;
        // Maps the target type to the SDK chat type and to the int passed along with it. For
        // example, code 2 gives GroupChat with chatType 2. Any code other than 0, 1 or 2 leaves
        // chatTypeEnum null with chatType 0.
        if (chatTypeCode == 0) {
            chatTypeEnum = EMMessage.ChatType.Chat;
            chatType = 0;
        } else if (chatTypeCode == 1) {
            chatTypeEnum = EMMessage.ChatType.GroupChat;
            chatType = 1;
        } else if (chatTypeCode == 2) {
            chatTypeEnum = EMMessage.ChatType.GroupChat;
            chatType = 2;
        } else
            chatType = 0;
        final long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
        // Adds the offset stored under "dTimeStamp" to the local clock. For example, a stored
        // -1500 makes the card timestamp 1.5 s earlier than System.currentTimeMillis(). When no
        // offset is stored the default is 0, so the local time is used as is.
        final long timeStamp = System.currentTimeMillis() + dTimeStamp;
        // Builds the preview text from the name and the suffix. A file "report" with suffix "pdf"
        // gives "[文件]report.pdf".
        String messageText = "[文件]" + subMsgFileOrFolderShareMcloud.getFileName() + "." + subMsgFileOrFolderShareMcloud.getSuffix();
        // A new share record copies the received one's file fields, but sets this user as creator
        // and uses the current adjusted timestamp.
        SubMsgFileOrFolderShareMcloud fileOrFolderShareMcloud = new SubMsgFileOrFolderShareMcloud.Builder()
                .withCreateClientID(currentClientID)
                .withFileID(subMsgFileOrFolderShareMcloud.getFileID())
                .withFileName(subMsgFileOrFolderShareMcloud.getFileName())
                .withFileSize(subMsgFileOrFolderShareMcloud.getFileSize())
                .withFsMetaID(subMsgFileOrFolderShareMcloud.getFsMetaID())
                .withFolderID(subMsgFileOrFolderShareMcloud.getFolderID())
                .withIsDir(subMsgFileOrFolderShareMcloud.getIsDir())
                .withShareID(shareID)
                .withShareURL(shareURL)
                .withSuffix(subMsgFileOrFolderShareMcloud.getSuffix())
                .withTimestamp(timeStamp)
                .build();
        // Sends the record as a card with the fixed code 15002 and passes this activity as the
        // OnMsgSentCallback, so onMsgSendFinished gets the result.
        MessageForwardHelper.getInstance().sendCardMessage(messageText, forwardName, "", forwardId,
                chatTypeEnum,
                chatType,
                15002,
                fileOrFolderShareMcloud,
                FileShareReceiveActivity.this,
                remark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate returns.
        ButterKnife.bind(this);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Picks the toast by platform name: WEIXIN_CIRCLE, WEIXIN and QQ get their own text,
            // and any other name gets the generic message. onError and onCancel below use the same
            // mapping.
            ToastUtils.showShort(platform.name().equals("WEIXIN_CIRCLE")?"朋友圈 分享成功啦":platform.name().equals("WEIXIN")?"微信好友 分享成功啦":platform.name().equals("QQ")?"QQ 分享成功啦":"不识别的分享，成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform.name().equals("WEIXIN_CIRCLE")?"朋友圈 分享失败啦":platform.name().equals("WEIXIN")?"微信好友 分享失败啦":platform.name().equals("QQ")?"QQ 分享失败啦":"不识别的分享，失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform.name().equals("WEIXIN_CIRCLE")?"朋友圈 分享取消了":platform.name().equals("WEIXIN")?"微信好友 分享取消了":platform.name().equals("QQ")?"QQ 分享取消了":"不识别的分享，取消啦");
        }
    };

    @Override
    protected View getHeaderView() {
        // Returns null, so this screen gives the base class no header view.
        return null;
    }

    @Override
    public void onMsgSendFinished(MessageExtBean msgExtBean) {
        // Runs whenever the helper reports a finished send back to this activity, so the toast
        // appears each time that happens.
        ToastUtils.showShort("分享成功");
    }

}
