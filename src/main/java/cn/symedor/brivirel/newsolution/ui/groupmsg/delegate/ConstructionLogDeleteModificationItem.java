/*
 * Renders one chat-list row for a construction-log delete-or-modify message and opens the local
 * construction web page when its logo is tapped. The multi-type adapter asks isForViewType to pick
 * this delegate by message type, inflates the layout from getItemViewLayoutId, then calls convert
 * on each bind. convert turns the loosely typed message content into a SubMsgNewLog through a Gson
 * round trip and shows its title. It also installs a click listener that launches the web view
 * only when the unpacked dist folder exists.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

public class ConstructionLogDeleteModificationItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ConstructionLogDeleteModificationItem(Context context) {
        mContext = context;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Only the message type decides the match; position is ignored, so every row carrying this
        // type constant gets this layout.
        return item.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        // Whatever its runtime type, the content is serialized back to JSON and reparsed into
        // SubMsgNewLog on every bind; nothing is cached on the bean.
        final SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgNewLog.class);
        holder.setText(R.id.tv_des, subMsgNewLog.getTitle());
        holder.setTextColor(R.id.tv_des, R.color.theme_green);
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(path + "/dist");
                // With no dist folder under the app's files directory the tap does nothing;
                // otherwise the local index.html is opened with the current user's ID, the
                // message's group ID and a fixed module type, and the remaining keys are sent as
                // empty strings.
                if (file.exists()) {
                    String url = path + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID())); //个人ID
                    intent.putExtra("groupID", subMsgNewLog.getGroupID());       //服务号对应的GroupID

                    intent.putExtra("cityCode", ""); //城市区域码
                    intent.putExtra("modelType", "CONSTRUCTION");//跳转模块类型

                    intent.putExtra("path", "");
                    intent.putExtra("detailID", "");
                    intent.putExtra("modelID", "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlog_delete_or_modification;
    }

    /**
     * Intent extra key carrying the local page path; each delegate here declares its own copy with
     * the same value.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";


}
