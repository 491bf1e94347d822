/*
 * Shows one month page: onCreateView turns the page number into a year and a 0-based month the
 * same way CalendarAdapter does, loads that month's notes from NoteDatabase, puts a blank Note at
 * index 0 for the calendar item and hands the list to a CalendarAdapter. The list is shared with
 * the adapter, so saveNote changes it in place and then asks the adapter to redraw. activity is
 * set in onAttach, which runs before onCreateView reads from it.
 */
package com.welsalin.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welsalin.calendar.indonesia.R;

import java.util.List;

public class MonthFragment extends Fragment {
    boolean isLoaded = false, isSelected = false, isPending = false;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private List<Note> notes;
    private int monthIndex, year;
    private RelativeLayout container;
    private CalendarAdapter calendarAdapter;
    MainActivity activity;

    public MonthFragment() {
    }

    public static MonthFragment newInstance(int sectionNumber) {
        MonthFragment fragment = new MonthFragment();
        Bundle args = new Bundle();
        args.putInt("sn", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadNotes(int year, int month) {
        notes = activity.getNoteDatabase().getNotesByMonth(month, year);
        // Placeholder at index 0 for the calendar row; CalendarAdapter needs it in place before it
        // inserts a month note at index 1.
        notes.add(0, new Note());
    }

    private void setupRecycler(View view, int position) {
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // specify an adapter
        calendarAdapter = new CalendarAdapter(notes, position, activity);
        recyclerView.setAdapter(calendarAdapter);
    }

    /**
     * Updates the first note whose day matches, or appends a new one, in memory only, since
     * nothing here writes to NoteDatabase. A new note gets only its day, so its year and month
     * stay 0.
     */
    public void saveNote(int day, int bgColor, String message, long updateTime) {
        Note noteItem = null;
        for (Note note : notes) {
            if (note.getDay() == day) {
                noteItem = note;
                break;
            }
        }
        if (noteItem == null) {
            noteItem = new Note();
            noteItem.setDay(day);
            notes.add(noteItem);
        }
        noteItem.setNote(message);
        noteItem.setBgColor(bgColor);
        noteItem.setUpdateTime(updateTime);
        calendarAdapter.notifyDataSetChanged();
    }

    public CalendarView getCalendarView() {
        // Null until the adapter has built its calendar holder.
        return calendarAdapter.getCalendarView();
    }

    public List<Note> getNotes() {
        return notes;
    }

    public int getYear() {
        return year;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        int position = getArguments().getInt("sn");
        this.container = rootView.findViewById(R.id.container);
        // Page 25 gives year 3 and month index 1.
        int y = position / 12 + 1;
        int m = position % 12;
        monthIndex = m;
        year = y;
        loadNotes(y, m);
        setupRecycler(rootView, position);

        return rootView;
    }

    public int getMonthIndex() {
        return monthIndex;
    }
}
