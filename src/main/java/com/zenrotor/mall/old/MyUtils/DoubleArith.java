package com.zenrotor.mall.old.MyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Exact decimal arithmetic for prices: each operand is taken by its decimal text, so
 * add(0.1, 0.2) is 0.3 and not 0.30000000000000004.
 */
public class DoubleArith {

    private static BigDecimal dec(double v) {
        return new BigDecimal(Double.toString(v));
    }

    public static double add(double v1, double v2) {
        return dec(v1).add(dec(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return dec(v1).subtract(dec(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return dec(v1).multiply(dec(v2)).doubleValue();
    }

    /**
     * Rounds half up to scale decimals, e.g. round(2.345, 2) is 2.35.
     */
    public static double round(double v, int scale) {
        return dec(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Price text with at most two decimals, half up, no trailing zeros: 108 gives "108", 9.5
     * gives "9.5", 19.999 gives "20".
     */
    public static String DF(double v) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(dec(v));
    }
}
