/*
 * Relative endpoint paths for the three signature POSTs, passed to XZPostBuilder.addRequestURL by
 * SignatureRequestManage.
 */
package cn.symedor.brivirel.newsolution.ui.signature.signaturerequest;

/**
 * 类描述：签名模块请求地址
 */
public class SignatureRequestUrl {
    public static final String SIGNATURE_SET_REQUEST_URL = "client/signature/set";
    public static final String SIGNATURE_GET_REQUEST_URL = "client/signature/get";
    public static final String SIGNATURE_KEY_GET_REQUEST_URL = "client/key/get";
}
