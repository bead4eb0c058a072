/*
 * Copies the client part of a login response into a LoginUser client entity and saves it as the
 * login record through the shared UserStorage. Most fields copy across one to one; platform type
 * and age become strings, and the company name goes into the company-occupation field. The storage
 * is then set back on InstanceManager and the saved client id is logged.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;

import com.welvotor.mmlib.xlog.XLog;

/**
 * des:登录返回设置的公用的类
 */

public class UserDataChangeUtil {


    /**
     * 将外层数据转成回馈数据
     */
    public   static void changeData(final LoginUserBean loginBean) {

        UserStorage userStorage = InstanceManager.getInstance().getUserStorage();

        // A fresh entity on each call, so any field not set below keeps its default.
        LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();

                            /*
              登录成功后，获取clientID为唯一表示存储本地，方便使用其中的头像 名字等
             */
        LoginUserBean.ClientBean clientBean =loginBean.getClient();

        // loginBean must carry a client; a null from getClient() fails at the first getter here.
        client.setLoginName(clientBean.getLoginName());
        client.setUserName(clientBean.getUserName());
        client.setClientId(clientBean.getClientID());
        client.setClientCode(clientBean.getClientCode());
        client.setStatus(clientBean.getStatus());
        // Converted with String.valueOf because the entity holds these values as text; an age of
        // 30 becomes "30".
        client.setAppType(String.valueOf(clientBean.getPlatformType()));
        client.setImg(clientBean.getImg());
        client.setAge(String.valueOf(clientBean.getAge()));
        client.setSex(clientBean.getSex());
        client.setIsDel(clientBean.getIsDel());
        client.setGrade(clientBean.getGrade());
        client.setCity(clientBean.getCity());
        client.setProvince(clientBean.getProvince());
        client.setDistrict(clientBean.getDistrict());
        client.setTradeName(clientBean.getTradeName());
        client.setTradeId(clientBean.getTradeID());
        client.setSignature(clientBean.getSignature());
        client.setPassword(clientBean.getPassword());
        // The company name is stored in the company-occupation field.
        client.setCompanyOccupation(clientBean.getCompanyName());
        userStorage.saveLoginRecord(client);
        // The same storage instance is set back on InstanceManager after the record is saved.
        InstanceManager.getInstance().setUserStorage(userStorage);
        // intValue() throws NullPointerException if getUser() or its client id is null.
        XLog.d(String.valueOf(InstanceManager.getInstance().getUser().getClientId().intValue()));
    }
}
