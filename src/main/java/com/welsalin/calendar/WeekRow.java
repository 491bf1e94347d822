package com.welsalin.calendar;

/**
 * One week of the grid. Type-0 rows may have fewer than 7 dayLabels, and CalendarAdapter
 * right-aligns those.
 */
class WeekRow {
    int startOffset;
    int type;
    String[] dayLabels;
    int[] weekdayIndices = new int[7];
    DateParts[] dateParts = new DateParts[7];
}
