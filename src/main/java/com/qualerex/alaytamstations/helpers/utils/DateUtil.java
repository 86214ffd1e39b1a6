package com.qualerex.alaytamstations.helpers.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates come from the server as "yyyy-MM-dd HH:mm:ss" text, the publish date and the server's own
 * current date in the same form.
 */
public class DateUtil {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The date-time text in millis, or 0 when it is missing or not in the server's form.
     */
    public static long getDateInMillis(String dateTime) {
        if (dateTime == null)
            return 0;
        try {
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A label such as "5 minutes ago" for millis, measured from the server's current date so that
     * the phone's clock does not matter; the phone's clock is used only when that date is missing.
     * A week or more back gives the date itself.
     */
    public static String formatDateTimeToRelative(String currentDate, long millis) {
        long now = getDateInMillis(currentDate);
        if (now == 0)
            now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
