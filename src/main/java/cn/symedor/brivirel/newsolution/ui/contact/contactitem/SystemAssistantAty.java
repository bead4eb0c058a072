/*
 * Shows one assistant account's ID, name, description and two switches, pin to top and mute, and
 * keeps them in step with the server. initComponent needs publicID, which initBundle reads from
 * the saved state. initComponent first shows the local switch values from Remember, then fetches
 * the server values, and showView overwrites both fields and switches when they arrive. Each
 * switch change is saved locally at once and posts both flags to the settings endpoint. Only a
 * successful reply updates the field, the message list and the ACache entries.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.GpasOneBean;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;

/**
 * 企业公众号*
 */

public class SystemAssistantAty extends BaseExtActivity implements HttpRequestCallback {

    @BindView(R.id.tv_system_id)
    TextView tv_system_id;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.iv_scan)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ci_stick)
    CommonItem ci_stick;
    @BindView(R.id.ci_disturb)
    CommonItem ci_disturb;

    /**
     * Key of this account's row in MessageListManager; stays null when no saved state was given.
     */
    private String conversationID;
    /**
     * Copied from publicID and used as the suffix of every ACache key written here.
     */
    private String gpasID;
    private String publicID;
    private String clientId;
    private int isMute;
    /**
     * Both flags use 1 for on and 0 for off. They come first from Remember, then from the server
     * reply, then from each successful update.
     */
    private int isTop;
    /**
     * Serves both as the request tag for the detail fetch and as the shown name for one account
     * ID.
     */
    private static final String ACTION_SYSTEM_ASSISTANT = "脉门小秘书";
    private static final String ACTION_TOP = "置顶";
    private static final String ACTION_MUTE = "免打扰";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_assistant);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Both IDs come only from this bundle, so with no bundle they stay null.
        if (null != savedInstanceState) {
            conversationID = savedInstanceState.getString("ConversationID");
            publicID = savedInstanceState.getString("publicID");
        } else {
            XLog.e("SystemAssistantAty bundle is null");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        clientId = String.valueOf(getUser_2().getClientId());
        gpasID = publicID;
        tv_system_id.setText("ID:" + gpasID);
        // Only these two IDs change the icon and the name; any other ID keeps the layout's
        // defaults.
        if (publicID.equals("10000")) {
            icon.setImageResource(R.drawable.ic_assist);
            name.setText(ACTION_SYSTEM_ASSISTANT);
        } else if (publicID.equals("9979")){
            icon.setImageResource(R.drawable.ic_sys_service);
            name.setText("脉门小筑手");
        }
        // Showing the stored values first gives the switches a state while offline or before the
        // fetch returns.
        int isTopLocal = Remember.getInt("SA_isTop", 0);
        int isMuteLocal = Remember.getInt("SA_isMute", 0);
        isTop = isTopLocal;
        isMute = isMuteLocal;

        ci_stick.setCheck(isTopLocal == 1);
        ci_disturb.setCheck(isMuteLocal == 1);
        // With no network, no loading dialog opens and the switches keep their local values.
        if (NetUtil.isHasNet(this)) {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            GpasOneBean params = new GpasOneBean();
            params.setGpasID(gpasID);
            params.setClientID(clientId);
            // The reply arrives in onResultSuccess or onFailed under this tag, which also closes
            // the dialog.
            Rest.API.post("sysassistant/gpas/one", params, GpasOneBean.class, ACTION_SYSTEM_ASSISTANT,
                    SystemAssistantAty.this);
        } else {
            ToastUtils.showShort("网络错误");
        }
        ci_stick.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean check) {
                // This local isTop shadows the field. The mute flag sent with it is the field
                // value, the last one the server confirmed or saved locally.
                int isTop = check ? 1 : 0;
                Remember.putInt("SA_isTop", isTop);
                SystemAssistantTop(isTop, isMute);//设置置顶
            }
        });
        ci_disturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean check) {
                // This local isMute shadows the field in the same way, so the pin flag sent is the
                // field value.
                int isMute = check ? 1 : 0;
                Remember.putInt("SA_isMute", isMute);
                SystemAssistantMute(isTop, isMute);//设置免打扰
            }
        });
    }

    //置顶
    private void SystemAssistantTop(int top, int mute) {
        // Both flags go in one request body, so the mute value sent here is whatever the field
        // holds now.
        GpasOneBean params = new GpasOneBean();
        params.setClientID(clientId);
        params.setGpasID(gpasID);
        params.setIsTop(top);
        params.setIsMute(mute);
        // The response entity is typed as a plain Object; only the success flag is read.
        Type currType = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("sysassistant/gpas/setting/update")
                    .addJsonData(params)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(currType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            // The field changes only on success. Remember and the switch were
                            // already set before the request went out.
                            if (success) {
                                ToastUtils.showShort(top == 1 ? "置顶成功" : "取消置顶");
                                isTop = top;
                                MessageListManager.getInstance().updateConvItemTop(conversationID, top);
                                ACache.get(SystemAssistantAty.this).put("is_top_sysmsg_" + gpasID, top);
                                // The pin time is the stored dTimeStamp plus the current clock,
                                // e.g. a stored 5000 and a clock of 1,000,000 give 1,005,000.
                                long timestampLong = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp")
                                        + System.currentTimeMillis();
                                ACache.get(SystemAssistantAty.this).put("set_top_time_sysmsg_" + gpasID, timestampLong);
                            } else {
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // A builder error is only logged, so no toast shows and the field keeps its value.
            XLog.e("URL_GROUP_SETTING_UPDATE", e.getErrCode() + e.getErrMsg());
        }
    }

    //免打扰
    private void SystemAssistantMute(int top, int mute) {
        // Mirrors SystemAssistantTop, except that the pin flag sent is the current field value.
        GpasOneBean params = new GpasOneBean();
        params.setClientID(clientId);
        params.setGpasID(gpasID);
        params.setIsTop(top);
        params.setIsMute(mute);
        Type currType = JSONResponseHandler.makeSubEntityType(Object.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("sysassistant/gpas/setting/update")
                    .addJsonData(params)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(currType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            if (success) {
                                ToastUtils.showShort(mute == 1 ? "设置免打扰" : "取消免打扰");
                                // Once this succeeds, later pin requests send the new mute value.
                                isMute = mute;
                                MessageListManager.getInstance().updateConvItemMute(conversationID, mute);
                                ACache.get(SystemAssistantAty.this).put("is_mute_sysmsg_" + gpasID, mute);
                            } else {
                                ToastUtils.showShort("设置失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("URL_GROUP_SETTING_UPDATE", e.getErrCode() + e.getErrMsg());
        }
    }

    @Override
    public void onResultSuccess(Object result, String tag) {
        // isAlive stops reply handling from touching views after the activity has gone.
        if (this != null && isAlive()) {
            GpasOneBean responseBean = (GpasOneBean) result;
            if (ACTION_SYSTEM_ASSISTANT.equals(tag)) {
                DialogTool.dismissLoadingDialog();
                showView(responseBean);
            } else if (ACTION_TOP.equals(tag)) {
                // This branch takes the toast and the stored value from the switch, not from the
                // field.
                ToastUtils.showShort(ci_stick.getCheck() ? "置顶成功" : "取消置顶");
                MessageListManager.getInstance().updateConvItemTop(conversationID, ci_stick.getCheck() ? 1 : 0);
                ACache.get(this).put("is_top_sysmsg_" + gpasID, ci_stick.getCheck() ? 1 : 0);
                long timestampLong = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp")
                        + System.currentTimeMillis();
                ACache.get(this).put("set_top_time_sysmsg_" + gpasID, timestampLong);
                // A local broadcast, so only receivers in this process see it. It carries the
                // field isTop alongside the switch-based cache values.
                Intent intentTop = new Intent("com.union.refresh.notify.set.top");
                intentTop.putExtra("biz_id", gpasID);
                intentTop.putExtra("is_top", isTop);
                intentTop.putExtra("set_top_time", timestampLong);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentTop);

            } else if (ACTION_MUTE.equals(tag)) {
                String toastStr;
                // The mute state pushed to the message list follows the switch's current check.
                if (ci_disturb.getCheck()) {
                    MessageListManager.getInstance().updateConvItemMute(conversationID, 1);
                    toastStr = "设置免打扰";
                } else {
                    MessageListManager.getInstance().updateConvItemMute(conversationID, 0);
                    toastStr = "取消免打扰";
                }
                ToastUtils.showShort(toastStr);
                ACache.get(this).put("is_mute_sysmsg_" + gpasID, ci_stick.getCheck() ? 1 : 0);

            }
        }
    }

    private void showView(GpasOneBean responseBean) {
        // The reply wraps the actual settings, so description and flags are read from the inner
        // object.
        GpasOneBean resultObject = responseBean.getResultObject();
        String desStr = resultObject.getDesStr();

        // Server values replace the fields and switches but are not written to Remember, so the
        // next open still shows the stored local values first.
        isTop = resultObject.getIsTop();
        isMute = resultObject.getIsMute();

        tv_des.setText(desStr);//描述
        ci_stick.setCheck(isTop == 1);
        ci_disturb.setCheck(isMute == 1);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String tag) {
        String toastStr;
        if (ACTION_SYSTEM_ASSISTANT.equals(tag)) {
            DialogTool.dismissLoadingDialog();
            toastStr = "详情获取失败";
            ToastUtils.showShort(toastStr);
        } else if (ACTION_TOP.equals(tag)) {
            toastStr = "置顶设置失败";
            ToastUtils.showShort(toastStr);
        } else if (ACTION_MUTE.equals(tag)) {
            toastStr = "免打扰设置失败";
            ToastUtils.showShort(toastStr);
        }
    }
}
