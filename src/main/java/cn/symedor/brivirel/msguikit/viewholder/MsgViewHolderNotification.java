/*
 * Binds a centered system-notice row: the message's extension bean is mapped to a message type,
 * and that type picks how the notice text is built. Group and contact events read a "content"
 * field by reflection through getValue. Chat-notice types cast the content to a string bean.
 * Recalls compare the recaller with the logged-in client. The chosen text, empty for any unlisted
 * type, is then written to the single label found in inflateContentView.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgRecallMsgBean;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import java.lang.reflect.Field;

/**
 * 系统提醒消息ViewHolder
 */
public class MsgViewHolderNotification extends MsgViewHolderBase {

    /**
     * Set in inflateContentView and written on every bind by handleTextNotification.
     */
    protected TextView notificationTextView;

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        String text = "";

        MessageExtBean msgbean = message.getXzMsgBean();

        // Any type not listed in the switch falls to default and leaves text as the empty string.
        XZ_MSG_TYPE type = XZ_MSG_TYPE.valueOf(msgbean.getMessageType());
        switch (type) {
            case WELCOME_GROUP_USER:
            case WELCOME_GROUP_ADMIN:
            case GROUP_ADD:
            case GROUP_EXIT:
            case GROUP_PULL:
            case GROUP_REMOVE:
            case SUBGROUP_PULL:
            case SUBGROUP_EXIT:
            case SUBGROUP_REMOVE:
            case ADMIN_PASS:
            case CONTACT_PASS:
                try {
                    // Reflection lets differently typed content beans share one path if each has a
                    // field named content. A missing field yields null. A non-String value throws
                    // a ClassCastException, which is caught here, so text stays "".
                    text = (String) getValue(msgbean.getContent(), "content");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GROUP_CHAT_NOTICE:
            case GROUP_CHAT_UPDATE:
            case GROUP_CHAT_NOSPEAK:
                SubMsgOrgStrBean submsgbean = (SubMsgOrgStrBean) msgbean.getContent();
                if (submsgbean.getContent().length() > 0)
                    text = submsgbean.getContent();
                break;
            case NORMAL_RECALL:
                SubMsgRecallMsgBean submsg = (SubMsgRecallMsgBean) msgbean.getContent();
                // The login client id is turned into a String so it can be compared with the
                // recall bean's string client id.
                String clientid = String.valueOf(
                        UserInstance.getInstance().getNowLoginClientID());
                if (submsg.getClientID().equals(clientid))
                    text = "你撤回了一条消息";
                else
                    text = "\"" + submsg.getRecallUserName() + "\"" + "撤回了一条消息";
                break;
            default:
                break;
        }


        // Every branch, including default, reaches this call, so a recycled row always has its
        // previous notice text replaced.
        handleTextNotification(text);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    private void handleTextNotification(String text) {
        notificationTextView.setText(text);

        // Lets any link spans in the label respond to taps.
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 根据属性名和该对象获取属性值 包括父类
     *
     * @param object     对象
     * @param field_name 属性名
     */
    public Object getValue(Object object, String field_name) throws Exception {
        // A null object gives null without searching.
        if (object == null) {
            return null;
        }
        //获取该类的字节码对象
        Class c = object.getClass();

        // Walks from the runtime class up to, but not including, Object. The first class that
        // declares field_name wins, so a subclass field hides a same-named superclass field.
        for (; c != Object.class; c = c.getSuperclass()) {

            try {
                // getDeclaredField only sees fields of this exact class, private ones included.
                // Any exception is swallowed so the loop moves on to the superclass.
                Field field = c.getDeclaredField(field_name);
                //设置该属性可访问
                field.setAccessible(true);
                //返回该属性的值
                return field.get(object);
            } catch (Exception e) {
                //该类中没有此属性，继续查找父类
            }

        }
        // Reached when no class in the chain declares the field.
        return null;
    }

}
