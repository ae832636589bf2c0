package com.valsanor.mtedu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The play history shows "观看至" with the position formatted as [HH:]MM:SS. */
public class TimeFormatterTest {

    @Test
    public void formatsEachPartAsZeroOneDigitOrTwoDigits() {
        assertEquals("00:00", TimeFormatter.format(0));
        assertEquals("02:05:07", TimeFormatter.format((2 * 3600 + 5 * 60 + 7) * 1000));
        assertEquals("10:12:34", TimeFormatter.format((10 * 3600 + 12 * 60 + 34) * 1000));
    }
}
