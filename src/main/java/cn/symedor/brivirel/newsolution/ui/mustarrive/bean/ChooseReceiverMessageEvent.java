/*
 * Wraps one public, mutable type string, set by the constructor, as an event payload.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

/**
 * @Decription: 选择接受人页面数据传递
 */

public class ChooseReceiverMessageEvent {

    public String type;

    public ChooseReceiverMessageEvent(String type) {
        this.type = type;
    }
}
