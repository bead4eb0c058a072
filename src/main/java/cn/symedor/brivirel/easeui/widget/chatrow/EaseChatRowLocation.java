package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;

/**
 * 位置消息 View: the place's name, its address and its map picture; a tap opens the map (the screen's
 * MessageJumpHelper). The sender (MessageForwardHelper) follows the send itself and refreshes the list.
 */
public class EaseChatRowLocation extends EaseChatRowText {
    private TextView locationView;
    private TextView locationDetailView;
    private ImageView locationImageView;

    public EaseChatRowLocation(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_location :
                R.layout.ease_row_send_mlocation, this);
    }

    @Override
    protected void onFindViewById() {
        locationView = (TextView) findViewById(R.id.tv_location);
        locationDetailView = (TextView) findViewById(R.id.tv_location_detail);
        locationImageView = (ImageView) findViewById(R.id.iv_location);
    }

    @Override
    protected void onSetUpView() {
        SubMsgLocation location = (SubMsgLocation) MessageExtBean.fetchMsgExtBean(message).getContent();
        locationView.setText(location.locationStr);
        locationDetailView.setText(location.subLocationStr);
        Glide.with(context).load(location.imgURL)
                .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).centerCrop())
                .into(locationImageView);
        handleTextMessage();
    }
}
