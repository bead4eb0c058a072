package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

import java.io.Serializable;
import lombok.Data;

/**
 * A visiting card kept in the file assistant.
 */
@Data
public class FileAssistantBussinessCardMsg implements Serializable {
    private String clientID;
    private String clientCode;
    private String userName;
    private String imgURL;

    public static final class Builder {
        private String clientID;
        private String clientCode;
        private String userName;
        private String imgURL;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withClientCode(String clientCode) {
            this.clientCode = clientCode;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder withImgURL(String imgURL) {
            this.imgURL = imgURL;
            return this;
        }

        public FileAssistantBussinessCardMsg build() {
            FileAssistantBussinessCardMsg fileAssistantBussinessCardMsg = new FileAssistantBussinessCardMsg();
            fileAssistantBussinessCardMsg.clientID = clientID;
            fileAssistantBussinessCardMsg.clientCode = clientCode;
            fileAssistantBussinessCardMsg.userName = userName;
            fileAssistantBussinessCardMsg.imgURL = imgURL;
            return fileAssistantBussinessCardMsg;
        }
    }
}
