/*
 * Renders approval notices in the group message list for four message types: new submission, new
 * comment, timed submission and fill-in invitation. convert parses the content into a
 * SubMsgNewApproval, sets title and description, and shows a coloured status badge. It then fills
 * up to four detail lines chosen by message type: key/value pairs from the require map, bare
 * entries from the approved list, or a single comment line. Detail views are hidden first and
 * shown only as they are filled, because rows are recycled. Tapping the service logo opens
 * MainWebViewActivity on a locally stored approval page with the logged-in client and approval
 * IDs.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewApprovalItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;
    private Context mContext;

    public NewApprovalItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_new_approval;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // One delegate covers four message types; the adapter picks it whenever any of them
        // matches.
        int messageType = item.getMessageType();
        return messageType == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND || messageType == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT || messageType == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND || messageType == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean msg, int position) {
        TextView serviceNameTv = (TextView) holder.getView(R.id.service_name_tv);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContentTop = (TextView) holder.getView(R.id.tv_content_top);
        TextView tvContentMiddle = (TextView) holder.getView(R.id.tv_content_middle);
        TextView tvContentBottom = (TextView) holder.getView(R.id.tv_content_bottom);
        TextView tvItemOne = (TextView) holder.getView(R.id.tv_item_one);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // Unlike the minutes delegates, this parses the content on every bind and does not write
        // the result back to the message.
        SubMsgNewApproval bean = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgNewApproval.class);
        String title = bean.getTitle();
        String content = bean.getContent();
        serviceNameTv.setText("审批");
        tvName.setText(title);
        tvTitle.setText(content);
        // Limits the description to two lines.
        tvTitle.setMaxLines(2);
        int messageType = msg.getMessageType();
        // Status 1, 2 and 4 show text in green, red and blue, and 0 hides the badge. Any other
        // value matches no case, so the badge keeps whatever text and visibility the recycled view
        // last had.
        switch (bean.getStatus()) {
            case 0:
                tvStatus.setVisibility(View.GONE);
                break;
            case 1:
                tvStatus.setText("审批通过");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_green));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("审批拒绝");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvStatus.setText("待审批");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
                tvStatus.setVisibility(View.VISIBLE);
                break;
        }
        List<String> keyList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        // Timed sends list approval entries without values, so valueList stays empty and only keys
        // are shown below.
        if (messageType == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND) {

            List<String> approvedList = bean.getApprovedList();
            // Capped at four because textViewList holds exactly four views; a fifth key would
            // index past that list in the loops below.
            int maxSize = 4;
            if (approvedList != null) {
                for (String key : approvedList) {
                    if (keyList.size()<maxSize){
                        keyList.add(key);
                    }else {
                        break;
                    }
                }
            }
        } else {
            // Entries are taken in the map's iteration order, and only the first four are kept. A
            // null map leaves both lists empty, so no detail lines show.
            Map<String, String> require = bean.getRequire();
            if (require != null) {
                int maxSize = 4;
                Set<Map.Entry<String, String>> entries = require.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (keyList.size()<maxSize){
                        keyList.add(key);
                        valueList.add(value);
                    }else {
                        break;
                    }
                }
            }
        }
        // All four detail views are hidden before filling, so lines from an earlier, longer
        // binding of the recycled row do not linger.
        tvContentTop.setVisibility(View.GONE);
        tvContentMiddle.setVisibility(View.GONE);
        tvContentBottom.setVisibility(View.GONE);
        tvItemOne.setVisibility(View.GONE);
        // This order decides where each key goes: the first entry goes to the top line and the
        // fourth to tvItemOne.
        textViewList.add(tvContentTop);
        textViewList.add(tvContentMiddle);
        textViewList.add(tvContentBottom);
        textViewList.add(tvItemOne);
        switch (messageType) {
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
                int maxLine = 6;
                // keyList and valueList grow together in the require branch, so index i is valid
                // in both. For example, three require entries fill top, middle and bottom and
                // leave tvItemOne hidden.
                for (int i = 0; i < keyList.size(); i++) {
                    String key = keyList.get(i);
                    String value = valueList.get(i);
                    TextView textView = textViewList.get(i);
                    textView.setText(key + "：" + value);
                    textView.setMaxLines(maxLine);
                    textView.setVisibility(View.VISIBLE);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
                // The comment type ignores the collected keys and shows one line; setTextColor
                // grays its five-character label.
                tvContentTop.setText("评论内容：" + bean.getCommentDes());
                tvContentTop.setMaxLines(6);
                tvContentTop.setEllipsize(TextUtils.TruncateAt.END);
                tvContentTop.setVisibility(View.VISIBLE);
                setTextColor(tvContentTop, 5, tvContentTop.getText().toString());
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
                for (int i = 0; i < keyList.size(); i++) {
                    String key = keyList.get(i);
                    TextView textView = textViewList.get(i);
                    textView.setText(key);
                    textView.setMaxLines(6);
                    textView.setVisibility(View.VISIBLE);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
                for (int i = 0; i < keyList.size(); i++) {
                    String key = keyList.get(i);
                    String value = valueList.get(i);
                    TextView textView = textViewList.get(i);
                    textView.setText(key + "：" + value);
                    textView.setMaxLines(6);
                    textView.setVisibility(View.VISIBLE);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
        }
        holder.setText(R.id.timestamp, DateUtils.getDate(msg.getTimestamp(), DateUtils.FORMAT_YMDHM));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dist = mContext.getFilesDir().getAbsolutePath();
                String url = "";
                Intent intent = new Intent(mContext, MainWebViewActivity.class);// 要跳转的Activity
                // This page lives in a dist folder, not report. When the folder is missing, the
                // activity starts without URL or IDs.
                if (new File(dist + "/dist").exists()) {
                    url = dist + "/dist" + "/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    // clientID comes from the current login session, not from the message, and is
                    // passed as a string.
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                    intent.putExtra("groupID", bean.getGroupID());
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", "APPLY");
                    intent.putExtra("path", "");
                    intent.putExtra("approvedID", bean.getApprovedID());
                    intent.putExtra("modelID", "");

                }
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Same colouring as in MintunesItem: gray label over [0, start), black value up to
     * content.length(). The only caller passes the view's own text, so the lengths agree.
     */
    private void setTextColor(TextView textView, int start, String content) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(textView.getText().toString());
        spanStr.setSpan(graySpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(blackSpan, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStr);

    }

    /**
     * Intent extra key under which the page URL is stored.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
}
