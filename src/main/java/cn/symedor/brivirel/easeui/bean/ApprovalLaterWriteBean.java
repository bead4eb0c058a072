package cn.symedor.brivirel.easeui.bean;

import lombok.Data;

/**
 * An approval the user chose to fill in later, kept until the message list shows it.
 */
@Data
public class ApprovalLaterWriteBean {
    private String groupID;
    private long createTime;
    private String modelName;
    private String modelID;
    private String content;
    private int type;

    public static final class Builder {
        private String groupID;
        private long createTime;
        private String modelName;
        private String modelID;
        private String content;
        private int type;

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withModelName(String modelName) {
            this.modelName = modelName;
            return this;
        }

        public Builder withModelID(String modelID) {
            this.modelID = modelID;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        public ApprovalLaterWriteBean build() {
            ApprovalLaterWriteBean approvalLaterWriteBean = new ApprovalLaterWriteBean();
            approvalLaterWriteBean.groupID = groupID;
            approvalLaterWriteBean.createTime = createTime;
            approvalLaterWriteBean.modelName = modelName;
            approvalLaterWriteBean.modelID = modelID;
            approvalLaterWriteBean.content = content;
            approvalLaterWriteBean.type = type;
            return approvalLaterWriteBean;
        }
    }
}
