/*
 * Performs one blocking login request to contacter/login with a stored login name, password and
 * registration ID, and returns the client record from the reply. The constructor only stores the
 * three values, and getReLoginResult does all the work. It must run off the main thread.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.newsolution.entity.loginbean.LoginRepClient;
import cn.symedor.brivirel.newsolution.entity.loginbean.LoginRepClientItem;
import cn.symedor.brivirel.newsolution.entity.loginbean.UserLoginBean;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class ReLoginTask{

    private String logInNameTmp;
    private String passwordTmp;
    private String registrationID;

    public ReLoginTask(String currentLogInName, String currentPassword, String currentRegistrationID){

        logInNameTmp = currentLogInName;
        passwordTmp = currentPassword;
        registrationID = currentRegistrationID;
    }

    public LoginRepClientItem getReLoginResult() throws XZMessageException {
        LoginRepClientItem resultObject = null;

        // Called on the main thread, it throws before any request is built.
        if (XZThreadUtils.isInMainThread()){
            throw new XZMessageException(10000,"不能在主线程进行访问");
        }

        // The authorization code and an empty JPush ID are fixed values; the registration ID is
        // sent in the Huanxin ID field.
        UserLoginBean userBeanTmp = new UserLoginBean.Builder()
                .withLoginName(logInNameTmp)
                .withPassword(passwordTmp)
                .withAuthorizationCode("8888")
                .withHuanxinID(registrationID)
                .withJPushID("")
                .build();

        XZPostBuilder mNewPostBuilder = new XZPostBuilder()
                .addRequestURL("contacter/login")
                .addTag(this)
                .addJsonData(userBeanTmp);

        ReponseBean reponseBean = null;

        // An XZHTTPException is logged and leaves reponseBean null, which makes the method return
        // null.
        try {
            reponseBean = mNewPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(LoginRepClient.class));

            XLog.d("XZ_CACHE_TAG", reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();

            XLog.e(e.toString());
        }


        // Any reply with a parsed LoginRepClient body yields its client item, whatever its status;
        // a missing reply or body leaves the result null.
        if (reponseBean != null){

            LoginRepClient repModel = (LoginRepClient) reponseBean.getResultObject();
            if (repModel != null){
                resultObject = repModel.getClient();
            }
        }

        return resultObject;
    }
}
