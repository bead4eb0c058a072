package cn.symedor.brivirel.common.beans;

/**
 * Request body carrying an assistant ID on top of the fields in RequestBaseBean.
 */
public class RequestServiceInfo extends RequestBaseBean {
    private String assistantID;

    public String getAssistantID() {
        return assistantID;
    }

    public void setAssistantID(String assistantID) {
        this.assistantID = assistantID;
    }
}
