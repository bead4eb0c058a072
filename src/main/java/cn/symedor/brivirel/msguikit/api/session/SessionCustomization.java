/*
 * Serializable set of per-session chat screen settings: a sticker flag, a background color or
 * local image path, bottom option buttons, a per-message send filter and an activity-result hook.
 * Subclasses override the methods, while the base class allows every message and ignores activity
 * results.
 */
package cn.symedor.brivirel.msguikit.api.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 会话窗口的个性化接口，有默认实现，可继承后个性化定制
 */
public class SessionCustomization implements Serializable {

    /**
     * 是否支持表情贴图
     */
    public boolean withSticker;

    /**
     * 自定义消息过滤器。false: 不显示，不支持发送；true： 显示，支持发送
     */
    public boolean isAllowSendMessage(XZMessage message) {
        // The default accepts every message; override it to hide some messages and block sending
        // them.
        return true;
    }

    /**
     * 背景
     */
    public int backgroundColor;
    public String backgroundUri; // 本地路径

    /**
     * 消息页面底部自定义按钮
     */
    public ArrayList<OptionsButton> buttons;

    public static abstract class OptionsButton implements Serializable {

        public int iconId;

        /**
         * 响应回调
         */
        public abstract void onClick(Context context, View view, String sessionId);
    }

    /**
     * 供第三方APP页面跳转返回用
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
