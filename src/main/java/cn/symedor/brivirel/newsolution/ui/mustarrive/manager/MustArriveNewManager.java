package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import cn.symedor.brivirel.newsolution.components.okhttp.AppConfig;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveNewActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArriveNewListBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ConfirmBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveDeleteBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveRetryBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.SearchBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.newresponsebean.SearchMustArriveListBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveAttentionReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveCommentRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.ResultObjectDetailBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentConfirmReqBean;

import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 必达（新版）请求管理：列表、详情、确认、关注、删除、重发、评论、搜索、创建，以及会议的确认和删除。
 * 请求为异步请求，结果在主线程通过 MustArriveReqCallBack 返回：成功时带服务器返回的结果，失败时为 null。
 * 同时记录必达列表页面（供其他页面刷新列表）和收到的必达未读数。
 */
public class MustArriveNewManager {

    public interface MustArriveReqCallBack<T> {
        void onResult(boolean success, T result);
    }

    private static volatile MustArriveNewManager instance;

    private MustArriveNewActivity activity;
    private int unReadNum;

    public static MustArriveNewManager getInstance() {
        if (instance == null) {
            synchronized (MustArriveNewManager.class) {
                if (instance == null) {
                    instance = new MustArriveNewManager();
                }
            }
        }
        return instance;
    }

    private MustArriveNewManager() {
    }

    public MustArriveNewActivity getActivity() {
        return activity;
    }

    public void setActivity(MustArriveNewActivity activity) {
        this.activity = activity;
    }

    public void destroyActivity() {
        this.activity = null;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    private String currentClientID() {
        return String.valueOf(ConstantManager.getInstance().getCurrentID());
    }

    private <T> void request(final String url, Object body, Type resultType, final MustArriveReqCallBack<T> callBack) {
        try {
            new XZPostBuilder()
                    .addRequestURL(url)
                    .addJsonData(body)
                    .asyncRequest(new JSONResponseHandler(resultType) {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            if (!isSuccess) {
                                XLog.e(url + " 请求失败：" + (reponseBean == null ? "" : reponseBean.getStatus() + " " + reponseBean.getInfo()));
                            }
                            if (callBack != null) {
                                callBack.onResult(isSuccess, isSuccess && reponseBean != null ? (T) reponseBean.getResultObject() : null);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e(url + " 请求失败：" + e.getMessage());
            if (callBack != null) {
                callBack.onResult(false, null);
            }
        }
    }

    private <T> void request(String url, Object body, MustArriveReqCallBack<T> callBack) {
        request(url, body, JSONResponseHandler.makeSubEntityType(Object.class), callBack);
    }

    /**
     * 必达列表
     *
     * @param queryType 查询类型（全部、已发、已收、关注）
     * @param page      页码，从1开始
     * @param count     每页条数
     * @param fromID    只看某人发的必达，空串为不限
     * @param timestamp 分页起始时间
     */
    public void getMustArriveListInfoFromServer(int queryType, int page, int count, String fromID, long timestamp,
                                                MustArriveReqCallBack<MustArriveNewListBean> callBack) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("clientID", currentClientID());
        body.put("fromID", fromID);
        body.put("queryType", queryType);
        body.put("page", page);
        body.put("count", count);
        body.put("timestamp", timestamp);
        request(AppConfig.URL_MUSTARRIVE_NEW_LISTDATA, body, JSONResponseHandler.makeSubEntityType(MustArriveNewListBean.class), callBack);
    }

    public void fecthMustArriveInfo(MustArriveRequestOneBean requestOneBean, MustArriveReqCallBack<ResultObjectDetailBean> callBack) {
        request(AppConfig.URL_MUSTARRIVE_ONE, requestOneBean, JSONResponseHandler.makeSubEntityType(ResultObjectDetailBean.class), callBack);
    }

    public void createMustArrive(NewMustArriveCreateBean createBean, MustArriveReqCallBack callBack) {
        request(AppConfig.URL_NEWMUSTARRIVE_CREATE_REQUEST, createBean, callBack);
    }

    public void confirmMustArrive(String mustArriveID, MustArriveReqCallBack callBack) {
        ConfirmBean confirmBean = new ConfirmBean();
        confirmBean.setClientID(currentClientID());
        confirmBean.setMustArriveID(mustArriveID);
        request(AppConfig.URL_MUSTARRIVE_CONFIRM, confirmBean, callBack);
    }

    public void attentionMustArrive(ArrayList<String> mustArriveIDList, MustArriveReqCallBack callBack) {
        request(AppConfig.URL_MUSTARRIVE_ATTENTION_REQUEST, attentionBean(mustArriveIDList), callBack);
    }

    public void cancelAttentionMustArrive(ArrayList<String> mustArriveIDList, MustArriveReqCallBack callBack) {
        request(AppConfig.URL_MUSTARRIVE_ATTENTION_CANCEL_REQUEST, attentionBean(mustArriveIDList), callBack);
    }

    private MustArriveAttentionReqBean attentionBean(ArrayList<String> mustArriveIDList) {
        MustArriveAttentionReqBean attentionReqBean = new MustArriveAttentionReqBean();
        attentionReqBean.setClientID(currentClientID());
        attentionReqBean.setMustArriveIDList(mustArriveIDList);
        return attentionReqBean;
    }

    public void deleteMustArrive(String relationID, MustArriveReqCallBack callBack) {
        MustArriveDeleteBean deleteBean = new MustArriveDeleteBean();
        deleteBean.setClientID(currentClientID());
        deleteBean.setRelationID(relationID);
        request(AppConfig.URL_MUSTARRIVE_DELETE, deleteBean, callBack);
    }

    public void mustArriveRetry(MustArriveRetryBean retryBean, MustArriveReqCallBack callBack) {
        request(AppConfig.URL_MUSTARRIVE_RESEND, retryBean, callBack);
    }

    public void sendMustArriveComment(MustArriveCommentRequestBean commentRequestBean, MustArriveReqCallBack callBack) {
        request(AppConfig.URL_MUSTARRIVE_REPLY_SHOW_REQUEST, commentRequestBean, callBack);
    }

    public void searchMustArrive(SearchBean searchBean, MustArriveReqCallBack<SearchMustArriveListBean> callBack) {
        request(AppConfig.URL_MUSTARRIVE_SEARCH, searchBean, JSONResponseHandler.makeSubEntityType(SearchMustArriveListBean.class), callBack);
    }

    /**
     * 会议确认
     *
     * @param status 参加状态
     */
    public void reqMeetingConfirm(String meetingID, int status, MustArriveReqCallBack callBack) {
        MeetingAppointmentConfirmReqBean confirmReqBean = new MeetingAppointmentConfirmReqBean.Builder()
                .withClientID(currentClientID())
                .withMeetingID(meetingID)
                .withStatus(status)
                .withReason("")
                .build();
        request(AppConfig.URL_MEETINGAPPOINTMENT_CONFIRMREQ, confirmReqBean, callBack);
    }

    public void meetingDelete(String meetingID, MustArriveReqCallBack callBack) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("clientID", currentClientID());
        body.put("meetingID", meetingID);
        request(AppConfig.URL_MEETINGAPPOINTMENT_DELETEREQ, body, callBack);
    }
}
