/*
 * Computes CRC-32 checksums of strings, ints, longs and byte arrays; every overload ends in the
 * range overload, which returns a non-negative int.
 */
package com.welvotor.mmlib.hydra.utils;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;

import java.util.zip.CRC32;

public class CRC32Util {
    static public int crc32(String data) {
        if(Strings.isNullOrEmpty(data)) {
            // Null and empty strings both hash the empty byte array, whose CRC-32 is 0.
            data = "";
        }
        return crc32(data.getBytes(Charsets.UTF_8));
    }

    /**
     * crc32
     */
    static public int crc32(int data) {
        byte[] in = new byte[4];
        ByteUtil.int2bytes(data, in, 0);
        return crc32(in);
    }

    /**
     * crc32
     */
    static public int crc32(long data) {
        byte[] in = new byte[8];
        ByteUtil.long2bytes(data, in, 0);
        return crc32(in);
    }

    /**
     * crc32
     */
    static public int crc32(byte[] data) {
        if(data != null) {
            return crc32(data, 0, data.length);
        }
        return 0;
    }

    /**
     * crc32
     */
    static public int crc32(byte[] data, int offset, int len) {
        CRC32 crc32 = new CRC32();
        crc32.update(data, offset, len);
        // Masking clears bit 31, so results range from 0 to 2^31-1. The standard check value
        // 0xCBF43926 for "123456789" comes back as 0x4BF43926.
        return (int)(crc32.getValue() & Integer.MAX_VALUE);
    }
}
