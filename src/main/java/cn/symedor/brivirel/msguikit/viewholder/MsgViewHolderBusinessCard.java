/*
 * Shows a shared business card inside a chat bubble. It inflates the card layout, finds its views,
 * and on each bind redraws the bubble background through layoutDirection. It then fills in the
 * card's nickname and its client ID with a fixed prefix, and loads the avatar through the image
 * loader. The loader is given one default drawable for both of its fallback cases.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.bumptech.glide.request.RequestOptions;

public class MsgViewHolderBusinessCard extends MsgViewHolderBase {

    private TextView mTvCardName;
    private TextView mTvJobeTitle;
    private TextView mTvClientId;
    private ImageView mCIvAvatar;
    private TextView mTvPercentage;
    private View mViewSeparated;


    public MsgViewHolderBusinessCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_business_card;
    }

    @Override
    protected void inflateContentView() {
        mTvCardName = findViewById(R.id.tv_card_name);
        mTvJobeTitle = findViewById(R.id.tv_job_title);
        mTvClientId = findViewById(R.id.tv_client_id);
        mCIvAvatar = findViewById(R.id.civ_avatar);
        mTvPercentage = findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        // The content cast requires the message's extended bean to carry a BusinessCard for this
        // view type.
        BusinessCard businessCardMsgBean = (BusinessCard) message.getXzMsgBean().getContent();
        mTvCardName.setText(businessCardMsgBean.getNickName());
        String clientID = businessCardMsgBean.getClientID();
        clientID = transformClientID(clientID);
        mTvClientId.setText("ID：" + clientID);
        String avatarImg = businessCardMsgBean.getAvatarImg();
        RequestOptions roundDefaultOptions = ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                R.drawable.ic_user_default_avatar);
        ImageLoaderHelper.loadImage(context, avatarImg, mCIvAvatar, roundDefaultOptions);
    }

    private String transformClientID(String clientID) {
        // For example, client ID "123" is shown as "MM123", which the bind then shows after the
        // "ID：" label.
        return "MM" + clientID;
    }
}
