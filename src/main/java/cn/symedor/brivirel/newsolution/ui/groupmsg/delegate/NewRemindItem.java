/*
 * Groups card-style reminder row delegates for construction-log and construction-plan reminder
 * messages. BaseRemindItem holds the shared binding. It turns the item's content into a
 * RemindBaseBean, parsing a map once and storing the result back on the item. It then lays out up
 * to six action buttons, horizontally or vertically, from the bean's button info, and sets the
 * service name and logo by message type. TextRemindItem claims the two reminder types and runs the
 * base binding first, so the content is already a bean. It then fills the title, content and
 * sub-content lines and the bonus marker. Button taps open the button's URL through the component
 * router unless the button's push way is 1.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.msgbean.ConstructionPlanItemBean;
import com.welvotor.mmlib.beans.msgbean.remindbean.ButtonInfoBean;
import com.welvotor.mmlib.beans.msgbean.remindbean.RemindBaseBean;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

/**
 * Has no members of its own. It only encloses the reminder delegates.
 */
public class NewRemindItem {

    public static class TextRemindItem extends BaseRemindItem {
        public TextRemindItem(Context context) {
            super(context);
        }

        /**
         * Accepts the log reminder and construction-plan types, the same two types that
         * getRemindCls maps to ConstructionPlanItemBean.
         */
        @Override
        public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
            int messageType = item.getMessageType();
            switch (messageType) {
                case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_LOG_REMIND:
                case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_PLAN:
                    return true;
            }
            return false;
        }

        @Override
        public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
            // super.convert must run first because it replaces map content with the parsed bean.
            // That lets the instanceof test below succeed on the very first bind of an item.
            super.convert(holder, messageData, position);
            // The bonus marker is hidden up front so a recycled row, or content that is not a
            // ConstructionPlanItemBean, does not keep a marker from an earlier item.
            holder.setVisible(R.id.iv_bonus, false);
            if (messageData.getContent() instanceof ConstructionPlanItemBean) {
                ConstructionPlanItemBean itemBean = (ConstructionPlanItemBean) messageData.getContent();
                setText(holder, itemBean.getTitle(), itemBean.getContent(), itemBean.getSubContent());
                // A hasBonus of 1 shows the marker, and any other value hides it.
                if (itemBean.getHasBonus() == 1) {
                    holder.setVisible(R.id.iv_bonus, true);
                } else {
                    holder.setVisible(R.id.iv_bonus, false);
                }
            }
        }

        /**
         * Each line is hidden when its text is null or empty according to TextUtils.isEmpty, and
         * shown otherwise. The text is set in both cases.
         */
        void setText(ViewHolder holder, String title, String content, String subContent) {
            holder.setVisible(R.id.tv_title, !TextUtils.isEmpty(title))
                    .setText(R.id.tv_title, title)
                    .setVisible(R.id.tv_content, !TextUtils.isEmpty(content))
                    .setText(R.id.tv_content, content)
                    .setVisible(R.id.tv_subContent, !TextUtils.isEmpty(subContent))
                    .setText(R.id.tv_subContent, subContent);
        }


    }

    /**
     * Subclasses supply isForViewType. This class provides the shared convert and the card layout,
     * so any new reminder type also needs a case in getRemindCls and in the name switch below.
     */
    static abstract class BaseRemindItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
        protected Context mContext;

        public BaseRemindItem(Context context) {
            mContext = context;
        }

        @Override
        public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean messageData, int position) {
            RemindBaseBean remindBaseBean;
            // The content is already a RemindBaseBean when an earlier bind parsed it and stored it
            // back. Otherwise the else branch expects a Map, which is round-tripped through JSON
            // into the class that getRemindCls returns.
            if (messageData.getContent() instanceof RemindBaseBean) {
                remindBaseBean = (RemindBaseBean) messageData.getContent();
            } else {
                remindBaseBean = GsonUtils.parseJson(GsonUtils.toJson((Map) messageData.getContent()), getRemindCls(messageData));
                // Caching the parsed bean on the item means later binds of the same item skip
                // parsing, and subclasses that run after this see a typed bean.
                messageData.setContent(remindBaseBean);
            }

            final ButtonInfoBean buttonInfoBean = remindBaseBean.getButtonInfo();
            // An empty button list is treated the same as having no button info. Only the margin
            // view is shown, and the button layouts are hidden in that case.
            if (buttonInfoBean != null && buttonInfoBean.getBtnList().size() > 0) {// 按钮部分
                holder.setVisible(R.id.view_margin, false);//margin
                // A btnOrientation of 0 uses the horizontal layout. Any other value uses the
                // vertical list.
                if (buttonInfoBean.getBtnOrientation() == 0) {// 水平展示
                    if (buttonInfoBean.getBtnList().size() == 1) {
                        ButtonInfoBean.ButtonBean buttonBean = buttonInfoBean.getBtnList().get(0);
                        holder.setVisible(R.id.layout_ver_btn, false);
                        holder.setVisible(R.id.layout_hor_btn, true)
                                .setVisible(R.id.layout_hor_btn_bottom, false);
                        // The colour string is normalised by ColorUtils.handleColorStr and then
                        // read by Color.parseColor, which throws IllegalArgumentException for a
                        // string it cannot parse.
                        holder.setVisible(R.id.tv_btn_hor_one, true)
                                .setText(R.id.tv_btn_hor_one, buttonBean.getButtonTitle())
                                .setTextColor(R.id.tv_btn_hor_one, Color.parseColor(ColorUtils.handleColorStr(buttonBean.getButtonColor())))
                                .setVisible(R.id.v_hor_two_line, false);
                        // For push way 1, the listener is cleared so a recycled view does not keep
                        // an earlier button's action. Every other push way gets a routed click.
                        if (buttonBean.getPushWay() != 1) {
                            setButtonClick(holder.getView(R.id.tv_btn_hor_one), buttonBean);
                        } else {
                            holder.getView(R.id.tv_btn_hor_one).setOnClickListener(null);
                        }
                        //实现设置按钮左中右的布局
                        TextView oneBtn = holder.getView(R.id.tv_btn_hor_one);
                        // A location type of 2 aligns left and 1 centres. Every other value, 0
                        // included, aligns right.
                        if (buttonInfoBean.getBtnLocationType() == 2) {
                            oneBtn.setGravity(Gravity.LEFT);
                        } else if (buttonInfoBean.getBtnLocationType() == 1) {
                            oneBtn.setGravity(Gravity.CENTER);
                        } else {
                            oneBtn.setGravity(Gravity.RIGHT);
                        }
                    } else {
                        // Two or more horizontal entries show only the buttons at index 0 and 1
                        // with a divider between them. Any further entries are ignored.
                        ButtonInfoBean.ButtonBean leftButtonBean = buttonInfoBean.getBtnList().get(0);
                        ButtonInfoBean.ButtonBean rightButtonBean = buttonInfoBean.getBtnList().get(1);
                        holder.setVisible(R.id.layout_ver_btn, false);
                        holder.setVisible(R.id.layout_hor_btn, true)
                                .setVisible(R.id.v_hor_two_line, true)
                                .setVisible(R.id.layout_hor_btn_bottom, true);
                        holder.setVisible(R.id.tv_btn_hor_one, false)
                                .setVisible(R.id.tv_btn_hor_left, true)
                                .setVisible(R.id.tv_btn_hor_right, true)
                                .setText(R.id.tv_btn_hor_left, leftButtonBean.getButtonTitle())
                                .setText(R.id.tv_btn_hor_right, rightButtonBean.getButtonTitle())
                                .setTextColor(R.id.tv_btn_hor_left, Color.parseColor(ColorUtils.handleColorStr(leftButtonBean.getButtonColor())))
                                .setTextColor(R.id.tv_btn_hor_right, Color.parseColor(ColorUtils.handleColorStr(rightButtonBean.getButtonColor())));
                        setButtonClick(holder.getView(R.id.tv_btn_hor_left), leftButtonBean);
                        setButtonClick(holder.getView(R.id.tv_btn_hor_right), rightButtonBean);
                    }
                } else {
                    // All six vertical slots are hidden first, and then one slot is shown per
                    // entry. Entries beyond index 5 match no case and are never shown.
                    holder.setVisible(R.id.layout_ver_btn, true);
                    holder.setVisible(R.id.layout_hor_btn, false);
                    holder.setVisible(R.id.tv_btn_ver_1, false)
                            .setVisible(R.id.tv_btn_ver_2, false)
                            .setVisible(R.id.tv_btn_ver_3, false)
                            .setVisible(R.id.tv_btn_ver_4, false)
                            .setVisible(R.id.tv_btn_ver_5, false)
                            .setVisible(R.id.tv_btn_ver_6, false);
                    for (int i = 0; i < buttonInfoBean.getBtnList().size(); i++) {
                        ButtonInfoBean.ButtonBean bean = buttonInfoBean.getBtnList().get(i);
                        switch (i) {
                            case 0:
                                holder.setVisible(R.id.tv_btn_ver_1, true)
                                        .setText(R.id.tv_btn_ver_1, bean.getButtonTitle())
                                        .setTextColor(R.id.tv_btn_ver_1, Color.parseColor(ColorUtils.handleColorStr(bean.getButtonColor())));
                                setButtonClick(holder.getView(R.id.tv_btn_ver_1), bean);
                                break;
                            case 1:
                                holder.setVisible(R.id.tv_btn_ver_2, true)
                                        .setText(R.id.tv_btn_ver_2, bean.getButtonTitle())
                                        .setTextColor(R.id.tv_btn_ver_2, Color.parseColor(ColorUtils.handleColorStr(bean.getButtonColor())));
                                setButtonClick(holder.getView(R.id.tv_btn_ver_2), bean);
                                break;
                            case 2:
                                holder.setVisible(R.id.tv_btn_ver_3, true)
                                        .setText(R.id.tv_btn_ver_3, bean.getButtonTitle())
                                        .setTextColor(R.id.tv_btn_ver_3, Color.parseColor(ColorUtils.handleColorStr(bean.getButtonColor())));
                                setButtonClick(holder.getView(R.id.tv_btn_ver_3), bean);
                                break;
                            case 3:
                                holder.setVisible(R.id.tv_btn_ver_4, true)
                                        .setText(R.id.tv_btn_ver_4, bean.getButtonTitle())
                                        .setTextColor(R.id.tv_btn_ver_4, Color.parseColor(ColorUtils.handleColorStr(bean.getButtonColor())));
                                setButtonClick(holder.getView(R.id.tv_btn_ver_4), bean);
                                break;
                            case 4:
                                holder.setVisible(R.id.tv_btn_ver_5, true)
                                        .setText(R.id.tv_btn_ver_5, bean.getButtonTitle())
                                        .setTextColor(R.id.tv_btn_ver_5, Color.parseColor(ColorUtils.handleColorStr(bean.getButtonColor())));
                                setButtonClick(holder.getView(R.id.tv_btn_ver_5), bean);
                                break;
                            case 5:
                                holder.setVisible(R.id.tv_btn_ver_6, true)
                                        .setText(R.id.tv_btn_ver_6, bean.getButtonTitle())
                                        .setTextColor(R.id.tv_btn_ver_6, Color.parseColor(ColorUtils.handleColorStr(bean.getButtonColor())));
                                setButtonClick(holder.getView(R.id.tv_btn_ver_6), bean);
                                break;
                        }
                    }
                }
            } else {
                // With no button info or an empty list, the margin view takes the place of both
                // button layouts.
                holder.setVisible(R.id.view_margin, true);
                holder.setVisible(R.id.layout_ver_btn, false)
                        .setVisible(R.id.layout_hor_btn, false);
            }

            // bottom内容部分
            int resId = -1;
            // For any type without a case, name stays null and the check below skips the update,
            // so the row keeps the name and logo it already had. Both reminder types use the same
            // logo drawable.
            String name = null;
            switch (messageData.getMessageType()) {
                // 日志提醒
                case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_LOG_REMIND: {
                    name = "日志";
                    resId = R.drawable.ic_construction_plan_logo;
                    break;
                }
                // 施工计划提醒
                case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_PLAN: {
                    name = "施工计划";
                    resId = R.drawable.ic_construction_plan_logo;
                    break;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                holder.setText(R.id.service_name_tv, name)
                        .setImageResource(R.id.service_logo, resId);
            }
            // 触发父布局item事件
            holder.getView(R.id.service_logo).setOnClickListener(v -> holder.itemView.performClick());
        }

        /**
         * Returns ConstructionPlanItemBean for both reminder types and null for any other type.
         */
        private Class<? extends RemindBaseBean> getRemindCls(MessageConversationTempBean.ResultObjectBean data) {
            switch (data.getMessageType()) {
                // 日志提醒
                case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_LOG_REMIND:
                // 施工计划提醒
                case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_PLAN: {
                    return ConstructionPlanItemBean.class;
                }
            }
            return null;
        }

        private void setButtonClick(View btnView, ButtonInfoBean.ButtonBean bean) {
            // Push way is checked again inside the listener, so a button with push way 1 that
            // still has this listener does nothing when tapped.
            btnView.setOnClickListener(v -> {
                if (bean.getPushWay() != 1) {
                    // RouteTableConstant turns the push URL into a web-view route URI, and
                    // UIRouter opens it with mContext and no extra bundle.
                    String uri = RouteTableConstant.getJumpCommonWebViewActivity(bean.getPushURL());
                    Bundle bundle = null;
                    UIRouter.getInstance().openUri(mContext, uri, bundle);
                }
            });
        }

        /**
         * Every subclass shares this card layout, so all view ids used in convert must exist in
         * it.
         */
        @Override
        public int getItemViewLayoutId() {
            return R.layout.groupbiz_item_remind_card;
        }
    }
}
