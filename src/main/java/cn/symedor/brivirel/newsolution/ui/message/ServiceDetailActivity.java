/*
 * Shows a service account's logo, id, name and description, and lets the user turn message muting
 * on or off for it. initBundle stores the group and service ids from the launch extras.
 * initComponent posts them with the client id to fetch the service info, and initListener posts a
 * mute update each time the toggle changes. Both requests report back to this activity as
 * HttpRequestCallback, and the action tag tells onResultSuccess which response arrived.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.RequestServiceInfo;
import cn.symedor.brivirel.common.beans.RequestServiceMuteInfo;
import cn.symedor.brivirel.common.beans.ServiceInfoResultBean;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;

import com.alrilin.shinelibrary.utils.ToastUtils;

/**
 * 服务号站内信
 */

public class ServiceDetailActivity extends BaseExtActivity implements HttpRequestCallback{

    /**
     * Action tags are passed with each Rest.API.post and compared in onResultSuccess to route the
     * reply.
     */
    private final static String ACTION_INFO= "action_get_info";
    private final static String ACTION_UPDATE_MUTE_INFO= "action_update_mute_info";

    @BindView(R.id.iv_home_message)
    ImageView mBackBtn;
    @BindView(R.id.iv_service_logo)
    ImageView mServiceLogIV;
    @BindView(R.id.tv_service_name)
    TextView mServiceNameTV;
    @BindView(R.id.tv_service_id)
    TextView mServiceIDTV;
    @BindView(R.id.tv_service_desc)
    TextView mServiceDescTV;
    @BindView(R.id.share_btn)
    Button mShareBtn;
    @BindView(R.id.ci_chat_disturb)
    CommonItem ci_chat_disturb;

    private Context mContext;

    private String groupID;

    private String assistantID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set during anything the base onCreate
        // runs.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.share_btn)
    void share(){
        // Only shows a toast; nothing is shared.
        ToastUtils.showShort("分享的接口数据不全，分享需求不明确");
    }

    @Override
    public void initBundle(Bundle bundle){
        super.initBundle(bundle);
        // These extras feed both requests: group_id and extra_service_id are sent as groupID and
        // assistantID, and a missing extra_service_id is shown as "ID:null".
        this.groupID = bundle.getString("group_id");
        mServiceLogIV.setImageResource(bundle.getInt("extra_service_logo_resid"));
        assistantID = bundle.getString("extra_service_id");
        mServiceIDTV.setText("ID:" + assistantID);
    }

    public void initComponent(){
        super.initComponent();

        // Relies on initBundle having stored groupID and assistantID first; otherwise the request
        // carries nulls.
        RequestServiceInfo requestServiceInfo = new RequestServiceInfo();
        requestServiceInfo.setGroupID(groupID);
        requestServiceInfo.setClientID(String.valueOf(getUser_2().getClientId()));
        requestServiceInfo.setAssistantID(assistantID);

        Rest.API.post("sysassistant/mute/info",requestServiceInfo, ServiceInfoResultBean.class,
                ACTION_INFO,this);
    }

    public void initListener(){
        super.initListener();
        ci_chat_disturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChecked) {
                RequestServiceMuteInfo requestServiceMuteInfo = new RequestServiceMuteInfo();
                requestServiceMuteInfo.setGroupID(groupID);
                requestServiceMuteInfo.setClientID(String.valueOf(getUser_2().getClientId()));
                requestServiceMuteInfo.setAssistantID(assistantID);

                // The mute value comes from the item's current check state, not from the isChecked
                // argument, and is sent as 1 for on and 0 for off.
                int mute  = ci_chat_disturb.getCheck() ? 1 : 0;
                requestServiceMuteInfo.setIsMute(mute);

                Rest.API.post("sysassistant/mute/update",requestServiceMuteInfo,
                        BaseBean.class,
                        ACTION_UPDATE_MUTE_INFO, ServiceDetailActivity.this);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.service_layout);
    }

    @Override
    public void onResultSuccess(Object t, String action) {
        // The response object is cast to the bean class that was given for that action in the
        // matching post.
        if(ACTION_INFO.equals(action)){
            // 消息免打扰获取接口
            ServiceInfoResultBean serviceInfoResultBean = (ServiceInfoResultBean)t;
            ServiceInfoResultBean.ResultObjectBean obj = serviceInfoResultBean.getResultObject();
            showView(obj);
        }else if(ACTION_UPDATE_MUTE_INFO.equals(action)){
            // 免打扰数据更新接口
            BaseBean baseBean = (BaseBean)t;
            baseBean.getStatus();
        }
    }

    /**
     * A failure from either action only shows the message text.
     */
    @Override
    public void onFailed(int error, String msg, String action) {
        ToastUtils.showShort(msg);
    }

    /**
     * Fills in the name and description, and turns the toggle on only when isMute is exactly 1.
     */
    private void showView(ServiceInfoResultBean.ResultObjectBean obj){
        mServiceNameTV.setText(obj.getAssistanName());
        mServiceDescTV.setText(obj.getAssistantInfo());
        ci_chat_disturb.setCheck(obj.getIsMute() == 1 ? true : false);
    }
}
