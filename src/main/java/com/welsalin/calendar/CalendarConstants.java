/*
 * Fixed lookup tables for the calendar: Gregorian, Hijri and Javanese names, month lengths, ARGB
 * colors stored as signed ints, and numeral strings.
 */
package com.welsalin.calendar;

public class CalendarConstants{
    /**
     * Eight entries that begin and end with the same label, matching the eight-entry dayColors
     * array.
     */
    public static final String[] dayShortNames = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"};
    public static final String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};
    public static final String[] hijriMonthNames = {"Muharram", "Safar", "Rabiul-awwal", "Rabiul-akhir", "Jumadil-awal",
            "Jumadil-akhir", "Rajab", "Sha'ban", "Ramadhan", "Syawal", "Dzulkaidah", "Dzulhijjah"};
    /**
     * Five entries, so an index taken from a value % 5 always fits.
     */
    public static final String[] javaneseDayNames = {"Wage", "Kliwon", "Legi", "Pahing", "Pon"};
    /**
     * February is listed as 28; HijriCalendar.monthLength supplies 29 in leap years.
     */
    public static final int[] monthDayCounts = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Twelve entries, one for each month index 0..11; AddNoteDialog picks from them by that range.
     */
    public static final Integer[] monthColors = {-13331512, -7572481, -6596170, -6969946, -12627531, -812014,
            -14176672, -1618884, -11616550, -3124063, -2927616, -2905585};
    /**
     * This array is not final, so the reference itself can be reassigned at run time.
     */
    public static int[] dayColors = {-1618884, -16777216, -16777216, -16777216, -16777216, -16777216, -13331512, -1618884};
    /**
     * Thirty-four entries of one or two characters each.
     */
    public static final String[] arabicNumerals = {"\u0661", "\u0662", "\u0663", "\u0664", "\u0665", "\u0666", "\u0667", "\u0668",
            "\u0669", "\u0661\u0660", "\u0661\u0661", "\u0661\u0662", "\u0661\u0663", "\u0661\u0664", "\u0661\u0665",
            "\u0661\u0666", "\u0661\u0667", "\u0661\u0668", "\u0661\u0669", "\u0662\u0660", "\u0662\u0661",
            "\u0662\u0662", "\u0662\u0663", "\u0662\u0664", "\u0662\u0665", "\u0662\u0666", "\u0662\u0667",
            "\u0662\u0668", "\u0662\u0669", "\u0663\u0660", "\u0663\u0661", "\u0663\u0662", "\u0663\u0663",
            "\u0663\u0664"};

}
