/*
 * Renders group-management, admin, welcome, system-alert and article messages as one item type of
 * a multi-type RecyclerView adapter. isForViewType claims a row by its message type. convert then
 * shows one of four blocks in groupbiz_item_assist: the alert block, the article title or subtitle
 * block, or the older plain-text block. Message content arrives either as a Gson-parsed Map or as
 * an already typed bean. convert turns a Map into the matching bean and stores it back on the
 * item, so later binds of the same row reuse it. The view fields are reassigned on every convert
 * call and hold only the most recently bound row's views.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgGroupDismiss;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemAlert;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;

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

public class AssistItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    public AssistItem(Context context) {
        mContext = context;
    }

    /**
     * Used as the Glide load context for article images.
     */
    private Context mContext;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_assist;
    }

    /**
     * These references are overwritten at the start of each convert call and carry nothing between
     * rows.
     */
    private RelativeLayout rlTitle, rlSubTitle, rlOld, rlAlertTitle;
    private TextView tvTop, tvSubTop, tvBottom, tvSubBottom;
    private ImageView ivTitle, ivSubTitle;

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Returns true for sixteen message-type constants; any other type is left to another
        // delegate.
        boolean can = false;
        switch (item.getMessageType()) {
            case MessageConstant.WorkGroupMSG.JOIN:
            case MessageConstant.WorkGroupMSG.PULL:
            case MessageConstant.WorkGroupMSG.QUIT:
            case MessageConstant.WorkGroupMSG.DISBAND:
            case MessageConstant.WorkGroupMSG.APPLY:
            case MessageConstant.WorkGroupMSG.GROUP_DISSOLVE_FAIL:
            case MessageConstant.AdminMsg.AGREE:
            case MessageConstant.AdminMsg.ASSIGN_ADMIN:
            case MessageConstant.AdminMsg.CANCEL_ADMIN_PERM:
            case MessageConstant.AdminMsg.APPLY_ADMIN:
            case MessageConstant.AdminMsg.TRANS_ADMIN:
            case MessageConstant.AdminMsg.APPLY_ADMIN_FAIL:
            case MessageConstant.WorkGroupMSG.WELCOME_GROUP_ADMIN:
            case MessageConstant.WorkGroupMSG.WELCOME_GROUP_USER:
            case MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ALERT:
            case MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ARTICLE:
                can = true;
                break;
        }

        return can;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean s, int position) {
        // All four containers are looked up before branching so each branch can hide the ones it
        // does not use, since a recycled row may still show a block from its previous message.
        rlOld = holder.getView(R.id.rl_old);
        rlAlertTitle = holder.getView(R.id.rl_alert_title);
        rlTitle = holder.getView(R.id.rl_title);
        rlSubTitle = holder.getView(R.id.rl_subtitle);
        if (s.getMessageType() == MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ALERT) {
            rlOld.setVisibility(View.GONE);
            rlAlertTitle.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
            rlSubTitle.setVisibility(View.GONE);
            SubMsgSystemAlert content;
            // On first bind the content is a raw Map; once converted it is cached as the bean, so
            // this instanceof check skips the Gson round trip when the row binds again.
            if (s.getContent() instanceof SubMsgSystemAlert) {
                content = (SubMsgSystemAlert) s.getContent();
            } else {
                content = GsonUtils.parseJson(GsonUtils.toJson((Map) s.getContent()), SubMsgSystemAlert.class);
                s.setContent(content);
            }
            holder.setText(R.id.tv_alert_top, content.getContent());
        } else if (s.getMessageType() == MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ARTICLE) {
            rlOld.setVisibility(View.GONE);
            rlAlertTitle.setVisibility(View.GONE);
            SubMsgSystemArticle content;
            if (s.getContent() instanceof SubMsgSystemArticle) {
                content = (SubMsgSystemArticle) s.getContent();
            } else {
                content = GsonUtils.parseJson(GsonUtils.toJson((Map) s.getContent()), SubMsgSystemArticle.class);
                s.setContent(content);
            }
            String subTitle = content.getSubTitle();
            String title = content.getTitle();
            rlTitle = holder.getView(R.id.rl_title);
            rlSubTitle = holder.getView(R.id.rl_subtitle);
            tvTop = (TextView) holder.getView(R.id.tv_top);
            tvSubTop = (TextView) holder.getView(R.id.tv_subtop);
            tvBottom = (TextView) holder.getView(R.id.tv_bottom);
            tvSubBottom = (TextView) holder.getView(R.id.tv_subbottom);
            ivTitle = holder.getView(R.id.iv_title);
            ivSubTitle = holder.getView(R.id.iv_subtitle);
            // A non-empty title selects the large title block with iv_title; otherwise the
            // subtitle block and iv_subtitle are used. Both blocks are filled from the same
            // content and img fields.
            if (!StringUtils.checkEmpty(title)) {
                rlTitle.setVisibility(View.VISIBLE);
                rlSubTitle.setVisibility(View.GONE);
                tvTop.setText(content.getTitle());
                tvBottom.setText(content.getContent());
                // centerCrop fills the image view, and default_error is shown while the image
                // loads.
                Glide.with(mContext).load(content.getImg())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(ivTitle);
            } else {
                rlSubTitle.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                tvSubTop.setText(content.getSubTitle());
                tvSubBottom.setText(content.getContent());
                Glide.with(mContext).load(content.getImg())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_error)).into(ivSubTitle);
            }
        } else {
            //老版本布局
            rlOld.setVisibility(View.VISIBLE);
            rlAlertTitle.setVisibility(View.GONE);
            rlTitle.setVisibility(View.GONE);
            rlSubTitle.setVisibility(View.GONE);
            // A DISBAND message that was bound before has its content cached as
            // SubMsgGroupDismiss. It is turned back into a Map here so the same keys can be read
            // as for the other types.
            Map jsonObject = s.getContent() instanceof SubMsgGroupDismiss
                    ? GsonUtils.parseJson(GsonUtils.toJson(s.getContent()), Map.class)
                    : (Map) s.getContent();
            // Expects a non-null value under the content key, because toString is called on it
            // directly.
            String content = jsonObject.get("content").toString();
            TextView contentTV = holder.getView(R.id.content_tv);

            // The addContent text is written to tv_addcontent and shown only when content is not
            // empty.
            if (jsonObject.containsKey("addContent")) {
                String addContent = jsonObject.get("addContent").toString();
                holder.setText(R.id.content_tv, content);
                if (!StringUtils.checkEmpty(content)) {
                    holder.setVisible(R.id.tv_addcontent, true);
                    holder.setText(R.id.tv_addcontent, addContent);
                }
            } else {
                holder.setVisible(R.id.tv_addcontent, false);
                holder.setText(R.id.content_tv, content);
            }


            // Sets the label in name_tv for each type. JOIN, APPLY and APPLY_ADMIN are labelled 验证
            // and show tv_detail. The other cases use 系统通知 or 投票 and hide tv_detail.
            switch (s.getMessageType()) {
                case MessageConstant.WorkGroupMSG.JOIN:
                case MessageConstant.WorkGroupMSG.APPLY:
                case MessageConstant.AdminMsg.APPLY_ADMIN:
                    holder.setVisible(R.id.name_tv, true);
                    holder.setText(R.id.name_tv, "验证");
                    holder.setVisible(R.id.tv_detail, true);
                    break;
                case MessageConstant.WorkGroupMSG.QUIT:
                case MessageConstant.AdminMsg.AGREE:
                case MessageConstant.AdminMsg.ASSIGN_ADMIN:
                case MessageConstant.AdminMsg.CANCEL_ADMIN_PERM:
                case MessageConstant.AdminMsg.TRANS_ADMIN:
                case MessageConstant.AdminMsg.APPLY_ADMIN_FAIL:
                    holder.setVisible(R.id.name_tv, true);
                    holder.setText(R.id.name_tv, "系统通知");

                    holder.setVisible(R.id.tv_detail, false);

                    break;
                case MessageConstant.WorkGroupMSG.DISBAND:
                    SubMsgGroupDismiss content1;
                    if (s.getContent() instanceof SubMsgGroupDismiss) {
                        content1 = (SubMsgGroupDismiss) s.getContent();
                    } else {
                        // The Map read above is converted to the bean and cached on the item. Its
                        // content field then replaces the text already written to content_tv.
                        content1 = GsonUtils.parseJson(GsonUtils.toJson(jsonObject), SubMsgGroupDismiss.class);
                        s.setContent(content1);
                    }
                    holder.setText(R.id.content_tv, content1.content);
                    holder.setVisible(R.id.name_tv, true);
                    holder.setText(R.id.name_tv, "投票");

                    holder.setVisible(R.id.tv_detail, false);
                    break;
                case MessageConstant.WorkGroupMSG.GROUP_DISSOLVE_FAIL:
                    holder.setVisible(R.id.name_tv, true);
                    holder.setText(R.id.name_tv, "系统通知");

                    holder.setVisible(R.id.tv_detail, false);
                    break;
                case MessageConstant.WorkGroupMSG.WELCOME_GROUP_ADMIN:
                case MessageConstant.WorkGroupMSG.WELCOME_GROUP_USER:
                    holder.setVisible(R.id.name_tv, true);
                    holder.setText(R.id.name_tv, "系统通知");

                    holder.setVisible(R.id.tv_detail, false);
                    break;
            }
        }
        // Runs after every branch, so all four blocks show the message time formatted by
        // Hyphenate's DateUtils.
        long timestamp = s.getTimestamp();
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(timestamp)));
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
