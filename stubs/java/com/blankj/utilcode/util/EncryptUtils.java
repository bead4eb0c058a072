// Stand-in for blankj utilcode's EncryptUtils (com.blankj.utilcode.util; the served 1.30.7 needs AndroidX, which cannot be linked beside support 28): DES and 3DES (DESede) with the given transformation and IV; null when the input is
// empty or the cipher fails.
package com.blankj.utilcode.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static byte[] encryptDES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, "DES", transformation, iv, true);
    }

    public static byte[] decryptDES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, "DES", transformation, iv, false);
    }

    public static byte[] encrypt3DES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, "DESede", transformation, iv, true);
    }

    public static byte[] decrypt3DES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, "DESede", transformation, iv, false);
    }

    private static byte[] symmetric(byte[] data, byte[] key, String algorithm, String transformation, byte[] iv,
                                    boolean encrypt) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            Key secretKey;
            if ("DES".equals(algorithm)) {
                secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(new DESKeySpec(key));
            } else {
                secretKey = new SecretKeySpec(key, algorithm);
            }
            Cipher cipher = Cipher.getInstance(transformation);
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (iv == null || iv.length == 0) {
                cipher.init(mode, secretKey);
            } else {
                cipher.init(mode, secretKey, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
