package com.zenrotor.mall.old.MyUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeToolsTest {

    @Test
    public void countdownIsHoursMinutesSeconds() {
        assertEquals("01:02:05", TimeTools.getCountTimeByLong(3_725_000L));
    }

    @Test
    public void hoursAreNotCappedAtADay() {
        assertEquals("25:00:00", TimeTools.getCountTimeByLong(90_000_000L));
    }

    @Test
    public void partSecondsAreCutOff() {
        assertEquals("00:00:59", TimeTools.getCountTimeByLong(59_999L));
    }
}
