/*
 * Posts a JSON request to group/adminlevel with a client ID, a group ID and a model type, and
 * returns the parsed response. The constructor captures the three values.
 * getJudgeAdminLevelResultObject copies them into a JudgeAdminLevelRequestBean, sends it with
 * syncRequest and parses the body against JudgeAdminLevelResultBean. It refuses to run on the main
 * thread, so callers must invoke it from a background thread.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.JudgeAdminLevelRequestBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.JudgeAdminLevelResultBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

public class JudgeAdminLevelTask {

    private String clientID;
    private String groupID;
    private int modelType;

    public JudgeAdminLevelTask(String clientID,String groupID,int modelType) {
        this.clientID = clientID;
        this.groupID = groupID;
        this.modelType = modelType;
    }
    /**
     * Returns null when XZHTTPException is thrown, because that exception is caught, printed and
     * logged rather than rethrown. Callers must check for null before reading the response.
     */
    public ReponseBean getJudgeAdminLevelResultObject() throws XZMessageException{

        // When isInMainThread reports true, throws XZMessageException with code 10000 before any
        // request is built.
        if (XZThreadUtils.isInMainThread()){

            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

       JudgeAdminLevelRequestBean judgeAdminLevelRequestBean = new JudgeAdminLevelRequestBean();

        judgeAdminLevelRequestBean.setClientID(clientID);
        judgeAdminLevelRequestBean.setGroupID(groupID);
        judgeAdminLevelRequestBean.setModelType(modelType);

        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("group/adminlevel")
                .addTag(this)
                .addJsonData(judgeAdminLevelRequestBean);

        ReponseBean reponseBean = null;
        try {
            reponseBean =  xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(JudgeAdminLevelResultBean.class));
            KLog.d("XZ_CACHE_TAG",reponseBean.toString());

        } catch (XZHTTPException e) {
            e.printStackTrace();
            KLog.e(e.toString());

        }

        return reponseBean;
    }
}
