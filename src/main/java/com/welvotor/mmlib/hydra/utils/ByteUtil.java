package com.welvotor.mmlib.hydra.utils;

/**
 * Big-endian conversion of numbers into byte arrays.
 */
public class ByteUtil {

    /**
     * Writes the 4 bytes of value into out starting at offset, highest byte first.
     */
    public static void int2bytes(int value, byte[] out, int offset) {
        for (int i = 0; i < 4; i++) {
            out[offset + i] = (byte) (value >>> (24 - 8 * i));
        }
    }

    /**
     * Writes the 8 bytes of value into out starting at offset, highest byte first.
     */
    public static void long2bytes(long value, byte[] out, int offset) {
        for (int i = 0; i < 8; i++) {
            out[offset + i] = (byte) (value >>> (56 - 8 * i));
        }
    }
}
