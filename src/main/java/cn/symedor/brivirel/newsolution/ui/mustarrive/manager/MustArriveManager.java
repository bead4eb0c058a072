/*
 * Fetches pages of must-arrive list items from a server, and builds must-arrive items for local
 * messages with a blank body chosen by message type. getInstance lazily creates one shared
 * manager, which also holds a conversation item that callers set and read. getListInfoFromServer
 * posts a JSON request with OkHttp's asynchronous enqueue and reports only through
 * MustArrivedCallBack, since its own return value is always null. A successful response is
 * re-parsed item by item through parseJsonFromList and also updates the static unread total before
 * the listener gets the list. buildCreateMustArrivedItem matches the message type name to an
 * XZ_MUSTARRIVE_TYPE constant and attaches a body bean whose fields hold empty strings, zeros or
 * nulls.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import android.util.Log;

import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.newsolution.comment.enumeration.XZ_MUSTARRIVE_TYPE;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.entity.Message;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgNormalBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgPicBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgTextBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.MustArriveResponseBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.ResultObjectBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.ResultObjectDetailBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.MustArrivedCallBack;

import com.blankj.utilcode.util.StringUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.Constant;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MustArriveManager {

    /**
     * Sum of the unconfirmed count and the received-unread count from the latest successful list
     * response. It is written on OkHttp's callback thread and keeps its previous value when either
     * count is negative.
     */
    public static int allUnReadnum = 0;

    private static MustArriveManager instance;

    /**
     * Only stored and returned here, so every holder of the shared manager sees the same
     * conversation item until someone sets another.
     */
    private ConversationItem conversationItem;

    /**
     * Synchronized so that two threads reaching the null check together cannot each create a
     * manager; after the first call, the same instance is returned every time.
     */
    public synchronized static MustArriveManager getInstance() {
        if (null == instance) {
            instance = new MustArriveManager();
        }
        return instance;
    }

    public ConversationItem getConversationItem() {
        return conversationItem;
    }

    public void setConversationItem(ConversationItem conversationItem) {
        this.conversationItem = conversationItem;
    }

    /**
     * Starts one asynchronous POST and returns at once, before any answer arrives. The result
     * comes only through listener.listItemCallBack, later and on OkHttp's thread, so listener must
     * not be null and any UI work in it must switch threads. Failures, unsuccessful status codes
     * and responses without a list all reach the listener as null. Page, page size and query type
     * are copied into the request body unchanged.
     */
    public ArrayList<MustArrivedListItem> getListInfoFromServer(String url, int queryType, int page, int size, String userClientID, String clientID, MustArrivedCallBack listener) {
        // The path is appended directly, with no separator added, so url must fit BASE_URL
        // exactly; for example, BASE_URL ending in "/" needs url without a leading "/".
        String realUrl = Constant.BASE_URL + url;
        MustArriveRequestBean bean = new MustArriveRequestBean();
        bean.clientID = clientID;
        bean.fromID = userClientID;
        bean.page = page;
        bean.count = size;
        bean.queryType = queryType;
        String jsonAdd = GsonUtils.toJson(bean);
        // Logs the whole request body, client IDs included, at error level.
        Log.e("Json request", " Json:" + jsonAdd);

        final OkHttpClient okHttpClient = Rest.API.client;
        MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is sent as UTF-8 JSON, and the built request goes to the shared client from
        // Rest.API, so that client's settings apply here.
        Request okhttpRequest = new Request.Builder().url(realUrl).post(RequestBody.create(MediaType_JSON, jsonAdd)).build();
        try {
            okHttpClient.newCall(okhttpRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //2.请求失败
                    Log.e("requstMustArrivedata", "request failed");
                    // The listener hears of the failure only when the exception has a message; an
                    // IOException whose message is null leaves the listener uncalled.
                    if (null != e.getMessage()) {
                        listener.listItemCallBack(null);
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // 3.请求成功,但是要注意的是，okhttp的response的返回数据是一次性的，也就是说response.body().string()只能执行一次，否则second time的时候会报错。
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body cannot be read
                        // again below.
                        String str = response.body().string();
                        MustArriveResponseBean responseDate = GsonUtils.parseJson(str, MustArriveResponseBean.class);
                        // If the JSON did not parse or holds no result object or list, the
                        // listener gets null.
                        if (null == responseDate || null == responseDate.getResultObject()
                                || null == responseDate.getResultObject().getList()) {
                            listener.listItemCallBack(null);
                            return;
                        }
                        ResultObjectBean responseObject = responseDate.getResultObject();
                        // Each parsed item is rebuilt through parseJsonFromList rather than used
                        // as Gson produced it.
                        ArrayList<MustArrivedListItem> arrayResponse = parseJsonFromList(responseObject.getList());
                        int unContrim = responseObject.getUnConfirmCount();
                        int receiveMsg = responseObject.getReceiceUnreadNumber();
                        // Example: 3 unconfirmed and 2 received-unread set the total to 5; if the
                        // server sends -1 for either count, the earlier total stays.
                        if (unContrim >= 0 && receiveMsg >= 0) {
                            allUnReadnum = unContrim + receiveMsg;
                        }

                        listener.listItemCallBack(arrayResponse);
                    } else {
                        // Closed without reading the body so the connection is released; the
                        // listener then gets null as on failure.
                        response.close();
                        listener.listItemCallBack(null);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while creating or enqueuing the call reach here; the listener
            // is not called for them.
            e.printStackTrace();
            Log.e("requstMustArrivedata", "request Error");
        }
        // Callers must never use this return value; the list arrives only through the listener.
        return null;
    }

    /**
     * Serializes each item back to JSON and hands that string to
     * MustArrivedListItem.pasrseJsonToMustArrived, so each output entry is whatever that parser
     * builds. Items that serialize to an empty string are skipped, so the result can be shorter
     * than the input, but it keeps the input order. A null list throws here, which is why the
     * response handler checks for null first.
     */
    public ArrayList<MustArrivedListItem> parseJsonFromList(ArrayList<MustArrivedListItem> arrayList) {
        ArrayList<MustArrivedListItem> userArrayList = new ArrayList<>();
        for (MustArrivedListItem item : arrayList) {

            String jsonString = GsonUtils.toJson(item);
            if (StringUtils.isEmpty(jsonString)) {
                continue;
            }
            MustArrivedListItem mustArrivedListItem = MustArrivedListItem.pasrseJsonToMustArrived(jsonString);
            userArrayList.add(mustArrivedListItem);
        }
        return userArrayList;
    }


    public ResultObjectDetailBean parseJsonFromResultObjectDetailBean(String bodyInfo) {

        if (StringUtils.isEmpty(bodyInfo)) {
            return null;
        }
        return null;
    }


    /**
     * Returns a new item on every call and never returns null. The body class depends only on
     * mMsg's message type, and every field set below is a blank placeholder. The one exception is
     * the text branch, which copies the message's business type.
     */
    public MustArrivedItem buildCreateMustArrivedItem(String businessType, Message mMsg) {
        MustArrivedItem resultItem = null;
        MustArrivedItem mMustArrivedItem = new MustArrivedItem();
        // valueOf needs the message type to match a constant name exactly. Any other string, or
        // null, gets an item with no body, as the default branch does.
        XZ_MUSTARRIVE_TYPE currentType;
        try {
            currentType = XZ_MUSTARRIVE_TYPE.valueOf(mMsg.getMessageType());
        } catch (IllegalArgumentException | NullPointerException e) {
            return mMustArrivedItem;
        }
        // Every branch assigns the same new item, so resultItem is never null at the return.
        switch (currentType) {
            case NORMAL_TEXT:
                resultItem = mMustArrivedItem;
                SubMsgNormalBean mSubMsgNormal = new SubMsgNormalBean();
                mSubMsgNormal.setAlertStr("");
                resultItem.setBody(mSubMsgNormal);
                break;
            case NORMAL_MSG_TEXT:
                resultItem = mMustArrivedItem;
                SubMsgTextBean mSubMsgText = new SubMsgTextBean();
                // The only value in any body that comes from the message itself.
                mSubMsgText.setBusinessType(mMsg.getBusinessType());
                mSubMsgText.setFromID("");
                resultItem.setBody(mSubMsgText);
                break;
            case NORMAL_MSG_IMG:
                resultItem = mMustArrivedItem;
                SubMsgPicBean mSubMsgPic = new SubMsgPicBean();
                mSubMsgPic.setTextStr("");
                // Picture and voice bodies get business type 0 instead of the message's value.
                mSubMsgPic.setBusinessType(0);
                mSubMsgPic.setFromID("");
                mSubMsgPic.setImgURL("");
                mSubMsgPic.setMessageID("");
                resultItem.setBody(mSubMsgPic);
                break;
            case NORMAL_MSG_VOICE:
                resultItem = mMustArrivedItem;
                SubMsgVoiceBean mSubMsgVoice = new SubMsgVoiceBean();
                mSubMsgVoice.setTextStr("");
                mSubMsgVoice.setBusinessType(0);
                mSubMsgVoice.setFromID("");
                mSubMsgVoice.setMessageID("");
                mSubMsgVoice.setVoiceLenth(0);
                mSubMsgVoice.setVoiceURL("");
                resultItem.setBody(mSubMsgVoice);
                break;
            case NORMAL_MSG_NOTICE:
                resultItem = mMustArrivedItem;
                SubMsgEvent mSubMsgEvent = new SubMsgEvent();
                mSubMsgEvent.setClientID("");
                mSubMsgEvent.setContent("");
                mSubMsgEvent.setGroupID("");
                mSubMsgEvent.setImg("");
                mSubMsgEvent.setNoticeID("");
                mSubMsgEvent.setTimestamp(0L);
                mSubMsgEvent.setTitle("");
                resultItem.setBody(mSubMsgEvent);
                break;
            case NORMAL_MSG_PROGRESS:
                resultItem = mMustArrivedItem;
                SubMsgProgress mSubMsgProgress = new SubMsgProgress();
                mSubMsgProgress.setGroupID("");
                mSubMsgProgress.setContent("");
                mSubMsgProgress.setBuildingID("");
                mSubMsgProgress.setBuildingName("");
                mSubMsgProgress.setGroundNumber(0);
                mSubMsgProgress.setUndergroundNumber(0);
                mSubMsgProgress.setLayer("");
                mSubMsgProgress.setSummary("");
                mSubMsgProgress.setTimestamp(0L);
                mSubMsgProgress.setClientID("");
                mSubMsgProgress.setImgs("");
                resultItem.setBody(mSubMsgProgress);
                break;
            case NORMAL_MSG_PROGRESS_BACKUP:

                resultItem = mMustArrivedItem;
                SubMsgBackUp mSubMsgBackUp = new SubMsgBackUp();
                mSubMsgBackUp.setClientID("");
                mSubMsgBackUp.setTimestamp(0L);
                // Layer and image are set to null here, not to empty strings as the text fields
                // are.
                mSubMsgBackUp.setLayer(null);
                mSubMsgBackUp.setBackupID("");
                mSubMsgBackUp.setBuildingID("");
                mSubMsgBackUp.setBuildingName("");
                mSubMsgBackUp.setDetail("");
                mSubMsgBackUp.setGroupID("");
                mSubMsgBackUp.setImg(null);
                resultItem.setBody(mSubMsgBackUp);
                break;
            case NORMAL_MSG_QUILTY:
                resultItem = mMustArrivedItem;
                SubMsgQuality mSubMsgQuality = new SubMsgQuality();
                mSubMsgQuality.setGroupID("");
                mSubMsgQuality.setDetail("");
                mSubMsgQuality.setShowTitle("");
                mSubMsgQuality.setClientID("");
                mSubMsgQuality.setContent(null);
                mSubMsgQuality.setImgs(null);
                mSubMsgQuality.setQulityStatus(0);
                mSubMsgQuality.setQulityType(0);
                mSubMsgQuality.setRectifyID("");
                mSubMsgQuality.setTimestamp(0L);
                mSubMsgQuality.setTitle("");
                resultItem.setBody(mSubMsgQuality);
                break;
            // The audit body is attached with only its constructor defaults; no fields are set.
            case NORMAL_MSG_APPROVAL:
                resultItem = mMustArrivedItem;
                SubMsgAudit mSubMsgAudit = new SubMsgAudit();
                resultItem.setBody(mSubMsgAudit);
                break;
            case NORMAL_MSG_DAILYRECORD:
            // Reports and their comments share one body class, so the body alone does not tell
            // them apart; the same holds for the paired cases below.
            case NORMAL_MSG_DAILYRECORD_COMMENT:
                resultItem = mMustArrivedItem;
                SubMsgWorkReport mSubMsgWorkReport = new SubMsgWorkReport();
                mSubMsgWorkReport.setTitle("");
                mSubMsgWorkReport.setReportID("");
                mSubMsgWorkReport.setClientID("");
                mSubMsgWorkReport.setCommentDeatil("");
                mSubMsgWorkReport.setGroupID("");
                mSubMsgWorkReport.setMintunesInfo(null);
                mSubMsgWorkReport.setRecordInfo(null);
                mSubMsgWorkReport.setTimestamp(0L);
                resultItem.setBody(mSubMsgWorkReport);
                break;
            case NORMAL_MSG_CONSLOG:
            case NORMAL_MSG_CONSLOG_COMMENT:
                resultItem = mMustArrivedItem;
                SubMsgConstructionLog mSubMsgConstructionLog = new SubMsgConstructionLog();
                mSubMsgConstructionLog.setGroupID("");
                mSubMsgConstructionLog.setTimestamp(0L);
                mSubMsgConstructionLog.setCommentDeatil("");
                mSubMsgConstructionLog.setClientID("");
                mSubMsgConstructionLog.setConlogLocationList(null);
                mSubMsgConstructionLog.setConstructionLogID("");
                mSubMsgConstructionLog.setTitle("");
                resultItem.setBody(mSubMsgConstructionLog);
                break;
            // The device body, like the plan body below, is attached with only its constructor
            // defaults.
            case NORMAL_MSG_DEVICEMANAGE:
            case NORMAL_MSG_DEVICEMANAGE_COMMENT:
                resultItem = mMustArrivedItem;
                SubMsgDeviceManage mSubMsgDeviceManage = new SubMsgDeviceManage();
                resultItem.setBody(mSubMsgDeviceManage);
                break;
            // All three construction plan types share one default-constructed body.
            case NORMAL_CONSTRUCTION_PLAN:
            case NORMAL_CONSTRUCTION_PLAN_CREATE:
            case NORMAL_CONSTRUCTION_PLAN_ITEM:
                resultItem = mMustArrivedItem;
                SubMsgConstructionPlan mSubMsgConstructionPlan = new SubMsgConstructionPlan();
                resultItem.setBody(mSubMsgConstructionPlan);
                break;
            // Constants without a case get the item with no body, the same result as a type name
            // that valueOf rejects.
            default:
                resultItem = mMustArrivedItem;
                break;
        }
        return resultItem;
    }
}
