package cn.symedor.brivirel.newsolution.ui.signature;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the signature picture with the key the backend hands out.
 */
public class DesUtils {

    private static SecretKey secretKey(String key) throws Exception {
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes(Charset.forName("UTF-8")));
        return SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
    }

    public static byte[] encode(byte[] src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
        return cipher.doFinal(src);
    }

    public static byte[] decode(byte[] src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
        return cipher.doFinal(src);
    }
}
