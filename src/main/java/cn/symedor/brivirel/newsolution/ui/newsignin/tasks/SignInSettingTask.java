/*
 * Updates a group's sign-in settings by posting the client, group and setting IDs plus three
 * integer settings to signin/group/setting/update, then parses the reply as a ResultObject. The
 * constructor stores the six values unchanged. getResultObject copies each one into the matching
 * field of a SignInSettingRequestBean and sends it with syncRequest. The settingID and integer
 * fields mirror SignInLocationInfoResultBean, so values read there can be fed back here with only
 * clientID added.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.tasks;

import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInSettingRequestBean;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;

/**
 * @Description 改变签到设置 的tasks
 */

public class SignInSettingTask {

    private String clientID;
    private String groupID;
    private String settingID;
    private int allowAlbum;
    private int resetAddress;
    private int rangeDistance;


    /**
     * No range or null checks are done, so the three integers reach the request exactly as passed;
     * for example, a rangeDistance of 500 is sent as 500.
     */
    public SignInSettingTask(String clientID, String groupID, String settingID, int allowAlbum, int resetAddress, int rangeDistance) {
        this.clientID = clientID;
        this.groupID = groupID;
        this.settingID = settingID;
        this.allowAlbum = allowAlbum;
        this.resetAddress = resetAddress;
        this.rangeDistance = rangeDistance;
    }
    /**
     * Must run off the main thread, or it throws XZMessageException with code 10000. Returns null
     * when XZHTTPException is caught and logged.
     */
    public ReponseBean getResultObject() throws XZMessageException{

        if (XZThreadUtils.isInMainThread()){

            throw new XZMessageException(10000,"不能在主线程进行访问");

        }

        SignInSettingRequestBean signInSettingRequestBean = new SignInSettingRequestBean();

        signInSettingRequestBean.setClientID(clientID);
        signInSettingRequestBean.setGroupID(groupID);
        signInSettingRequestBean.setSettingID(settingID);

        signInSettingRequestBean.setAllowAlbum(allowAlbum);
        signInSettingRequestBean.setResetAddress(resetAddress);
        signInSettingRequestBean.setRangeDistance(rangeDistance);


        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("signin/group/setting/update")
                .addTag(this)
                .addJsonData(signInSettingRequestBean);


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
