/*
 * Renders a chat row for a construction-plan publish message and opens the local planning page in
 * MainWebViewActivity when the logo is tapped. The row shows the plan title, name, date range and
 * editor, with gray labels and black values. convert first normalises the message content into a
 * SubMsgConstructionPlan, then builds the display strings, then recolours them through
 * setTextColor. setTextColor uses the two spans that the constructor builds once and reuses on
 * every bind.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.DateUtil;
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

/**
 * 功能描述：施工计划发布
 */
public class ConstructionPlanPostItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    public static String EXTRA_URL = "WebViewLoadUrl";
    /**
     * Colour spans for value text (black) and label text (gray), resolved from resources in the
     * constructor.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    public ConstructionPlanPostItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionplanpost;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        SubMsgConstructionPlan subMsg;
        if (resultObjectBean.getContent() instanceof SubMsgConstructionPlan) {
            subMsg = (SubMsgConstructionPlan) resultObjectBean.getContent();
        } else {
            // A Map content is serialised to JSON and parsed into the bean. The JSON string, not
            // the bean, is stored back as content. On a later bind the content is therefore a
            // String, the Map cast throws, and the catch branch below handles it.
            try {
                String jsonStr = GsonUtils.toJson((Map) resultObjectBean.getContent());
                subMsg = GsonUtils.parseJson(jsonStr, SubMsgConstructionPlan.class);
                resultObjectBean.setContent(jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                // content is already a JSON string: decode the quoted literal back to its JSON
                String jsonStr = GsonUtils.toJson(resultObjectBean.getContent());
                if (jsonStr.startsWith("\"") && jsonStr.endsWith("\"")) {
                    jsonStr = GsonUtils.parseJson(jsonStr, String.class);
                }
                // Here the parsed bean is stored back, so the next bind of this item takes the
                // instanceof branch.
                subMsg = GsonUtils.parseJson(jsonStr, SubMsgConstructionPlan.class);
                resultObjectBean.setContent(subMsg);
            }
        }
        // A failed or empty parse leaves subMsg null. An empty bean lets the getters below run
        // without a null check.
        if (subMsg==null){
            subMsg=new SubMsgConstructionPlan();
        }

        holder.setVisible(R.id.name_tv, true);
        holder.setText(R.id.name_tv, subMsg.getTitle());
        holder.setVisible(R.id.rlyt_construction_log_post, true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.tv_plan_name, "名称:"+subMsg.getPlanName());

        // Both dates are formatted as yyyy-MM-dd and then split on dashes, so their year parts can
        // be compared.
        String endTime_ = DateUtil.getFormatData(subMsg.getEndTime(), "yyyy-MM-dd");
        String startTime_ = DateUtil.getFormatData(subMsg.getStartTime(), "yyyy-MM-dd");

        String year = String.valueOf(DateUtil.getYear());
        String startTime="";
        String endTime="";

        String[] startStr = startTime_.split("-");
        String[] endStr = endTime_.split("-");

        // With at least three parts on each side and equal years, the year is dropped and the
        // cycle reads MM.dd-MM.dd. With different years, or when a date does not split into three
        // parts, every dash becomes a dot and the full text is kept, giving yyyy.MM.dd-yyyy.MM.dd.
        if (startStr.length>2&& endStr.length>2){
            if (startStr[0].equals(endStr[0])){

                startTime = startStr[1]+"."+startStr[2];
                endTime = endStr[1]+"."+endStr[2];
            }else {
                startTime = startTime_.replaceAll("-", ".");
                endTime = endTime_.replaceAll("-", ".");
            }

        }else {
            startTime = startTime_.replaceAll("-", ".");
            endTime = endTime_.replaceAll("-", ".");
        }

        holder.setText(R.id.tv_plan_cycle, "周期:" + startTime + "-" + endTime);
        holder.setText(R.id.tv_task_num, "编辑人:"+subMsg.getCreateFrom());
        TextView tvPlanName = (TextView) holder.getView(R.id.tv_plan_name);
        TextView tvPlanCycle = (TextView) holder.getView(R.id.tv_plan_cycle);
        TextView tvTaskNum = (TextView) holder.getView(R.id.tv_task_num);

        // The offsets follow the label lengths. In "名称:" and "周期:" the first two characters turn
        // gray and the colon onward is black. In "编辑人:" the first three characters turn gray.
        setTextColor(tvPlanName, 2, tvPlanName.getText().toString());
        setTextColor(tvPlanCycle, 2, tvPlanCycle.getText().toString());
        setTextColor(tvTaskNum, 3, tvTaskNum.getText().toString());


        final SubMsgConstructionPlan finalSubMsg = subMsg;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filesPath = mContext.getFilesDir().getAbsolutePath();

                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String url = "";
                File file = new File(filesPath + "/planning");
                // Without the planning directory, the activity is started with no URL or other
                // extras.
                if (file.exists()) {
                    url = filesPath + "/planning/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalSubMsg.getGroupID());
                    intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("planID", "");
                    intent.putExtra("itemID", "");
                    intent.putExtra("isLocation", false);
                }
                mContext.startActivity(intent);

            }
        });


    }


    /**
     * Rebuilds the view's current text as a span builder, applying graySpan over [0, position) and
     * blackSpan over [position, content.length()). Callers pass the view's own text as content, so
     * the black span runs to the end. The text must be at least position characters long, or
     * setSpan throws.
     */
    private void setTextColor(TextView textView, int position, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText().toString());
        ssb.setSpan(graySpan, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(blackSpan, position, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }
}
