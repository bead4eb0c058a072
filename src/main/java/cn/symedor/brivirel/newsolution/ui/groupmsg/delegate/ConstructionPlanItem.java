/*
 * Renders a chat row for a construction-plan comment message and opens a local web page when its
 * logo is tapped. The multi-type adapter picks this delegate through isForViewType, inflates the
 * layout named in getItemViewLayoutId, and calls convert on each bind. convert turns the message
 * content into a SubMsgDeviceManage bean, fills the title, time and comment text, and attaches a
 * click listener that launches MainWebViewActivity.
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
 * 功能描述：施工计划评论
 */
public class ConstructionPlanItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    /**
     * Intent extra key that carries the path of the local index.html page.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    public ConstructionPlanItem(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_devicemanagecomment;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Matches only the construction-plan comment type; DeviceManageCommentItem uses the same
        // layout but a different message type.
        return item.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        SubMsgDeviceManage subMsg;
        // Content arrives either as an already converted bean or as a Map. A Map is turned into
        // the bean by a JSON round trip and written back into the item, so later binds of the same
        // item take the cast branch.
        if (resultObjectBean.getContent() instanceof SubMsgDeviceManage) {
            subMsg = (SubMsgDeviceManage) resultObjectBean.getContent();
        } else {
            subMsg = GsonUtils.parseJson(GsonUtils.toJson((Map) resultObjectBean.getContent()), SubMsgDeviceManage.class);
            resultObjectBean.setContent(subMsg);
        }

        // Row views are recycled, so the comment text view is made visible again on every bind.
        holder.setVisible(R.id.tv_common_text, true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.name_tv, subMsg.getTitle());
        holder.setText(R.id.tv_common_text,"评论内容："+subMsg.getCommentDetails());

        final SubMsgDeviceManage finalSubMsg = subMsg;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The files directory and the current user are read when the logo is tapped, not
                // when the row is bound.
                String filesPath = mContext.getFilesDir().getAbsolutePath();

                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String url = "";
                File file = new File(filesPath + "/planning");
                if (file.exists()) {
                    url = filesPath + "/planning/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalSubMsg.getGroupID());
                    // The client id is sent as a string; planID and itemID are empty and
                    // isLocation is false, so no particular plan is opened.
                    intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("planID", "");
                    intent.putExtra("itemID", "");
                    intent.putExtra("isLocation", false);
                }
                // When the planning directory is absent, the activity is still started, but
                // without a URL or any other extra.
                mContext.startActivity(intent);



            }
        });


    }
}
