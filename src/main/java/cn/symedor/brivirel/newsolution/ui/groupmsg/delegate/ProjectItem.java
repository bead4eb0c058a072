/*
 * Binds project-progress messages into the groupbiz_item_project layout. convert turns the content
 * into a SubMsgProgress, caches it on the message, then fills the building and floor, the
 * construction phase, the progress bar and the summary. The summary's label is grayed and its text
 * blacked through setTextColor, using spans built in the constructor. Tapping the logo opens the
 * building list for the message's group through IntentUtils.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import cn.symedor.brivirel.newsolution.widget.TimeFixedProgress;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * @Description: 项目进度的item
 */
public class ProjectItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {


    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    private Context mContext;

    public ProjectItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_project;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.FunctionMsg.PROJECT_PROGRESS;
    }


    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgProgress event = null;
        // Same typed-or-Map handling as the sibling delegates: a Map is round-tripped through JSON
        // into SubMsgProgress and stored back, so later binds take the instanceof branch.
        if (msg.getContent() instanceof SubMsgProgress)
            event = (SubMsgProgress) msg.getContent();
        else {
            event = GsonUtils.parseJson(GsonUtils.toJson((Map) (msg.getContent())), SubMsgProgress.class);
            msg.setContent(event);
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));
        holder.setText(R.id.tv_title_name, "工程进度");
        // Layer "基础" and layer "0" both render as the building name plus " 基础". Any other layer
        // gets a floor suffix, e.g. building A with layer "3" shows "A 3层".
        if (event.layer.equals("基础")) {
            holder.setText(R.id.tv_floor, event.buildingName + " 基础");
        } else if (!event.layer.equals("0")) {
            holder.setText(R.id.tv_floor, event.buildingName + " " + event.layer + "层");
        } else {
            holder.setText(R.id.tv_floor, event.buildingName + " 基础");
        }


        holder.setVisible(R.id.rlyt_progress_bar, true);
        // Construction types 0 to 3 map to four phase labels; any other value sets no text on
        // tv_project_type.
        switch (event.getConstructionType()) {
            case 0:
                holder.setText(R.id.tv_project_type, "基础工程");
                break;
            case 1:
                holder.setText(R.id.tv_project_type, "主体结构");
                break;
            case 2:
                holder.setText(R.id.tv_project_type, "二次结构");
                break;
            case 3:
                holder.setText(R.id.tv_project_type, "装饰工程");
                break;
        }

        ((TimeFixedProgress) holder.getView(R.id.tfp_progressbar)).setProgress((int) event.getProgress());
        // An empty or null summary shows the label followed by 无. The label 总结： is three
        // characters, which is why setTextColor below is called with 3: the gray span covers
        // exactly the label.
        holder.setText(R.id.tv_desc, (TextUtils.isEmpty(event.summary)) ? "总结：无" : "总结：" + event.summary);
        TextView desc_tv = (TextView) holder.getView(R.id.tv_desc);
        // The text is trimmed before its length is used. If the summary ends in whitespace, the
        // trimmed length is shorter than the view's text, so the black span stops before the
        // trailing spaces.
        setTextColor(desc_tv,3, desc_tv.getText().toString().trim());
        final SubMsgProgress finalEvent = event;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The client ID comes from saved settings, not from the message, and progress is
                // always passed as 0.
                bundle.putString("groupId", finalEvent.groupID);
                bundle.putInt("progress", 0);
                bundle.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
                IntentUtils.showActivity(mContext, ProjectProgressBuildingListActivity.class, bundle);
            }
        });
    }

    /**
     * Grays [0, number) and blacks [number, content.length()) of the view's current text, reusing
     * the delegate-wide span objects.
     */
    private void setTextColor(TextView textView, int number,String content){
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(graySpan,0,number,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan,number,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}
