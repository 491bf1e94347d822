package com.welsalin.calendar;

/**
 * One week of the grid. The first row (weekIndex 0) may have fewer than 7 dayLabels, and
 * CalendarAdapter right-aligns it.
 */
class WeekRow {
    int dayCount;
    int weekIndex;
    String[] dayLabels;
    int[] marketDayIndices = new int[7];
    DateParts[] dateParts = new DateParts[7];
}
