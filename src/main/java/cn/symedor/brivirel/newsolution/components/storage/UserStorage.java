/*
 * Keeps the local User table and the login state. saveLoginRecord turns a server client entity
 * into a User, marks it logged in and stores it, while logout clears the stored client id and
 * stops the message service. login writes the login name and client id to SettingPrefUtil and the
 * nickname to the shared Constant, so those values outlive this instance, whereas isLogin reflects
 * only the in-memory field. The deprecated getters read the current user from UserInstance rather
 * than from the table.
 */
package cn.symedor.brivirel.newsolution.components.storage;

import android.content.Context;
import android.content.Intent;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.db.dao.UserDao;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.service.MessageService;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.constant.Constant;

import java.util.List;

/**
 * Store and retrieve User from primary storage
 *
 */
public class UserStorage {
    /**
     * mUser only tracks whether a user is logged in on this instance. It is never read back.
     */
    private UserDao mUserDao;
    private User mUser;
    private Context mContext;

    public UserStorage(Context context, UserDao userDao) {
        this.mContext = context;
        this.mUserDao = userDao;
    }

    @Deprecated
    public User getUser() {
        return UserInstance.getInstance().getOldLogInUser();
    }

    @Deprecated
    public User getUser(String loginName) {

        // A name that matches the currently logged-in client is answered from the UserInstance
        // bean, converted to a User, without touching the table; any other name returns the first
        // stored match or null. A null loginName throws here.
        LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
        boolean isCurrentClient = loginName.equals(loginUserBean.getClient().getLoginName());

        User user = null;
        if(isCurrentClient){
            user = User.convertNewLoginClient(loginUserBean);
        } else {
            List<User> list = mUserDao.queryBuilder().where(UserDao.Properties.LoginName.eq(loginName)).list();
            if (list.size() > 0) {
                user = list.get(0);
            } else {
                return null;
            }
        }
        return user;
    }

    /**
     * Returns the first row with this client id, or null when there is none.
     */
    public User getUserById(int clientId) {
        List<User> list = mUserDao.queryBuilder().where(UserDao.Properties.ClientId.eq(clientId)).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * user must be non-null, because its fields are read right away.
     */
    public void login(User user) {
        this.mUser = user;
        SettingPrefUtil.setLastLoginName(user.getLoginName());
        SettingPrefUtil.setClientId(user.getClientId());
        Constant.currentNickName = user.getUserName();
    }

    /**
     * Resets the stored client id to -1 and asks MessageService to close. mUser is cleared, so
     * isLogin returns false on this instance.
     */
    public void logout() {
        this.mUser = null;
        SettingPrefUtil.setClientId(-1);
        Intent it = new Intent(mContext, MessageService.class);
        it.setAction("com.alrilin.mysolution.ACTION_CLOSE");
        mContext.startService(it);
    }

    public boolean isLogin(){
        return mUser != null;
    }


    /**
     * Copies the same fourteen fields that convertToClient copies back, then calls login before
     * the row is written. If the insert throws, the preferences and isLogin have already changed.
     */
    public void saveLoginRecord(LoginUser.ResultObjectEntity.ClientEntity clientEntity){
        User user = new User();
        user.setClientId(clientEntity.getClientId());
        user.setClientCode(clientEntity.getClientCode());
        user.setUserName(clientEntity.getUserName());
        user.setLoginName(clientEntity.getLoginName());

        user.setImg(clientEntity.getImg());
        user.setSex(clientEntity.getSex());
        user.setAge(clientEntity.getAge());
        user.setCreateDate(clientEntity.getCreateDate());
        user.setStatus(clientEntity.getStatus());
        user.setCompanyOccupation(clientEntity.getCompanyOccupation());
        user.setTradeName(clientEntity.getTradeName());
        user.setProvince(clientEntity.getProvince());
        user.setCity(clientEntity.getCity());
        user.setDistrict(clientEntity.getDistrict());

        login(user);
        insertOrUpdateUser(user);
    }

    /**
     * Reverses the mapping in saveLoginRecord; only those fourteen fields are carried over to the
     * new entity.
     */
    public LoginUser.ResultObjectEntity.ClientEntity convertToClient(User user){
        LoginUser.ResultObjectEntity.ClientEntity entity = new LoginUser.ResultObjectEntity.ClientEntity();
        entity.setClientId(user.getClientId());
        entity.setClientCode(user.getClientCode());
        entity.setUserName(user.getUserName());
        entity.setLoginName(user.getLoginName());
        entity.setImg(user.getImg());
        entity.setSex(user.getSex());
        entity.setAge(user.getAge());
        entity.setCreateDate(user.getCreateDate());
        entity.setStatus(user.getStatus());
        entity.setCompanyOccupation(user.getCompanyOccupation());
        entity.setTradeName(user.getTradeName());
        entity.setProvince(user.getProvince());
        entity.setCity(user.getCity());
        entity.setDistrict(user.getDistrict());
        return  entity;
    }

    private void insertOrUpdateUser(User user) {
        mUserDao.insertOrReplace(user);
    }


    /**
     * Deletes every User row but leaves mUser and the stored preferences untouched, so isLogin
     * keeps its current value.
     */
    public void clearData() {
        mUserDao.deleteAll();
    }

}
