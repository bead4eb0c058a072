package com.welvotor.mmlib.mmutils;

import java.math.BigDecimal;

/**
 * 不丢精度的小数运算
 */
public class DoubleOperationUtils {

    /**
     * v1 - v2，按十进制计算，如 0.3 - 0.1 = 0.2
     */
    public static Double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
