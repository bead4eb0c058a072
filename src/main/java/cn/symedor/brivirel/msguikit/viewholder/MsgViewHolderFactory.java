/*
 * Maps each message to the view holder class that renders it. Static blocks run in order when the
 * class loads and fill a string-keyed map: holders registered by enum use the decimal string of
 * the type's value, while the notification and card holders use two fixed names.
 * getViewHolderByType sends the group-event and recall types to the notification holder and the
 * card types to the card holder. It looks every other type up by its value and falls back to the
 * unknown holder. getAllViewHolders lists every class the adapter may have to create.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.msguikit.bean.XZMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgViewHolderFactory {

    /**
     * Kept outside the map: it is added to getAllViewHolders only when set and is never returned
     * by getViewHolderByType.
     */
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;
    /**
     * Static, mutable state shared by all callers; registering the same key again replaces the
     * earlier class, because HashMap.put overwrites.
     */
    private static HashMap<String, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    static { /** 注册默认的ViewHolder */
        register(XZ_MSG_TYPE.NORMAL_TEXT, MsgViewHolderText.class);
        register(XZ_MSG_TYPE.NORMAL_IMAGE, MsgViewHolderPicture.class);
        register(XZ_MSG_TYPE.NORMAL_VOICE, MsgViewHolderAudio.class);
        register(XZ_MSG_TYPE.NORMAL_VIDEO, MsgViewHolderVideo.class);
        register(XZ_MSG_TYPE.NORMAL_LOCATION, MsgViewHolderLocation.class);
        register(XZ_MSG_TYPE.NORMAL_REPLY, MsgViewHolderReply.class);
        register(XZ_MSG_TYPE.NORMAL_GIF, MsgViewHolderGif.class);

        register(XZ_MSG_TYPE.VISITING_CARD, MsgViewHolderBusinessCard.class);
    }

    static {
        register(XZ_MSG_TYPE.FILE_SEND_MCLOUD, MsgViewHolderFile.class); //文件
    }
    static {

        register("Notification_Msg", MsgViewHolderNotification.class); // 处理通知消息

        // 卡片消息
        register("CustomCard_Msg", MsgViewHolderCustomCard.class);
    }



    public static void register(XZ_MSG_TYPE type, Class<? extends MsgViewHolderBase> viewHolder) {
        // The key is the value's decimal string, for example a value of 1 becomes "1", which
        // matches how the default branch builds its lookup key.
        viewHolders.put(String.valueOf(type.getValue()), viewHolder);
    }

    public static void register(String msg_type, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(msg_type, viewHolder);
    }

    public static  void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> type) {
        tipMsgViewHolder = type;
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(XZMessage message) {
        Class<? extends MsgViewHolderBase> holder;
        XZ_MSG_TYPE type = XZ_MSG_TYPE.valueOf(message.getXzMsgBean().getMessageType());
        switch(type){
            case SUBGROUP_PULL:
            case SUBGROUP_EXIT:
            case SUBGROUP_REMOVE:
            case GROUP_EXIT:
            case GROUP_PULL:
            case GROUP_REMOVE:
            case GROUP_ADD:
            case ADMIN_PASS:
            case CONTACT_PASS:
            // 新人入群
            case WELCOME_GROUP_ADMIN:
            case WELCOME_GROUP_USER:
                // 群信息与公告的更新
            case GROUP_CHAT_UPDATE:
            case GROUP_CHAT_NOTICE:
                // 禁言
            case GROUP_CHAT_NOSPEAK:

            case NORMAL_RECALL:
                // All group-event, welcome, update, mute and recall types render through the
                // single notification holder.
                holder = viewHolders.get("Notification_Msg");
                break;
            // 卡片消息
            case SERVICE_NUMBER_SHARE: // 订阅号推荐
            case HELP_SYSTEM:
            case GROUP_INVITE_JOIN:
            case GROUP_INVITE_JOIN_BONUS: // 脉门红包
            case FILE_SHARE_MCLOUD:// 文件\文件夹 脉门云盘
            case CONSTRUCTION_PLAN_POST:
            case CONSTRUCTION_PLAN_ITEM:
            case CONSTRUCTION_PLAN_FORWARD:
            case CONSTRUCTION_PLAN_COMMENT:
            case RED_PACKETS_SHARE: // 红包分享
                // All card types share one holder, which chooses its layout content by type when
                // binding.
                holder = viewHolders.get("CustomCard_Msg");
                break;
            default:
                // Any other type is looked up by its value; a type never registered yields null
                // here.
                holder = viewHolders.get(String.valueOf(type.getValue()));
                break;
        }

        // A null lookup, whether from an unregistered type or an unregistered name, falls back to
        // the unknown holder.
        return holder != null ? holder : MsgViewHolderUnknown.class;
    }

    public static List<Class<? extends MsgViewHolderBase>> getAllViewHolders() {
        List<Class<? extends MsgViewHolderBase>> holders = new ArrayList<>();
        // Map values come in HashMap order, and the list can hold a class twice: the text holder
        // is registered for NORMAL_TEXT and added again below.
        holders.addAll(viewHolders.values());
        if (tipMsgViewHolder != null) {
            holders.add(tipMsgViewHolder);
        }
        holders.add(MsgViewHolderUnknown.class);
        holders.add(MsgViewHolderText.class);
        return holders;
    }
}
