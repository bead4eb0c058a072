/*
 * Fills nickname and avatar views from the user profile provider taken from EaseUI. getUserInfo
 * resolves a username to an EaseUser, and both setters fall back to the username or the default
 * avatar drawable. setAvatar loads a given URL directly with Glide.
 */
package cn.symedor.brivirel.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.domain.EaseUser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

public class EaseUserUtils {

    /**
     * Read once in the static initializer, so a provider that is set afterwards is not seen.
     */
    static EaseUI.EaseUserProfileProvider userProvider;

    static {
        userProvider = EaseUI.getInstance().getUserProfileProvider();
    }

    /**
     * get EaseUser according username
     */
    public static EaseUser getUserInfo(String username) {
        // Returns null when no provider was present at class load.
        if (userProvider != null)
            return userProvider.getUser(username);

        return null;
    }

    /**
     * set user's nickname
     */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            // A missing user or a null nick shows the raw username instead.
            if (user != null && user.getNick() != null) {
                textView.setText(user.getNick());
            } else {
                textView.setText(username);
            }
        }
    }

    /**
     * set user's avatar
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        // The user lookup runs first, but with no context nothing is loaded.
        if (context == null) {
            return;
        }
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            try {
                Glide.with(context).load(user.getAvatar()).into(imageView);
            } catch (Exception e) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(user.getAvatar())
                        .apply(requestOptions)
                        .into(imageView);
            }
        } else {
            Glide.with(context).load(R.drawable.ease_default_avatar)
                    .into(imageView);
        }
    }

    public static void setAvatar(Context context, String headUrl, ImageView imageView) {
        // An empty URL returns early, so the ImageView keeps whatever image it had.
        if (StringUtils.checkEmpty(headUrl)) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(headUrl).into(imageView);
        } catch (Exception e) {
            // If the load throws, the view shows the default avatar drawable.
            imageView.setImageResource(R.drawable.ease_default_avatar);
        }
    }
}
