package com.valsanor.mtedu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The play history shows "观看至" with the position formatted as [HH:]MM:SS. */
public class TimeFormatterTest {

    @Test
    public void formatsPositionsAsHistoryShowsThem() {
        assertEquals("00:00", TimeFormatter.format(0));
        assertEquals("00:07", TimeFormatter.format(7 * 1000));
        assertEquals("01:05", TimeFormatter.format(65 * 1000));
        assertEquals("12:34", TimeFormatter.format((12 * 60 + 34) * 1000));
        assertEquals("02:00:09", TimeFormatter.format((2 * 3600 + 9) * 1000));
        assertEquals("10:00:00", TimeFormatter.format(10 * 3600 * 1000));
    }
}
