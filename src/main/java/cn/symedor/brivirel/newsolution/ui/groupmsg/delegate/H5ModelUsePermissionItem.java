/*
 * Binds rows of the template permission message type into the login-log layout. Each convert call
 * parses the item's content into SubMsgModelUsePermission through a JSON round trip. It then shows
 * a fixed "验证" name in the approval color, a prompt to view details in place of the date, the
 * parsed content text and the message timestamp.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.entity.sharebean.SubMsgModelUsePermission;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

/**
 * H5模块使用权限
 */
public class H5ModelUsePermissionItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public H5ModelUsePermissionItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_loginlog;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Returns true only for the template permission message type; position is ignored.
        return item.getMessageType() == MessageConstant.ArticleOrAlertType.XZ_MSG_TYPE_TEMPLATE_PERMISSION;
    }

    @Override
    public void convert(final ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {

        // The parsed object is not stored back on the item, so every rebind repeats the
        // serialize-and-parse step.
        SubMsgModelUsePermission subMsgXinzhengLogBean = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgModelUsePermission.class);

        DateUtils.getDate(subMsgXinzhengLogBean.getTimestamp(), DateUtils.FORMAT_YMD_CN);
        String content = subMsgXinzhengLogBean.getContent();
        TextView tvDetail = (TextView) holder.getView(R.id.tv_detail);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        // Visibility of both the date view and the detail view is set explicitly on each bind, so
        // the row shows the prompt and not the date.
        tvDate.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        tvDetail.setText("点击查看详情>>");
        TextView nameView = (TextView) holder.getView(R.id.name_tv);
        nameView.setText("验证");
        nameView.setTextColor(mContext.getResources().getColor(R.color.approval_name_color));
        // The permission text goes into the layout's tv_members_count slot.
        holder.setText(R.id.tv_members_count, content);
        holder.setText(R.id.timestamp, com.hyphenate.util.DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
