/*
 * Wraps an int array; CalendarAdapter passes entry 2 to formatDate as the shown number.
 */
package com.welsalin.calendar;

public class DateParts {
    public int[] parts;

    public DateParts() {
    }

    public DateParts(int[] parts) {
        this.parts = parts;
    }
}
