package cn.symedor.brivirel.easeui.bean.messagecontent;

import java.util.List;
import lombok.Data;

/**
 * Reply of the friend application list.
 */
@Data
public class FriendVerifyMessage {
    private int status;
    private String info;
    private List<ResultObjectBean> resultObject;

    @Data
    public static class ResultObjectBean {
        private String MessageID;
        private ContentBean Content;

        @Data
        public static class ContentBean {
            private String requestID;
            private String clientID;
            private String friendID;
            private String clientName;
            private String clientImg;
            private String applyMsg;
            private int status;
        }
    }
}
