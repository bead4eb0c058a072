/*
 * Singleton that builds and sends outgoing chat messages: forwards of existing messages, edited
 * images, business cards and project-department shares. Each message carries a MessageExtBean
 * built by XZSendMsgHelper for the target session. That bean is turned into JSON, Base64-encoded
 * and stored in the EMMessage attribute "messageBody". All sends pass through sendMessage, which
 * sets the chat type, adds the message to MessageListManager and sends it through
 * XZConversationMsgHandler. Results go to the one registered IXZMessageForwardListener via
 * uiHandler. The forward entry points move their work to the shared IO executor, while card and
 * share sends run on the caller's thread.
 */
package cn.symedor.brivirel.msguikit.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVideo;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.unreadack.AckHostSideService;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.listener.IXZMessageForwardListener;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XZMessageForWardHelper {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static XZMessageForWardHelper instance;//单例，防止并发

    /**
     * Only one listener is held; setting a new one replaces the old. Every callback checks it for
     * null before use.
     */
    private IXZMessageForwardListener forwardListener;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that first
     * creates the singleton. That thread must have a looper.
     */
    private Handler uiHandler = new Handler();

    /**
     * The next getInstance call builds a fresh helper with no listener and a new handler.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    public static XZMessageForWardHelper getInstance() {
        // 双重检查
        if (instance == null) {
            synchronized (XZMessageForWardHelper.class) {
                if (instance == null) {
                    instance = new XZMessageForWardHelper();
                }
            }
        }
        return instance;
    }

    public void setForwardListener(IXZMessageForwardListener forwardListener) {
        this.forwardListener = forwardListener;
    }

    public void cleanForwardListener() {
        this.forwardListener = null;
    }

    /**
     * 转发普通消息（文本、回复、图片、视频）
     *
     * @param sourceMsg 原始消息
     * @param fdusers   转发目标列表
     */
    public void forwardNormalMessage(final XZMessage sourceMsg, final ArrayList<ForwardBean> fdusers) {
        forwardNormalMessage(sourceMsg.getEmMsgBean(), fdusers);
    }

    /**
     * 转发卡片类消息，以文本消息的形式发出
     *
     * @param sourceMsg 原始消息
     * @param fdusers   转发目标列表
     */
    public void forwardCardMessage(final XZMessage sourceMsg, final ArrayList<ForwardBean> fdusers) {
        forwardCardMessage(sourceMsg.getEmMsgBean(), fdusers);
    }

    /**
     * Returns immediately. Per-target results arrive later through the listener, one callback per
     * message sent.
     */
    public void forwardNormalMessage(final EMMessage message, final ArrayList<ForwardBean> fdusers) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                doForwardNormalMessage(message, fdusers);
            }
        });
    }

    public void forwardCardMessage(final EMMessage message, final ArrayList<ForwardBean> fdusers) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                doForwardCardMessage(message, fdusers);
            }
        });
    }

    /**
     * 发送编辑过的图片
     *
     * @param picList  本地图片路径列表
     * @param fdusers  转发目标列表
     * @param activity 上传所用的Activity
     */
    public void sendEditImageMessage(ArrayList<String> picList, ArrayList<ForwardBean> fdusers, Activity activity) {
        //每个转发目标各自上传一次，回调时即可知道对应的目标
        for (ForwardBean forwardBean : fdusers) {
            UploadImageHelper uploadImageHelper = new UploadImageHelper(activity);
            // Upload callback. It turns each uploaded path into one image message for this target.
            uploadImageHelper.uploadImage(picList, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(final List<String> resPathList) {
                    if (resPathList != null) {
                        for (int i = 0; i < resPathList.size(); i++) {
                            // Remote paths are matched to local files by index, so resPathList[i]
                            // must belong to picList[i]. A result longer than picList throws
                            // IndexOutOfBoundsException.
                            String resLocalPath = picList.get(i);

                            XLog.e("devuser --- resLocalPath111 + " + resLocalPath);
                            // The local file becomes the SDK image body. Its decoded pixel size
                            // fills both thumbnail dimensions.
                            String thumbnailPath = resLocalPath;
                            SubMsgPicBean subMsgPicBean = new SubMsgPicBean();
                            //具体图片属性设置
                            Bitmap bitmap = BitmapFactory.decodeFile(resLocalPath);
                            int bw = bitmap.getWidth();
                            int bh = bitmap.getHeight();
                            subMsgPicBean.setThumbnailWidth(bw);
                            subMsgPicBean.setThumbnailHeight(bh);
                            subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                            subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");
                            //设置上传后的远程地址
                            subMsgPicBean.setRemoteUrl(resPathList.get(i));
                            // The thumbnail URL is the remote URL with a fixed image-processing
                            // query appended.
                            subMsgPicBean.setThumbnailUrl(resPathList.get(i) + "?imageMogr2/thumbnail/!25p");

                            // The integer target type is mapped through XZ_MSG_BTYPE.valueOf. The
                            // resulting session drives both the ext bean and the chat type chosen
                            // in sendMessage.
                            XZSession sendSession = new XZSession(forwardBean.getForwardToId(), XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType()));
                            MessageExtBean messageExtBean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(sendSession, XZ_MSG_TYPE.NORMAL_IMAGE, subMsgPicBean);
                            messageExtBean.setShowDetailStr("[图片]");

                            //得到的是带extBean的EMMessage
                            String modelJson = GsonUtils.toJson(messageExtBean);
                            String encode = Base64Utils.encode(modelJson);
                            // The second argument is the SDK's send-original flag. It is false
                            // here, while forwarded images pass true.
                            EMMessage sourceEMMessage = EMMessage.createImageSendMessage(thumbnailPath, false, forwardBean.getForwardToId());
                            sourceEMMessage.setAttribute("messageBody", encode);
                            sendMessage(sourceEMMessage, sendSession);
                        }
                    }
                }

                @Override
                public void onFailure() {

                    // Only logged. The listener is not told about the failed upload.
                    XLog.e("图片上传七牛失败");
                }
            });
        }
    }

    /**
     * 发送名片
     *
     * @param toSession 目标会话
     * @param dutyCard  名片内容
     */
    public void sendBusnessionCardMessage(XZSession toSession, BusinessCard dutyCard) {
        // The text body is a fixed label. The card itself travels only in the encoded messageBody
        // attribute.
        EMMessage emMessage = EMMessage.createTxtSendMessage("[名片]", toSession.getSessionId()); //占位

        MessageExtBean messageExtBean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(toSession, XZ_MSG_TYPE.VISITING_CARD, dutyCard);
        // The preview string embeds the card's nickname.
        messageExtBean.setShowDetailStr("发送了" + dutyCard.getNickName() + "名片");

        //得到的是带extBean的EMMessage
        String modelJson = GsonUtils.toJson(messageExtBean);
        String encode = Base64Utils.encode(modelJson);
        emMessage.setAttribute("messageBody", encode);


        sendMessage(emMessage, toSession);
    }


    /**
     * 发送项目部分享消息
     *
     * @param subMsgOrgStrProjectDepartmentBean 传输bean
     */
    public void sendInviteMemberShareMessage(XZSession toSession, XZ_MSG_TYPE member_share_msg, SubMsgOrgStrProjectDepartmentBean subMsgOrgStrProjectDepartmentBean) {
        // The caller chooses the message type through member_share_msg, and the bean's getContent
        // becomes the preview text.
        EMMessage emMessage = EMMessage.createTxtSendMessage("[项目部分享]", toSession.getSessionId());
        MessageExtBean messageExtBean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(toSession, member_share_msg, subMsgOrgStrProjectDepartmentBean);
        messageExtBean.setShowDetailStr(subMsgOrgStrProjectDepartmentBean.getContent());
        //得到的是带extBean的EMMessage
        String modelJson = GsonUtils.toJson(messageExtBean);
        String encode = Base64Utils.encode(modelJson);
        emMessage.setAttribute("messageBody", encode);

        sendMessage(emMessage, toSession);
    }

    /**
     * 消息转发：把原始消息逐个转发给每个转发目标
     *
     * @param sourceEMMessage 原始消息
     * @param forwardBeans    转发目标列表
     */
    private void doForwardNormalMessage(final EMMessage sourceEMMessage, final ArrayList<ForwardBean> forwardBeans) {
        MessageExtBean sourceMsgExtBean, targetMsgExtBean;
        for (ForwardBean forwardBean : forwardBeans) {
            // The source ext bean is fetched again for each target before the target bean is built
            // from its type and content.
            sourceMsgExtBean = MessageExtBean.fetchMsgExtBean(sourceEMMessage);
            XZ_MSG_TYPE sourceMsgType = XZ_MSG_TYPE.valueOf(sourceMsgExtBean.getMessageType());
            int forwardingToType = forwardBean.getForwardingToType();
            XZ_MSG_BTYPE forwardingToBType = XZ_MSG_BTYPE.valueOf(forwardingToType);
            XZSession xzSession = new XZSession(forwardBean.getForwardToId(), forwardingToBType);
            // The target bean reuses the source type and content but is configured for this
            // target's session. Its encoding is shared by the text, image and video branches.
            targetMsgExtBean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(xzSession, sourceMsgType, sourceMsgExtBean.getContent());
            targetMsgExtBean.setShowDetailStr(sourceMsgExtBean.getShowDetailStr());
            String modelJson = GsonUtils.toJson(targetMsgExtBean);
            String encode = Base64Utils.encode(modelJson);

            switch (sourceMsgType) {
                case NORMAL_TEXT: {//消息转发的文本
                    // The cast relies on NORMAL_TEXT messages carrying an EMTextMessageBody. A
                    // ClassCastException would end the loop for the remaining targets.
                    EMTextMessageBody messageBody = (EMTextMessageBody) sourceEMMessage.getBody();
                    String message = messageBody.getMessage();
                    EMMessage emMessage = EMMessage.createTxtSendMessage(message, forwardBean.getForwardToId()); //占位
                    emMessage.setAttribute("messageBody", encode);
                    sendMessage(emMessage, xzSession);
                    break;
                }

                // A reply is forwarded as plain text. Only the reply text is kept, the @ fields
                // are reset, and the type becomes TXT before the bean is encoded again.
                case NORMAL_REPLY: {
                    SubMsgReplyMsgBean subMsgReplyMsg = (SubMsgReplyMsgBean) sourceMsgExtBean.getContent();
                    final String replyTextStr = subMsgReplyMsg.getReplyTextStr();

                    SubMsgText subMsgText = new SubMsgText();
                    subMsgText.setText(replyTextStr);
                    subMsgText.setAtType(0);
                    subMsgText.setAtList("");
                    targetMsgExtBean.setContent(subMsgText);
                    targetMsgExtBean.setMessageType(MessageConstant.BasicMSG.TXT);

                    EMMessage emMessage = EMMessage.createTxtSendMessage(replyTextStr, forwardBean.getForwardToId()); //占位
                    String modelJson2 = GsonUtils.toJson(targetMsgExtBean);
                    String encode2 = Base64Utils.encode(modelJson2);
                    emMessage.setAttribute("messageBody", encode2);
                    sendMessage(emMessage, xzSession);
                    break;
                }

                case NORMAL_IMAGE: {//消息转发的图片
                    EMImageMessageBody messageBody = (EMImageMessageBody) sourceEMMessage.getBody();
                    EMMessage emMessage = null;
                    //默认使用本地原图
                    String effectiveImgpath = messageBody.getLocalUrl();
                    if (sourceEMMessage.direct() == EMMessage.Direct.RECEIVE) {
                        effectiveImgpath = messageBody.getLocalUrl();
                        if (effectiveImgpath != null) {
                            File imgFile = new File(effectiveImgpath);
                            if (!imgFile.exists()) {
                                effectiveImgpath = messageBody.thumbnailLocalPath();
                            }
                        }
                    }
                    // Here the send-original flag is true.
                    emMessage = EMMessage.createImageSendMessage(effectiveImgpath, true, forwardBean.getForwardToId());
                    emMessage.setAttribute("messageBody", encode);
                    sendMessage(emMessage, xzSession);
                    break;
                }

                case NORMAL_VIDEO: {//消息转发的视频(本地没有时先下载)
                    EMVideoMessageBody messageBody = (EMVideoMessageBody) sourceEMMessage.getBody();
                    String localUrl = messageBody.getLocalUrl();
                    String localThumb = messageBody.getLocalThumb();
                    File videoFile = new File(localUrl);
                    Map<String, String> thumbnailHeaders = new HashMap<String, String>();
                    // A thumbnail secret, when present, is sent as the "share-secret" download
                    // header.
                    if (!TextUtils.isEmpty(messageBody.getThumbnailSecret())) {
                        thumbnailHeaders.put("share-secret", messageBody.getThumbnailSecret());
                    }

                    // The video is not on disk, so downloadVideo sends later from its callback,
                    // and the loop moves on to the next target at once.
                    if (!videoFile.exists()) {
                        downloadVideo(messageBody.getRemoteUrl(), thumbnailHeaders, forwardBean, targetMsgExtBean, xzSession, localThumb);

                    } else {
                        // The source SubMsgVideo length, cast to int, is passed as the SDK's
                        // time-length argument.
                        EMMessage emMessage = EMMessage.createVideoSendMessage(localUrl, localThumb, (int) ((SubMsgVideo) sourceMsgExtBean.getContent()).getLength(), forwardBean.getForwardToId());
                        emMessage.setAttribute("messageBody", encode);
                        sendMessage(emMessage, xzSession);
                    }

                    break;
                }

                //其他类型的消息不在这里处理

            }
        }
    }

    /**
     * 转发带卡片内容的消息，以文本消息的形式发出
     *
     * @param sourceEMMessage 原始消息
     * @param forwardBeans    转发目标列表
     */

    public void doForwardCardMessage(final EMMessage sourceEMMessage, final ArrayList<ForwardBean> forwardBeans) {
        MessageExtBean sourceMsgExtBean, targetMsgExtBean;
        for (ForwardBean forwardBean : forwardBeans) {
            // Fetched again for each target, and the type and content are copied into a bean built
            // for that target's session.
            sourceMsgExtBean = MessageExtBean.fetchMsgExtBean(sourceEMMessage);
            // A null preview becomes empty, so the startsWith call and the text body below never
            // receive null.
            if (sourceMsgExtBean.getShowDetailStr() == null) {
                sourceMsgExtBean.setShowDetailStr("");
            }
            XZ_MSG_TYPE sourceMsgType = XZ_MSG_TYPE.valueOf(sourceMsgExtBean.getMessageType());
            int forwardingToType = forwardBean.getForwardingToType();
            XZ_MSG_BTYPE forwardingToBType = XZ_MSG_BTYPE.valueOf(forwardingToType);
            XZSession xzSession = new XZSession(forwardBean.getForwardToId(), forwardingToBType);
            targetMsgExtBean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(xzSession, sourceMsgType, sourceMsgExtBean.getContent());
            // The "[转发]" prefix is added only once. A preview that already starts with it is kept
            // as is, so forwarding a forward does not stack prefixes.
            targetMsgExtBean.setShowDetailStr(sourceMsgExtBean.getShowDetailStr().startsWith("[转发]") ? sourceMsgExtBean.getShowDetailStr() : "[转发]" + sourceMsgExtBean.getShowDetailStr());
            switch (sourceMsgType) {
                case CONSTRUCTION_PLAN_ITEM:
                    // Plan items switch to the forward type and keep the prefix. Location replaces
                    // the preview with "[位置]", and GIF restores the unprefixed source preview.
                    targetMsgExtBean.setMessageType(XZ_MSG_TYPE.CONSTRUCTION_PLAN_FORWARD.getValue());
                    break;
                case NORMAL_LOCATION:
                    targetMsgExtBean.setShowDetailStr("[位置]");
                    break;
                case NORMAL_GIF:
                    targetMsgExtBean.setShowDetailStr(sourceMsgExtBean.getShowDetailStr());
                    break;
                default:
                    break;
            }
            String modelJson = GsonUtils.toJson(targetMsgExtBean);
            String encode = Base64Utils.encode(modelJson);
            // The text body uses the source preview without the prefix. The encoded bean carries
            // the prefixed version, except in the location and GIF cases.
            EMMessage emMessage = EMMessage.createTxtSendMessage(sourceMsgExtBean.getShowDetailStr(), forwardBean.getForwardToId());
            emMessage.setAttribute("messageBody", encode);
            sendMessage(emMessage, xzSession);
        }
    }


    /**
     * 下载视频
     */
    private void downloadVideo(String remoteUrl,
                               Map<String, String> thumbnailHeaders,
                               final ForwardBean forwardbean,
                               final MessageExtBean msg,
                               final XZSession sendSession,
                               final String localSecretThumb) {
        // The file name is made unique by the current millisecond and saved in the
        // FileUtil.DST_FOLDER_NAME folder on external storage.
        final String newDownLoadVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileUtil.DST_FOLDER_NAME + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
        // Only onSuccess acts. A failed download sends nothing, and the listener hears nothing.
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                // msg is the caller's target bean, so its content must be a SubMsgVideo. The bean
                // is encoded only now, after the download.
                SubMsgVideo content = (SubMsgVideo) msg.getContent();
                EMMessage emMessage = EMMessage.createVideoSendMessage(newDownLoadVideoPath, localSecretThumb, (int) content.getLength(), forwardbean.getForwardToId());
                emMessage.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(msg)));
                //这里是发送重新转换的视频消息
                sendMessage(emMessage, sendSession);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        };
        //下载完成后以本地视频重新发送
        EMClient.getInstance().chatManager().downloadFile(remoteUrl, newDownLoadVideoPath, thumbnailHeaders, callBack);
    }


    /**
     * 把一条本地消息发送出去
     *
     * @param message     要发送的消息
     * @param sendSession 目标会话
     */
    private void sendMessage(EMMessage message, final XZSession sendSession) {
        //为消息设置属性
        switch (sendSession.getSessionType()) {
            case Single:
                message.setChatType(EMMessage.ChatType.Chat);
                break;
            // Group and sub-group messages also load or build AckHostSide info from the message's
            // own ext bean. Single chats skip this.
            case Group:
            case SubGroup:
                message.setChatType(EMMessage.ChatType.GroupChat);
                //这里需要规划AckHostSide的信息
                MessageExtBean forCalMsgExtBean = MessageExtBean.fetchMsgExtBean(message);
                AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(forCalMsgExtBean);
                break;
        }
        ArrayList<EMMessage> localCacheEMList = new ArrayList<>();
        localCacheEMList.add(message);
        // The message list manager receives the message, through its received-messages path,
        // before the send starts.
        MessageListManager.getInstance()
                .updateMsgListWithReceiveMessages(localCacheEMList);
        final XZMessage xzMessage = new XZMessage(message);

        // The result callbacks post to uiHandler, so the listener runs on that handler's thread.
        // Each callback wraps the sent EMMessage in a fresh XZMessage.
        XZConversationMsgHandler.getInstance().sendMessage(xzMessage, new EMCallBack() {
            @Override
            public void onSuccess() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (forwardListener != null) {
                            XZMessage message = new XZMessage(xzMessage.getEmMsgBean());
                            // Success always reports code 0.
                            forwardListener.messageForwardResult(true, message, 0);
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (forwardListener != null) {
                            XZMessage message = new XZMessage(xzMessage.getEmMsgBean());
                            // Failure passes the SDK error code through unchanged.
                            forwardListener.messageForwardResult(false, message, i);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (forwardListener != null) {
                            XZMessage message = new XZMessage(xzMessage.getEmMsgBean());
                            // Progress passes the SDK's value and status text straight to the
                            // listener.
                            forwardListener.messageForwardProgress(message, i, s);
                        }
                    }
                });
            }
        });

    }

}
