package com.common.commonproject.utils;

import java.math.BigDecimal;

public class DkPriceUtils {

    /**
     * The amount with two decimals, rounded half up: 79 gives "79.00", 0.125 gives "0.13".
     */
    public static String getTwoNumStr2(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
