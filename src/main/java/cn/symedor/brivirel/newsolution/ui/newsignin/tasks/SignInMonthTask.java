/*
 * Requests a month of sign-in records by posting to signin/group/footprint/month, then parses the
 * reply as a list of SignInListBean. It sends two client IDs, clientID and viewClientID, both
 * unchanged, alongside the group ID. The constructor normalises only the month.
 * getSignInMonthResultObject builds a SignInListMonthRequestBean from the stored values and sends
 * it with syncRequest, which must happen off the main thread.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListMonthRequestBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

/**
 * @Description 签到_查询当月 所请求的task
 */
public class SignInMonthTask {


    private String clientID;
    private String groupID;
    /**
     * Sent in its own request field, separate from clientID, so the two IDs may differ.
     */
    private String viewClientID;

    private String selectDateYear;
    private String selectDateMonth;

    public SignInMonthTask(String clientID, String groupID, String viewClientID, String selectDateYear, String selectDateMonth){
        this.clientID = clientID;
        this.groupID = groupID;
        this.viewClientID = viewClientID;
        this.selectDateYear = selectDateYear;
        // Strips leading zeros, so "09" becomes "9". The year is passed through as is, and a null
        // or non-numeric month throws NumberFormatException at construction.
        this.selectDateMonth = String.valueOf(Integer.valueOf(selectDateMonth));
    }
    /**
     * Throws XZMessageException with code 10000 on the main thread. Returns null if
     * XZHTTPException is caught and logged.
     */
    public ReponseBean getSignInMonthResultObject() throws XZMessageException{

        if (XZThreadUtils.isInMainThread()){

            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

        SignInListMonthRequestBean signInDayRequestBean = new SignInListMonthRequestBean();

        signInDayRequestBean.setClientID(clientID);
        signInDayRequestBean.setGroupID(groupID);
        signInDayRequestBean.setViewClientID(viewClientID);
        signInDayRequestBean.setYear(selectDateYear);
        signInDayRequestBean.setMonth(selectDateMonth);

        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("signin/group/footprint/month")
                .addTag(this)
                .addJsonData(signInDayRequestBean);

        ReponseBean reponseBean = null;
        try {
            reponseBean =  xzPostBuilder.syncRequest(JSONResponseHandler.makeListSubEntityTypeWithClass(SignInListBean.class));
            KLog.d("XZ_CACHE_TAG",reponseBean.toString());

        } catch (XZHTTPException e) {
            e.printStackTrace();
            KLog.e(e.toString());

        }

        return reponseBean;
    }
}
