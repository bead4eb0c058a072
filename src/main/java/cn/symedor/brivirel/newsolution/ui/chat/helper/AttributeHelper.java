package cn.symedor.brivirel.newsolution.ui.chat.helper;

import android.app.Activity;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.mmutils.Md5Utils;

/**
 * Puts the app's own message model (MessageExtBean, Base64 JSON in the "messageBody" attribute)
 * on an IM message before it is sent. setAttributes takes the message type and the business type
 * (0 one-to-one, 1 group, 2 topic chat); the chat type follows the business type.
 */
public class AttributeHelper {

    private final Activity mActivity;
    private final EMMessage mMessage;
    private Object mContent;
    private String mTitle = "";
    private String mShowDetailStr = "";
    private int mMessageType;
    private int mBusinessType;

    private AttributeHelper(Activity activity, EMMessage message) {
        mActivity = activity;
        mMessage = message;
    }

    public static AttributeHelper getInstance(Activity activity, EMMessage message) {
        return new AttributeHelper(activity, message);
    }

    public AttributeHelper setContent(Object content) {
        mContent = content;
        return this;
    }

    /** A JSON text is put in as the structure it describes, as the receiving side reads it. */
    public AttributeHelper setContent(String json) {
        mContent = new Gson().fromJson(json, Object.class);
        return this;
    }

    public AttributeHelper setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AttributeHelper setShowDetailStr(String showDetailStr) {
        mShowDetailStr = showDetailStr;
        return this;
    }

    public AttributeHelper setAttributes(int messageType, int businessType) {
        mMessageType = messageType;
        mBusinessType = businessType;
        return this;
    }

    public MessageExtBean execute() {
        long nowTimestamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        String fromID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        String toID = mMessage.getTo();
        MessageExtBean bean = new MessageExtBean();
        bean.setVersion(0);
        bean.setBusinessType(mBusinessType);
        bean.setMessageType(mMessageType);
        bean.setFromID(fromID);
        bean.setFromName(UserInstance.getInstance().getNowUserName());
        bean.setToID(toID);
        bean.setConversation(toID);
        bean.setMessageID(String.valueOf(nowTimestamp));
        bean.setLocalID(Md5Utils.encode(toID + fromID + nowTimestamp));
        bean.setTimestamp(nowTimestamp);
        bean.setClientType(1);
        bean.setTitle(mTitle);
        bean.setIconImg("");
        bean.setShowDetailStr(mShowDetailStr);
        bean.setContent(mContent);
        mMessage.setChatType(mBusinessType == 0 ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
        mMessage.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(bean)));
        return bean;
    }
}
