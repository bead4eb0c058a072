package cn.symedor.brivirel.newsolution.ui.webview;

import cn.symedor.brivirel.newsolution.components.okhttp.AppConfig;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.webview.bean.NoticeCreateRequestBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * Publishes a group notice (notice/create); run off the main thread.
 */
public class NoticeCreateTask {

    private String clientID;
    private String groupID;
    private String noticeTheme;
    private String noticeDetail;
    private int isMustArrive;
    private ArrayList<String> noticeImgsList;
    private ArrayList<String> clientIDS;

    public NoticeCreateTask(String clientID, String groupID, String noticeTheme, String noticeDetail, int isMustArrive,
                            ArrayList<String> noticeImgsList, ArrayList<String> clientIDS) {
        this.clientID = clientID;
        this.groupID = groupID;
        this.noticeTheme = noticeTheme;
        this.noticeDetail = noticeDetail;
        this.isMustArrive = isMustArrive;
        this.noticeImgsList = noticeImgsList;
        this.clientIDS = clientIDS;
    }

    public ReponseBean getNoticeCreateResultObject() throws XZMessageException {

        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }

        NoticeCreateRequestBean requestBean = new NoticeCreateRequestBean();
        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setNoticeTheme(noticeTheme);
        requestBean.setNoticeDetail(noticeDetail);
        requestBean.setIsMustArrive(isMustArrive);
        requestBean.setNoticeImgsList(noticeImgsList);
        requestBean.setClientIDS(clientIDS);

        XZPostBuilder xzPostBuilder = new XZPostBuilder().addRequestURL(AppConfig.URL_NOTICE_CREATE)
                .addTag(this)
                .addJsonData(requestBean);
        ReponseBean<NoticeCreateRequestBean> responseBean = null;

        try {
            responseBean = xzPostBuilder.syncRequest(JSONResponseHandler
                    .makeSubEntityType(NoticeCreateRequestBean.class));
            XLog.d("XZ_CACHE_TAG", responseBean.toString());
            return responseBean;
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }

        return responseBean;
    }
}
