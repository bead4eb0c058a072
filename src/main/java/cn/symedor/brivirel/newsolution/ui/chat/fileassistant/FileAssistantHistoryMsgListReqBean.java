package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import java.io.Serializable;

/**
 * Body of message/conversation/get for the file assistant: one page of its history of one type.
 */
public class FileAssistantHistoryMsgListReqBean implements Serializable {
    private String conversations;
    private int count;
    private int page;
    private String token;
    private int type;

    private FileAssistantHistoryMsgListReqBean(Builder builder) {
        conversations = builder.conversations;
        count = builder.count;
        page = builder.page;
        token = builder.token;
        type = builder.type;
    }

    public static final class Builder {
        private String conversations;
        private int count;
        private int page;
        private String token;
        private int type;

        public Builder() {
        }

        public Builder withConversations(String val) {
            conversations = val;
            return this;
        }

        public Builder withCount(int val) {
            count = val;
            return this;
        }

        public Builder withPage(int val) {
            page = val;
            return this;
        }

        public Builder withToken(String val) {
            token = val;
            return this;
        }

        public Builder withType(int val) {
            type = val;
            return this;
        }

        public FileAssistantHistoryMsgListReqBean build() {
            return new FileAssistantHistoryMsgListReqBean(this);
        }
    }
}
