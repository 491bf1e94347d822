package com.welsalin.calendar;

import static org.junit.Assert.*;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class HijriCalendarTest {
    @Test
    public void weeksFollowTheCalendarForSundayAndMondayFirst() {
        for (int weekStart = 1; weekStart <= 2; weekStart++) {
            for (int year = 1999; year <= 2031; year++) {
                for (int month = 1; month <= 12; month++) {
                    LocalDate first = LocalDate.of(year, month, 1);
                    String where = weekStart + " " + first;
                    WeekRow[] rows = new HijriCalendar(weekStart).buildMonthWeeks(year, month, new ArrayList<Integer>());
                    // Days before the 1st in its week: 0 when the month starts on the first day.
                    int before = (first.getDayOfWeek().getValue() % 7 - (weekStart - 1) + 7) % 7;
                    assertEquals(where, 7 - before, rows[0].dayCount);
                    int day = 1;
                    for (WeekRow row : rows) {
                        if (row == null) continue;
                        for (int i = 0; i < row.dayCount; i++, day++) {
                            assertEquals(where, String.valueOf(day), row.dayLabels[i]);
                        }
                        assertTrue(where, row == rows[0] || row.dayCount == 7 || day > first.lengthOfMonth());
                    }
                    assertEquals(where, first.lengthOfMonth() + 1, day);
                }
            }
        }
    }

    @Test
    public void givesHijriDatesAndMarketDays() {
        List<Integer> hijriMonths = new ArrayList<>();
        WeekRow[] rows = new HijriCalendar(1).buildMonthWeeks(2026, 12, hijriMonths);
        // 1 December 2026 (a Tuesday, third in its Sunday-first row): 20 Jumadil-akhir 1448, Pahing.
        assertArrayEquals(new int[]{1448, 6, 20}, rows[0].dateParts[0].parts);
        assertEquals("Pahing", CalendarConstants.javaneseDayNames[rows[0].marketDayIndices[0]]);
        // The 31st is in Rajab: the months of the first and last day are handed back.
        assertEquals(List.of(6, 7), hijriMonths);
        new HijriCalendar(1).buildMonthWeeks(2026, 12, hijriMonths);
        assertEquals(4, hijriMonths.size());

        // 17 August 1945 was Friday Legi.
        rows = new HijriCalendar(1).buildMonthWeeks(1945, 8, new ArrayList<Integer>());
        assertEquals("17", rows[2].dayLabels[5]);
        assertEquals("Legi", CalendarConstants.javaneseDayNames[rows[2].marketDayIndices[5]]);
    }
}
