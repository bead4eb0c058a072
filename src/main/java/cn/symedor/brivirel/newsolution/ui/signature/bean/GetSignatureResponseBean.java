/*
 * Holds the parsed result of the get-signature call. SignatureCacheManage compares versionCode
 * with its cached version and, when they differ, downloads signatureImg as a URL and decrypts it
 * with secretKey.
 */
package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * 类描述：Signature签名 模块
 */
public class GetSignatureResponseBean {

    private String clientID;//客户端ID
    /**
     * Passed to DesUtils.decode to decrypt the downloaded image bytes, and also goes into the
     * cache file name.
     */
    private String secretKey;
    private String signatureImg;//签名图片资源
    private long versionCode;//签名文件的版本号 version code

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

    public long getSignatureVersionCode() {
        return versionCode;
    }

    public void setSignatureVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }
}
