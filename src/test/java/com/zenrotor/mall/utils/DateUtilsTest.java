package com.zenrotor.mall.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilsTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void defaultFormatIsDateAndTime() {
        assertEquals("1970-01-01 08:00:00", DateUtils.convertToString(0L));
    }

    @Test
    public void givenPatternIsUsed() {
        assertEquals("01月02日 08:00", DateUtils.convertToString(86_400_000L, "MM月dd日 HH:mm"));
    }
}
