package com.zenrotor.mall.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of displayed scores.
 */
public class NumberValueUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. (1, 4.45) gives 4.5.
     */
    public static double roundHalfUp(int scale, double value) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
