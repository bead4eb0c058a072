/*
 * Renders a chat row for a comment on a construction plan and opens the local planning web page on
 * a logo tap. convert first turns the message content into SubMsgConstructionPlan. It tries a
 * Map-to-JSON round trip, and if that throws it serializes whatever the content is, unwrapping a
 * JSON string literal when needed, and stores the parsed result back on the bean. The parsed plan
 * is then shown as a title and comment text and copied into a final local for the click listener.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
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

public class ConstructionPlanCommentItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ConstructionPlanCommentItem(Context context) {
        mContext = context;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Matches on the construction-plan comment type constant only.
        return item.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        SubMsgConstructionPlan content;
        if (resultObjectBean.getContent() instanceof  ConstructionPlanCommentItem){
            content = (SubMsgConstructionPlan) resultObjectBean.getContent();
        }else {
            // The Map cast throws when the content is not a Map, which routes a String or an
            // already-parsed bean into the catch branch.
            try {
                //直接将后台返回的json数据映射到实体类上
                String json = GsonUtils.toJson((Map) resultObjectBean.getContent());
                content  = GsonUtils.parseJson(json, SubMsgConstructionPlan.class);
                // This branch leaves the JSON text, not the bean, on the message, so the next bind
                // sees a String, fails the cast, and reaches the catch branch, which then stores
                // the parsed bean.
                resultObjectBean.setContent(json);
            }catch (Exception e){
                e.printStackTrace();

                String json = GsonUtils.toJson(resultObjectBean.getContent());
                // A string content serializes as a quoted, escaped JSON literal. Decoding that
                // literal recovers the inner object JSON, for example
                // "{\"a\":1}" becomes {"a":1}.
                if (json.startsWith("\"")&&json.endsWith("\"")){
                     json = GsonUtils.parseJson(json, String.class);
                }
                content = GsonUtils.parseJson(json, SubMsgConstructionPlan.class);
                // From here on, a later bind serializes the stored bean directly to object JSON,
                // which needs no unwrapping before parsing.
                resultObjectBean.setContent(content);
            }
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.tv_planconment_title,content.getTitle());
        // The label prefix and the comment details are joined into one string for the view.
        holder.setText(R.id.tv_plan_common,"评论内容："+content.getCommentDetails());
        // The anonymous listener can capture only a final local, and content is assigned in
        // several branches, hence this copy.
        final SubMsgConstructionPlan finalContent = content;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(path + "/planning");
                // The page path, the parsed group ID and the logged-in user's client ID are added
                // only when the planning folder exists; plan and item IDs are sent empty.
                if (file.exists()) {
                    String url = path + "/planning/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalContent.getGroupID());
                    intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("planID", "");
                    intent.putExtra("itemID", "");
                    intent.putExtra("isLocation", false);
                }
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionplancomment;
    }

    /**
     * Intent extra key for the local page path, declared per delegate with the same value.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";


}
