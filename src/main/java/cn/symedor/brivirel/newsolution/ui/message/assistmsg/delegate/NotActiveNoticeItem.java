/*
 * Renders message-list rows of type 16013 as a notice card with a time, title and content, plus a
 * bonus icon and a jump link. RedPacketsRuleManage decides whether the bonus icon shows for the
 * message's group. Clicking the link builds a route from the group ID and opens it through
 * UIRouter, using the context given to the constructor.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubNotActiveNoticeMsgBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;

import com.hyphenate.util.DateUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

public class NotActiveNoticeItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;
    public NotActiveNoticeItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.assist_not_active_item;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == 16013;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean item, int position) {
        long lmsgTime = item.getTimestamp();

        // The content is written to JSON and re-parsed into SubNotActiveNoticeMsgBean to get typed
        // access to its title, content and group ID.
        String msgBody= GsonUtils.toJson(item.getContent());

        final SubNotActiveNoticeMsgBean orgStrBean= GsonUtils.parseJson(msgBody,SubNotActiveNoticeMsgBean.class);

        String msgDate = DateUtils.getTimestampString(new Date(lmsgTime));

        final String title = orgStrBean.getTitle();
        final String content = orgStrBean.getContent();

        holder.setText(R.id.timestamp,msgDate);
        holder.setText(R.id.name_tv,title);

        holder.setText(R.id.tv_content,content);


        // 显示如果服务器 红包显示运行 显示红包图标  不隐藏
        holder.setVisible(R.id.iv_bonus
                , (RedPacketsRuleManage.getInstance().isShowRedPackets(
                        RedPacketsRuleManage.ACTIVE_MEMBER_PATH,orgStrBean.getGroupID())==View.VISIBLE));

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // orgStrBean is final so the listener can capture it. Each bind installs a new listener
        // holding this row's group ID, replacing the one left on a recycled row.
        holder.setOnClickListener(R.id.tv_click_jump, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String activityPath = RouteTableConstant.getJumpActivationMemberActivity(orgStrBean.getGroupID(),0);

                UIRouter.getInstance().openUri(mContext,activityPath,null);
            }
        });
    }

}
