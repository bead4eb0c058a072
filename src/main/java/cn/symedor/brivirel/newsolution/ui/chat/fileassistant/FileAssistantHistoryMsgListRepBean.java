package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import java.io.Serializable;

/**
 * The reply of message/send when the file assistant sends a message; the caller reads nothing
 * from it beyond success.
 */
public class FileAssistantHistoryMsgListRepBean implements Serializable {
}
