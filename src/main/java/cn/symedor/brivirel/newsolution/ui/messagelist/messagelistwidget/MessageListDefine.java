/*
 * Integer error codes for MessageListWidgetException; getViewById raises the illegal-ID code when
 * a lookup finds nothing.
 */
package cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget;

public class MessageListDefine {
    /**
     * 非法ID示例
     */
    public static final int ILLIGLE_ID_EXCEPTION = 0;
    /**
     * view没有找到的示例
     */
    public static final int VIEW_NOTFIND_EXCEPTION = 1;

}
