package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * The DES key for a new signature (client/key/get).
 */
public class GetSignatureKeyResponseBean {
    private String secretKey;//加密算法对应密钥

    public String getSecretKey() {
        return secretKey;
    }
}
