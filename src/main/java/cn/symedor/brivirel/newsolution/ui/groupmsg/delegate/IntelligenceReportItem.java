/*
 * Renders smart report messages and opens a locally stored web page when the logo is tapped.
 * convert parses the content into SubMsgIntelligenceReport, writes its time into the tv_time view
 * and rebuilds the content container with one name view and one text view per report entry. The
 * click listener uses the report's group ID captured during that bind. It launches
 * MainWebViewActivity on an index.html under the app's files directory, adding the last login
 * client ID and fixed values for the other extras.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgIntelligenceReport;
import cn.symedor.brivirel.newsolution.ui.barometer.DisplayUtil;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 智能报告
 */
public class IntelligenceReportItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    public static String EXTRA_URL = "WebViewLoadUrl";
    private Context mContext;

    public IntelligenceReportItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_intelligence_report;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.IntelligenceReport.INTELLIGENCEREPORT;
    }

    @Override
    public void convert(final ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {

        // This tv_time view receives the report's time string below.
        TextView tvTitle = (TextView) holder.getView(R.id.tv_time);
        LinearLayout layoutContent = (LinearLayout) holder.getView(R.id.rlyt_content);
        // Recycled rows still hold the views added by a previous bind; clearing first keeps
        // entries from piling up across binds.
        layoutContent.removeAllViews();

        // Parsed on every bind; the result is not written back to the item.
        SubMsgIntelligenceReport subMsgIntelligenceReport = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgIntelligenceReport.class);
        String groupID = subMsgIntelligenceReport.getGroupID();
        String title = subMsgIntelligenceReport.getTitle();
        String time = subMsgIntelligenceReport.getTime();
        List<SubMsgIntelligenceReport.ShowContentInfoBean> showContentInfo = subMsgIntelligenceReport.getShowContentInfo();
        tvTitle.setText(time);

        // ObjectUtils.isNotEmpty is false for a null or empty list, and in that case the container
        // stays empty. Null entries inside the list are skipped one by one.
        if (ObjectUtils.isNotEmpty(showContentInfo)) {
            for (SubMsgIntelligenceReport.ShowContentInfoBean infoBean :
                    showContentInfo) {
                if (infoBean == null) {
                    continue;
                }

                String typeName = infoBean.getModelName();
                String content = infoBean.getInfo();

                // Each entry adds two views in order. The first is a single-line black 16sp name
                // with 4dp top padding, and the second is a gray 15sp text with end ellipsis and
                // 2dp top padding. Both padding values are converted to pixels through
                // DisplayUtil.dip2px.
                TextView tvTypeName = new TextView(mContext);
                TextView tvTypeContent = new TextView(mContext);

                tvTypeName.setText(typeName);
                tvTypeName.setSingleLine();
                tvTypeName.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tvTypeName.setPadding(0, DisplayUtil.dip2px(mContext,4),0,0);

                tvTypeContent.setText(content);
                tvTypeContent.setTextColor(mContext.getResources().getColor(R.color.theme_gray_color));
                tvTypeContent.setEllipsize(TextUtils.TruncateAt.END);
                tvTypeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                tvTypeContent.setPadding(0, DisplayUtil.dip2px(mContext,2),0,0);

                layoutContent.addView(tvTypeName);
                layoutContent.addView(tvTypeContent);
            }
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The page is looked up under the app's private files directory; if its dist
                // folder is absent, the tap does nothing.
                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(path + "/dist");
                if (file.exists()) {
                    // The URL is a bare file-system path with no scheme, passed under EXTRA_URL.
                    String baseUrl = path + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, baseUrl);
                    // groupID comes from the report parsed during this bind. modelType is fixed to
                    // SMARTREPORT, cityCode and path are empty strings, and the three time extras
                    // are put as int zeros.
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getLastLoginClientID()));
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", "SMARTREPORT");
                    intent.putExtra("path", "");
                    intent.putExtra("startTime", 0);
                    intent.putExtra("endTime", 0);
                    intent.putExtra("timeType", 0);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
