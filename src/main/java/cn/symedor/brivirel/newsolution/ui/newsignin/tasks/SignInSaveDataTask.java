/*
 * Submits a sign-in by posting the time, image URLs, remark, addresses, coordinates and device
 * info for a client in a group to signin/signed. The constructor only stores its ten arguments.
 * getResultObject copies them into a SignInSaveDataRequestBean, where urls goes to setImgs and
 * signInRemarks goes to setRemark, then sends it with syncRequest and parses the reply as a
 * ResultObject. No value is checked or converted here, so the format of the time, coordinates and
 * URLs is the caller's responsibility.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInSaveDataRequestBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.List;

public class SignInSaveDataTask {

    private String clientID;
    private String groupID;

    /**
     * Passed unchanged to setSignInTime, so its unit is whatever the caller supplies.
     */
    private long signInTime;
    /**
     * Stored by reference without copying, so setImgs receives whatever the caller's list holds at
     * the moment getResultObject runs.
     */
    private List<String> urls;
    private String signInRemarks;
    private String address;
    private String detailAddress;
    private double longitude;
    private double latitude;
    private String deviceInfo;

    public SignInSaveDataTask(String clientID,String groupID, long signInTime,List<String> urls , String signInRemarks,String address,String detailAddress,double longitude ,double latitude ,String deviceInfo) {
        this.clientID = clientID;
        this.groupID = groupID;

        this.signInTime = signInTime;
        this.urls = urls;
        this.signInRemarks = signInRemarks;
        this.address = address;
        this.detailAddress = detailAddress;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceInfo = deviceInfo;
    }
    /**
     * Throws XZMessageException with code 10000 on the main thread. On XZHTTPException it prints
     * and logs the error and returns null instead of a response.
     */
    public ReponseBean getResultObject() throws XZMessageException{

        if (XZThreadUtils.isInMainThread()){

            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

        SignInSaveDataRequestBean signInSaveDataRequestBean = new SignInSaveDataRequestBean();

        signInSaveDataRequestBean.setClientID(clientID);
        signInSaveDataRequestBean.setGroupID(groupID);
        signInSaveDataRequestBean.setSignInTime(signInTime);

        signInSaveDataRequestBean.setImgs(urls);

        signInSaveDataRequestBean.setRemark(signInRemarks);

        signInSaveDataRequestBean.setAddress(address);
        signInSaveDataRequestBean.setDetailAddress(detailAddress);


        signInSaveDataRequestBean.setLongitude(longitude);
        signInSaveDataRequestBean.setLatitude(latitude);


        signInSaveDataRequestBean.setDeviceInfo(deviceInfo);



        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("signin/signed")
                .addTag(this)
                .addJsonData(signInSaveDataRequestBean);


        ReponseBean reponseBean = null;
        try {
            reponseBean =  xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(ResultObject.class));
            KLog.d("XZ_CACHE_TAG",reponseBean.toString());

        } catch (XZHTTPException e) {
            e.printStackTrace();
            KLog.e(e.toString());

        }

        return reponseBean;
    }

}
