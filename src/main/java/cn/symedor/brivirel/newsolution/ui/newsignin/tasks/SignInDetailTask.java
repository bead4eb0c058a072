/*
 * Fetches one sign-in record's details by posting the client, group and sign-in IDs to
 * signin/footprint/info, then parses the reply against SignInDetailResultBean. The constructor
 * stores the three IDs unchanged. getSignInDetailResultObject copies them into a
 * SignInDetailRequestBean, sends it with syncRequest and hands back the parsed ReponseBean. Like
 * the other sign-in tasks, it must be called off the main thread.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInDetailRequestBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInDetailResultBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

public class SignInDetailTask {


    private String clientID;
    private String groupID;

    private String signInID;

    public SignInDetailTask(String clientID, String groupID, String signInID) {
        this.clientID = clientID;
        this.groupID = groupID;

        this.signInID = signInID;
    }
    /**
     * Throws XZMessageException with code 10000 on the main thread. Returns null if
     * XZHTTPException is caught, after printing and logging it.
     */
    public ReponseBean getSignInDetailResultObject() throws XZMessageException{

        if (XZThreadUtils.isInMainThread()){

            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

        SignInDetailRequestBean signInDayRequestBean = new SignInDetailRequestBean();

        signInDayRequestBean.setClientID(clientID);
        signInDayRequestBean.setGroupID(groupID);
        signInDayRequestBean.setSignInID(signInID);

        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("signin/footprint/info")
                .addTag(this)
                .addJsonData(signInDayRequestBean);

        ReponseBean reponseBean = null;
        try {
            // Parsed as a single SignInDetailResultBean entity, unlike the footprint and month
            // tasks, which use a SignInListBean list type.
            reponseBean =  xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(SignInDetailResultBean.class));
            KLog.d("XZ_CACHE_TAG",reponseBean.toString());

        } catch (XZHTTPException e) {
            e.printStackTrace();
            KLog.e(e.toString());

        }

        return reponseBean;
    }
}
