/*
 * Checks that formatPublishAt gives "3 days ago" for a timestamp three days back and an empty text
 * for an empty one.
 */
package com.renledex.kidsongs.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FormatterTest {

    @Test
    public void publishAtIsTimeSinceThenAndEmptyStaysEmpty() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The extra minute keeps the span past three days; the trailing Z, absent from Formatter's
        // pattern, is left unread by parse.
        String threeDaysAgo = format.format(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L - 60000);
        assertEquals("3 days ago", Formatter.formatPublishAt(RuntimeEnvironment.getApplication(), threeDaysAgo));
        assertEquals("", Formatter.formatPublishAt(RuntimeEnvironment.getApplication(), ""));
    }
}
