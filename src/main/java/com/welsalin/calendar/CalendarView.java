/*
 * Builds one month page: a header with month name, number, year, subtitle and footer, plus a day
 * grid backed by DayAdapter. setMonthYear stores the month and year that both the header color and
 * the day-click callbacks use. setDays loads the cells and resizes the grid so every row shows,
 * and markDay flags a single cell as having a note. A tap on a cell with a numeric label is passed
 * to the OnDayClickListener together with the stored month and year.
 */
package com.welsalin.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

import java.util.List;

class CalendarView {
    private RelativeLayout headerLayout;
    private TextView yearView;
    private TextView monthNumberView;
    private TextView monthNameView;
    private TextView subtitleView;
    private TextView footerView;
    private GridView gridView;
    private DayAdapter dayAdapter;
    private OnDayClickListener dayClickListener;
    private Context context;
    private View rootView;
    private LayoutInflater inflater;
    private int month;
    private int year;
    /**
     * Cells with an empty label are ignored. A label that is not a number leaves dayNumber at 99,
     * which is treated as no day, so nothing is reported. A listener must be set before the first
     * valid tap.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int
                position, long id) {
            DayCell day = (DayCell) dayAdapter.getItem(position);
            String dayString = day.getDay();


            if (!dayString.equals("")) {
                int dayNumber = 99;
                try {
                    dayNumber = Integer.valueOf(dayString);
                } catch (NumberFormatException nfe) {
                }
                if (dayNumber != 99) dayClickListener.onDayClick(dayNumber, month, year);
            }
        }
    };

    CalendarView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.custome_calendar, null);
        initViews();
    }

    private void initViews() {
        headerLayout = rootView.findViewById(R.id.monthHeader);
        monthNameView = rootView.findViewById(R.id.tvMonthName);
        monthNumberView = rootView.findViewById(R.id.tvMonthNumb);
        yearView = rootView.findViewById(R.id.tvYearNumber);
        subtitleView = rootView.findViewById(R.id.tvSubtitle);
        footerView = rootView.findViewById(R.id.tvFooter);
        gridView = rootView.findViewById(R.id.gridView);
        dayAdapter = new DayAdapter(inflater);
        gridView.setAdapter(dayAdapter);
        dayAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(itemClickListener);
    }

    private void updateHeaderColor() {
        // month is used directly as the index into headerColors.
        headerLayout.setBackgroundColor(CalendarSettings.headerColors[month]);
    }

    View getRootView() {
        return rootView;
    }

    /**
     * Must be called before the header shows its color or days can be tapped, since both use the
     * stored month.
     */
    void setMonthYear(int month, int year) {
        this.month = month;
        this.year = year;

        yearView.setText(String.valueOf(year));
        updateHeaderColor();
    }

    /**
     * Requires setDays to have run first. Cells are matched by label text, so day 5 matches the
     * cell labelled "5". Only the first match changes, and if nothing matches, only the refresh
     * happens.
     */
    void markDay(int day, boolean markActive, int noteColor) {
        String dd = String.valueOf(day);
        for (DayCell item : dayAdapter.getDays()) {
            if (item.getDay().equals(dd)) {
                item.setHasNote(markActive);
                item.setNoteColor(noteColor);
                break;
            }
        }
        dayAdapter.notifyDataSetChanged();
    }

    void setOnDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }

    void setActivity(MainActivity activity) {
        // This compiles because MainActivity implements OnDayClickListener.
        setOnDayClickListener(activity);
    }

    void setMonthName(String s) {
        monthNameView.setText(s);
    }

    void setMonthNumber(String s) {
        monthNumberView.setText(s);
    }

    void setSubtitle(String s) {
        subtitleView.setText(s);
    }

    void setFooter(String s) {
        footerView.setText(s);
    }

    /**
     * days must hold at least one cell, since the first cell is built to measure the row height.
     */
    public void setDays(List<DayCell> days) {
        dayAdapter.setDays(days);
        dayAdapter.notifyDataSetChanged();


        int listSize = dayAdapter.getCount();

        View listItem = dayAdapter.getView(0, null, gridView);
        // Measures with an unspecified size to get the cell's natural height.
        listItem.measure(0, 0);
        int itemH = listItem.getMeasuredHeight();
        // rows of 8 cells, plus one
        int gridHeight = itemH * (int) (listSize / 8 + 1.0F);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = gridHeight;
        gridView.setLayoutParams(params);

    }

    /**
     * day is the tapped cell's label parsed as a number; m and y are the values last passed to
     * setMonthYear.
     */
    interface OnDayClickListener {
        void onDayClick(int day, int m, int y);
    }
}
