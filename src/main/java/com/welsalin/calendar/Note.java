/*
 * Mirrors one tbl_note row field for field, in the column order NoteDatabase reads and writes,
 * with only getters and setters.
 */
package com.welsalin.calendar;

public class Note {
    private int id;
    private int year;
    /**
     * Compared with the month index that pages pass in, which is 0-based in CalendarAdapter and
     * MonthFragment.
     */
    private int month;
    /**
     * Day of month; CalendarAdapter also reads -1 as the month note and 0 as an undated entry,
     * such as the list placeholder.
     */
    private int day;
    private String title;
    private String note;
    private int textColor;
    /**
     * Color of the strip beside a note row, and of the note mark on its calendar day through
     * NoteSummary.
     */
    private int bgColor;
    private int type;
    /**
     * Stored in the real-typed t_upd column and read back with getLong.
     */
    private long updateTime;
    private long dueDate;
    private int iconId;
    private String additional;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTitle() {
        return title;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getNote() {
        return note;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getDueDate() {
        return dueDate;
    }

    public int getIconId() {
        return iconId;
    }

    public String getAdditional() {
        return additional;
    }
}
