package cn.symedor.brivirel.msguikit.common.ui.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.api.SimpleCallback;
import cn.symedor.brivirel.msguikit.api.user.UserInfoFetchOption;
import cn.symedor.brivirel.msguikit.bean.XZBaseMsgUserInfo;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.impl.NimUIKitImpl;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.bumptech.glide.request.RequestOptions;

/**
 * The avatar of a message's sender: the default avatar until the user info provider has the user's picture.
 */
public class HeadImageView extends AppCompatImageView {

    /**
     * The sender last asked for; Glide keeps its own request in the view's tag.
     */
    private String mAccount;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void loadBuddyAvatar(final XZMessage message) {
        setImageResource(R.drawable.ease_default_avatar);
        final String account = message.getXzMsgBean().getFromID();
        if (NimUIKitImpl.getUserInfoProvider() == null || TextUtils.isEmpty(account)) {
            return;
        }
        mAccount = account;
        UserInfoFetchOption option = new UserInfoFetchOption(new XZSession(message.getSessionId(), message.getSessionType()), message, false);
        NimUIKitImpl.getUserInfoProvider().getUserInfoAsync(account, option, new SimpleCallback<XZBaseMsgUserInfo>() {
            @Override
            public void onResult(boolean success, XZBaseMsgUserInfo user, int code) {
                if (success && user != null && account.equals(mAccount) && !TextUtils.isEmpty(user.getAvatar())) {
                    ImageLoaderHelper.loadImage(getContext(), user.getAvatar(), HeadImageView.this,
                            new RequestOptions().placeholder(R.drawable.ease_default_avatar).circleCrop());
                }
            }
        });
    }
}
