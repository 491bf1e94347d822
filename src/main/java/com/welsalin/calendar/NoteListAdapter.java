/*
 * Fills a list of notes for NotesActivity, one row per Note with a date label, the note text and a
 * color strip. The date label takes the month name from the activity and only the day from the
 * note, so every row shows the activity's current month.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {
    private Context context;
    private List<Note> notes;
    private NotesActivity activity;

    public NoteListAdapter(Context context, List<Note> notes, NotesActivity activity) {
        super();
        this.context = context;
        this.notes = notes;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int i) {
        return notes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View row;
        if (convertView == null) {
            // The cast needs context to be an Activity; a convertView passed in is reused instead.
            row = ((Activity) context).getLayoutInflater().inflate(R.layout.note_item, parent, false);
        } else {
            row = convertView;
        }
        TextView tvDate = row.findViewById(R.id.tvDate);
        tvDate.setText(activity.getMonthNameLowerCase() + " " + String.valueOf(notes.get(i).getDay()));
        TextView tvNote = row.findViewById(R.id.tvNote);
        tvNote.setText(notes.get(i).getNote());
        row.findViewById(R.id.btnStripColor).setBackgroundColor(notes.get(i).getBgColor());
        return row;
    }
}
