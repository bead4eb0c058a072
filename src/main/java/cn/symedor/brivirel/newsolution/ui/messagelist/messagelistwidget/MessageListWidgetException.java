package cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget;

/**
 * Error of the message list widgets; the code is one of MessageListDefine's.
 */
public class MessageListWidgetException extends Exception {

    private final int code;

    public MessageListWidgetException(int code, String message) {
        super(message);
        this.code = code;
    }
}
