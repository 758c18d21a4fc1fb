/*
 * Parses timestamps in the pattern yyyy-MM-dd'T'HH:mm:ss in the default time zone, and turns them
 * into display strings or epoch milliseconds. Failures never propagate: formatTime and
 * formatDuration return an empty string, and toMillis returns 0.
 */
package com.norvevel.agency.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {
    public static String formatTime(String dateTime) {
        try {
            // A fresh formatter on each call avoids sharing a SimpleDateFormat, which is not
            // thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = format.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(calendar.get(Calendar.MINUTE));
            // Pads to two digits, so an input ending T07:05:00 gives 07:05.
            if (hour.length() == 1)
                hour = "0" + hour;
            if (minute.length() == 1)
                minute = "0" + minute;
            return hour + ":" + minute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDuration(String departure, String arrival) {
        try {
            final String dateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat format = new SimpleDateFormat(dateTimeFormat);
            Date departureDate = format.parse(departure);
            Date arrivalDate = format.parse(arrival);
            long diff = arrivalDate.getTime() - departureDate.getTime();
            // Hours are not capped at 24. A gap of 95,400,000 ms gives 26 hours and 1590 % 60 = 30
            // minutes, shown as 26:30.
            String hour = String.valueOf(diff / (1000 * 60 * 60));
            String minute = String.valueOf((diff / (1000 * 60)) % 60);
            if (hour.length() == 1)
                hour = "0" + hour;
            if (minute.length() == 1)
                minute = "0" + minute;
            return hour + ":" + minute;
        } catch (Exception e) {
        }
        return "";
    }

    public static long toMillis(String dateTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = format.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
