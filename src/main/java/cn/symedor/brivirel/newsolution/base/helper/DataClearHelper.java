/*
 * Clears the stored contact, user and group data at sign-out and marks the user as logged out.
 */
package cn.symedor.brivirel.newsolution.base.helper;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;

public class DataClearHelper {

    /**
     * 注销清理数据
     */
    public void signOut() {
        //数据清理
        try {
            InstanceManager.getInstance().getContactStorage().clearData();
            InstanceManager.getInstance().getUserStorage().clearData();
            InstanceManager.getInstance().getGroupDataStorage().clearData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SettingPrefUtil.setLoginStatus(false);
        SettingPrefUtil.setIsLogin(false);
    }

}
