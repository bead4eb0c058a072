/*
 * Request body for fetching a client's stored signature: SignatureRequestManage.getSignature fills
 * in only clientID through the Builder and posts the bean as JSON.
 */
package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * 类描述：Signature签名 模块
 */
public class GetSignatureRequestBean {

    private String clientID;//客户端ID

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }


    public static final class Builder {
        private String clientID;

        public static Builder aGetSignatureRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        /**
         * Each build creates a new bean; a clientID that was never set stays null.
         */
        public GetSignatureRequestBean build() {
            GetSignatureRequestBean getSignatureRequestBean = new GetSignatureRequestBean();
            getSignatureRequestBean.setClientID(clientID);
            return getSignatureRequestBean;
        }
    }
}
