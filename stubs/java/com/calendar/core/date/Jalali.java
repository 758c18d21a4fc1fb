// Stand-in for part of the Jalali/Gregorian calendar library (com.calendar.core.date), which no
// registry serves: the day-number arithmetic behind DateTime and CalendarDate.
package com.calendar.core.date;

/**
 * Jalali and Gregorian dates as Julian Day Numbers. Jalali leap years follow the 33-year cycles
 * between the known break years. Valid for Jalali years -61 to 3177.
 */
final class Jalali {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private Jalali() {
    }

    /** Day of March (Gregorian year jy + 621) on which Jalali year jy starts. */
    private static int marchDay(int jy) {
        return cycle(jy)[1];
    }

    /** Years since the last leap year: 0 means jy is a leap year. */
    private static int leap(int jy) {
        return cycle(jy)[0];
    }

    private static int[] cycle(int jy) {
        if (jy < BREAKS[0] || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Jalali year out of range: " + jy);
        }
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[] {leap, march};
    }

    static boolean isLeapYear(int jy) {
        return leap(jy) == 0;
    }

    static int daysInMonth(int jy, int jm) {
        if (jm <= 6) return 31;
        if (jm <= 11) return 30;
        return isLeapYear(jy) ? 30 : 29;
    }

    /** Day number of a Jalali date, month 1-12. */
    static int toDayNumber(int jy, int jm, int jd) {
        return gregorianToDayNumber(jy + 621, 3, marchDay(jy)) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    /** Jalali {year, month 1-12, day} of a day number. */
    static int[] fromDayNumber(int jdn) {
        int gy = dayNumberToGregorian(jdn)[0];
        int jy = gy - 621;
        int k = jdn - gregorianToDayNumber(gy, 3, marchDay(jy));
        if (k >= 0) {
            if (k <= 185) {
                return new int[] {jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            // leap 1: the previous year, where the date falls, is a leap year with a 30-day Esfand.
            if (leap(jy) == 1) k++;
            jy--;
            k += 179;
        }
        return new int[] {jy, 7 + k / 30, k % 30 + 1};
    }

    /** Day number of a Gregorian date, month 1-12. */
    static int gregorianToDayNumber(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    /** Gregorian {year, month 1-12, day} of a day number. */
    static int[] dayNumberToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j += (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gd = i % 153 / 5 + 1;
        int gm = i / 153 % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[] {gy, gm, gd};
    }
}
