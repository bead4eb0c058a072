/*
 * Looks up the conversation ID for one system ID on the server and caches it in the key-value
 * store under a per-client key. The method must run off the main thread because it makes a
 * blocking POST with the current login client ID. It parses the reply as a list of
 * FileAssistantConversationIDRepBean and keeps only the first entry. It stores that entry only
 * when both of its IDs are non-empty. Network errors are logged and end in a failure log rather
 * than an exception.
 */
package cn.symedor.brivirel.newsolution.message.utils;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：请求文件小助手获取ConversationID
 */
public class FileAssistantConversationIDTask {

    /**
     * Despite its name, the parameter is a single system ID, which is wrapped into a one-element
     * list before it is sent.
     */
    public void saveFileAssistantConversationID(String systemIDList) throws XZMessageException {
        // syncRequest blocks, so main-thread calls are rejected with code 10000 before any request
        // is built.
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }
        FileAssistantConversationIDReqBean spreadConversionItemReqBean = new FileAssistantConversationIDReqBean();
        spreadConversionItemReqBean.setClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        ArrayList<String> systemID = new ArrayList<>();
        systemID.add(systemIDList);
        spreadConversionItemReqBean.setSystemIDList(systemID);
        XZPostBuilder builder = new XZPostBuilder()
                .addRequestURL("message/system/conversation")
                .addTag(this)
                .addJsonData(spreadConversionItemReqBean);
        ReponseBean repBody = null;
        try {
            // The response type is built as a list of FileAssistantConversationIDRepBean, which is
            // why getResultObject is cast to a List below.
            Type handle = JSONResponseHandler.makeListSubEntityTypeWithClass(FileAssistantConversationIDRepBean.class);
            repBody = builder.syncRequest(handle);
            XLog.d("XZ_CACHE_TAG",repBody.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }
        String msg = "请求文件小助手的ID失败";
        if (repBody != null) {
            List<FileAssistantConversationIDRepBean> fileAssistantConversationIDRepBeans = (List<FileAssistantConversationIDRepBean>) repBody.getResultObject();
            // A null result list returns at once, without reaching the failure log at the end.
            if (fileAssistantConversationIDRepBeans==null){
                return;
            }
            if(fileAssistantConversationIDRepBeans.size()>0){
                FileAssistantConversationIDRepBean fileAssistantConversationIDRepBean = fileAssistantConversationIDRepBeans.get(0);
                String getSystemID = fileAssistantConversationIDRepBean.getSystemID();
                String getConversationID = fileAssistantConversationIDRepBean.getConversationID();
                // Both IDs must be non-empty, or nothing is stored and msg keeps the failure text.
                if(!StringUtils.checkEmpty(getSystemID)&&!StringUtils.checkEmpty(getConversationID)){
                    int clientId = UserInstance.getInstance().getNowLoginClientID();
                    // The key joins the client ID and the system ID, for example client 42 and
                    // system ID 7 give "42_clientID_7". MustArriveMsgTask writes a key in the same
                    // format.
                    XZKVStore.getInstance().insertOrUpdate(clientId + "_clientID_" + getSystemID, getConversationID);
                    msg = "请求文件小助手的ID成功";
                }
            }
        }
        XLog.e(msg);
    }
}
