/*
 * Feeds one month page's RecyclerView: item 0 is the month grid and every later item is a note row
 * from the shared notes list. The constructor reads the month's asset file through loadHolidays,
 * which keeps the holiday and joint-leave day lists and may insert a month note at index 1, so the
 * list must already hold its index-0 placeholder. Because getItemViewType returns the position
 * itself, creating the type-0 holder builds a CalendarView and runs bindCalendar, which lays out
 * 49 DayCells and marks notes, holidays and today. Year and month come from the page position as
 * position/12+1 and position%12.
 */
package com.welsalin.calendar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * position is the pager page index; monthIndex is its 0-based month, set in bindCalendar and
     * used for the date labels of note rows.
     */
    private int position, monthIndex;
    /**
     * Shared with MonthFragment, which adds to it in saveNote; index 0 stands for the calendar
     * item.
     */
    private List<Note> notes;
    private MainActivity activity;
    /**
     * Copied from CalendarSettings each time bindCalendar runs.
     */
    private boolean showLunarDate = false, showHijriMonth = false, showMarketDay = false;
    private String[] holidays, jointLeaveDays;
    private HijriCalendar hijri;
    private String monthNote;
    private CalendarView calendarView;

    /**
     * notes must already hold the index-0 entry, since loadHolidays may insert at index 1, and
     * inserting at index 1 of an empty list throws IndexOutOfBoundsException.
     */
    CalendarAdapter(List<Note> notes, int position, MainActivity activity) {
        this.notes = notes;
        this.position = position;
        this.activity = activity;
        // Adds the month note before the list is laid out, once per adapter.
        loadHolidays(position / 12 + 1, position % 12);
    }

    /**
     * Builds the small text under a day number from CalendarSettings: nothing when hideLunarDate
     * is set, "day name" when both flags are on, only the day or only the name when one is on, and
     * "" when neither is. For example, day 14 with both flags gives "14 " followed by the name.
     */
    private String formatDate(String name, int day) {
        if (!CalendarSettings.hideLunarDate)
            if (CalendarSettings.showLunarDate && CalendarSettings.showMarketDay) {
                return String.valueOf(day).concat(" ").concat(name);
            } else {
                if (CalendarSettings.showLunarDate) {
                    return String.valueOf(day);
                } else {
                    if (CalendarSettings.showMarketDay) return name;
                }
            }
        return "";
    }

    private void loadHolidays(int year, int month) {
        String[] data = AppUtils.readAssetLines(String.valueOf(year).
                concat("/").concat(String.valueOf(month + 1)).concat(".txt"));
        // Splitting an empty line gives one empty string, which never matches a cell because cells
        // with an empty day are skipped in bindCalendar.
        holidays = data[0].split(",");
        jointLeaveDays = data[1].split(",");
        monthNote = data[2];
        // Drops the newline that ends each line read, so "abc\n" becomes "abc" and "\n" becomes "".
        if (monthNote.length() > 0)
            monthNote = monthNote.substring(0, monthNote.length() - 1);
        if (!monthNote.equals("")) {
            Note note = new Note();
            note.setNote(monthNote);
            // Day -1 marks the month note so onBindViewHolder shows the month-note label instead
            // of a date.
            note.setDay(-1);
            notes.add(1, note);
        }
    }

    /**
     * Needs calendarView to be set, so it runs only from onCreateViewHolder, right after the view
     * is made.
     */
    private void bindCalendar() {
        calendarView.setActivity(activity);
        showLunarDate = CalendarSettings.showLunarDate;
        showHijriMonth = CalendarSettings.showHijriMonth;
        showMarketDay = CalendarSettings.showMarketDay;

        int year = position / 12 + 1;
        int month = position % 12;

        monthIndex = month;
        // Passed empty to buildMonthWeeks and read afterwards at indexes 0 and 1 as 1-based Hijri
        // month numbers, so that call has to add two entries whenever showHijriMonth is on.
        List<Integer> hijriMonth = new ArrayList<Integer>(2);
        hijri = new HijriCalendar(CalendarSettings.firstDayOfWeek);
        WeekRow[] rows = hijri.buildMonthWeeks(year, month + 1, hijriMonth);
        // Empty unless the page shows the current month and year; since empty cells are skipped,
        // no cell is then marked today.
        String today = month == CalendarSettings.todayMonth &&
                year == CalendarSettings.todayYear ? String.valueOf(CalendarSettings.todayDay) : "";
        List<NoteSummary> summaries = activity.getNoteDatabase().getNoteSummaries(month, year);

        List<DayCell> dayCells = new ArrayList<>();
        // Offset into the day names and dayColors for the configured first weekday; with
        // firstDayOfWeek 2, column 0 uses entry 1.
        final int idx = CalendarSettings.firstDayOfWeek - 1;

        // The first 7 cells are the weekday header row.
        for (int i = idx; i < idx + 7; i++) {
            String s = activity.getDayNames()[i];
            dayCells.add(new DayCell(s, "", "", CalendarSettings.dayColors[i]));
        }

        for (int i = 0; i < rows.length; i++) {
            WeekRow row = rows[i];
            if (row == null) continue;
            // A short first row is right-aligned. With dayCount 3, columns 0..3 are blank and
            // columns 4..6 take labels 0..2, since the label index is dayCount+j-7.
            if (row.weekIndex == 0 && row.dayLabels.length < 7) {
                for (int j = 0; j < 7; j++) {
                    if (row.dayCount + j >= 7) {
                        String dayName = "";
                        if (showMarketDay)
                            dayName = CalendarConstants.javaneseDayNames[row.marketDayIndices[row.dayCount + j - 7]];
                        String dayLabel = row.dayLabels[row.dayCount + j - 7];
                        String lunar = formatDate(dayName, row.dateParts[row.dayCount + j - 7].parts[2]);
                        dayCells.add(new DayCell(dayLabel, lunar, "", CalendarSettings.dayColors[j + idx]));
                    } else {
                        dayCells.add(new DayCell("", "", "", CalendarSettings.dayColors[j + idx]));
                    }
                }
            } else {
                // Other rows are left-aligned. Columns below dayCount take labels 0 onward and
                // the rest are blank.
                for (int j = 0; j < 7; j++) {
                    if (j < row.dayCount) {
                        String dayName = "";
                        if (showMarketDay)
                            dayName = CalendarConstants.javaneseDayNames[row.marketDayIndices[j]];
                        String dayLabel = row.dayLabels[j];
                        String lunar = formatDate(dayName, row.dateParts[j].parts[2]);
                        dayCells.add(new DayCell(dayLabel, lunar, "", CalendarSettings.dayColors[j + idx]));
                    } else {
                        dayCells.add(new DayCell("", "", "", CalendarSettings.dayColors[j + idx]));
                    }
                }
            }
        }

        // Pads to 49 cells, 7 header cells plus 6 weeks of 7, so a month that fills only 5 week
        // rows gets 7 blank cells.
        if (dayCells.size() < 49) {
            int d = 49 - dayCells.size();
            for (int e = 0; e < d; e++)
                dayCells.add(new DayCell("", "", "", CalendarSettings.dayColors[0]));
        }

        // Cell labels and summary days are compared as text, so a note with dd 5 matches the cell
        // labelled "5"; the first matching summary sets the note color.
        for (DayCell dayCell : dayCells) {
            if (!dayCell.getDay().equals("")) {
                for (NoteSummary summary : summaries) {
                    if (dayCell.getDay().equals(summary.getDay())) {
                        dayCell.setHasNote(true);
                        dayCell.setNoteColor(summary.getColor());
                        break;
                    }
                }
                // Holiday days recolor the label; the match is exact text, so list entries must
                // equal the labels with no spaces around them.
                for (int i = 0; i < holidays.length; i++) {
                    if (holidays[i].equals(dayCell.getDay())) {
                        dayCell.setTextColor(0xffeb0c01);
                    }
                }
                // Runs after the holiday check, so a day in both lists takes the joint-leave color.
                for (int i = 0; i < jointLeaveDays.length; i++) {
                    if (jointLeaveDays[i].equals(dayCell.getDay())) {
                        dayCell.setTextColor(0xffd054a1);
                    }
                }

                //Check for "today" status

                if (dayCell.getDay().equals(today)) {
                    dayCell.setToday(true);
                }
            }
        }
        calendarView.setMonthYear(month, year);
        calendarView.setMonthName(activity.getMonthNames()[month]);
        int mn = month + 1;
        // Zero-pads to two digits: month index 2 gives "03", index 10 gives "11".
        calendarView.setMonthNumber(mn < 10 ? "0".concat(String.valueOf(mn)) : String.valueOf(mn));
        // Subtitle and footer take the first and second Hijri month names; subtracting one turns
        // each 1-based number into an array index.
        if (showHijriMonth) {
            calendarView.setSubtitle(CalendarConstants.hijriMonthNames[hijriMonth.get(0) - 1]);
            calendarView.setFooter(CalendarConstants.hijriMonthNames[hijriMonth.get(1) - 1]);
        }
        calendarView.setDays(dayCells);
    }

    private class CalendarHolder extends RecyclerView.ViewHolder {
        CalendarHolder(View v) {
            super(v);
        }
    }

    private class NoteHolder extends RecyclerView.ViewHolder {
        TextView noteText, dateText;
        View stripView;

        NoteHolder(View view) {
            super(view);
            noteText = view.findViewById(R.id.tvNote);
            dateText = view.findViewById(R.id.tvDate);
            stripView = view.findViewById(R.id.btnStripColor);
        }
    }

    @Override
    public int getItemCount() {
        // One item per note, with index 0 holding the calendar.
        return notes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The calendar item is fully set up in onCreateViewHolder, so binding it does nothing.
        if (index == 0) {
            CalendarHolder calendarHolder = (CalendarHolder) holder;
        } else {
            NoteHolder noteHolder = (NoteHolder) holder;
            noteHolder.noteText.setText(notes.get(index).getNote());
            String dateText;
            // Day -1 is the month note from loadHolidays, 0 gets no date, and any other day shows
            // as the lowercased month name, a space and the number, such as the name followed by "
            // 7".
            switch (notes.get(index).getDay()) {
                case -1:
                    dateText = activity.getMonthNoteLabel();
                    break;
                case 0:
                    dateText = "";
                    break;
                default:
                    dateText = activity.getMonthNames()[monthIndex].toLowerCase() + " " + notes.get(index).getDay();
                    break;
            }
            noteHolder.dateText.setText(dateText);
            noteHolder.stripView.setBackgroundColor(notes.get(index).getBgColor());
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives every position its own view type, which is how
        // onCreateViewHolder tells the calendar (type 0) from note rows.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        RecyclerView.ViewHolder holder;
        if (i == 0) {
            // Kept for getCalendarView and bindCalendar; each new type-0 holder replaces it.
            calendarView = new CalendarView(group.getContext());
            holder = new CalendarHolder(calendarView.getRootView());
            bindCalendar();
        } else {
            View v = LayoutInflater.from(group.getContext()).inflate(R.layout.my_text_view, group, false);
            holder = new NoteHolder(v);
        }
        return holder;
    }

    /**
     * Null until the calendar holder has been created.
     */
    public CalendarView getCalendarView() {
        return calendarView;
    }
}
