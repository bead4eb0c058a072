/*
 * Requests a verification code for a phone number from the "setting/phonecode" endpoint, with an
 * int sendType passed alongside. getResultObject builds an ObtainVerCodeRequestBean from the
 * stored values, posts it as JSON with a blocking call and decodes the reply with ResultObject as
 * the entity type. Each call sends a fresh request.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ObtainVerCodeRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class ObtainVerCodeTask {

    private String phoneNum;
    private int sendType;

    public ObtainVerCodeTask(String phoneNum, int sendType) {
        this.phoneNum = phoneNum;
        this.sendType = sendType;
    }

    public ReponseBean getResultObject() throws XZMessageException {

        // The blocking request is refused on the main thread with XZMessageException code 10000.
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }


        //请求的数据
        ObtainVerCodeRequestBean obtainVerCodeRequestBean = new ObtainVerCodeRequestBean();

        obtainVerCodeRequestBean.setPhoneNum(phoneNum);
        // sendType is forwarded unchanged, with no check on its value.
        obtainVerCodeRequestBean.setSendType(sendType);

        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL("setting/phonecode")
                .addTag(this)
                .addJsonData(obtainVerCodeRequestBean);
        ReponseBean<ResultObject> responseBean = null;

        try {
            // Returns the decoded reply directly. If XZHTTPException is thrown, the error is
            // logged and null is returned instead.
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
