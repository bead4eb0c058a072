/*
 * Shows a project group's avatar, name and description, and lets the user toggle pinning and
 * do-not-disturb for it. The group identifiers come from the bundle. initComponent first sets the
 * toggles from locally stored values, keyed by "isTop" or "isMute" plus the group id, then
 * requests the details; showView replaces both toggles and the stored values with the server's.
 * Each toggle change stores its own value, reads the other one from storage and posts both to the
 * settings endpoint. The request tag that comes back to onResultSuccess or onFailed picks the
 * toast and, on success, the message-list update.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.os.Bundle;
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
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 项目部的详情
 */

public class MessageProjectDetailActivity extends BaseExtActivity implements HttpRequestCallback {
    /**
     * Tags sent with each request and matched in the callbacks to tell the detail load apart from
     * the two settings updates.
     */
    private static final String ACTION_PROJECT_ASSISTANT = "项目部详情";
    private static final String ACTION_PROJECT_TOP = "项目部置顶";
    private static final String ACTION_PROJECT_MUTE = "项目部免打扰";
    @BindView(R.id.im_project)
    ImageView im_project;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    @BindView(R.id.item_work_group_top)
    CommonItem workGroupTop;
    @BindView(R.id.item_messages_do_dot_disturb)
    CommonItem messagesDoDis;

    // bundle 传过来的数据
    private String mGpasID;
    private String mGroupIcon;
    private String mGroupName;
    /**
     * Unlike the other fields, this is not read from the bundle; initComponent fills it from the
     * current user's client id.
     */
    private String clientID;
    private String conversationID;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstance) {
        setContentView(R.layout.message_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // These keys must match the ones the caller puts in the bundle; a missing key leaves the
        // field null, which then becomes part of every storage key and request.
        mGpasID = bundle.getString("mGpasID");
        mGroupIcon = bundle.getString("mGroupIcon");
        mGroupName = bundle.getString("mGroupName");
        conversationID = bundle.getString("mConvs");
    }

    @Override
    public void initComponent() {
        super.initComponent();

        clientID = String.valueOf(getUser_2().getClientId());

        // 加载群头像
        if (mGroupIcon != null && !mGroupIcon.isEmpty()) {
            // Only a non-empty icon is loaded; the round options supply the default and loading
            // drawables.
            ImageLoaderHelper.loadImage(MessageProjectDetailActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(mGroupIcon),
                    im_project, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_work_default, R.drawable.bg_image_loading));
        }

        // 设置群名称
        tv_name.setText(mGroupName);

        // 查询sp. 根据gpasID 查询置顶与免打扰的状态
        int isTop = Remember.getInt("isTop" + mGpasID, 0);
        // A stored 1 means on; any other value, including the default 0 when nothing is stored
        // yet, leaves the toggle off.
        workGroupTop.setCheck(isTop == 1);
        int isMute = Remember.getInt("isMute" + mGpasID, 0);
        messagesDoDis.setCheck(isMute == 1);

        // The loading dialog is dismissed only in the ACTION_PROJECT_ASSISTANT branches of the two
        // callbacks; without a network no request is sent and the toggles keep the stored values.
        if (NetUtil.isHasNet(MessageProjectDetailActivity.this)) {
            DialogTool.showLoadingDialog(this, "加载中...", true);
            GpasOneBean bean = new GpasOneBean();
            bean.setGpasID(mGpasID);
            bean.setClientID(clientID);
            Rest.API.post("sysassistant/gpas/one", bean, GpasOneBean.class, ACTION_PROJECT_ASSISTANT, this);
        } else {
            ToastUtils.showShort("网络错误");
        }

        // The new value is saved before posting, so the mute listener later reads the current pin
        // state from storage; flag 0 tags the request as ACTION_PROJECT_TOP.
        workGroupTop.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean checked) {
                boolean check = checked;
                int isTop;
                int isMute;
                if (check) {
                    isTop = 1;
                    Remember.putInt("isTop" + mGpasID, 1);
                } else {
                    isTop = 0;
                    Remember.putInt("isTop" + mGpasID, 0);
                }

                // The update carries both settings, so the mute state is read back from storage;
                // for example, pinning while the stored mute is 1 posts isTop 1 and isMute 1.
                isMute = Remember.getInt("isMute" + mGpasID, 0);
                messageProjectDetail(0, isTop, isMute);
            }
        });

        messagesDoDis.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean checked) {
                boolean check = checked;
                int isMute;
                int isTop;
                if (check) {
                    isMute = 1;
                    Remember.putInt("isMute" + mGpasID, 1);
                } else {
                    isMute = 0;
                    Remember.putInt("isMute" + mGpasID, 0);
                }
                isTop = Remember.getInt("isTop" + mGpasID, 0);
                // Flag 1 tags this request as ACTION_PROJECT_MUTE, and the pin state is read back
                // from storage in the same way.
                messageProjectDetail(1, isTop, isMute);
            }
        });

        findViewById(R.id.tv_backtomain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (activity != null) {
                    activity.onKeyBack2MainActivity(null);
                }

            }
        });
    }


    // 项目部 置顶、免打扰 设置变更 (flag 0: 置顶, 其他: 免打扰)
    private void messageProjectDetail(int flag, int isTop, int isMute) {
        // Both flags post the same bean to the same endpoint; only the tag differs, and it decides
        // which toast and which list update follow in the callbacks.
        if (NetUtil.isHasNet(MessageProjectDetailActivity.this)) {
            GpasOneBean bean = new GpasOneBean();
            bean.setClientID(clientID);
            bean.setGpasID(mGpasID);
            bean.setIsTop(isTop);
            bean.setIsMute(isMute);
            if (flag == 0) {
                Rest.API.post("sysassistant/gpas/setting/update", bean, GpasOneBean.class, ACTION_PROJECT_TOP, this);
            } else {
                Rest.API.post("sysassistant/gpas/setting/update", bean, GpasOneBean.class, ACTION_PROJECT_MUTE, this);

            }
        } else {
            ToastUtils.showShort("网络错误");
        }
    }

    @Override
    public void onResultSuccess(Object result, String tag) {
        // Results that arrive when isAlive reports false are dropped before any view is touched.
        if (!isAlive()) {
            return;
        }

        PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        GpasOneBean gpasOneBean = (GpasOneBean) result;
        if (ACTION_PROJECT_ASSISTANT.equals(tag)) {
            try {
                DialogTool.dismissLoadingDialog();
            } catch (Exception e) {
                XLog.e("dismissLoadingDialog失败");
            }
            showView(gpasOneBean);
        }
        // 置顶
        else if (ACTION_PROJECT_TOP.equals(tag)) {
            // The toast and the message-list pin flag follow the toggle's current state, not the
            // response body.
            ToastUtils.showShort(workGroupTop.getCheck() ? "置顶成功" : "取消置顶");
            MessageListManager.getInstance().updateConvItemTop(conversationID, workGroupTop.getCheck() ? 1 : 0);
        }
        // 免打扰
        else if (ACTION_PROJECT_MUTE.equals(tag)) {
            ToastUtils.showShort(messagesDoDis.getCheck() ? "设置免打扰" : "取消免打扰");
            MessageListManager.getInstance().updateConvItemMute(conversationID, messagesDoDis.getCheck() ? 1 : 0);
        }
    }

    @Override
    public void onFailed(int statusCode, String message, String tag) {
        // Only a failed detail load dismisses the loading dialog; a failed settings update just
        // shows a toast.
        if (ACTION_PROJECT_ASSISTANT.equals(tag)) {
            try {
                DialogTool.dismissLoadingDialog();
            } catch (Exception e) {
                XLog.e("dismissLoadingDialog失败");
            }
            ToastUtils.showShort("详情获取失败");
        }
        // 置顶
        else if (ACTION_PROJECT_TOP.equals(tag)) {
            ToastUtils.showShort("置顶设置失败");
        }
        // 免打扰
        else if (ACTION_PROJECT_MUTE.equals(tag)) {
            ToastUtils.showShort("免打扰设置失败");
        }

    }

    private void showView(GpasOneBean gpasOneBean) {
        // The details are carried in the response bean's nested result object.
        GpasOneBean resultObject = gpasOneBean.getResultObject();
        // 简介
        String desStr = resultObject.getDesStr();
        // 置顶
        int isTop = resultObject.getIsTop();
        // 免打扰
        int isMute = resultObject.getIsMute();
        // The leading spaces indent the first line of the description text.
        tv_introduce.setText("        " + desStr);
        workGroupTop.setCheck(isTop == 1);
        messagesDoDis.setCheck(isMute == 1);
        // 存到sp 里面
        Remember.putInt("isTop" + mGpasID, isTop);
        Remember.putInt("isMute" + mGpasID, isMute);
    }



}
