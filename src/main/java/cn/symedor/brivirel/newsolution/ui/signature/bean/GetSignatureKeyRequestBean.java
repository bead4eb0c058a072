/*
 * Request body for the signature key call: SignatureRequestManage.getSignatureDESKey fills in the
 * wanted key length through the Builder and posts the bean as JSON.
 */
package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * 类描述：Signature签名 模块
 */
public class GetSignatureKeyRequestBean {

    private int length;//秘钥需要的长度

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }


    /**
     * Each build copies the stored length into a new bean, so one Builder can produce several
     * beans; length stays 0 if withLength is never called.
     */
    public static final class Builder {
        private int length;

        public static Builder aGetSignatureKeyRequestBean() {
            return new Builder();
        }

        public Builder withLength(int length) {
            this.length = length;
            return this;
        }

        public GetSignatureKeyRequestBean build() {
            GetSignatureKeyRequestBean getSignatureKeyRequestBean = new GetSignatureKeyRequestBean();
            getSignatureKeyRequestBean.setLength(length);
            return getSignatureKeyRequestBean;
        }
    }
}
