/*
 * Registers a new account at the "client/register" endpoint for QQ, WeChat or phone-number
 * sign-up, chosen by platformType. The constructor stores the ten values as given.
 * getRegisterResultObject copies them into a RegisterRequestBean, posts it as JSON with one
 * blocking call and decodes the reply with LoginUserBean as the entity type, the same type the
 * login task reads. It must be called from a worker thread.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.RegisterRequestBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class RegisterUserTask {

    private int platformType;//平台类型 1 qq 2 微信 3 手机号
    private String loginName;//登录名
    private String qqToken;//qq登录专用 其他为空
    private String wechatToken;//微信登录专用 其他为空
    /**
     * Stored exactly as passed. Unlike LoginUserTask and ForgetPasswordTask, this class does not
     * call Md5Utils, so whatever the caller supplies is what gets sent.
     */
    private String password;//密码md5
    private String phoneCode;//验证码
    private String userName;//用户姓名
    private String img;//图片
    private String province;//省份
    private String city;//城市

    public RegisterUserTask(int platformType, String loginName, String qqToken, String wechatToken, String password, String phoneCode, String userName, String img, String province, String city) {
        this.platformType = platformType;
        this.loginName = loginName;
        this.qqToken = qqToken;
        this.wechatToken = wechatToken;
        this.password = password;
        this.phoneCode = phoneCode;
        this.userName = userName;
        this.img = img;
        this.province = province;
        this.city = city;
    }

    public ReponseBean getRegisterResultObject() throws XZMessageException {

        // The thread check comes first, so a main-thread caller gets XZMessageException code 10000
        // before any bean is built.
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }


        //请求的数据
        RegisterRequestBean registerRequestBean = new RegisterRequestBean();

        registerRequestBean.setPlatformType(platformType);
        registerRequestBean.setLoginName(loginName);
        // Both token setters always run, so for phone sign-up the tokens are sent as whatever the
        // caller passed in.
        registerRequestBean.setQqToken(qqToken);
        registerRequestBean.setWechatToken(wechatToken);
        registerRequestBean.setPassword(password);
        registerRequestBean.setPhoneCode(phoneCode);
        registerRequestBean.setUserName(userName);
        registerRequestBean.setImg(img);
        registerRequestBean.setProvince(province);
        registerRequestBean.setCity(city);

        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL("client/register")
                .addTag(this)
                .addJsonData(registerRequestBean);

        ReponseBean<LoginUserBean> responseBean = null;

        try {
            responseBean = xzPostBuilder.syncRequest(JSONResponseHandler
                    .makeSubEntityType(LoginUserBean.class));
            XLog.d("XZ_CACHE_TAG", responseBean.toString());

            //返回结果
            return responseBean;

        } catch (XZHTTPException e) {
            // An HTTP failure is printed and logged, and the method then returns null, so callers
            // must handle a null reply.
            e.printStackTrace();
            XLog.e(e.toString());
        }

        return responseBean;
    }
}
