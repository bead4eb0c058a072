/*
 * Callbacks a message view uses to hand events back to its hosting module: collapsing or expanding
 * the input panel, sending a message, reply and original-message clicks, footer clicks, and
 * whether long presses are allowed.
 */
package cn.symedor.brivirel.msguikit.module;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

public interface ModuleProxy {

    /**
     * 事件触发后希望交给module继续执行事件处理->输入面板收起
     * 一般用在页面有点击事件时,键盘应该收起
     */
    void shouldCollapseInputPanel();

    /**
     * 事件触发后希望交给module继续执行事件处理->输入面板展开
     */
    void onInputPanelExpand();

    /**
     * 发送消息
     */
    boolean sendMessage(XZMessage message);

    /**
     * 是否可以长按点击
     */
    boolean isLongClickEnabled();

    /**
     * 回复消息的点击事件
     */
    void onMessageBubbleReplyClick(XZMessage xzMessage);


    /**
     * 点击查看原消息事件回调
     */
    void onClickCheckOriginalMessage(XZMessage selectorMessage);

    /**
     * 点击underline的时候有的需要退出输入事件
     */
    void onItemFooterClick(XZMessage xzMessage);
}
