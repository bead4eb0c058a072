/*
 * Posts a client ID, the current and new login names and a phone code to the "client/phone/change"
 * endpoint and returns the decoded reply. The constructor only stores the values. getResultObject
 * copies them into a ChangeClientPhoneRequestBean, sends it as JSON with a blocking call and
 * parses the body with ResultObject as the entity type, so it must be called off the main thread.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ChangeClientPhoneRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class ChangeClientPhoneTask {

    private String clientID;
    private String loginName;
    private String newLoginName;
    private String phoneCode;

    public ChangeClientPhoneTask(String clientID, String loginName, String newLoginName, String phoneCode) {
        this.clientID = clientID;
        this.loginName = loginName;
        this.newLoginName = newLoginName;
        this.phoneCode = phoneCode;
    }

    public ReponseBean getResultObject() throws XZMessageException {

        // syncRequest blocks until the server answers, so a call on the main thread is refused up
        // front with an XZMessageException carrying code 10000.
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }


        //请求的数据
        ChangeClientPhoneRequestBean registerRequestBean = new ChangeClientPhoneRequestBean();

        registerRequestBean.setClientID(clientID);
        registerRequestBean.setLoginName(loginName);
        registerRequestBean.setNewLoginName(newLoginName);
        registerRequestBean.setPhoneCode(phoneCode);

        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL("client/phone/change")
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
            // A transport failure is only printed and logged. Control then reaches the final
            // return with responseBean still null.
            e.printStackTrace();
            XLog.e(e.toString());
        }

        return responseBean;
    }
}
