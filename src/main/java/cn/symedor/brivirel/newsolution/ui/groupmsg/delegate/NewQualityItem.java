/*
 * Renders one recycler-view row for quality and safety rectification messages, as a delegate that
 * a multi-type adapter selects by calling isForViewType for each item. isForViewType accepts four
 * quality and four safety message types. convert turns the item's content into a SubMsgNewQuality
 * through a JSON round trip, applies quality or safety colours and logo, shows a status label, and
 * fills up to three content lines chosen by message type. Each content line begins with a label
 * that setTextColor paints gray and a value it paints black, using two colour spans built once in
 * the constructor. Tapping the logo opens a locally stored H5 page in MainWebViewActivity, but
 * only when that page's directory exists.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

/**
 * description：新的质量安全整改的集成消息
 */
public class NewQualityItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    /**
     * Intent extra key under which the click handler stores the local page path for
     * MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    /**
     * Both colours are read from resources once per delegate, and the same two span objects are
     * reused by every setTextColor call on every row.
     */
    public NewQualityItem(Context context) {
        mContext = context;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    /**
     * Every message type accepted by isForViewType is inflated from this one layout, so all four
     * content variants share the same set of views.
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_new_quality;
    }

    /**
     * Returns true for exactly eight message types, the quality and safety variants of
     * send-to-checker, copy-to-paper, check reply and trouble comment. Every other type falls
     * through to false and is left to other delegates.
     */
    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        int messageType = item.getMessageType();
        switch (messageType) {
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean messageData, int position) {
        TextView serviceName = holder.getView(R.id.service_name_tv);

        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView mTvContentTop = (TextView) holder.getView(R.id.tv_content_top);
        TextView mTvContentMiddle = (TextView) holder.getView(R.id.tv_content_middle);
        TextView mTvContentBottom = (TextView) holder.getView(R.id.tv_content_bottom);
        TextView mTvItemOne = (TextView) holder.getView(R.id.tv_item_one);
        TextView mTvItemTwo = (TextView) holder.getView(R.id.tv_item_two);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);

        // Serialising the content to JSON and parsing it back maps whatever object the item holds
        // onto SubMsgNewQuality's fields, without needing to know that object's concrete type.
        SubMsgNewQuality mSubMsgQuality = GsonUtils.parseJson(GsonUtils.toJson(messageData.getContent()), SubMsgNewQuality.class);
        String orgNm = mSubMsgQuality.getQualityTitle();
        String prjNm = mSubMsgQuality.getContentTitle();
        String progress = mSubMsgQuality.getTroubleDes();
        String typeName = mSubMsgQuality.getAcceptanceReplay();
        mSubMsgQuality.getQuaType();
        holder.setText(R.id.timestamp, DateUtils.getDate(messageData.getTimestamp(), DateUtils.FORMAT_YMDHM));
        // isQulityByType picks the branch: quality gets the purple colour and quality logo, and
        // every other type gets quality_text_color and the safety logo.
        if (BusinessTextHelper.isQulityByType(messageData.getMessageType())) {  //是安全整改还是质量整改
            mTvName.setText("质量");
            mTvName.setTextColor(mContext.getResources().getColor(R.color.purple_color));
            holder.setImageResource(R.id.service_logo, R.drawable.ic_quality_logo);
            holder.setBackgroundColor(R.id.tv_bg, mContext.getResources().getColor(R.color.purple_color));
        } else {
            mTvName.setText("安全");
            mTvName.setTextColor(mContext.getResources().getColor(R.color.quality_text_color));
            holder.setImageResource(R.id.service_logo, R.drawable.ic_safety_logo);
            holder.setBackgroundColor(R.id.tv_bg, mContext.getResources().getColor(R.color.quality_text_color));
        }
        serviceName.setText(orgNm);
        mTvTitle.setText(prjNm);
        // The title is capped at two lines, while the longer content lines below allow up to six.
        mTvTitle.setMaxLines(2);
        int messageType = messageData.getMessageType();
        int status = mSubMsgQuality.getStatus();
        // Status 0 is pending rectification (yellow), 1 pending acceptance (blue), 2 passed
        // (green) and 3 failed and to be rectified again (red). The label and its colour are set
        // together in each case.
        switch (status) {   //质量或安全的整改状态
            case 0:
                mTvStatus.setText("待整改");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_yellow));
                mTvStatus.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvStatus.setText("待验收");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
                mTvStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvStatus.setText("合格");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_green));
                mTvStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvStatus.setText("不合格,重新整改");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                mTvStatus.setVisibility(View.VISIBLE);
                break;
        }
        // All three content lines are hidden before the type switch because a recycled row may
        // still show lines from an earlier message. Each case then shows only the lines it fills,
        // and a type without a case leaves all three hidden.
        mTvContentTop.setVisibility(View.GONE);
        mTvContentMiddle.setVisibility(View.GONE);
        mTvContentBottom.setVisibility(View.GONE);

        switch (messageType) {
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG: //整改通知
                // The rectification date is formatted with the same date pattern as the timestamp.
                mTvContentTop.setText("整改期限：" + DateUtils.getDate(mSubMsgQuality.getRectificationDate(), DateUtils.FORMAT_YMDHM));
                mTvContentTop.setSingleLine();
                mTvContentTop.setVisibility(View.VISIBLE);
                // The label "整改期限：" is five characters including the full-width colon, so passing
                // 5 turns exactly the label gray and the date black.
                setTextColor(mTvContentTop,5,mTvContentTop.getText().toString());
                mTvContentMiddle.setText("隐患说明：" + progress);
                mTvContentMiddle.setMaxLines(6);
                mTvContentMiddle.setEllipsize(TextUtils.TruncateAt.END);
                mTvContentMiddle.setVisibility(View.VISIBLE);

                // "隐患说明：" is also five characters. A long hazard description is cut with an
                // ellipsis after six lines.
                setTextColor(mTvContentMiddle,5,mTvContentMiddle.getText().toString());
                break;
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:  //验收回复通知
                mTvContentTop.setText("隐患说明：" + progress);
                mTvContentTop.setMaxLines(6);
                mTvContentTop.setEllipsize(TextUtils.TruncateAt.END);
                mTvContentTop.setVisibility(View.VISIBLE);
                setTextColor(mTvContentTop,5,mTvContentTop.getText().toString());

                // Unlike the hazard line above it, the acceptance reply has no ellipsis set and is
                // simply cut off after six lines.
                mTvContentMiddle.setText("验收回复：" + typeName);
                mTvContentMiddle.setMaxLines(6);
                mTvContentMiddle.setVisibility(View.VISIBLE);
                setTextColor(mTvContentMiddle,5,mTvContentMiddle.getText().toString());

                break;
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:   //整改评论
                // The comment line is the only content line for the two comment types. The middle
                // and bottom lines stay hidden from the reset above.
                mTvContentTop.setText("评论内容：" + mSubMsgQuality.getComment());
                mTvContentTop.setMaxLines(6);
                mTvContentTop.setVisibility(View.VISIBLE);
                setTextColor(mTvContentTop,5,mTvContentTop.getText().toString());

                break;
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER: //整改预警
                mTvContentTop.setText("整改编号：" + mSubMsgQuality.getQualityNum());
                mTvContentTop.setSingleLine();
                mTvContentTop.setVisibility(View.VISIBLE);
                setTextColor(mTvContentTop,5,mTvContentTop.getText().toString());
                mTvContentMiddle.setText("整改主题：" + mSubMsgQuality.getTheme());
                mTvContentMiddle.setMaxLines(6);
                mTvContentMiddle.setEllipsize(TextUtils.TruncateAt.END);
                mTvContentMiddle.setVisibility(View.VISIBLE);
                setTextColor(mTvContentMiddle,5,mTvContentMiddle.getText().toString());
                // The trouble count is wrapped in a label and a unit, for example a count of 3
                // gives "隐患量：3个".
                mTvContentBottom.setText("隐患量：" + mSubMsgQuality.getTroubleNum() + "个");
                mTvContentBottom.setMaxLines(6);
                mTvContentBottom.setEllipsize(TextUtils.TruncateAt.END);
                mTvContentBottom.setVisibility(View.VISIBLE);
                // The label "隐患量：" is four characters, so length 4 is used here. For "隐患量：3个" the
                // gray span covers 0–4 and the black span covers 4–6.
                setTextColor(mTvContentBottom,4,mTvContentBottom.getText().toString());
                break;
        }

        // 点击logo打开本地H5详情页
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is parsed again at click time instead of reusing the bean from bind
                // time, so the values reflect the item's content when the user taps.
                SubMsgNewQuality subMsgQuality = GsonUtils.parseJson(GsonUtils.toJson(messageData.getContent()), SubMsgNewQuality.class);
                // quaType 0 selects "QUALITY", and any other value selects "SAFETY".
                String modelType = subMsgQuality.getQuaType() == 0 ? "QUALITY" : "SAFETY";
                String filesPath = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                // 仅在本地H5资源存在时跳转
                if (new File(filesPath + "/dist").exists()) {
                    // The existence check is on the dist directory, while the URL points at
                    // index.html inside it.
                    String url = filesPath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    // Only the client id, group id and model type carry data. cityCode, path,
                    // detailID, troubleID and modelID are empty strings, and troubleType is 0.
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getLastLoginClientID()));
                    intent.putExtra("groupID", subMsgQuality.getGroupID());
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

     //设置隐患文字的字体颜色
    private void setTextColor(TextView textview,int length,String string){
        // Rebuilds the view's current text as a SpannableStringBuilder, with the gray span over
        // [0, length) and the black span over [length, string.length()). Every caller passes the
        // view's own text as string, so the black span runs to the end. length must not exceed the
        // text length, or setSpan throws IndexOutOfBoundsException. Each caller meets this by
        // prefixing a label of exactly that length.
        SpannableStringBuilder ssb = new SpannableStringBuilder(textview.getText().toString());
        ssb.setSpan(graySpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(blackSpan, length, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(ssb);

    }
}
