package com.zenrotor.mall.old.MyUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleArithTest {

    @Test
    public void arithmeticIsDecimalExact() {
        assertEquals(0.3, DoubleArith.add(0.1, 0.2), 0);
        assertEquals(20.0, DoubleArith.sub(99.9, 79.9), 0);
        assertEquals(59.7, DoubleArith.mul(19.9, 3), 0);
    }

    @Test
    public void roundIsHalfUpOnTheDecimalValue() {
        // 2.345 is stored as 2.34499999..., which a binary rounding would take down.
        assertEquals(2.35, DoubleArith.round(2.345, 2), 0);
        assertEquals(4.5, DoubleArith.round(4.45, 1), 0);
    }

    @Test
    public void dfShowsAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("108", DoubleArith.DF(DoubleArith.add(100, 8)));
        assertEquals("9.5", DoubleArith.DF(9.50));
        assertEquals("1.01", DoubleArith.DF(1.005));
    }
}
