// Stand-in for the Jalali/Gregorian calendar library's calendar view of a date, which no
// registry serves. Only the members the app uses.
package com.calendar.core.date;

import java.util.Locale;

/**
 * A date seen in one calendar: Jalali ("JLL", Persian names, weeks from Saturday) or Gregorian
 * ("GRE", English names, weeks from Sunday). Months are 1-12; digits are Latin.
 */
public class CalendarDate {

    private static final String[] JALALI_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] GREGORIAN_MONTHS = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December"};
    /** Column order: Saturday first. */
    private static final String[] JALALI_WEEKDAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه",
            "چهارشنبه", "پنجشنبه", "جمعه"};
    /** Column order: Sunday first. */
    private static final String[] GREGORIAN_WEEKDAYS = {"Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};

    private final boolean jalali;
    private final long millis;
    private final int dayNumber;
    private final int year;
    private final int month;
    private final int day;

    CalendarDate(String type, long millis) {
        this.jalali = "JLL".equals(type);
        this.millis = millis;
        this.dayNumber = DateTime.dayNumber(millis);
        int[] date = jalali ? Jalali.fromDayNumber(dayNumber) : Jalali.dayNumberToGregorian(dayNumber);
        this.year = date[0];
        this.month = date[1];
        this.day = date[2];
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public long getTimeInMillis() {
        return millis;
    }

    public int getDaysInMonth() {
        if (jalali) return Jalali.daysInMonth(year, month);
        int next = month == 12
                ? Jalali.gregorianToDayNumber(year + 1, 1, 1)
                : Jalali.gregorianToDayNumber(year, month + 1, 1);
        return next - Jalali.gregorianToDayNumber(year, month, 1);
    }

    /** 1-based week column of day 1 of this month. */
    public int getFirstDayColumn() {
        return column(dayNumber - day + 1);
    }

    public String[] getWeekdayNames() {
        return (jalali ? JALALI_WEEKDAYS : GREGORIAN_WEEKDAYS).clone();
    }

    public String[] getMonthNames() {
        return (jalali ? JALALI_MONTHS : GREGORIAN_MONTHS).clone();
    }

    public String getMonthTitle() {
        return monthName() + " " + year;
    }

    public String getWeekdayName() {
        return (jalali ? JALALI_WEEKDAYS : GREGORIAN_WEEKDAYS)[column(dayNumber) - 1];
    }

    public String getDateText() {
        return day + " " + monthName() + " " + year;
    }

    public String getFullDate() {
        return getWeekdayName() + " " + getDateText();
    }

    public String getFormattedDate(String separator) {
        return String.format(Locale.US, "%04d%s%02d%s%02d", year, separator, month, separator, day);
    }

    public String getFormattedDate() {
        return getFormattedDate("/");
    }

    public boolean isHoliday() {
        return weekday(dayNumber) == 5;
    }

    private String monthName() {
        return (jalali ? JALALI_MONTHS : GREGORIAN_MONTHS)[month - 1];
    }

    /** 0 Sunday ... 6 Saturday. */
    private static int weekday(int dayNumber) {
        return (dayNumber + 1) % 7;
    }

    private int column(int dayNumber) {
        int weekday = weekday(dayNumber);
        return jalali ? (weekday + 1) % 7 + 1 : weekday + 1;
    }
}
