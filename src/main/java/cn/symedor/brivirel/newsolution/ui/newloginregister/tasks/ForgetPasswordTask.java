/*
 * Sends a password reset to the "client/forget" endpoint. The phone number, new password,
 * verification code and an int type go out in one blocking JSON POST, and the reply is decoded
 * with ResultObject as the entity type. The password is hashed with Md5Utils in the constructor,
 * so the task holds only the hashed form and only that form reaches the request.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ForgetPasswordRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;

import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class ForgetPasswordTask {

    private String phoneNum;
    private String password;
    private String verCode;
    private int type;

    public ForgetPasswordTask(String phoneNum, String password, String verCode, int type) {
        this.phoneNum = phoneNum;
        // Hashing here rather than in getResultObject means every call sends the same encoded
        // value. Callers must pass the plain password; an already-hashed one would be hashed a
        // second time.
        this.password = Md5Utils.encode(password);
        this.verCode = verCode;
        this.type = type;
    }

    public ReponseBean getResultObject() throws XZMessageException {

        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }


        //请求的数据
        ForgetPasswordRequestBean registerRequestBean = new ForgetPasswordRequestBean();

        // The phone number fills the bean's login-name field.
        registerRequestBean.setLoginName(phoneNum);
        registerRequestBean.setPassword(password);
        registerRequestBean.setPhoneCode(verCode);
        registerRequestBean.setType(type);

        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL("client/forget")
                .addTag(this)
                .addJsonData(registerRequestBean);
        ReponseBean<ResultObject> responseBean = null;

        try {
            responseBean = xzPostBuilder.syncRequest(JSONResponseHandler
                    .makeSubEntityType(ResultObject.class));
            XLog.d("XZ_CACHE_TAG", responseBean.toString());

            //返回结果
            return responseBean;

        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }

        return responseBean;
    }
}
