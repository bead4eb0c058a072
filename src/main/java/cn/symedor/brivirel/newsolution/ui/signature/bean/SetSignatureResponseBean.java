package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * 类描述：Signature签名 模块
 */
public class SetSignatureResponseBean {
}
