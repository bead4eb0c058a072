/*
 * Default delegate for assistant messages: it claims every message type outside a fixed exclusion
 * list and binds one layout holding three alternative blocks. Type 16000 shows a system alert in
 * the old block, 16001 shows an article card in either the big-image or the no-title block, and
 * any other type shows the content text in the old block, with special highlighting for the
 * welcome message 8008. Typed payloads are converted from the generic Map once and written back to
 * the bean, so later binds of the same item reuse them.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemAlert;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * 辅助消息布局 泛指普通布局
 */

public class AssistItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;
    /**
     * These view fields are reassigned from the holder on every convert call and, since one
     * delegate instance serves all rows, only refer to the row being bound during that call.
     */
    private RelativeLayout rlOld;//顶上的旧版
    private RelativeLayout rlTitle;//顶上有大图的
    private RelativeLayout rlSubTitle;//顶上没大图的
    private TextView tvTop;
    private TextView tvBottom;
    private TextView tvSubTop;
    private TextView tvSubBottom;
    private ImageView ivTitle;
    private ImageView ivSubTitle;
    private TextView tvcontent;

    public AssistItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.assistmsg_item;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // 这些类型由其他卡片布局处理
        switch (item.getMessageType()) {
            // Returning false leaves the item to another delegate; any type not listed here,
            // including ones no other delegate handles, falls to this layout.
            case 2006:
            case 2103://日报升级
            case 16003:
            case 16013:
            case 17100:
            case 20003:
            case 21000:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean bean, int position) {
        rlOld = holder.getView(R.id.rl_old);
        rlTitle = holder.getView(R.id.rl_title);
        rlSubTitle = holder.getView(R.id.rl_subtitle);
        tvTop = holder.getView(R.id.tv_top);
        tvSubTop = holder.getView(R.id.tv_subtop);//无title的top
        tvBottom = holder.getView(R.id.tv_bottom);
        tvSubBottom = holder.getView(R.id.tv_subbottom);
        ivTitle = holder.getView(R.id.iv_title);
        ivSubTitle = holder.getView(R.id.iv_subtitle);

        // Each branch sets the visibility of all three blocks, because a recycled row may still
        // show the block chosen for a previous item.
        if (bean.getMessageType() == 16000) {
            rlOld.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
            rlSubTitle.setVisibility(View.GONE);

            SubMsgSystemAlert baseMessageBean = null;

            // The content is either the typed bean from an earlier bind or a Map from generic
            // parsing; anything else fails the Map cast. After conversion, setContent caches the
            // bean on the item.
            if (bean.getContent() instanceof SubMsgSystemAlert) {
                baseMessageBean = (SubMsgSystemAlert) bean.getContent();
            } else {
                baseMessageBean = GsonUtils.parseJson(GsonUtils.toJson((Map) bean.getContent()), SubMsgSystemAlert.class);
                bean.setContent(baseMessageBean);
            }

            holder.setVisible(R.id.name_tv, true);
            holder.setText(R.id.name_tv, "系统通知");
            TextView tvSystem = (TextView) holder.getView(R.id.content_tv);
            tvSystem.setText(baseMessageBean.getContent());
        } else if (bean.getMessageType() == 16001) {
            rlOld.setVisibility(View.GONE);

            SubMsgSystemArticle baseMessageBean = null;

            if (bean.getContent() instanceof SubMsgSystemArticle) {
                baseMessageBean = (SubMsgSystemArticle) bean.getContent();
            } else {
                baseMessageBean = GsonUtils.parseJson(GsonUtils.toJson((Map) bean.getContent()), SubMsgSystemArticle.class);
                bean.setContent(baseMessageBean);
            }
            String subtitle = baseMessageBean.getSubTitle();
            // A non-empty title selects the big-image block with title and content; otherwise the
            // no-title block shows the subtitle instead. Glide shows the default avatar as a
            // placeholder while the image loads.
            if (!StringUtils.checkEmpty(baseMessageBean.getTitle())) {
                rlTitle.setVisibility(View.VISIBLE);
                rlSubTitle.setVisibility(View.GONE);
                tvTop.setText(baseMessageBean.getTitle());
                tvBottom.setText(baseMessageBean.getContent());
                Glide.with(mContext)
                        .load(baseMessageBean.getImg())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user_default_avatar)
                                .centerCrop())
                        .into(ivTitle);
            } else {
                rlSubTitle.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                tvSubTop.setText(baseMessageBean.getSubTitle());
                tvSubBottom.setText(baseMessageBean.getContent());
                Glide.with(mContext)
                        .load(baseMessageBean.getImg())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_user_default_avatar))
                        .into(ivSubTitle);
            }
        } else {
            rlOld.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
            rlSubTitle.setVisibility(View.GONE);
            // Other types carry a raw Map; its "content" entry supplies the text, and a missing or
            // null entry falls back to a fixed message.
            Map content = ((Map) bean.getContent());
            String name = null;
            if (content.get("content") != null) {
                name = content.get("content").toString();
            } else {
                name = "暂无系统小筞手消息";
            }
            TextView tvcontent = (TextView) holder.getView(R.id.content_tv);
            if (bean.getMessageType() == 8008) {
                // 欢迎消息：高亮并下划线标出后缀文字
                holder.setVisible(R.id.name_tv, false);
                String s = mContext.getString(R.string.welcom_text_suffix);
                // Only the first occurrence of the suffix is styled. Example: for the text "Hi,
                // tap here" and the suffix "tap here", index is 4 and both spans cover 4 to 12;
                // exclusive-exclusive means text later inserted at either edge is not styled.
                int index = name.indexOf(s);
                if (index != -1) {
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(name);
                    spannableBuilder.setSpan(new ForegroundColorSpan(mContext.getResources()
                            .getColor(R.color.sky_blue_dark_translucent)), index, index + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableBuilder.setSpan(new UnderlineSpan(), index, index + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvcontent.setText(spannableBuilder);
                } else {
                    tvcontent.setText(name);
                }
            } else {
                // name_tv is shown again here because a recycled row may have had it hidden by an
                // 8008 item.
                holder.setVisible(R.id.name_tv, true);
                tvcontent.setText(name);
            }
        }

        // AssistMsgAdapter.convert sets this view again once the delegate returns, replacing this
        // text.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(bean.getTimestamp())));

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
