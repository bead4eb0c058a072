/*
 * Binds a reply message row. The message content describes the quoted original: its type, sender,
 * receiver, title, text, @ list and serialized body. bindContentView first decides whether the
 * reply button shows, then renders one of two layouts. Text and other types use the text container
 * through setDefault; pictures and gifs use the picture container through setPicMsgView or
 * setGifMsgView. Each of these makes exactly one container visible. Click listeners on the two
 * reply buttons and the "more" label are attached on every bind and forward the message to the
 * container's proxy.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.msguikit.module.Container;
import cn.symedor.brivirel.msguikit.module.list.MsgAdapter;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 回复消息窗口
 */
public class MsgViewHolderReply extends MsgViewHolderBase {
    /**
     * Fixed display width in dp for a quoted picture; the height is scaled from the thumbnail's
     * aspect ratio.
     */
    public static final int PICVIEW_WIDTH_DPI = 240;
    /**
     * Alternative containers: picture/gif versus text/other. Each render method shows one and
     * hides the other.
     */
    protected RelativeLayout rlReplyPicGif, rlTxtOther;
    /**
     * Used only for gifs; ivPic is used only for static pictures.
     */
    protected SimpleDraweeView simpleDraweeView;
    protected TextView tvGifPicSenderName, tvReplyPicGifContent, picGifReply, lineAboveGifPicReply;
    /**
     * tvTxtMore is shown by setDefault only when the quoted text would need more than ten lines.
     */
    protected TextView tvSenderName, tvLineLeft, tvTxtLineLeft, tvReplyReceriverName, tvReplyTxtContent, txtReply, lineAboveTxtReply, tvTxtMore;
    protected ImageView ivPic;


    public MsgViewHolderReply(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_reply;
    }

    /**
     * 回复消息框容器新建方法
     */
    @Override
    protected void inflateContentView() {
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
        tvTxtMore=findViewById(R.id.tv_txt_more);

    }

    @Override
    protected void bindContentView() {
        //设置监听事件前先判断文字或者其他消息
        //根据消息类型设置不同的布局
        layoutDirection();
        MessageExtBean messageExtBean = message.getXzMsgBean();
        // The content must already be a reply bean; any other type throws ClassCastException here.
        SubMsgReplyMsgBean submsgBean = (SubMsgReplyMsgBean) messageExtBean.getContent();

        ///////////////////////////////////////////////////////////////////////////////////////
        //1、分别获取总的消息类型以及子消息类型

        int msgType = messageExtBean.getMessageType();
        int replytype = submsgBean.getReplyMessageType();

        //获取原始消息接收方的名称和原始
        String originReceriverName = submsgBean.getReplyReceiveName();
        String originReceriverID = submsgBean.getReplyReceiveID();
        String originSendID = submsgBean.getReplySendID();

        //获取原始文本消息内容
        String originText = submsgBean.getReplyTextStr();
        // A title starting with "[转发]" has that prefix replaced by "[链接]". For example, "[转发]abc"
        // becomes "[链接]abc".
        String showTitle = submsgBean.getReplyShowTitle();
        if (showTitle.startsWith("[转发]")) {
            showTitle="[链接]"+showTitle.substring("[转发]".length(),showTitle.length());
        }

        //将原始消息内容转为json
        String originMsg = GsonUtils.toJson(submsgBean.getReplyContent());

        ArrayList<String> atIDList = submsgBean.getReplyAtIDList();


        //判断图片、gif或者謄写时是否显示回复按钮
        //1、首先判断是否为@消息,如果是，则根据发送方id进行判断
        //2、不是@消息，则根据消息类型、接收方id以及列表内@对象id集合判断
        //根据原始消息类型以及此条消息是否有@分别设置不同的布局显示
        boolean isShowReplayBtn;
        // When getAtType() is 2, the button shows only for messages sent by someone other than the
        // current client. Otherwise isShowReplyBtn decides from the outer message type, the ids
        // and the @ list.
        if (submsgBean.getAtType() == 2) {
            if (!messageExtBean.getFromID().equals(String.valueOf(getCurrentClientId()))) {
                isShowReplayBtn = true;
            }else {
                isShowReplayBtn = false;
            }
        }else {
            isShowReplayBtn = isShowReplyBtn(msgType, originReceriverID, originSendID, atIDList);
        }


        //2、然后根据类型转换为不同的数据类型，并获取子消息数据
        String content;
        // A JSON string literal is decoded, so the inner JSON can be parsed below.
        if(originMsg.startsWith("\"") && originMsg.endsWith("\"")){
            content = GsonUtils.parseJson(originMsg, String.class);
        }else {
            // Object JSON such as {"remoteUrl":...} does not start with a quote and is parsed as
            // is.
            content=originMsg;
        }

        ////////////////////////////////////////////////////////////////////////////////////
        //3、分类型展示数据
        switch (replytype) {
            //文字消息
            case MessageConstant.BasicMSG.TXT:
                // Text replies keep the title's existing color because nameSelectable is false.
                setDefault(showTitle, originReceriverName, isShowReplayBtn,originSendID, originText,false);
                break;
            //图片消息
            case MessageConstant.BasicMSG.PIC:
                // Picture fields (remote URL, thumbnail size) come from the reparsed original
                // body.
                SubMsgPicBean submsgPic = GsonUtils.parseJson(content, SubMsgPicBean.class);
                setPicMsgView(submsgPic, originReceriverName, isShowReplayBtn, originText);
                break;
            case MessageConstant.BasicMSG.GIFPIC:
                //gif表情消息
                SubMsgEmojiGifBean submsgGif = GsonUtils.parseJson(content, SubMsgEmojiGifBean.class);
                //前缀地址，后续获取gif完整地址
                String address = "/data/data/cn.symedor.brivirel/";
                // Builds the local gif path as prefix + package name + "/gif/" + spelling name +
                // ".gif". For example, package "p1" and spelling "xiao" give
                // ".../p1/gif/xiao.gif".
                String folderName = address + submsgGif.getEmojiPackageName() + "/";
                String subFolderName = "gif/";
                String emojiName = submsgGif.getEmojiName();
                String spellingName = submsgGif.getSpellingName();

                //定义gif地址
                String gifPath = folderName + subFolderName + spellingName + ".gif";
                setGifMsgView(gifPath, originReceriverName, isShowReplayBtn, originText);
                break;
            default:
                // Any other replied type renders like text but with the title colored blue.
                setDefault(showTitle, originReceriverName, isShowReplayBtn,originSendID, originText,true);
        }

        ////////////////////////////////////////////////////////////////////////////////////
        //4、添加跳转事件监听，跳转到原始消息
        if (txtReply != null) {
            // Listeners are set again on each bind so a recycled row forwards its current message.
            // This assumes the adapter is a MsgAdapter; a null container or proxy makes the tap do
            // nothing.
            txtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Container container = ((MsgAdapter)adapter).getContainer();
                    if (container != null && container.proxy != null) {
                        container.proxy.onMessageBubbleReplyClick(message);
                    }
                }
            });
        }


        if (picGifReply != null) {
            picGifReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Container container = ((MsgAdapter)adapter).getContainer();
                    if (container != null && container.proxy != null) {
                        container.proxy.onMessageBubbleReplyClick(message);
                    }
                }
            });
        }

        if (tvTxtMore!=null){
            // The "more" label asks the proxy to show the full original message, not the reply
            // action.
            tvTxtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Container container = ((MsgAdapter)adapter).getContainer();
                    if (container != null && container.proxy != null) {
                        container.proxy.onClickCheckOriginalMessage(message);
                    }
                }
            });
        }
    }

    private void setGifMsgView(String gifPath, String name, boolean isShowReplayBtn, String content) {
        // Switches to the picture/gif container and hides the text one.
        rlReplyPicGif.setVisibility(View.VISIBLE);
        rlTxtOther.setVisibility(View.GONE);

        //如果接收人与发送人相同，设置回复按钮不可见
        //不相同显示按钮
        tvGifPicSenderName.setText(name);
        tvGifPicSenderName.setVisibility(View.VISIBLE);
        // The divider and reply button always share the same visibility.
        lineAboveGifPicReply.setVisibility(isShowReplayBtn ? View.VISIBLE : View.GONE);
        picGifReply.setVisibility(isShowReplayBtn ? View.VISIBLE : View.GONE);
        //表情解析类设置消息实体数据
        tvReplyPicGifContent.setText(EaseSmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);


        File gifBean = new File(gifPath);
        // If the gif file is missing, both the drawee and the image are hidden, so a reused row
        // shows no picture or gif of the message it showed before.
        if (gifBean.exists()) {

            //设置gif消息
            AbstractDraweeController mDraweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.fromFile(gifBean))
                            .build();
            // The controller loads the local file and autoplays the animation; ivPic is hidden so
            // only the drawee shows.
            simpleDraweeView.setController(mDraweeController);
            simpleDraweeView.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
        } else {
            simpleDraweeView.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
        }
    }

    /**
     * @param replytype      消息类型
     * @param originReceiver 接收方id
     * @param originSenderID 发送方id
     * @param atIdList       @对象id
     * @return boolean
     */
    private boolean isShowReplyBtn(int replytype, String originReceiver, String originSenderID, ArrayList<String> atIdList) {
        // All four conditions must hold, evaluated left to right; an empty receiver stops before
        // the id comparison. For example, outer type REPLY, sender "7", receiver "9", @ list
        // ["9","12"] and current id 12 give true.
        return (replytype == MessageConstant.BasicMSG.REPLY)
                && (!StringUtils.checkEmpty(originReceiver))
                //判断接收方跟发送方不能相同（例如你发给自己消息）不能出现回复按钮
                && (!originSenderID.equals(originReceiver))
                //@至少含有本人才能显示回复按钮
                && atIdList.contains(String.valueOf(getCurrentClientId()));
    }

    /**
     * @param originMsg      原始消息
     * @param originReceiver 原始消息接收方
     * @param isShowReplyBtn 是否显示回复按钮
     * @param sendID         发送方id
     * @param content        （发送方消息（content））
     * @param nameSelectable 是否用蓝色显示原始消息
     */
    private void setDefault(String originMsg, String originReceiver, boolean isShowReplyBtn,String sendID, String content,boolean nameSelectable) {
        //设置消息内容框的布局显示，另一个隐藏
        rlTxtOther.setVisibility(View.VISIBLE);
        // Shows the text container and hides the picture/gif one.
        rlReplyPicGif.setVisibility(View.GONE);

        //设置原始消息最多显示十行，超过则显示...
        //其他属性数据设置
        tvReplyReceriverName.setMaxLines(10);
        tvReplyReceriverName.setEllipsize(TextUtils.TruncateAt.END);
        tvReplyReceriverName.setText(EaseSmileUtils.getSmiledText(context, originMsg), TextView.BufferType.SPANNABLE);
        tvReplyTxtContent.setText(EaseSmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);


        if (nameSelectable) {
            tvReplyReceriverName.setTextColor(context.getResources().getColor(R.color.blue_dark));
        }
        if (tvSenderName != null) {
            tvSenderName.setText(originReceiver);
        }

        // Posted so it runs after layout, when getWidth returns the laid-out width rather than 0.
        tvReplyReceriverName.post(new Runnable() {
            @Override
            public void run() {
                float v = tvReplyReceriverName.getPaint().measureText(tvReplyReceriverName.getText().toString());
                int width = tvReplyReceriverName.getWidth();
                KLog.e("v："+v);
                KLog.e("width："+width);

                KLog.e("i:"+(tvReplyReceriverName.getWidth() - tvReplyReceriverName.getPaddingRight() - tvReplyReceriverName.getPaddingLeft()));
                //当前文本内容的长度
                float v1 = tvReplyReceriverName.getPaint().measureText(tvReplyReceriverName.getText().toString());

                //控件内可显示文本的长度
                //这里的10是maxLine显示的最大行数
                float v2 = 10*(tvReplyReceriverName.getWidth() - tvReplyReceriverName.getPaddingRight() - tvReplyReceriverName.getPaddingLeft());

                boolean b=v1>v2;
                if (b) {
                    tvTxtMore.setVisibility(View.VISIBLE);
                }else {
                    tvTxtMore.setVisibility(View.GONE);
                }
            }
        });
        // The reply button and its divider follow the flag computed in bindContentView.
        txtReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
        lineAboveTxtReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置图片消息框
     */
    public void setPicMsgView(SubMsgPicBean submsgPic, String originReceiver, boolean isShowReplyBtn, String content) {
        //获取原始消息图片地址
        rlReplyPicGif.setVisibility(View.VISIBLE);
        // Switches to the picture container, hiding the text container.
        rlTxtOther.setVisibility(View.GONE);

        tvGifPicSenderName.setText(originReceiver);
        tvGifPicSenderName.setVisibility(View.VISIBLE);
        //表情解析
        tvReplyPicGifContent.setText(EaseSmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);

        // Static picture mode: the gif drawee is hidden and ivPic shown.
        simpleDraweeView.setVisibility(View.GONE);
        ivPic.setVisibility(View.VISIBLE);

        String picurl = submsgPic.getRemoteUrl();
        //动态计算消息框长宽
        float realHeight = submsgPic.getThumbnailHeight();
        float realWidth = submsgPic.getThumbnailWidth();

        //px单位
        int picViewWidth = ScreenUtils.dp2px(context, PICVIEW_WIDTH_DPI);
        // Height = (thumbnail height / thumbnail width) × display width. For example, a 300×600
        // thumbnail at a 480 px width gives 240 px. A zero thumbnail width makes the float ratio
        // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        int picViewHeight = (int) ((realHeight / realWidth) * picViewWidth);
        //设置图片框宽高
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        layoutParams.height = picViewHeight;
        layoutParams.width = picViewWidth;
        ivPic.setLayoutParams(layoutParams);
        ivPic.setMaxHeight(picViewHeight);
        // Glide loads the remote picture asynchronously into the already sized view.
        Glide.with(context).load(picurl).into(ivPic);

        // The divider and reply button always share the same visibility.
        lineAboveGifPicReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);
        picGifReply.setVisibility(isShowReplyBtn ? View.VISIBLE : View.GONE);


    }
}
