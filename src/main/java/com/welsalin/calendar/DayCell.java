/*
 * Holds what one grid cell shows: its label, the small text below it and the colors, plus the note
 * and today flags that CalendarAdapter sets after the cell is built. The label is compared as text
 * with note, holiday and today strings, and an empty label marks a blank cell.
 */
package com.welsalin.calendar;

public class DayCell {
    private String day;
    private String lunar;
    private String subtitle;
    private boolean hasNote;
    /**
     * Stays 0 unless a note summary for this day sets it.
     */
    private int noteColor;
    private boolean isToday;
    private int textColor;

    /**
     * hasNote and isToday start false and are set later by CalendarAdapter.bindCalendar.
     */
    public DayCell(String day, String lunar,String subtitle,int textColor){
        this.day = day;
        this.lunar = lunar;
        this.subtitle = subtitle;
        this.textColor = textColor;
        this.hasNote = false;
        this.isToday = false;
    }

    public String getDay() {
        return day;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public String getLunar() {
        return lunar;
    }

    public void setNoteColor(int noteColor) {
        this.noteColor = noteColor;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public int getNoteColor() {
        return noteColor;
    }

    public boolean isToday() {
        return isToday;
    }
}
