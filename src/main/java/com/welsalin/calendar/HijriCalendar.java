/*
 * Lays out one Gregorian month as week rows and gives each day its Hijri date. daysThroughYear
 * numbers days from year 1, using the Julian leap rule before 1582. That number modulo 7 places
 * each day in a weekday column, and modulo 5 places it in a five-day cycle. Hijri dates go through
 * Julian Day numbers: each Gregorian date is converted to a Julian Day, then compared against
 * islamicToJulianDay to find the Hijri year, month and day.
 */
package com.welsalin.calendar;

import java.util.ArrayList;
import java.util.List;

class HijriCalendar {

    private int weekStart = 1;

    HijriCalendar(int weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * Uses an arithmetic Hijri calendar: month starts come from rounding up 29.5-day steps, and
     * term3 spreads 11 leap days over each 30 years. Year 1, month 1, day 1 gives 1 + 0 + 0 +
     * epoch - 1 = 1948439.5.
     */
    private double islamicToJulianDay(double islamicYear, double islamicMonth, double islamicDay) {
        double islamicEpoch = 1948439.5;
        double islamicMonthLength = 29.5;
        double leapYearsInCycle = 3;
        double term1 = islamicDay + Math.ceil(islamicMonthLength * (islamicMonth - 1));
        double term2 = (islamicYear - 1) * 354;
        double term3 = Math.floor((leapYearsInCycle + (11 * islamicYear)) / 30);
        double jd = term1 + term2 + term3 + islamicEpoch - 1;
        return jd;
    }

    /**
     * month is 1-based, and the year divisions are int divisions before Math.floor. For month 3,
     * (1101 - 362) / 12 = 61, and the -2 adjustment for a common year leaves 59, the days in the
     * first two months.
     */
    private double gregorianToJulianDay(int year, int month, int day) {
        double gregorianEpoch = 1721424.5;
        double term1 = gregorianEpoch + ((year - 1) * 365);
        double term2 = Math.floor((year - 1) / 4);
        double term3 = -Math.floor((year - 1) / 100);
        double term4 = Math.floor((year - 1) / 400);
        double monthDays = Math.floor(((367 * month) - 362) / 12);
        double leapAdjust = (month <= 2) ? 0 : (isLeapYear(year) ? -1 : -2);
        double dayAdjust = day;
        double jd = term1 + term2 + term3 + term4 + monthDays + leapAdjust + dayAdjust;
        return jd;
    }

    /**
     * monthIndex is 0-based, with 1 being February.
     */
    private int monthLength(boolean leapYear, int monthIndex) {
        if (monthIndex == 1) {
            return leapYear ? 29 : 28;
        }
        return CalendarConstants.monthDayCounts[monthIndex];
    }

    private boolean isJulianLeapYear(int year) {
        return year % 4 == 0;
    }

    /**
     * Sums the months before monthIndex: in a leap year, index 2 gives 31 + 29 = 60, and index 12
     * gives the whole year.
     */
    private int daysBeforeMonth(boolean leapYear, int monthIndex) {
        int totalDays = 0;
        for (int i = monthIndex; i > 0; i--) {
            totalDays += monthLength(leapYear, i - 1);
        }
        return totalDays;
    }

    private boolean isGregorianLeapYear(int year) {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    private int[] gregorianToHijri(int year, int month, int day) {
        int[] result = new int[3];
        // Floored, then 0.5 is added, so the value sits on the same .5 boundary as both epochs.
        double julianDay = Math.floor(gregorianToJulianDay(year, month, day)) + 0.5;
        int hijriYear = (int) Math.floor(((30 * (julianDay - 1948439.5)) + 10646) / 10631);
        // Clamped to 12 so that days at the very end of a Hijri year cannot give a thirteenth
        // month.
        int hijriMonth = (int) Math.min(12, Math.ceil((julianDay - (29 + islamicToJulianDay(hijriYear, 1, 1))) / 29.5) + 1);
        // The day is the offset from the first of the found month plus one, so the first of the
        // month gives 1.
        int hijriDay = (int) (julianDay - islamicToJulianDay(hijriYear, hijriMonth, 1)) + 1;
        result[0] = hijriYear;
        result[1] = hijriMonth;
        result[2] = hijriDay;
        return result;
    }

    private boolean isLeapYear(int year) {
        // Julian rule up to 1581, Gregorian from 1582, so 1500 counts as a leap year and 1700 does
        // not.
        if (year > 1581) {
            return isGregorianLeapYear(year);
        }
        return isJulianLeapYear(year);
    }

    private int daysInYear(int year) {
        return daysBeforeMonth(isLeapYear(year), 12);
    }

    /**
     * Counts days from year 1 through the end of the given year.
     */
    private int daysThroughYear(int year) {
        int totalDays = 0;
        int startYear = 1;
        if (year > 2009) {
            // Precomputed total for years 1..2009, so the loop can start at 2010. For example,
            // daysThroughYear(2010) = 733784 + 365 - 10.
            totalDays = 733784;
            startYear = 2010;
        }
        for (int i = startYear; i <= year; i++) {
            totalDays += daysInYear(i);
        }
        if (year >= 1582) {
            // From 1582 on, ten days are taken off, matching the 1582 switch in isLeapYear.
            totalDays -= 10;
        }
        return totalDays;
    }

    /**
     * Splits the month into at most six WeekRow rows. A row closes on the day whose currentDay % 7
     * equals weekStart; the remainder goes in the final row. The hijri month of the first and last
     * day is appended to hijriMonths, so the caller's list grows on each call.
     */
    public WeekRow[] buildMonthWeeks(int year, int month, List<Integer> hijriMonths) {
        // A 31-day month closes at most five rows inside the loop, since the closing days share
        // one residue mod 7, so the trailing row always fits in six slots. Unused slots stay null.
        WeekRow[] weeks = new WeekRow[6];
        int yearDays = daysThroughYear(year - 1);
        // month is 1-based here: monthIndex drives the month lengths, while month itself goes to
        // gregorianToHijri.
        int monthIndex = month - 1;
        boolean leapYear = isLeapYear(year);
        int monthStart = yearDays + daysBeforeMonth(leapYear, monthIndex);
        int daysInMonth = monthLength(leapYear, monthIndex);
        // currentDay is the day count from year 1. For year 2010, month 1, it starts at
        // daysThroughYear(2009) + 1 = 733775, where 733775 % 7 and 733775 % 5 are both 0. With
        // weekStart 1, the first row closes on day 2.
        int currentDay = monthStart + 1;
        int lastDay = currentDay + daysInMonth;
        int weekIndex = 0;
        int dayCount = 0;
        int marketDayCount = 0;
        int weekdayIndex = 0;
        int[] marketDayIndices = new int[7];
        String dayLabels = "";
        ArrayList<DateParts> dateParts = new ArrayList<>();

        while (currentDay < lastDay) {
            int day = currentDay - monthStart;

            weekdayIndex = currentDay % 7;
            // Each value is in 0..4. Its slot is reset per row by marketDayCount.
            marketDayIndices[marketDayCount++] = (currentDay % 5);
            // Labels build up as "1 2 ", and split(" ") drops the trailing empty string, yielding
            // "1" and "2".
            dayLabels += (day + " ");

            DateParts dp = new DateParts();
            dp.parts = gregorianToHijri(year, month, day);
            dateParts.add(dp);
            if (day == 1 || day == daysInMonth) {
                hijriMonths.add(dp.parts[1]);
            }
            dayCount++;
            if (weekdayIndex == weekStart) {
                WeekRow weekRow = new WeekRow();
                weekRow.dayCount = dayCount;
                weekRow.dayLabels = dayLabels.split(" ");
                weekRow.weekIndex = weekIndex;
                for (int i = 0; i < marketDayCount; i++) {
                    weekRow.marketDayIndices[i] = marketDayIndices[i];
                }
                for (int i = 0; i < dateParts.size(); i++) {
                    weekRow.dateParts[i] = new DateParts(dateParts.get(i).parts);
                }
                dateParts.clear();
                weeks[weekIndex] = weekRow;
                dayLabels = "";
                marketDayCount = 0;
                weekIndex++;
                dayCount = 0;
            }
            currentDay++;
        }
        // Holds whatever remains after the last closing day. If the month's last day closed a row,
        // this row has dayCount 0 and dayLabels holds a single empty string.
        WeekRow weekRow = new WeekRow();
        weekRow.dayCount = dayCount;
        weekRow.dayLabels = dayLabels.split(" ");
        weekRow.weekIndex = weekIndex;
        for (int i = 0; i < marketDayCount; i++) {
            weekRow.marketDayIndices[i] = marketDayIndices[i];
        }
        for (int i = 0; i < dateParts.size(); i++) {
            weekRow.dateParts[i] = dateParts.get(i);
        }
        weeks[weekIndex] = weekRow;
        return weeks;
    }
}
