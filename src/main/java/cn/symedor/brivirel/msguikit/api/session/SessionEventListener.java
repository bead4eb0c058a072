package cn.symedor.brivirel.msguikit.api.session;

import android.content.Context;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

/**
 * 设置Session中的事件监听
 */
public interface SessionEventListener {

    // 用户头像点击，第三方可覆盖
    void onAvatarClicked(Context context, XZMessage message);

    // 用户头像长按，第三方可覆盖
    void onAvatarLongClicked(Context context, XZMessage message);

    // 已读指示图标点击
    void onAckMsgClicked(Context context, XZMessage message);

}
