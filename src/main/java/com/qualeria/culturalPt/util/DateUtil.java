package com.qualeria.culturalPt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Milliseconds left as "HH:mm:ss".
     */
    public static String getHours(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The time read with one pattern and written with another; the text as given when it doesn't parse.
     */
    public static String changeTimeFormat(String time, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
