/*
 * Wraps the single text string of a text message. The nested Builder collects the string through
 * withTextStr, and build() copies it into a new instance; textStr stays null if withTextStr was
 * never called.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

public class FileAssistantTextMsg {


    private String textStr;

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public static final class Builder {
        private String textStr;

        public static Builder aFileAssistantTextMsg() {
            return new Builder();
        }

        public Builder withTextStr(String textStr) {
            this.textStr = textStr;
            return this;
        }

        public FileAssistantTextMsg build() {
            FileAssistantTextMsg fileAssistantTextMsg = new FileAssistantTextMsg();
            fileAssistantTextMsg.setTextStr(textStr);
            return fileAssistantTextMsg;
        }
    }
}
