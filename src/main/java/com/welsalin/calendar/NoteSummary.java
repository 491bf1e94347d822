/*
 * Holds one note row's day as text, its background color and title, as getNoteSummaries reads them
 * for marking calendar cells.
 */
package com.welsalin.calendar;

public class NoteSummary {
    private String day,title;
    private int color;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
