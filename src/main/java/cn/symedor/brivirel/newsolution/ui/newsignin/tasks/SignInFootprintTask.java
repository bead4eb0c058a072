/*
 * Requests one day's sign-in footprint for a client in a group by posting to signin/footprint,
 * then parses the reply as a list of SignInListBean. The constructor turns month and day into
 * plain integer strings but keeps year as given. getSignInFootprintResultObject copies all five
 * values into a SignInListDayRequestBean and sends it with syncRequest. SignInTeamStatisticsTask
 * shares the same request bean and date handling but uses a different URL and result type.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListDayRequestBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

/**
 * @Description 签到_按日查询足迹 所请求的task
 */
public class SignInFootprintTask {

    private String clientID;
    private String groupID;

    private String year;
    private String month;
    private String day;


    public SignInFootprintTask(String clientID, String groupID, String year,String month,String day){
         this.clientID = clientID;
         this.groupID = groupID;
         this.year = year;
         // Parsing and re-printing strips leading zeros, so "03" becomes "3". A null, blank or
         // non-numeric month or day throws NumberFormatException here in the constructor, before
         // any request is made.
         this.month = String.valueOf(Integer.valueOf(month));
         this.day = String.valueOf(Integer.valueOf(day));
    }
    /**
     * Throws XZMessageException with code 10000 on the main thread. Returns null when
     * XZHTTPException is caught and logged.
     */
    public ReponseBean getSignInFootprintResultObject() throws XZMessageException{

        if (XZThreadUtils.isInMainThread()){

            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

        SignInListDayRequestBean signInDayRequestBean = new SignInListDayRequestBean();

        signInDayRequestBean.setClientID(clientID);
        signInDayRequestBean.setGroupID(groupID);
        signInDayRequestBean.setYear(year);
        signInDayRequestBean.setMonth(month);
        signInDayRequestBean.setDay(day);

        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("signin/footprint")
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
