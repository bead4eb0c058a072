/*
 * Logs a user in through the "client/login" endpoint for several login kinds selected by an int
 * type, with the QQ and WeChat tokens filled only for their own kind. The constructor stores the
 * caller's values and hashes the password with Md5Utils. getLoginResultObject adds agent, device
 * and origin fields, posts everything as JSON in one blocking call and decodes the reply with
 * LoginUserBean as the entity type. Unlike the sibling tasks, the request tag comes from the
 * caller and the reply is not written to the debug log.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.tasks;

import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoManage;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;

import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class LoginUserTask {

    private int type;
    private String loginName;
    private String qqToken;//qq登录专用，其他为null
    private String wechatToken;//微信登录专用，其他为null
    private String md5Password;
    private String phoneCode;
    private String userName;
    private String img;
    private String province;
    private String city;
    private String jpushID;

    public LoginUserTask(int type, String loginName, String qqToken, String wechatToken, String passWord, String phoneCode, String userName, String img, String province, String city, String jpushID) {
        this.type = type;
        this.loginName = loginName;
        this.qqToken = qqToken;
        this.wechatToken = wechatToken;
        // The password is hashed once here, so the request carries only the encoded value and the
        // caller must hand in the plain password.
        this.md5Password = Md5Utils.encode(passWord);
        this.phoneCode = phoneCode;
        this.userName = userName;
        this.img = img;
        this.province = province;
        this.city = city;
        this.jpushID = jpushID;
    }


    /**
     * Must run on a worker thread. It returns the parsed reply, or null when the HTTP layer throws
     * XZHTTPException.
     */
    public ReponseBean getLoginResultObject(String tag) throws XZMessageException {

        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }

        //请求的数据
        LoginRequestBean loginRequestBean = new LoginRequestBean();

        loginRequestBean.setType(type);
        loginRequestBean.setLoginName(loginName);
        loginRequestBean.setQqToken(qqToken);
        loginRequestBean.setWechatToken(wechatToken);
        loginRequestBean.setPassword(md5Password);
        loginRequestBean.setPhoneCode(phoneCode);
        loginRequestBean.setUserName(userName);
        loginRequestBean.setImg(img);
        loginRequestBean.setProvince(province);
        loginRequestBean.setCity(city);
        loginRequestBean.setJpushID(jpushID);
        loginRequestBean.setAgentType(1);//1 android ，2 iphone ，3认为电脑
        // Device details are read from the DeviceInfoManage singleton when the request is built,
        // not at construction, so a change there between the two is picked up.
        loginRequestBean.setDeviceType(DeviceInfoManage.getInstance().getDeviceInfo().getDeviceInfo());
        loginRequestBean.setFromType(0);

        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL("client/login")
                .addTag(tag)
                .addJsonData(loginRequestBean);

        ReponseBean<LoginUserBean> responseBean = null;

        try {
            responseBean = xzPostBuilder.syncRequest
                    (JSONResponseHandler.makeSubEntityType(LoginUserBean.class));

            return responseBean;

        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }

        //返回结果
        return responseBean;
    }
}
