/*
 * Binds posted daily work report messages of type DADILYRECORD_POST. convert turns the content
 * into a SubMsgWorkReport, shows the report block of the shared layout and builds four
 * label-plus-value lines from recordInfo, writing 无 when a value is empty. setTextColor then
 * colors each line's label prefix gray and its value black. The service logo opens
 * MainWebViewActivity on the local report page, the same way the comment item does.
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
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean.ResultObjectBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.Date;
import java.util.Map;

public class WorkReportItem implements ItemViewDelegate<ResultObjectBean> {
    public static String EXTRA_URL = "WebViewLoadUrl";

    private Context mContext;
    /**
     * Created once from resource colors in the constructor and reused by setTextColor for every
     * line of every row.
     */
    private final ForegroundColorSpan blackSpan, graySpan;

    public WorkReportItem(Context context) {
        this.mContext = context;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public boolean isForViewType(ResultObjectBean resultObjectBean, int position) {
        return resultObjectBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_POST;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_work_report;
    }

    @Override
    public void convert(ViewHolder holder, ResultObjectBean resultObjectBean, int position) {
        SubMsgWorkReport content;
        // A Map content goes through a JSON round trip into the bean and is stored back on the
        // row, so later binds take the instanceof branch.
        if (resultObjectBean.getContent() instanceof SubMsgWorkReport) {
            content = (SubMsgWorkReport) resultObjectBean.getContent();
        } else {
            String json = GsonUtils.toJson((Map) resultObjectBean.getContent());
            content = GsonUtils.parseJson(json, SubMsgWorkReport.class);
            resultObjectBean.setContent(content);
        }
        
        // Shows only the report block of the shared layout, hiding the comment text and minutes
        // sections on each bind.
        holder.setVisible(R.id.tv_common_text,false);
        holder.setVisible(R.id.llyt_minutes_meeting,false);
        holder.setVisible(R.id.llyt_work_report,true);

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.name_tv,content.title);

        String ico,no,needico,remark;
        // The number later passed to setTextColor is the label length including the full-width
        // colon, 5 for 完成工作：. An empty finish gives 完成工作：无, which is 6 characters, so gray covers
        // 0 to 5 and black covers 5 to 6.
        if (content.recordInfo.finish.isEmpty()) {
            ico = "完成工作：无";
        } else {
            ico = "完成工作：" + content.recordInfo.finish;
        }
        //设置颜色
        TextView tv_ico = holder.getView(R.id.tv_complete);
        tv_ico.setText(ico);
        setTextColor(tv_ico, 5, ico);

        // The label 未完成工作： is 6 characters long, hence the 6 below.
        if (content.recordInfo.unfinished.isEmpty()) {
            no = "未完成工作：无";
        } else {
            no = "未完成工作：" + content.recordInfo.unfinished;
        }
        //设置颜色
        TextView tv_no = holder.getView(R.id.tv_no_complete);
        tv_no.setText(no);
        setTextColor(tv_no, 6, no);


        // The label 需协调工作： is also 6 characters long.
        if (content.recordInfo.coordinate.isEmpty()) {
            needico = "需协调工作：无";
        } else {
            needico = "需协调工作：" + content.recordInfo.coordinate;
        }

        //设置颜色
        TextView tv_needico = holder.getView(R.id.tv_need_consort);
        tv_needico.setText(needico);
        setTextColor(tv_needico, 6, needico);

        // The label 备注： is 3 characters long.
        if (content.recordInfo.backup.isEmpty()) {
            remark = "备注：无";
        } else {
            remark = "备注：" + content.recordInfo.backup;
        }
        //设置颜色
        TextView tv_remark = holder.getView(R.id.tv_remark);
        tv_remark.setText(remark);
        setTextColor(tv_remark, 3, remark);


        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are attached only when files/report exists, as in the comment item.
                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String fileName = path + "/report";
                File file = new File(fileName);
                if (file.exists()) {
                    String htmlPath = path + "/report/index.html";
                    intent.putExtra(EXTRA_URL, htmlPath);
                    intent.putExtra("groupID",content.groupID);
                    intent.putExtra("clientID",content.clientID);
                    intent.putExtra("reportID","");
                    intent.putExtra("reportIDType", 0);
                    intent.putExtra("minutesID",  "");
                    intent.putExtra("isLocation",false);
                }
                mContext.startActivity(intent);


            }
        });
    }

    /**
     * Rebuilds the view's current text as a spannable, coloring the range from 0 to position gray
     * and from position to no.length() black. It reads the text back from the view, so setText
     * with the same string must run first, and no must match that text. Because every line starts
     * with its full label, position never exceeds the length.
     */
    private void setTextColor(TextView tv_no, int position, String no) {
        //设置颜色
        SpannableStringBuilder spannable_no = new SpannableStringBuilder(tv_no.getText().toString());
        spannable_no.setSpan(graySpan, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable_no.setSpan(blackSpan, position, no.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_no.setText(spannable_no);
    }
}
