/*
 * Fetches a group's statistics for one day by posting to signin/group/footprint, then parses the
 * reply as a TeamStatisticsResultBean holding its two lists. It reuses SignInListDayRequestBean
 * and the same date handling as SignInFootprintTask, differing only in URL and result type. The
 * constructor normalises month and day. getSignInTeamStatisticsResultObject builds the request and
 * sends it with syncRequest, and it must not run on the main thread.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListDayRequestBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.TeamStatisticsResultBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

/**
 * @Description 签到-企业-团队统计 所请求的task
 */
public class SignInTeamStatisticsTask {

    private String clientID;
    private String groupID;

    private String year;
    private String month;
    private String day;

    public SignInTeamStatisticsTask(String clientID, String groupID, String year,String month,String day){
        this.clientID = clientID;
        this.groupID = groupID;
        // Unlike month and day, the year is not normalised, so any leading zeros or spaces in it
        // are sent as given.
        this.year = year;
        this.month = String.valueOf(Integer.valueOf(month));//防止出现01，02的情况
        // A null, blank or non-numeric month or day throws NumberFormatException during
        // construction, so no task object is created.
        this.day = String.valueOf(Integer.valueOf(day));
    }
    public ReponseBean getSignInTeamStatisticsResultObject() throws XZMessageException{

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
                .addRequestURL("signin/group/footprint")
                .addTag(this)
                .addJsonData(signInDayRequestBean);

        // Stays null if XZHTTPException is thrown, and the caller then receives null as the return
        // value.
        ReponseBean reponseBean = null;
        try {
            reponseBean =  xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(TeamStatisticsResultBean.class));
            KLog.d("XZ_CACHE_TAG",reponseBean.toString());

        } catch (XZHTTPException e) {
            e.printStackTrace();
            KLog.e(e.toString());

        }

        return reponseBean;
    }
}
