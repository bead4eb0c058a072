/*
 * Binds system article messages into the groupbiz_item_system_article layout. After turning the
 * content into a SubMsgSystemArticle and caching it, convert shows one of two blocks. The title
 * block appears when the article has a title, otherwise the subtitle block does; each carries the
 * content text and an image loaded by Glide. The view fields are reassigned on every bind and hold
 * the last row's views.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

public class SystemArticleItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Gray and black spans resolved once from color resources for setTextColor.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;
    /**
     * Views of the row bound most recently. One delegate serves all rows, so each convert call
     * overwrites these fields, and they say nothing about other rows.
     */
    private RelativeLayout rlTitle;
    private RelativeLayout rlSubTitle;
    private TextView tvTop;
    private TextView tvSubTop;
    private TextView tvBottom;
    private TextView tvSubBottom;
    private ImageView ivTitle;
    private ImageView ivSubTitle;
    public static String EXTRA_URL = "WebViewLoadUrl";
    private Context mContext;

    public SystemArticleItem(Context mContext) {
        this.mContext = mContext;
        blackSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_system_article;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // The type must equal the article constant and also pass
        // BusinessTextHelper.isNewGroupBizMsg.
        return item.getMessageType() == MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ARTICLE && BusinessTextHelper.isNewGroupBizMsg(item.getMessageType());
    }


    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgSystemArticle itemContentBean = null;
        // Content that is already typed is used directly. A Map is round-tripped through JSON into
        // SubMsgSystemArticle and stored back, so later binds skip parsing.
        if (msg.getContent() instanceof SubMsgSystemArticle)
            itemContentBean = (SubMsgSystemArticle) msg.getContent();
        else {
            itemContentBean = GsonUtils.parseJson(GsonUtils.toJson((Map) (msg.getContent())), SubMsgSystemArticle.class);
            msg.setContent(itemContentBean);
        }
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));

        String subTitle = itemContentBean.getSubTitle();
        String title = itemContentBean.getTitle();
        rlTitle = holder.getView(R.id.rl_title);
        rlSubTitle = holder.getView(R.id.rl_subtitle);
        tvTop = (TextView) holder.getView(R.id.tv_top);
        tvSubTop = (TextView) holder.getView(R.id.tv_subtop);
        tvBottom = (TextView) holder.getView(R.id.tv_bottom);
        tvSubBottom = (TextView) holder.getView(R.id.tv_subbottom);
        ivTitle = (ImageView) holder.getView(R.id.iv_title);
        ivSubTitle = (ImageView) holder.getView(R.id.iv_subtitle);
        // When checkEmpty reports the title as non-empty, the title block is shown and the
        // subtitle block hidden; otherwise the reverse. Both visibilities are set on every bind
        // because a recycled row may still show the block of a previous article.
        if (!StringUtils.checkEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            rlSubTitle.setVisibility(View.GONE);
            tvTop.setText(itemContentBean.getTitle());
            tvBottom.setText(itemContentBean.getContent());
            // centerCrop fills the image view, and the default avatar drawable shows while the
            // image loads.
            Glide.with(mContext).load(itemContentBean.getImg())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_user_default_avatar))
                    .into(ivTitle);
        } else {
            rlSubTitle.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
            // The subtitle block uses the same content and image fields as the title block; only
            // the heading text and the target views differ.
            tvSubTop.setText(itemContentBean.getSubTitle());
            tvSubBottom.setText(itemContentBean.getContent());
            Glide.with(mContext).load(itemContentBean.getImg())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_user_default_avatar))
                    .into(ivSubTitle);
        }
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Grays [0, number) and blacks [number, content.length()) of the view's current text, reusing
     * the two spans built in the constructor.
     */
    private void setTextColor(TextView textView, int number, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(graySpan, 0, number, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan, number, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}
