/*
 * Shows a cloud-drive file or folder passed in through the bundle, asks the server for a share
 * link, and lets the user copy the link or send it from a bottom dialog. The dialog can send to
 * in-app contacts, WeChat Moments, WeChat friends, QQ or SMS. initBundle stores the client ID and
 * the list item. initComponent wires the listeners and calls getShareUrl, which fills the icon and
 * name and then fetches shareURL and shareID on an I/O thread. One onClick serves both the page
 * buttons and the dialog rows. Contact sharing returns through onActivityResult, which calls
 * sharedMessage once for each chosen target.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileOrFolderShareRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class LinksShareActivity extends BaseExtActivity implements View.OnClickListener, OnMsgSentCallback {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.riv_file_type)
    RoundedImageView rivFileType;
    @BindView(R.id.iv_file_name)
    TextView ivFileName;
    @BindView(R.id.iv_file_links)
    TextView ivFileLinks;
    @BindView(R.id.tv_file_copy_links)
    TextView tvFileCopyLinks;
    @BindView(R.id.tv_file_share_links)
    TextView tvFileShareLinks;

    /**
     * Set anew by each showShareDialog call. The dialog-row branches of onClick dismiss it, and
     * those rows only receive clicks once the dialog exists.
     */
    private Dialog mDialog;
    /**
     * Drawable chosen in getShareUrl to match the item's type. It is used both for the page icon
     * and as the image of third-party shares.
     */
    private int logoResID;
    private ListAdapterItemBean listAdapterItemBean;
    private String clientID;
    /**
     * Filled by getShareUrl from the list item, then read by the background request and by
     * sharedMessage. shareURL and shareID stay empty until the server answers.
     */
    private int finalIsDir = 0;
    private String finalFileID = "";
    private String finalFolderID = "";
    private String finalShareName = ""; //如果是文件夹，不需要拼接后缀，直接传folder
    private double fileSize = 0;
    private String shareID = "";
    private String shareURL = "";
    private String suffix = "";//文件的后缀
    private String fsMetaID = "";

    /**
     * Shows one toast for each outcome of a third-party share. Only cancellation tells WeChat
     * Moments, WeChat friends and QQ apart; any other platform gets a generic text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_CIRCLE") || platform.name().equals("WEIXIN") || platform.name().equals("QQ")) {
            }
            ToastUtils.showShort("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().equals("WEIXIN_CIRCLE") || platform.name().equals("WEIXIN") || platform.name().equals("QQ")) {
            }
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_CIRCLE")) {
                ToastUtils.showShort("朋友圈 分享取消了");
            } else if (platform.name().equals("WEIXIN")) {
                ToastUtils.showShort("微信好友 分享取消了");
            } else if (platform.name().equals("QQ")) {
                ToastUtils.showShort("QQ 分享取消了");
            } else {
                ToastUtils.showShort("不识别的分享，取消啦");
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_links_share);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The keys must match what the caller put in the bundle. Item type 1 means a file
        // (FileInfoBean is read) and type 0 means a folder (FolderInfoBean is read).
        clientID = bundle.getString("clientID");
        listAdapterItemBean = (ListAdapterItemBean) bundle.getSerializable("moreFunctionClickBean");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        tvFileCopyLinks.setOnClickListener(this);
        tvFileShareLinks.setOnClickListener(this);

        // The link request starts here, after the views are bound, because getShareUrl writes to
        // rivFileType and ivFileName and later to ivFileLinks.
        getShareUrl();
    }

    @Override
    public void onClick(View view) {
        // The link is read back from ivFileLinks, where getShareUrl wrote it. Inside this method
        // the local variable hides the field of the same name.
        String shareURL = ivFileLinks.getText().toString().trim();

        // Sizes are multiplied by 1000 to get a byte count before formatting, so a stored size of
        // 2.5 becomes 2500. A file name gets "." plus its suffix only when the suffix is
        // non-empty. A folder shows only its name.
        String shareContent = "";
        if (listAdapterItemBean.getType() == 1) {
            String suffix = listAdapterItemBean.getFileInfoBean().getSuffix();
            double fileSize = listAdapterItemBean.getFileInfoBean().getFileSize();
            long fileLength = (long) (fileSize * 1000);
            String size = Formatter.formatFileSize(UnionApplication.getContext(), fileLength);
            if (StringUtils.checkEmpty(suffix)) {
                shareContent = listAdapterItemBean.getFileInfoBean().getFileName() + "\n" + size;
            } else {
                shareContent = listAdapterItemBean.getFileInfoBean().getFileName() + "." + suffix + "\n" + size;
            }
        } else if (listAdapterItemBean.getType() == 0) {
            double folderSize = listAdapterItemBean.getFolderInfoBean().getFolderSize();
            long length = (long) (folderSize * 1000);
            String size = Formatter.formatFileSize(UnionApplication.getContext(), length);
            shareContent = listAdapterItemBean.getFolderInfoBean().getFolderName() + "\n" + size;
        }

        // The page buttons and the dialog rows share this listener. Dialog ids arrive here only
        // after showShareDialog has set listeners on them.
        switch (view.getId()) {
            case R.id.iv_backtomain:
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity activityByClass = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (activityByClass != null) {
                    activityByClass.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_file_copy_links:
                //复制分享的链接
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link as plain text, replacing whatever the clipboard held.
                ClipData mClipData = ClipData.newPlainText("Label", shareURL);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                break;
            case R.id.tv_file_share_links:
                //弹框分享文件
                showShareDialog();
                break;
            case R.id.tv_share_brivirel:
                //分享到脉门好友
                mDialog.dismiss();
                // Forwarding goes through the member picker, with the link as text. The picker's
                // result comes back to onActivityResult under REQUEST_CODE_FILE_SHARE_CONTACT.
                SelectMemberManage.ForwardInfo info = new SelectMemberManage.ForwardInfo();
                info.linksShareText = shareURL;
                SelectMemberBaseActivity.callActivityForForwardOrShared(this, clientID, 1, info, Constant.REQUEST_CODE_FILE_SHARE_CONTACT);
                break;
            case R.id.tv_share_friend_circle:
                //分享到朋友圈
                mDialog.dismiss();
                // Shares through the social SDK, with the name and size as text, the link as
                // target URL and the item's icon as image. The outcome is reported to
                // umShareListener.
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(shareContent)//分享内容
                        .withTitle("我分享了文件")
                        .withTargetUrl(shareURL)//分享内容连接地址
                        .withMedia(new UMImage(this, logoResID))//分享图标
                        .share();
                break;
            case R.id.tv_share_chat_friend:
                //分享到微信好友
                mDialog.dismiss();
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(shareContent)//分享内容
                        .withTitle("我分享了文件")
                        .withTargetUrl(shareURL)//分享内容连接地址
                        .withMedia(new UMImage(this, logoResID))//分享图标
                        .share();
                break;
            case R.id.tv_share_qq_friend:
                //分享到QQ好友
                mDialog.dismiss();
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(shareContent)//分享内容
                        .withTitle("我分享了文件")
                        .withTargetUrl(shareURL)//分享内容连接地址
                        .withMedia(new UMImage(this, logoResID))//分享图标
                        .share();
                break;
            case R.id.tv_share_sms:
                //分享到短信
                mDialog.dismiss();
                // ACTION_SENDTO with an empty "smsto:" address opens a messaging app with only the
                // body filled in, leaving the recipient to the user.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "我分享了文件：" + shareURL);
                startActivity(intent);
                break;
            case R.id.tv_cancel_share:
                mDialog.dismiss();
                break;

        }
    }

    /**
     * 显示文件分享的弹框
     */
    private void showShareDialog() {
        // A new Dialog is built on every call and replaces the one held in mDialog.
        mDialog = new Dialog(this, R.style.ShareDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_share_file_dialog, null);
        layout.findViewById(R.id.tv_share_brivirel).setOnClickListener(this);
        layout.findViewById(R.id.tv_share_friend_circle).setOnClickListener(this);
        layout.findViewById(R.id.tv_share_chat_friend).setOnClickListener(this);
        layout.findViewById(R.id.tv_share_qq_friend).setOnClickListener(this);
        layout.findViewById(R.id.tv_share_sms).setOnClickListener(this);
        layout.findViewById(R.id.tv_cancel_share).setOnClickListener(this);
        mDialog.setContentView(layout);
        Window window = mDialog.getWindow();
        // Gravity.BOTTOM pins the sheet to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        // The width is set to the full screen width in pixels, so the sheet spans the display.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = -20;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 specs (MeasureSpec UNSPECIFIED) gives the layout's natural height,
        // which then becomes the window height.
        layout.measure(0, 0);
        attributes.height = layout.getMeasuredHeight();
        attributes.alpha = 1.0F;
        window.setAttributes(attributes);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the member picker, started by the tv_share_brivirel
        // branch, is handled.
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_CODE_FILE_SHARE_CONTACT) {
            // The chosen targets are read from MessageForwardHelper for the picker's open type,
            // not from data. An empty list sends nothing and shows no toast.
            ArrayList<ForwardBean> messageForwardBeans = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
            if (messageForwardBeans.size() > 0) {
                for (ForwardBean forwardBean : messageForwardBeans) {
                    // One card message goes to each target, with empty extra text. "分享成功" appears
                    // once after the loop, and onMsgSendFinished shows it again for each finished
                    // message.
                    sharedMessage(forwardBean.getForwardToId(), forwardBean.getForwardtoName(), "", forwardBean.getForwardingToType());
                }
                ToastUtils.showShort("分享成功");
            }
        }
    }

    /**
     * 分享消息
     */
    public void sharedMessage(String toId, String toName, String messageContent, int forwardingToType) {
        // Maps forwardingToType: 0 becomes a one-to-one chat, and 1 and 2 become a group chat
        // while the number is kept for the helper. Any other value leaves type null and
        // forwardingTypeInt 0.
        EMMessage.ChatType type = null;
        int forwardingTypeInt = 0;
        if (forwardingToType == 0) {
            type = EMMessage.ChatType.Chat;
            forwardingTypeInt = 0;
        } else if (forwardingToType == 1) {
            type = EMMessage.ChatType.GroupChat;
            forwardingTypeInt = 1;
        } else if (forwardingToType == 2) {
            type = EMMessage.ChatType.GroupChat;
            forwardingTypeInt = 2;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // dTimeStamp holds the difference between the server and device clocks, or 0 if never
        // stored. For example, a device time of 1,000,000 with an offset of 250 gives 1,000,250.
        long offset = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0);
        long currentTime = currentTimeMillis + offset; //计算出服务器当前的时间戳

        // shareName is only the displayed title and includes the suffix, so "report" with suffix
        // "pdf" gives "[文件]report.pdf". The card body carries the name and the suffix separately.
        String shareName = "";
        if (listAdapterItemBean.getType() == 1) {
            FileInfoBean fileInfoBean = listAdapterItemBean.getFileInfoBean();
            String fileName = fileInfoBean.getFileName();
            if (StringUtils.checkEmpty(fileInfoBean.getSuffix())) {
                shareName = fileName;
            } else {
                shareName = fileName + "." + fileInfoBean.getSuffix();
            }
        } else if (listAdapterItemBean.getType() == 0) {
            shareName = listAdapterItemBean.getFolderInfoBean().getFolderName();
        }

        // The card reads fields that getShareUrl filled. shareURL and shareID are empty if the
        // server request has not yet returned or returned nothing.
        SubMsgFileOrFolderShareMcloud build = new SubMsgFileOrFolderShareMcloud.Builder()
                .withCreateClientID(clientID)
                .withFileID(finalFileID)
                .withFileName(finalShareName)
                .withFileSize(fileSize)
                .withFsMetaID(fsMetaID)
                .withFolderID(finalFolderID)
                .withIsDir(finalIsDir)
                .withShareID(shareID)
                .withShareURL(shareURL)
                .withSuffix(suffix)
                .withTimestamp(currentTime)
                .build();

        // 15002：脉盘文件/文件夹分享消息的子类型
        MessageForwardHelper.getInstance().sendCardMessage("[文件]" + shareName, toName, "", toId, type, forwardingTypeInt, 15002, build, this, messageContent);

    }

    /**
     * 获取文件分享链接
     */
    private void getShareUrl() {
        // Called from initComponent. fileSize is reset before either branch fills it. An item of
        // any other type keeps the defaults and gets no icon.
        String filePath = "";
        fileSize = 0;

        if (listAdapterItemBean.getType() == 0) {
            // 获取分享文件夹的信息
            FolderInfoBean folderInfoBean = listAdapterItemBean.getFolderInfoBean();
            finalFolderID = folderInfoBean.getFolderID();
            filePath = folderInfoBean.getPath();
            finalShareName = folderInfoBean.getFolderName();
            rivFileType.setImageResource(R.drawable.ic_maipan_folder);
            logoResID = R.drawable.ic_maipan_folder;
            finalIsDir = 1; // 默认为文件分享，1为文件夹分享，0为文件分享

            fileSize = folderInfoBean.getFolderSize();
        } else if (listAdapterItemBean.getType() == 1) {
            // 获取分享文件的信息
            FileInfoBean fileInfoBean = listAdapterItemBean.getFileInfoBean();
            finalFileID = fileInfoBean.getFileID();
            finalFolderID = fileInfoBean.getFolderID();
            filePath = fileInfoBean.getPath();
            finalShareName = fileInfoBean.getFileName();
            suffix = fileInfoBean.getSuffix();
            finalIsDir = 0; // 默认为文件分享，1为文件夹分享，0为文件分享

            fileSize = fileInfoBean.getFileSize();
            fsMetaID = fileInfoBean.getFsMetaID();
            //设置文件类型：1文本，2压缩包，3图片，4视频，5音频，6安装包
            int fileType = MaipanFileNameManage.getInstance().getFileType(suffix);
            switch (fileType) {
                case 1:
                    int fileDetailTypeBySuffix = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                    if (fileDetailTypeBySuffix == 12) {
                        rivFileType.setImageResource(R.drawable.ic_wordfile_smalllogo);
                        logoResID = R.drawable.ic_wordfile_smalllogo;
                    } else if (fileDetailTypeBySuffix == 13) {
                        rivFileType.setImageResource(R.drawable.ic_pptfile_smalllogo);
                        logoResID = R.drawable.ic_pptfile_smalllogo;
                    } else if (fileDetailTypeBySuffix == 14) {
                        rivFileType.setImageResource(R.drawable.ic_excel_logo);
                        logoResID = R.drawable.ic_excel_logo;
                    } else if (fileDetailTypeBySuffix == 15) {
                        rivFileType.setImageResource(R.drawable.ic_pdf_smalllogo);
                        logoResID = R.drawable.ic_pdf_smalllogo;
                    } else {
                        rivFileType.setImageResource(R.drawable.ic_maipan_file_txt);
                        logoResID = R.drawable.ic_maipan_file_txt;
                    }

                    break;
                case 2:
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_zip);
                    logoResID = R.drawable.ic_maipan_file_zip;
                    break;
                case 3:
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_picture);
                    logoResID = R.drawable.ic_maipan_file_picture;
                    break;
                case 4:
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_video);
                    logoResID = R.drawable.ic_maipan_file_video;
                    break;
                case 5:
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_music);
                    logoResID = R.drawable.ic_maipan_file_music;
                    break;
                case 6:
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_apk);
                    logoResID = R.drawable.ic_maipan_file_apk;
                    break;
                // Types outside 1 to 6 get the unknown-file icon.
                default:
                    rivFileType.setImageResource(R.drawable.ic_maipan_file_unknown);
                    logoResID = R.drawable.ic_maipan_file_unknown;
                    break;
            }
        }

        // The shown name adds "." and the suffix only when a suffix is present, matching the way
        // onClick builds shareContent.
        if (StringUtils.checkEmpty(suffix)) {
            ivFileName.setText(finalShareName);
        } else {
            ivFileName.setText(finalShareName + "." + suffix);
        }

        // Progress is shown before the background request and hidden in whichever UI-thread
        // callback below runs.
        baseShowProgress("", false);

        // 向服务器请求分享的链接
        final String finalFilePath = filePath;
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This network call runs on an I/O pool thread. Results return to the UI through
                // runOnUiThread, where the isAlive check skips view updates if the activity is
                // gone.
                final McloudFileOrFolderShareRepBean bean = McloudRequestManage.getInstance().fileOrFolderShare(LinksShareActivity.this, clientID, finalFileID, finalFolderID, finalFilePath, finalShareName, finalIsDir);
                if (bean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (LinksShareActivity.this != null && LinksShareActivity.this.isAlive()) {
                                baseHideProgress();
                                ToastUtils.showShort("链接分享失败");
                                // On failure, copy and share are made unclickable, so no empty
                                // link can be copied or sent.
                                tvFileShareLinks.setClickable(false);
                                tvFileCopyLinks.setClickable(false);
                            }

                        }
                    });
                    XLog.e("服务器返回的分享链接数据为空");
                    return;
                }
                // These fields are written on the I/O thread before the UI update is posted.
                // sharedMessage reads them later when building the card.
                shareURL = bean.getShareURL();
                shareID = bean.getShareID();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (LinksShareActivity.this != null && LinksShareActivity.this.isAlive()) {
                            baseHideProgress();
                            ivFileLinks.setText(shareURL);
                        }

                    }
                });
            }
        });

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Called for each message by MessageForwardHelper, which received this activity as its
     * OnMsgSentCallback. The toast is posted to the UI thread.
     */
    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("分享成功");
            }
        });
    }
}
