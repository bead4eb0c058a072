/*
 * Renders a chat bubble for a reply to an earlier message: the quoted original is drawn either as
 * a text block or as a picture/GIF block, with the reply text below it and an optional reply
 * button. onSetUpView loads the message extension into messageExtBean, then setUpViews decides
 * whether the reply button shows and picks a renderer by the quoted message's type (setDefault,
 * setPicMsgView or setGifMsgView). Last, handleSendMessage maps the send status onto the progress
 * and status views. Each renderer makes its own block visible and hides the other, so one branch
 * shows at a time, and all of them rely on the views bound in onFindViewById.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.io.File;
import java.util.ArrayList;

public class EaseChatRowReply extends EaseChatRow {

    /**
     * 图片单张固定宽度
     */
    public static final int PICVIEW_WIDTH_DPI = 250;
    /**
     * Container for the picture/GIF variant; setPicMsgView and setGifMsgView show it and
     * setDefault hides it, the reverse of rlTxtOther.
     */
    private RelativeLayout rlReplyPicGif;
    private TextView tvGifPicSenderName;
    private TextView tvReplyPicGifContent;
    private TextView lineAboveGifPicReply;
    private TextView picGifReply;
    private RelativeLayout rlTxtOther;
    private TextView tvSenderName;
    private TextView lineAboveTxtReply;
    private TextView tvReplyReceriverName;
    private TextView tvReplyTxtContent;
    /**
     * Parsed extension of the current message, reloaded on each onSetUpView and read by
     * setUpViews.
     */
    private MessageExtBean messageExtBean;
    private TextView txtReply;
    private TextView tvTxtMore;
    private ImageView ivPic;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvLineLeft,tvTxtLineLeft;


    public EaseChatRowReply(Context context, EMMessage message, int position, BaseAdapter adapter, int viewtype) {
        super(context, message, position, adapter,viewtype);
    }

    @Override
    protected void onInflateView() {
        // The layout is chosen by message direction; setDefault tolerates a missing
        // txt_sender_name view, while the other bound views are used without null checks.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_reply : R.layout.ease_row_sent_reply, this);
    }

    @Override
    protected void onFindViewById() {
        percentageView = (TextView) findViewById(R.id.percentage);
        rlReplyPicGif = findViewById(R.id.rl_reply_pic_gif);
        tvGifPicSenderName = findViewById(R.id.gifpic_sender_name);
        ivPic = findViewById(R.id.iv_pic);
        simpleDraweeView = findViewById(R.id.sdv_gif);
        tvReplyPicGifContent = findViewById(R.id.tv_reply_picgif_content);
        picGifReply = findViewById(R.id.picgif_reply);
        lineAboveGifPicReply = findViewById(R.id.line_above_gifpic_reply);
        rlTxtOther = findViewById(R.id.rl_reply_txt_other);
        tvSenderName = findViewById(R.id.txt_sender_name);
        tvReplyReceriverName = findViewById(R.id.tv_reply_receiver_name);
        tvReplyTxtContent = findViewById(R.id.tv_reply_txt_content);
        lineAboveTxtReply = findViewById(R.id.line_above_txt_reply);
        txtReply = findViewById(R.id.txt_reply);
        tvTxtMore = findViewById(R.id.tv_txt_more);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter rather than only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        setUpViews();
    }


    private void setUpViews(){
        // The cast requires the extension content to be a reply bean; any other content type
        // throws ClassCastException here.
        SubMsgReplyMsgBean replyMsgBean = (SubMsgReplyMsgBean) messageExtBean.getContent();
        int messageType = messageExtBean.getMessageType();
        int mReplyMessageType = replyMsgBean.getReplyMessageType();
        String replyReceiveName = replyMsgBean.getReplyReceiveName();
        String replyReceiveID = replyMsgBean.getReplyReceiveID();
        String replySendID = replyMsgBean.getReplySendID();
        String replyTextStr = replyMsgBean.getReplyTextStr();
        String bubbleTitle = replyMsgBean.getReplyShowTitle();
        // A title beginning with "[转发]" has that prefix swapped for "[链接]"; for "[转发]News" the
        // shown title is "[链接]News".
        if (bubbleTitle.startsWith("[转发]")){
            bubbleTitle = "[链接]" + bubbleTitle.substring("[转发]".length(),bubbleTitle.length());
        }
        boolean isShowReplyBtn;
        // The quoted content is turned back into JSON so it can be reparsed below into the bean
        // that matches its type.
        String bubbleJson = (GsonUtils.toJson(replyMsgBean.getReplyContent()));
        ArrayList<String> replyAtIDList = replyMsgBean.getReplyAtIDList();
        // For atType 2 the button shows for every viewer except the sender of this message, whose
        // fromID equals the current client id; every other atType goes through isShowReplyBtn.
        if (replyMsgBean.getAtType() == 2){
            if (messageExtBean.getFromID().equals(String.valueOf(getCurrentClientId()))){
                isShowReplyBtn = false;
            }else {
                isShowReplyBtn = true;
            }
        }else {
            isShowReplyBtn = isShowReplyBtn(messageType, replyReceiveID, replySendID, replyAtIDList);
        }
        // If the reply content serialised to a JSON string literal, the literal is decoded so it
        // can be parsed as an object. For "\"{\\\"a\\\":1}\"" this gives {"a":1}.
        if (bubbleJson.startsWith("\"") && bubbleJson.endsWith("\"")) {
            bubbleJson = GsonUtils.parseJson(bubbleJson, String.class);
        }
        boolean isOther;
        // TXT and any type not listed use the text block, with unlisted types getting a tinted
        // title; PIC and GIFPIC use the media block.
        switch (mReplyMessageType){
            case MessageConstant.BasicMSG.TXT:
                isOther = false;
                setDefault(bubbleTitle, replyReceiveName,
                        isShowReplyBtn, replySendID, replyTextStr, isOther);
                break;
            case MessageConstant.BasicMSG.PIC:
                SubMsgPicBean picBean = GsonUtils.parseJson(bubbleJson,SubMsgPicBean.class);
                setPicMsgView(picBean,replyReceiveName,isShowReplyBtn,replyTextStr);
                break;
            case MessageConstant.BasicMSG.GIFPIC:
                SubMsgEmojiGifBean gifBean = GsonUtils.parseJson(bubbleJson, SubMsgEmojiGifBean.class);
                String emojiPackageName = gifBean.getEmojiPackageName();
                gifBean.getEmojiName();
                // The GIF is looked up in app-private storage by emoji package and spelling name;
                // package "p" with spelling "s" gives /data/data/cn.symedor.brivirel/p/gif/s.gif.
                String completePath = "/data/data/cn.symedor.brivirel/" + emojiPackageName + "/gif/" + gifBean.getSpellingName() + ".gif";
                setGifMsgView(completePath, replyReceiveName, isShowReplyBtn, replyTextStr);
                break;
            default:
                isOther = true;
                setDefault(bubbleTitle, replyReceiveName,
                        isShowReplyBtn, replySendID, replyTextStr, isOther);
                break;
        }
        // Runs after the content is filled in, for sent and received rows alike.
        handleSendMessage();
    }

    /**
     * Shows the media block with a locally stored animated GIF; the reply button and its divider
     * follow isShowReplyBtn. When the file does not exist, simpleDraweeView and ivPic keep the
     * visibility they already had.
     */
    private void setGifMsgView(String gifUrl, String replyReceiveName, boolean isShowReplyBtn, String replyTextStr) {
        rlReplyPicGif.setVisibility(View.VISIBLE);
        rlTxtOther.setVisibility(View.GONE);
        tvGifPicSenderName.setText(replyReceiveName);
        tvGifPicSenderName.setVisibility(View.VISIBLE);
        tvReplyPicGifContent.setText(EaseSmileUtils.getSmiledText(getContext(), replyTextStr), TextView.BufferType.SPANNABLE);
        lineAboveGifPicReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
        picGifReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
        File file = new File(gifUrl);
        if (file.exists()){
            // Fresco loads the file URI and, with autoplay on, starts the animation once it is
            // decoded.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.fromFile(file))
                    .build();
            simpleDraweeView.setController(draweeController);
            simpleDraweeView.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a REPLY message whose quoted receiver id is non-empty and differs from the
     * quoted sender id, and whose at-list holds the current client id. For example, sender "5",
     * receiver "7" and at-list ["7","9"] give true when the current id is 9 and false when it is
     * 5.
     */
    private boolean isShowReplyBtn(int messageType, String replyReceiveID, String replySendID,
                                   ArrayList<String> replyAtIDList) {
        boolean isShowReplyBtn;
        if (messageType == MessageConstant.BasicMSG.REPLY) {
            if (StringUtils.checkEmpty(replyReceiveID)) {
                isShowReplyBtn = false;
            } else {
                // equals is called on replySendID, so it must be non-null once a receiver id is
                // present.
                if (replySendID.equals(replyReceiveID)) {
                    isShowReplyBtn = false;
                } else {
                    String currentClientId = String.valueOf(getCurrentClientId());
                    isShowReplyBtn = replyAtIDList.contains(currentClientId);
                }
            }
        } else {
            isShowReplyBtn = false;
        }
        return isShowReplyBtn;
    }

    /**
     * Fills the text block: bubbleTitle goes into tvReplyReceriverName, capped at 10 lines with a
     * trailing ellipsis, the reply text goes below it and replyReceiveName goes into the sender
     * label when that view exists. isOther tints the title blue_dark for quoted messages that are
     * not plain text.
     */
    private void setDefault(String bubbleTitle, String replyReceiveName, boolean isShowReplyBtn, String replySendID, String replyTextStr, boolean isOther) {
        rlTxtOther.setVisibility(View.VISIBLE);
        rlReplyPicGif.setVisibility(View.GONE);
        tvReplyReceriverName.setMaxLines(10);
        tvReplyReceriverName.setEllipsize(TextUtils.TruncateAt.END);
        tvReplyReceriverName.setText(EaseSmileUtils.getSmiledText(getContext(), bubbleTitle), TextView.BufferType.SPANNABLE);
        tvReplyTxtContent.setText(EaseSmileUtils.getSmiledText(getContext(), replyTextStr), TextView.BufferType.SPANNABLE);
        if (isOther){
            tvReplyReceriverName.setTextColor(getResources().getColor(R.color.blue_dark));
        }
        if (tvSenderName != null) {
            tvSenderName.setText(replyReceiveName);
        }

        // Posted so the check runs after the view has been laid out, when getWidth reports its
        // real size instead of 0.
        tvReplyReceriverName.post(new Runnable() {
            @Override
            public void run() {
                float v = tvReplyReceriverName.getPaint().measureText(tvReplyReceriverName.getText().toString());
                int width = tvReplyReceriverName.getWidth();
                KLog.e("v：" + v);
                KLog.e("width：" + width);
                int i = tvReplyReceriverName.getWidth() - tvReplyReceriverName.getPaddingRight() - tvReplyReceriverName.getPaddingLeft();
                KLog.e("i:" + i );
                boolean needShowMore;
                float measureText = tvReplyReceriverName.getPaint().measureText(tvReplyReceriverName.getText().toString());
                //measureText默认10行
                int measureWidth = (tvReplyReceriverName.getWidth() - tvReplyReceriverName.getPaddingRight() - tvReplyReceriverName.getPaddingLeft()) * 10;
                // The title's width on one line is compared with ten lines of content width: with
                // 200 px of content width the limit is 2000 px, so a title measuring 2100 px shows
                // tvTxtMore. This estimates the wrapped length rather than counting actual lines.
                needShowMore = measureText > measureWidth;
                if (needShowMore) {
                    tvTxtMore.setVisibility(VISIBLE);
                } else {
                    tvTxtMore.setVisibility(GONE);
                }
            }
        });
        txtReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
        lineAboveTxtReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the media block with a remote picture loaded by Glide into ivPic and hides the GIF
     * view. The width is fixed at PICVIEW_WIDTH_DPI converted to pixels, and the height keeps the
     * thumbnail's aspect ratio.
     */
    public void setPicMsgView(SubMsgPicBean picBean, String senderName, boolean isShowReplyBtn, String replyTextStr) {
        rlReplyPicGif.setVisibility(View.VISIBLE);
        rlTxtOther.setVisibility(View.GONE);
        tvGifPicSenderName.setText(senderName);
        tvGifPicSenderName.setVisibility(View.VISIBLE);
        tvReplyPicGifContent.setText(EaseSmileUtils.getSmiledText(getContext(), replyTextStr), TextView.BufferType.SPANNABLE);
        simpleDraweeView.setVisibility(View.GONE);
        ivPic.setVisibility(View.VISIBLE);
        String remoteUrl = picBean.getRemoteUrl();
        float thumbnailHeight = picBean.getThumbnailHeight();
        float thumbnailWidth = picBean.getThumbnailWidth();
        int dp250 = ScreenUtils.dp2px(context, PICVIEW_WIDTH_DPI);
        // The ratio is taken in floats and only the product is truncated: if dp2px gives 500 and
        // the thumbnail is 300 wide by 600 high, the height is (600/300)*500 = 1000 px.
        int height = (int) ((thumbnailHeight / thumbnailWidth) * dp250);
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = dp250;
        ivPic.setLayoutParams(layoutParams);
        ivPic.setMaxHeight(height);
        Glide.with(getContext()).load(remoteUrl).into(ivPic);
        lineAboveGifPicReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
        picGifReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * handle send message 需要设置statusView
     */
    protected void handleSendMessage() {
        //设置消息发送回调，根据状态更新消息发送状态
        setMessageSendCallback();
        // SUCCESS hides every indicator, FAIL shows only statusView, and INPROGRESS shows the
        // progress bar with the percentage (progress 42 reads "42%"). Any other status, such as
        // CREATE, shows statusView as FAIL does. percentageView and statusView are null-checked
        // because a layout may lack them; progressBar is used directly.
        switch (message.status()) {
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                if (statusView != null)
                    statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                if (percentageView != null) {
                    percentageView.setVisibility(View.VISIBLE);
                    percentageView.setText(message.progress() + "%");
                }
                if (statusView != null)
                    statusView.setVisibility(View.INVISIBLE);
                break;
            default:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentageView != null)
                    percentageView.setVisibility(View.INVISIBLE);
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
