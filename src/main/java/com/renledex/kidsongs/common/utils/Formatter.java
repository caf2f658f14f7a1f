package com.renledex.kidsongs.common.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Formatter {

    /**
     * publishedAt is ISO 8601 in UTC, as YouTube gives it; the text is the time since then, such
     * as "3 days ago". An empty or unreadable timestamp gives an empty text.
     */
    public static String formatPublishAt(Context context, String publishedAt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long time = format.parse(publishedAt).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return "";
        }
    }
}
