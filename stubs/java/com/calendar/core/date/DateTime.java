// Stand-in for the Jalali/Gregorian calendar library's DateTime (com.calendar.core.date), which no
// registry serves. Only the members the app uses.
package com.calendar.core.date;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One instant, kept as millis in the default time zone, readable in the Jalali ("JLL") or
 * Gregorian ("GRE") calendar. Date factories give local midnight; months passed in are 0-based.
 */
public class DateTime {

    private static String defaultCalendarType = "JLL";

    private final long millis;

    public DateTime() {
        this(System.currentTimeMillis());
    }

    public DateTime(long millis) {
        this.millis = millis;
    }

    /** A day or month past the end of its range rolls over into the next month or year. */
    public DateTime(String type, int year, int month0, int day) {
        this(midnight(type, year, month0, day));
    }

    public static DateTime fromJalali(int year, int month0, int day) {
        return new DateTime("JLL", year, month0, day);
    }

    public static DateTime fromGregorian(int year, int month0, int day) {
        return new DateTime("GRE", year, month0, day);
    }

    public static void setDefaultCalendarType(String type) {
        defaultCalendarType = type;
    }

    public static String getDefaultCalendarType() {
        return defaultCalendarType;
    }

    public CalendarDate toCalendar(String type) {
        return new CalendarDate(type, millis);
    }

    public CalendarDate toLocalCalendar() {
        return toCalendar(defaultCalendarType);
    }

    private static long midnight(String type, int year, int month0, int day) {
        int years = month0 >= 0 ? month0 / 12 : (month0 - 11) / 12;
        year += years;
        int month = month0 - years * 12 + 1;
        int dayNumber = "JLL".equals(type)
                ? Jalali.toDayNumber(year, month, 1) + day - 1
                : Jalali.gregorianToDayNumber(year, month, 1) + day - 1;
        int[] g = Jalali.dayNumberToGregorian(dayNumber);
        return new GregorianCalendar(g[0], g[1] - 1, g[2]).getTimeInMillis();
    }

    /** Local calendar day of an instant, as a day number. */
    static int dayNumber(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return Jalali.gregorianToDayNumber(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    /** Static helpers on local calendar days. */
    public static class Utils {

        public static boolean isBeforeToday(DateTime date) {
            return dayNumber(date.millis) < dayNumber(System.currentTimeMillis());
        }

        public static boolean isToday(DateTime date) {
            return dayNumber(date.millis) == dayNumber(System.currentTimeMillis());
        }

        /** Whole Gregorian years from birth to ref: the age on ref. */
        public static int yearsBetween(DateTime ref, DateTime birth) {
            CalendarDate r = ref.toCalendar("GRE");
            CalendarDate b = birth.toCalendar("GRE");
            int years = r.getYear() - b.getYear();
            if (r.getMonth() < b.getMonth() || (r.getMonth() == b.getMonth() && r.getDay() < b.getDay())) {
                years--;
            }
            return years;
        }

        public static DateTime nextDay(DateTime date) {
            return addDays(date, 1);
        }

        public static DateTime previousDay(DateTime date) {
            return addDays(date, -1);
        }

        private static DateTime addDays(DateTime date, int days) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date.millis);
            c.add(Calendar.DAY_OF_MONTH, days);
            return new DateTime(c.getTimeInMillis());
        }
    }
}
