/*
 * Replaces the sender name on incoming messages with the remark from the local user cache when the
 * sender is in the contact list. Only messages whose device type is not SERVER and whose business
 * type is not System are changed. The bean is modified in place, and handleMsg always returns
 * true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;

import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.hydra.enumdefine.HY_CLIENT_DEVICE_TYPE;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;

import java.util.Iterator;

/**
 * Description:     将发送者名称替换为通讯录中的备注名
 */
public class SetMsgRemarkHandle implements IMsgReceiverHandle {
    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean bean) {
        XZ_MSG_BTYPE btype = XZ_MSG_BTYPE.valueOf(bean.getBusinessType());
        HY_CLIENT_DEVICE_TYPE deviceType = HY_CLIENT_DEVICE_TYPE.valueOf(bean.getClientType());
        //只处理非服务端、非系统业务的消息
        if(deviceType != HY_CLIENT_DEVICE_TYPE.SERVER && btype != XZ_MSG_BTYPE.System) {
            // Read synchronously; if the list or its contacts are null, the name is left
            // unchanged.
            OrgStrContactorListItem contactorListItem = XZSystemCache.getInstance().getSyncContactorListCache(false);
            //判断在不在通讯录中，在则取用备注名，否则不取
            if (contactorListItem != null && contactorListItem.getContactList() != null){
                Iterator<ContactorItem> iterator = contactorListItem.getContactList().iterator();
                while (iterator.hasNext()){
                    ContactorItem item = iterator.next();
                    // A linear scan that stops at the first contact whose client id equals the
                    // sender id.
                    if (bean.getFromID().equals(item.getClientID())) {
                        //联系人中是有的，取用其remark，无则其name
                        UserDetailItem userDetailItem = XZSystemCache.getInstance().getSyncUserCache(bean.getFromID(), false);
                        // A remark of "Boss" replaces the name, while a null or empty remark keeps
                        // the existing fromName.
                        String nickName = (userDetailItem.getRemark() == null || userDetailItem.getRemark().length() == 0) ? bean.getFromName() : userDetailItem.getRemark();
                        bean.setFromName(nickName);
                        break;
                    }
                }
            }
        }
        return true;
    }
}
