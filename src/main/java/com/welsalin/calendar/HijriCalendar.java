package com.welsalin.calendar;

import java.util.ArrayList;
import java.util.List;

class HijriCalendar {

    private int weekStart = 1;

    HijriCalendar(int weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * The floor term adds the leap days of the 30-year cycle: year 1 gives floor(14 / 30) = 0, and
     * year 3 gives floor(36 / 30) = 1.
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
     * The operands are ints, so the divisions truncate before Math.floor sees them. For month 3,
     * (1101 - 362) / 12 = 61.
     */
    private double gregorianToJulianDay(int year, int month, int day) {
        double gregorianEpoch = 1721424.5;
        double term1 = gregorianEpoch + ((year - 1) * 365);
        double term2 = Math.floor((year - 1) / 4);
        double term3 = -Math.floor((year - 1) / 100);
        double term4 = Math.floor((year - 1) / 400);
        double monthDays = Math.floor(((367 * month) - 362) / 12);
        double leapAdjust = (month <= 2) ? 0 : (isLeapHijriYear(year) ? -1 : -2);
        double dayAdjust = day;
        double jd = term1 + term2 + term3 + term4 + monthDays + leapAdjust + dayAdjust;
        return jd;
    }

    /**
     * monthIndex is 0-based. February (1) comes from the leap flag, so its entry in monthDayCounts
     * is never read.
     */
    private int monthLength(boolean leapYear, int monthIndex) {
        if (monthIndex == 1) {
            return leapYear ? 29 : 28;
        }
        // Also serves as the 1582 cutover point in daysBeforeYear.
        return CalendarConstants.monthDayCounts[monthIndex];
    }

    private boolean isJulianLeapYear(int year) {
        return year % 4 == 0;
    }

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

    private int[] julianDayToHijri(int year, int month, int day) {
        int[] result = new int[3];
        double julianDay = Math.floor(gregorianToJulianDay(year, month, day)) + 0.5;
        int hijriYear = (int) Math.floor(((30 * (julianDay - 1948439.5)) + 10646) / 10631);
        // Capped at 12 so days past the last estimated month start still land in the last month.
        int hijriMonth = (int) Math.min(12, Math.ceil((julianDay - (29 + islamicToJulianDay(hijriYear, 1, 1))) / 29.5) + 1);
        int hijriDay = (int) (julianDay - islamicToJulianDay(hijriYear, hijriMonth, 1)) + 1;
        result[0] = hijriYear;
        result[1] = hijriMonth;
        result[2] = hijriDay;
        return result;
    }

    private boolean isLeapHijriYear(int year) {
        // Gregorian leap rule after 1581, Julian rule up to then.
        if (year > 1581) {
            return isGregorianLeapYear(year);
        }
        return isJulianLeapYear(year);
    }

    private int daysInHijriYear(int year) {
        // Summing all 12 months gives 365 or 366.
        return daysBeforeMonth(isLeapHijriYear(year), 12);
    }

    /**
     * Counts days through the end of hijriYear (year 1 onward).
     */
    private int daysBeforeYear(int hijriYear) {
        int totalDays = 0;
        int startYear = 1;
        if (hijriYear > 2009) {
            // Precomputed total for years 1..2009, so the loop can start at 2010. For example,
            // daysBeforeYear(2010) = 733784 + 365 - 10.
            totalDays = 733784;
            startYear = 2010;
        }
        for (int i = startYear; i <= hijriYear; i++) {
            totalDays += daysInHijriYear(i);
        }
        if (hijriYear >= 1582) {
            // From 1582 on, ten days are taken off, matching the 1582 switch in isLeapHijriYear.
            totalDays -= 10;
        }
        return totalDays;
    }

    /**
     * Splits the month into at most six WeekRow rows. A row closes on the day whose currentDay % 7
     * equals weekStart; the remainder goes in the final row. The hijri month of the first and last
     * day is appended to holidayMonths, so the caller's list grows on each call.
     */
    public WeekRow[] buildMonthWeeks(int year, int month, List<Integer> holidayMonths) {
        WeekRow[] weeks = new WeekRow[6];
        int yearDays = daysBeforeYear(year - 1);
        int monthIndex = month - 1;
        boolean isLeapYear = isLeapHijriYear(year);
        int monthStart = yearDays + daysBeforeMonth(isLeapYear, monthIndex);
        int daysInMonth = monthLength(isLeapYear, monthIndex);
        int currentDay = monthStart + 1;
        int lastDay = currentDay + daysInMonth;
        int weekIndex = 0;
        int weekday = 0;
        int weekNumber = 0;
        int weekdayIndex = 0;
        int[] weekDayValues = new int[7];
        String weekDayNames = "";
        ArrayList<DateParts> dateParts = new ArrayList<>();

        while (currentDay < lastDay) {
            int day = currentDay - monthStart;

            weekdayIndex = currentDay % 7;
            // Each value is in 0..4. Its slot is reset per row by weekNumber.
            weekDayValues[weekNumber++] = (currentDay % 5);
            weekDayNames += (day + " ");

            DateParts dp = new DateParts();
            dp.parts = julianDayToHijri(year, month, day);
            dateParts.add(dp);
            if (day == 1 || day == daysInMonth) {
                holidayMonths.add(dp.parts[1]);
            }
            weekday++;
            if (weekdayIndex == weekStart) {
                WeekRow weekRow = new WeekRow();
                weekRow.startOffset = weekday;
                weekRow.dayLabels = weekDayNames.split(" ");
                weekRow.type = weekIndex;
                for (int i = 0; i < weekNumber; i++) {
                    weekRow.weekdayIndices[i] = weekDayValues[i];
                }
                for (int i = 0; i < dateParts.size(); i++) {
                    // Copies the parts, because dateParts is cleared for the next row.
                    weekRow.dateParts[i] = new DateParts(dateParts.get(i).parts);
                }
                dateParts.clear();
                weeks[weekIndex] = weekRow;
                weekDayNames = "";
                weekNumber = 0;
                weekIndex++;
                weekday = 0;
            }
            currentDay++;
        }
        WeekRow weekRow = new WeekRow();
        weekRow.startOffset = weekday;
        weekRow.dayLabels = weekDayNames.split(" ");
        weekRow.type = weekIndex;
        for (int i = 0; i < weekNumber; i++) {
            weekRow.weekdayIndices[i] = weekDayValues[i];
        }
        for (int i = 0; i < dateParts.size(); i++) {
            weekRow.dateParts[i] = dateParts.get(i);
        }
        weeks[weekIndex] = weekRow;
        return weeks;
    }
}
