/*
 * Binds quality and safety daily-report messages into the groupbiz_item_loginlog layout. convert
 * parses the content into SubMsgNewQuality on every bind. It chooses the quality or safety label,
 * logo and title color from the message type, then shows the send date, the daily text and the
 * message time. Tapping the logo opens MainWebViewActivity on a local page, passing the group ID
 * and a model type taken from the parsed quaType.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 质量安全 日志item
 */
public class QulitySafetyDailyReportItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Extra key for the local page path handed to MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";


    private Context mContext;

    public QulitySafetyDailyReportItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_loginlog;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Both the quality and the safety daily-report constants select this delegate; every other
        // type returns false.
        switch (item.getMessageType()) {
            case MessageConstant.QualityMsg.QULITY_SAFETY_DAILY_REPORT:
            case MessageConstant.SafetyMsg.SAFETY_SAFETY_DAILY_REPORT:
                return true;
            default:
                return false;
        }
    }


    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean msg, int position) {
        TextView nameTv = holder.getView(R.id.name_tv);
        // Unlike the sibling delegates, the parsed bean is not written back to the message, so the
        // JSON round trip repeats on each bind.
        SubMsgNewQuality sub = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgNewQuality.class);
        final String groupId = sub.getGroupID();
        String groupName = sub.getDailyStr();
        long refetchTime = sub.getSendTime();
        // A null or empty title falls back to 任务提醒.
        nameTv.setText((!TextUtils.isEmpty(sub.getTitle())) ? sub.getTitle() : "任务提醒");
        int quaType = sub.getQuaType();
        int resId = 0;
        // The label, logo and title color follow the message type via BusinessTextHelper. The
        // click handler below takes its model type from quaType instead; the two come from
        // separate fields.
        if (BusinessTextHelper.isQulityByType(msg.getMessageType())) {
            holder.setText(R.id.service_name_tv, "质量");
            resId = R.drawable.ic_quality_logo;
            nameTv.setTextColor(mContext.getResources().getColor(R.color.purple_color));
        } else {
            holder.setText(R.id.service_name_tv, "安全");
            resId = R.drawable.ic_safety_logo;
            nameTv.setTextColor(mContext.getResources().getColor(R.color.approval_name_color));
        }
        holder.setImageResource(R.id.service_logo, resId);

        // sendTime is a long, so format receives it boxed as a Number and reads it as epoch
        // milliseconds in the default time zone; for example, 0 gives 1970年01月01日 when that zone
        // is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        holder.setText(R.id.tv_date, sdf.format(refetchTime));
        holder.setText(R.id.tv_members_count, groupName);

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quaType 0 maps to QUALITY; every other value maps to SAFETY.
                String modelType = quaType == 0 ? "QUALITY" : "SAFETY";
                String filePath = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(filePath + "/dist");
                String path = "";
                // The activity starts only when the dist folder exists; otherwise the tap does
                // nothing. The client ID comes from the last logged-in user, not from the message.
                if (file.exists()) {
                    path = filePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, path);
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getLastLoginClientID()));
                    intent.putExtra("groupID", groupId);
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", modelType);
                    intent.putExtra("path", "");

                    intent.putExtra("troubleType", 0);
                    intent.putExtra("detailID", "");
                    intent.putExtra("troubleID", "");
                    intent.putExtra("modelID", "");
                    mContext.startActivity(intent);

                }
            }
        });

    }
}
