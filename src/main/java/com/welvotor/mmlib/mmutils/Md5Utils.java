/*
 * Returns the MD5 digest of a string as lowercase hex.
 */
package com.welvotor.mmlib.mmutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * md5加密
     *
     * @param text 需要加密的字符串
     * @return 加密的结果
     */
    public static String encode(String text) {
        // text.getBytes() uses the platform default charset, so a non-ASCII result depends on that
        // charset. A null text throws NullPointerException.
        try {
            //1.获取摘要对象
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //2.加密操作(一次性把字节数组中的所有的字节加密)
            byte[] result = digest.digest(text.getBytes());//加密之后的字节数组
            //3.把字节数组变成字符串。
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // The mask turns a signed byte into 0..255, so -1 becomes 255 and then "ff".
                // Padding turns 10 into "0a", so the result is always 32 hex chars.
                int i = b & 0xff;
                //把i变成十六进制字符串
                String str = Integer.toHexString(i);
                if (str.length() == 1) {
                    //说明i是个小于16的数值。占一位。
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }
}
