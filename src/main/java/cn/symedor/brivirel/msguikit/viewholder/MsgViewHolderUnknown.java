/*
 * Fallback row for messages that have no dedicated holder. It inflates the unknown-message layout
 * and always shows the sender avatar. It looks up no views, and binding only calls the inherited
 * layoutDirection.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 未知消息，兜底显示内容
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
    }
}
