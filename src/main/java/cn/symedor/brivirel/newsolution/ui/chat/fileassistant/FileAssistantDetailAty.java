/*
 * Shows the file assistant's description and its pin and mute switches, for the client and
 * conversation passed in the bundle. On start it fetches the settings through Rest.API, and
 * onResultSuccess routes the response by tag to fill the views. Each switch change stores its
 * value locally, then posts an update through XZPostBuilder that sends both flags. The flag not
 * being changed is taken from isTop or isMute, which hold the last values loaded from or confirmed
 * by the server.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GpasOneBean;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;

public class FileAssistantDetailAty extends BaseExtActivity implements HttpRequestCallback {

    /**
     * Either 1 or 0. It is set by showView and by a successful pin update, and it is sent with
     * every mute update so the server keeps the current pin flag.
     */
    private int isTop;
    /**
     * Either 1 or 0. It is set by showView and by a successful mute update, and it is sent with
     * every pin update.
     */
    private int isMute;
    private String conversationID;
    private String clientID;
    ImageView ivScan;
    TextView tvSystemId;
    TextView tvDes;
    CommonItem ciStick;
    CommonItem ciDisturb;
    /**
     * These tags go out with Rest.API requests and pick the branch in onResultSuccess.
     */
    private static final String ACTION_FILE_ASSISTANT = "文件小筑手";
    private static final String ACTION_TOP = "置顶";
    private static final String ACTION_MUTE = "免打扰";
    /**
     * Sent as the gpasID in the detail request and in both update requests.
     */
    public static final String GPAS_ID = "9980";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_assistant_detail_aty);
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        tvSystemId = (TextView) findViewById(R.id.tv_system_id);
        tvDes = (TextView) findViewById(R.id.tv_des);
        ciStick = (CommonItem) findViewById(R.id.ci_stick);
        ciDisturb = (CommonItem) findViewById(R.id.ci_disturb);

        ciStick.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean b) {
                // Switching on gives 1. The value is stored under "SA_isTop" before the request,
                // so it is saved whether or not the server accepts it.
                int topNum = b ? 1 : 0;
                Remember.putInt("SA_isTop", topNum);
                // The current isMute goes out unchanged next to the new pin value.
                fileAssistantTop(topNum, isMute);
            }
        });

        ciDisturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean b) {
                int muteNum = b ? 1 : 0;
                Remember.putInt("SA_isMute", muteNum);
                // The current isTop goes out unchanged next to the new mute value.
                fileAssistantMute(isTop, muteNum);
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    public void initBundle(Bundle b) {
        // These keys match the ones FileAssistantAty puts in the bundle.
        conversationID = b.getString("ConversationID");
        clientID = b.getString("clientID");
        // clientID must already be assigned here, because the request bean reads it.
        getDetailDataFromServer();
    }

    private void getDetailDataFromServer() {
        // The loading dialog is closed by the ACTION_FILE_ASSISTANT branch of onResultSuccess or
        // by onFailed.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        GpasOneBean gpasOneBean = new GpasOneBean();
        gpasOneBean.setGpasID(GPAS_ID);
        gpasOneBean.setClientID(clientID);
        // The response is parsed as GpasOneBean and comes back to onResultSuccess tagged
        // ACTION_FILE_ASSISTANT.
        Rest.API.post("sysassistant/gpas/one", gpasOneBean, GpasOneBean.class, ACTION_FILE_ASSISTANT, this);
    }

    @Override
    public void onResultSuccess(Object data, String tag) {
        // The cast runs before the tag check, so every response reaching this method must be a
        // GpasOneBean.
        GpasOneBean gpasOneBean = (GpasOneBean) data;
        if (ACTION_FILE_ASSISTANT.equals(tag)) {
            //获取详情成功
            DialogTool.dismissLoadingDialog();
            showView(gpasOneBean);
        } else if (ACTION_TOP.equals(tag)) {
            //操作置顶成功
            ToastUtils.showShort(ciStick.getCheck() ? "置顶成功" : "取消置顶");
            XZKVStore.getInstance().get(UserInstance.getInstance().getNowLoginClientID() + "_clientID_" + GPAS_ID);
            // The conversation list is updated from the switch's current checked state, with 1 for
            // pinned and 0 for not pinned.
            MessageListManager.getInstance().updateConvItemTop(conversationID, ciStick.getCheck() ? 1 : 0);
        } else if (ACTION_MUTE.equals(tag)) {
            //操作免打扰成功
            ToastUtils.showShort(ciDisturb.getCheck() ? "设置免打扰" : "取消免打扰");
            MessageListManager.getInstance().updateConvItemMute(conversationID, ciDisturb.getCheck() ? 1 : 0);
        }
    }

    @Override
    public void onFailed(int rspCode, String errMsg, String tag) {
        // A failed request only closes the dialog; the views and flags stay as they were.
        DialogTool.dismissLoadingDialog();
    }

    /**
     * Posts both flags; isTop changes only when the server reports success, and a failure shows a
     * toast.
     */
    private void fileAssistantTop(final int topNum, final int muteNum) {
        GpasOneBean gpasOneBean = new GpasOneBean();
        gpasOneBean.setClientID(clientID);
        gpasOneBean.setGpasID(GPAS_ID);
        gpasOneBean.setIsTop(topNum);
        gpasOneBean.setIsMute(muteNum);

        // The response body's inner entity is parsed as a plain Object, and its content is not
        // read.
        Type type = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            // The request is tagged with this activity instance.
            builder.addRequestURL("sysassistant/gpas/setting/update")
                    .addJsonData(gpasOneBean).addTag(FileAssistantDetailAty.this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isOK, ReponseBean reponseBean) {
                            if (isOK) {
                                ToastUtils.showShort(topNum == 1 ? "置顶成功" : "取消置顶");
                                // Recorded only after success, so the next mute update sends the
                                // confirmed pin value.
                                isTop = topNum;
                                MessageListManager.getInstance().updateConvItemTop(conversationID, topNum);
                            } else {
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // Errors while building or sending the request are only logged; no toast is shown.
            XLog.e("URL_GROUP_SETTING_UPDATE", e.getErrCode() + e.getErrMsg());
        }
    }

    /**
     * Works the same way as fileAssistantTop, except that success updates isMute and the
     * conversation's mute state.
     */
    private void fileAssistantMute(final int topNum, final int muteNum) {
        GpasOneBean gpasOneBean = new GpasOneBean();
        gpasOneBean.setClientID(clientID);
        gpasOneBean.setGpasID(GPAS_ID);
        gpasOneBean.setIsTop(topNum);
        gpasOneBean.setIsMute(muteNum);

        Type type = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("sysassistant/gpas/setting/update")
                    .addJsonData(gpasOneBean).addTag(FileAssistantDetailAty.this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isOK, ReponseBean reponseBean) {
                            if (isOK) {
                                ToastUtils.showShort(muteNum == 1 ? "设置免打扰" : "取消免打扰");
                                isMute = muteNum;
                                MessageListManager.getInstance().updateConvItemMute(conversationID, muteNum);
                            } else {
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("URL_GROUP_SETTING_UPDATE", e.getErrCode() + e.getErrMsg());
        }
    }

    private void showView(GpasOneBean gpasOneBean) {
        //系统小助手详情
        GpasOneBean details = gpasOneBean.getResultObject();
        String des = details.getDesStr();
        isTop = details.getIsTop();
        isMute = details.getIsMute();
        tvDes.setText(des);
        // Only 1 shows as checked; any other value shows unchecked.
        ciStick.setCheck(isTop == 1);
        ciDisturb.setCheck(isMute == 1);
    }
}
