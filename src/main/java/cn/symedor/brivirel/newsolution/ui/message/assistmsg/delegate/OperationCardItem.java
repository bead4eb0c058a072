/*
 * Renders operation message cards (message type 17100) as one item type in a multi-type recycler
 * list. convert turns the item's content into a SubMsgOperationBean, then fills the time, name,
 * icon, texts and image. It hides every button, group and divider, and then shows only the set
 * chosen by push type and layout type. The click listeners it attaches route through pushActivity,
 * which opens the red-packet screen or a common web view via the router. getPushIcon picks the
 * header icon from the card's source type.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOperationBean;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DateUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

/**
 * 运营消息卡片
 * messageType = 17100
 */
public class OperationCardItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    /**
     * Used for Glide loading and router navigation, and cast to Activity on the red-packet path,
     * so it must be an Activity whenever that path can be reached.
     */
    private Context mContext;

    public OperationCardItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_operation_msg;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // The adapter asks each delegate in turn, and this one claims only items whose messageType
        // is 17100.
        return item.getMessageType() == 17100;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {

        long timeStamp = resultObjectBean.getTimestamp();
        // Converts the raw content object to a typed bean by serializing it to JSON and parsing it
        // back. This one bean is captured by every click listener below, so clicks act on the item
        // that was bound.
        final SubMsgOperationBean operationBean = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgOperationBean.class);

        // The timestamp is treated as milliseconds since the epoch, as java.util.Date expects.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(timeStamp)));

        holder.setText(R.id.msgPushName, operationBean.getPushName());
        //消息ICON
        holder.setImageResource(R.id.msgIcon, getPushIcon(operationBean));

        //标题展示
        if (!TextUtils.isEmpty(operationBean.getMainTitle())) {
            holder.setText(R.id.title, operationBean.getMainTitle());
            holder.setVisible(R.id.title, true);
        } else {
            holder.setVisible(R.id.title, false);
        }

        if (!TextUtils.isEmpty(operationBean.getMainContent())) {
            holder.setText(R.id.content, operationBean.getMainContent());
            holder.setVisible(R.id.content, true);
        } else {
            holder.setVisible(R.id.content, false);
        }
        if (!TextUtils.isEmpty(operationBean.getSubTitle())) {
            holder.setText(R.id.subtitle, operationBean.getSubTitle());
            holder.setVisible(R.id.subtitle, true);
        } else {
            holder.setVisible(R.id.subtitle, false);
        }

        if (!TextUtils.isEmpty(operationBean.getSubContent())) {
            holder.setText(R.id.subcontent, operationBean.getSubContent());
            holder.setVisible(R.id.subcontent, true);
        } else {
            holder.setVisible(R.id.subcontent, false);
        }

        // The image is loaded asynchronously with Glide, and the default_error drawable is shown
        // as a placeholder until it arrives.
        if (!TextUtils.isEmpty(operationBean.getImageURL())) {
            holder.setVisible(R.id.msgImage, true);
            ImageView imageView = holder.getView(R.id.msgImage);
            Glide.with(mContext).load(operationBean.getImageURL()).apply(new RequestOptions()
                    .placeholder(R.drawable.default_error)
            ).into(imageView);
        } else {
            holder.setVisible(R.id.msgImage, false);
        }


        //按钮展示类型
        //1、横版，2个按钮
        //2、纵版，多个按钮

        //按钮展示
        holder.setVisible(R.id.hor_Btn1, false);
        holder.setVisible(R.id.hor_Btn2, false);

        holder.setVisible(R.id.ver_Btn1, false);
        holder.setVisible(R.id.ver_Btn2, false);
        holder.setVisible(R.id.ver_Btn3, false);
        holder.setVisible(R.id.ver_Btn4, false);
        holder.setVisible(R.id.ver_Btn5, false);
        holder.setVisible(R.id.ver_Btn6, false);
        holder.setVisible(R.id.ver_group, false);

        holder.setVisible(R.id.hor_group, false);
        holder.setVisible(R.id.checkDetailBtn, false);

        holder.setVisible(R.id.lineView1, false);
        holder.setVisible(R.id.lineView2, false);
        holder.setVisible(R.id.lineView3, false);
        holder.setVisible(R.id.lineView4, false);
        holder.setVisible(R.id.lineView5, false);
        holder.setVisible(R.id.lineView6, false);

        // Push type 1 shows only the detail button, and push type 2 shows the custom buttons from
        // the button list.
        switch (operationBean.getPushType()) {
            //无需自定义按钮
            case 1:
                //详情
                holder.setVisible(R.id.checkDetailBtn, true);
                break;
            //需要自定义按钮
            case 2:
                // lineView1 separates the body from the first custom button and is shown for every
                // push-type-2 card, whatever its layout.
                holder.setVisible(R.id.lineView1, true);

                // Layout type 0 uses the horizontal row with at most two buttons, and any other
                // value uses the vertical stack with at most six. List entries beyond those slots
                // are skipped, so three buttons with layout 0 show only the first two.
                if (operationBean.getLayoutType() == 0) {
                    for (int j = 0; j < operationBean.getButtonList().size(); j++) {
                        SubMsgOperationBean.ButtonDetailInfoBean buttonDetailInfoBean = operationBean.getButtonList().get(j);
                        // The color string is normalized by ColorUtils before Color.parseColor,
                        // which throws IllegalArgumentException for a string it cannot read.
                        String btnColor = ColorUtils.handleColorStr(buttonDetailInfoBean.getColor());
                        if (j == 0) {
                            holder.setVisible(R.id.hor_Btn1, true);
                            holder.setText(R.id.hor_Btn1, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.hor_Btn1, Color.parseColor(btnColor));

                        } else if (j == 1) {
                            holder.setVisible(R.id.hor_Btn2, true);
                            holder.setText(R.id.hor_Btn2, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.hor_Btn2, Color.parseColor(btnColor));
                        }
                    }
                    // The horizontal group is shown even when the button list is empty, which
                    // leaves an empty row under lineView1.
                    holder.setVisible(R.id.hor_group, true);
                } else {
                    for (int j = 0; j < operationBean.getButtonList().size(); j++) {
                        SubMsgOperationBean.ButtonDetailInfoBean buttonDetailInfoBean = operationBean.getButtonList().get(j);
                        String btnColor = ColorUtils.handleColorStr(buttonDetailInfoBean.getColor());
                        if (j == 0) {
                            holder.setVisible(R.id.ver_Btn1, true);
                            holder.setText(R.id.ver_Btn1, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.ver_Btn1, Color.parseColor(btnColor));

                        } else if (j == 1) {
                            // In the vertical layout, each button after the first also reveals the
                            // divider above it. For example, three buttons make ver_Btn1 to
                            // ver_Btn3 and lineView1 to lineView3 visible, while slots 4 to 6 stay
                            // hidden.
                            holder.setVisible(R.id.lineView2, true);
                            holder.setVisible(R.id.ver_Btn2, true);
                            holder.setText(R.id.ver_Btn2, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.ver_Btn2, Color.parseColor(btnColor));
                        } else if (j == 2) {
                            holder.setVisible(R.id.lineView3, true);
                            holder.setVisible(R.id.ver_Btn3, true);
                            holder.setText(R.id.ver_Btn3, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.ver_Btn3, Color.parseColor(btnColor));
                        } else if (j == 3) {
                            holder.setVisible(R.id.lineView4, true);
                            holder.setVisible(R.id.ver_Btn4, true);
                            holder.setText(R.id.ver_Btn4, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.ver_Btn4, Color.parseColor(btnColor));
                        } else if (j == 4) {
                            holder.setVisible(R.id.lineView5, true);
                            holder.setVisible(R.id.ver_Btn5, true);
                            holder.setText(R.id.ver_Btn5, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.ver_Btn5, Color.parseColor(btnColor));
                        } else if (j == 5) {
                            holder.setVisible(R.id.lineView6, true);
                            holder.setVisible(R.id.ver_Btn6, true);
                            holder.setText(R.id.ver_Btn6, buttonDetailInfoBean.getTitle());
                            holder.setTextColor(R.id.ver_Btn6, Color.parseColor(btnColor));
                        }
                    }
                    holder.setVisible(R.id.ver_group, true);
                }

                break;
            case 3:
                break;
        }
        // 详情跳转
        holder.setOnClickListener(R.id.checkDetailBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationBean.getPushWay() == 2) {
                    RedPacketsManage.getInstance().pushBonusAty(operationBean.getPushURL(), (Activity) mContext);
                } else {
                    String pageUrl = RouteTableConstant.getJumpCommonWebViewActivity(operationBean.getPushURL());
                    UIRouter.getInstance().openUri(mContext, pageUrl, null);
                }
            }
        });

        //横版按钮跳转 1
        holder.setOnClickListener(R.id.hor_Btn1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 0);
            }
        });

        //横版按钮跳转 2
        holder.setOnClickListener(R.id.hor_Btn2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 1);
            }
        });

        //纵版按钮跳转
        holder.setOnClickListener(R.id.ver_Btn1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 0);
            }
        });
        holder.setOnClickListener(R.id.ver_Btn2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 1);
            }
        });
        holder.setOnClickListener(R.id.ver_Btn3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 2);
            }
        });
        holder.setOnClickListener(R.id.ver_Btn4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 3);
            }
        });
        holder.setOnClickListener(R.id.ver_Btn5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 4);
            }
        });
        holder.setOnClickListener(R.id.ver_Btn6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivity(operationBean, 5);
            }
        });
    }

    /**
     * Uses the same routing as the detail button, but with the push way and URL of the chosen
     * button. index must be below the button list size, which holds for the slots shown above
     * because each visible slot was filled from an existing entry.
     */
    public void pushActivity(SubMsgOperationBean subMsgOperationBean, int index) {
        SubMsgOperationBean.ButtonDetailInfoBean buttonDetailInfoBean = subMsgOperationBean.getButtonList().get(index);
        if (buttonDetailInfoBean.getPushWay() == 2) {
            RedPacketsManage.getInstance().pushBonusAty(buttonDetailInfoBean.getPushURL(), (Activity) mContext);
        } else {
            String pageUrl = RouteTableConstant.getJumpCommonWebViewActivity(buttonDetailInfoBean.getPushURL());
            UIRouter.getInstance().openUri(mContext, pageUrl, null);
        }
    }

    /**
     * Returns ic_assist when the bean or its fromType is null. Otherwise fromType is parsed as an
     * integer, and Integer.parseInt throws NumberFormatException for non-numeric text. For
     * example, "9997" gives ic_approval_logo, while 10000 or any unlisted code such as "12345"
     * falls through to ic_assist.
     */
    public int getPushIcon(SubMsgOperationBean operationBean) {
        int pushIcon;
        if (operationBean != null) {
            if (operationBean.getFromType() == null) {
                pushIcon = R.drawable.ic_assist;
            } else {
                switch (Integer.parseInt(operationBean.getFromType())) {
                    case 9996:
                        pushIcon = R.drawable.ic_project_progress_logo;
                        break;
                    case 9997:
                        pushIcon = R.drawable.ic_approval_logo;
                        break;
                    case 9989:
                        pushIcon = R.drawable.ic_construction_logo;
                        break;
                    case 9984:
                        pushIcon = R.drawable.ic_construction_plan_logo;
                        break;
                    case 9978:
                        pushIcon = R.drawable.ic_safety_logo;
                        break;
                    case 9993:
                        pushIcon = R.drawable.ic_quality_logo;
                        break;
                    case 9985:
                        pushIcon = R.drawable.ic_device_manage_logo;
                        break;
                    case 9992:
                        pushIcon = R.drawable.ic_notice_logo;
                        break;
                    case 9995:
                        pushIcon = R.drawable.ic_memo_logo;
                        break;
                    case 9994:
                        pushIcon = R.drawable.ic_sign_in;
                        break;
                    case 9998:
                        pushIcon = R.drawable.ic_service_weather;
                        break;
                    case 9979:
                        pushIcon = R.drawable.ic_sys_service;
                        break;
                    case 10000:
                    default:
                        pushIcon = R.drawable.ic_assist;
                }
            }
        } else {
            pushIcon = R.drawable.ic_assist;
        }
        return pushIcon;
    }
}
