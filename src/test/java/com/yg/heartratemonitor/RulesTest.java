package com.yg.heartratemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** The rules under the jobs: the red average of a frame and the saved date and time. */
public class RulesTest {
    @Test
    public void redAverageFollowsBt601() {
        // 4x2 frame: Y 116 everywhere; the left pixel pair has V 178, the right V 78; U 100.
        byte[] frame = {116, 116, 116, 116, 116, 116, 116, 116, (byte) 178, 100, 78, 100};
        int left = (int) (1.164 * (116 - 16) + 1.596 * (178 - 128));
        int right = (int) (1.164 * (116 - 16) + 1.596 * (78 - 128));
        // Left is 116.4 + 79.8, truncated to 196, and right is 116.4 - 79.8, truncated to 36. Each
        // covers four pixels, so the frame averages 116.
        assertEquals((left + right) / 2, ImageProcessing.decodeYUV420SPtoRedAvg(frame, 4, 2));
        assertEquals(0, ImageProcessing.decodeYUV420SPtoRedAvg(null, 4, 2));
    }

    @Test
    public void dateAndTimeIsDayMonthYearTwoSpacesPaddedTime() {
        TimeZone zone = TimeZone.getDefault();
        // One of two zones 26 hours apart puts the day apart from the month.
        for (String id : new String[]{"GMT-12:00", "GMT+14:00"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            // Built after setDefault so it formats in the zone under test.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
            // Formatting before and after the call lets a second ticking over in between still
            // pass.
            String before = format.format(new Date());
            String got = new DateAndTime().DateNTime();
            assertTrue(got, got.equals(before) || got.equals(format.format(new Date())));
        }
        // Restores the zone so later tests run in the usual one.
        TimeZone.setDefault(zone);
    }
}
