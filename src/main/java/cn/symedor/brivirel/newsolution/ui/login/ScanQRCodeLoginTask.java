/*
 * Confirms a QR-code login by sending the client ID and UDID to the server in one blocking request
 * and returning the status code from the reply. It must run off the main thread, and both a
 * main-thread call and any HTTP failure come back as XZMessageException with code 10000.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import cn.symedor.brivirel.newsolution.entity.conversion.RepUpdateTopAndMute;
import cn.symedor.brivirel.newsolution.entity.loginbean.ScanQRCodeLoginReq;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

public class ScanQRCodeLoginTask {
    private String UDID,clientID;

    public ScanQRCodeLoginTask(String UDID, String clientID) {
        this.UDID = UDID;
        this.clientID = clientID;
    }

    /**
     * Blocking call: it returns the reply's status field. The caller must read that status itself,
     * because a non-success status does not throw.
     */
    public int getScanQRCodeLoginTaskCovResult() throws XZMessageException{
        // Network work on the main thread is refused at the start, before any request is built.
        if(XZThreadUtils.isInMainThread()){
            throw  new XZMessageException(10000, "不能在主线程进行访问");
        }
        ScanQRCodeLoginReq scanQRCodeLoginReq =  new ScanQRCodeLoginReq.Builder()
                .withClientID(clientID)
                .withUDID(UDID).build();

        // The request body is the JSON form of the request object, posted to the
        // "contacter/login/qrcode/confirm" path; the task itself is used as the tag.
        XZPostBuilder postBuilder = new XZPostBuilder()
                .addRequestURL("contacter/login/qrcode/confirm")
                .addTag(this)
                .addJsonData(scanQRCodeLoginReq);

        ReponseBean reponseBean =null;
        try {
            // The reply is parsed with RepUpdateTopAndMute as its sub-entity type; only the status
            // is used afterward.
            reponseBean = postBuilder.syncRequest(JSONResponseHandler
                    .makeSubEntityType(RepUpdateTopAndMute.class));

            XLog.d("XZ_CACHE_TAG", reponseBean.toString());

        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
            // HTTP failures are logged and rethrown with code 10000 and the exception text, so
            // callers handle a single exception type.
            throw new XZMessageException(10000, e.toString());
        }

        return reponseBean.getStatus();
    }
}
