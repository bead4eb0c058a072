package cn.symedor.brivirel.newsolution.message.utils;

import java.util.ArrayList;
import lombok.Data;

/**
 * Request of message/system/conversation: the user and the system accounts whose conversation ids it asks for.
 */
@Data
public class FileAssistantConversationIDReqBean {
    private String clientID;
    private ArrayList<String> systemIDList;
}
