/*
 * Renders a chat row for a device-management comment message, showing its title, time and comment
 * text, and opens the local device page in MainWebViewActivity when the logo is tapped. convert
 * converts Map content into a SubMsgDeviceManage bean once and caches it on the item. If that
 * conversion yields null, the row is blanked and its click listener removed before convert
 * returns.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 功能描述：设备管理评论
 */
public class DeviceManageCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    public static String EXTRA_URL = "WebViewLoadUrl";


    public DeviceManageCommentItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_devicemanagecomment;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Selected only for the device-manager comment type.
        return item.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        SubMsgDeviceManage subMsg;
        // An already converted bean is used as is. A Map is round-tripped through JSON into the
        // bean, which replaces the content so later binds skip the conversion.
        if (resultObjectBean.getContent() instanceof SubMsgDeviceManage) {
            subMsg = (SubMsgDeviceManage) resultObjectBean.getContent();
        } else {
            subMsg = GsonUtils.parseJson(GsonUtils.toJson((Map) resultObjectBean.getContent()), SubMsgDeviceManage.class);
            resultObjectBean.setContent(subMsg);
        }

        // Set before the null check, so recycled rows show the comment view and the time even when
        // the content is empty.
        holder.setVisible(R.id.tv_common_text, true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        // A null bean clears the title, the comment text and the listener, so a recycled row keeps
        // nothing from the message it showed before.
        if (subMsg == null) {
            holder.setText(R.id.name_tv, "");
            holder.setText(R.id.tv_common_text, "");
            holder.setOnClickListener(R.id.service_logo, null);
            return;
        }
        holder.setText(R.id.name_tv, subMsg.getTitle());
        holder.setText(R.id.tv_common_text,"评论内容："+subMsg.getCommentDetails());

        final SubMsgDeviceManage finalSubMsg = subMsg;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filesPath = mContext.getFilesDir().getAbsolutePath();

                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String url = "";
                // Targets device/index.html inside the app files directory. The extras select no
                // particular device (empty deviceID, status 0).
                File file = new File(filesPath + "/device");
                if (file.exists()) {
                    url = filesPath + "/device/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalSubMsg.getGroupID());
                    intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("deviceID", "");
                    intent.putExtra("status", 0);
                    intent.putExtra("isLocation", false);
                }
                // Started even when the device directory is missing, in which case the intent
                // carries no extras.
                mContext.startActivity(intent);



            }
        });


    }
}
