package cn.symedor.brivirel.easeui.bean;

import lombok.Data;

/**
 * Reply of the application (verification) message list.
 */
@Data
public class MessageConversationBean {
    private int status;
    private String info;

    @Data
    public static class ResultObjectBean {
        @Data
        public static class ContentBean {
            private String requestID;
            private String clientID;
            private String friendID;
            private String groupID;
            private String content;
            private String type;
            private int status;
        }
    }
}
