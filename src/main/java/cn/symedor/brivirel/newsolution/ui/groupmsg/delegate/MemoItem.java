/*
 * Renders memo messages of four types: create, share, alert and share alert. convert turns the
 * content into SubMsgMemo and caches the result on the item. It then shows the memo's own time to
 * the minute, its text, the message timestamp and either its first image or a default drawable.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMemo;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

/**
 * 备忘录
 */
public class MemoItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public MemoItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_memo;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {

        // Any message type other than the four memo constants yields false; position is ignored.
        boolean isMemo;
        switch (item.getMessageType()) {
            case MessageConstant.MemoMsg.CREATE:
            case MessageConstant.MemoMsg.SHARE:
            case MessageConstant.MemoMsg.ALERT:
            case MessageConstant.MemoMsg.SHARE_ALERT:
                isMemo = true;
                break;
            default:
                isMemo = false;
                break;
        }
        return isMemo;
    }

    @Override
    public void convert(final ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {

        SubMsgMemo memoBean;
        // As in the file row, a Map content is converted once through JSON, and the SubMsgMemo is
        // stored back so later binds use it directly.
        if (resultObjectBean.getContent() instanceof SubMsgMemo) {
            memoBean = (SubMsgMemo) resultObjectBean.getContent();
        } else {
            Map<String, Object> map = (Map<String, Object>) resultObjectBean.getContent();
            String content = GsonUtils.toJson(map);
            memoBean = GsonUtils.parseJson(content, SubMsgMemo.class);
            resultObjectBean.setContent(memoBean);
        }

        // memoBean.timestamp is the memo's own time, separate from the message timestamp shown in
        // the timestamp view.
        holder.setText(R.id.remind_time_tv, com.alrilin.shinelibrary.utils.DateUtils.getDate(memoBean.timestamp, com.alrilin.shinelibrary.utils.DateUtils.FORMAT_YMDHM_TIL_MINUTE));
        holder.setText(R.id.content_tv, memoBean.content);
        holder.setText(R.id.timestamp, com.hyphenate.util.DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));

        String imageUrl = "";
        // TextUtils.isEmpty covers both null and an empty string, and either case shows the
        // default memo image.
        if (TextUtils.isEmpty(memoBean.img)) {
            holder.setImageResource(R.id.memo_iv, R.drawable.ic_memo_default);
        } else {
            String[] imgs;
            // img may hold several URLs joined by "@#@" or by commas, and "@#@" is checked first.
            // "a.jpg@#@b.jpg" and "a.jpg,b.jpg" both load "a.jpg", and a value with neither
            // separator is used whole.
            if (memoBean.img.contains("@#@")) {
                imgs = memoBean.img.split("@#@");
            } else {
                imgs = memoBean.img.split(",");
            }
            imageUrl = imgs[0];
            ImageLoaderHelper.loadImage(holder.itemView.getContext(), imageUrl, (ImageView) holder.getView(R.id.memo_iv));
        }
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
