/*
 * Upload body for setting a signature: SignatureRequestManage.setSignature fills all three fields
 * through the Builder from its arguments and posts the bean as JSON to the set endpoint. In that
 * call signatureImg receives a Base64 string of the signature bitmap and secretKey receives the
 * typeDes argument.
 */
package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * 类描述：Signature签名 模块
 */
public class SetSignatureRequestBean {

    private String clientID;//生成签名时对应的客户端id
    private String signatureImg;//签名图片资源
    private String secretKey;//加密算法对应密钥

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getSignatureImg() {
        return signatureImg;
    }

    public void setSignatureImg(String signatureImg) {
        this.signatureImg = signatureImg;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }


    /**
     * The fields mirror the bean's. build copies each one into a new bean through the setters, so
     * any field that was never set stays null.
     */
    public static final class Builder {
        private String clientID;
        private String signatureImg;
        private String secretKey;

        public static Builder aSetSignatureRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withSignatureImg(String signatureImg) {
            this.signatureImg = signatureImg;
            return this;
        }

        public Builder withSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public SetSignatureRequestBean build() {
            SetSignatureRequestBean setSignatureRequestBean = new SetSignatureRequestBean();
            setSignatureRequestBean.setClientID(clientID);
            setSignatureRequestBean.setSignatureImg(signatureImg);
            setSignatureRequestBean.setSecretKey(secretKey);
            return setSignatureRequestBean;
        }
    }
}
