/*
 * Sends a blocking retry-login request and hands back the raw ReponseBean. The request is built
 * from a client ID, a password, QQ and WeChat tokens, a login name and a login type. The
 * constructor passes the password through Md5Utils.encode once, and that encoded value is what the
 * request carries. Calls from the main thread are refused with an exception.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoManage;
import cn.symedor.brivirel.newsolution.entity.loginbean.ReLoginUserRequestBean;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;

import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class ReLoginUserTask{

    private String clientID;
    private String password;
    private String qqToken;
    private String wechatToken;
    private String loginName;
    private int type;


    public ReLoginUserTask(String clientID, String password, String qqToken, String wechatToken, String loginName,int type) {
        this.clientID = clientID;
        // Only the encoded form of the password is kept in the object and sent with every call.
        this.password = Md5Utils.encode(password);
        this.qqToken = qqToken;
        this.wechatToken = wechatToken;
        this.loginName = loginName;
        this.type = type;
    }

    /**
     * 阻塞式调用
     */
    public ReponseBean getLoginResultObject() throws XZMessageException {
        ReponseBean resultObject = null;

        if (XZThreadUtils.isInMainThread()){
            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

        ReLoginUserRequestBean reLoginUserRequestBean = new ReLoginUserRequestBean();
        reLoginUserRequestBean.setType(type);
        reLoginUserRequestBean.setLoginName(loginName);
        reLoginUserRequestBean.setQqToken(qqToken);
        reLoginUserRequestBean.setWechatToken(wechatToken);
        reLoginUserRequestBean.setPassword(password);
        reLoginUserRequestBean.setClientID(clientID);
        // Agent type 1, from type 0 and the device description from DeviceInfoManage are added on
        // every call; only the constructor values differ between tasks.
        reLoginUserRequestBean.setAgentType(1);
        reLoginUserRequestBean.setDeviceType(DeviceInfoManage.getInstance().getDeviceInfo().getDeviceInfo());
        reLoginUserRequestBean.setFromType(0);

        XZPostBuilder mNewPostBuilder = new XZPostBuilder()
                .addRequestURL("client/login/retry ")
                .addTag(this)
                .addJsonData(reLoginUserRequestBean);

        ReponseBean reponseBean = null;
        // Any exception is caught and replaced by ReponseBean.immediateOf(-1), so callers get a
        // response to inspect instead of an exception. This covers a failing request and also a
        // null reply reaching toString. Callers should check the status.
        try {
            reponseBean = mNewPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(LoginUserBean.class));

            XLog.d("XZ_CACHE_TAG", reponseBean.toString());
            resultObject = reponseBean;

        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(e.toString());
            resultObject = ReponseBean.immediateOf(-1);
        }

        return resultObject;
    }
}
