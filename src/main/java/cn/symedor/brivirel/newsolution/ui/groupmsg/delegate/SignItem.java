/*
 * Binds check-in messages into the groupbiz_item_sign layout, showing the check-in address, the
 * text, the message time and a photo. The content is turned into a SubMsgCheckIn once and cached
 * on the message, as in the sibling delegates.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgCheckIn;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * @Description: 签到的item
 */
public class SignItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;

    public SignItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_sign;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.FunctionMsg.SIGN_IN;
    }


    @Override
    public void convert(ViewHolder holder, final MessageConversationTempBean.ResultObjectBean msg, int position) {
        SubMsgCheckIn content = null;
        // A Map from generic parsing is round-tripped through JSON into SubMsgCheckIn and stored
        // back with setContent, so the next bind of this message takes the cast branch instead.
        if (msg.getContent() instanceof SubMsgCheckIn)
            content = (SubMsgCheckIn) msg.getContent();
        else {
            content = GsonUtils.parseJson(GsonUtils.toJson((Map) (msg.getContent())), SubMsgCheckIn.class);
            msg.setContent(content);
        }

        holder.setText(R.id.address_tv, content.address);
        holder.setText(R.id.content_tv, content.content);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(msg.getTimestamp())));

        // The photo URL and the delegate's context go to ImageLoaderHelper, which puts the image
        // into signin_iv.
        ImageLoaderHelper.loadImage(mContext, content.imgURL, (ImageView) holder.getView(R.id.signin_iv));


        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
