/*
 * Feeds DayCell items to a grid, one cell view each. getView reuses a recycled view when it is
 * given one and resets every styled property, because a recycled view still carries the previous
 * cell's label, colors and backgrounds.
 */
package com.welsalin.calendar;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

import java.util.List;

class DayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DayCell> days;

    DayAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }
    public List<DayCell> getDays(){
        return days;
    }

    /**
     * Keeps the caller's list itself rather than a copy; callers call notifyDataSetChanged after
     * changing it.
     */
    void setDays(List<DayCell> days) {
        this.days = days;
    }

    @Override
    public int getCount() {
        // Before setDays runs, the grid is simply empty.
        return days != null ? days.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View outView = view;
        if (outView == null) {
            outView = inflater.inflate(R.layout.custome_date, parent, false);
        }
        LinearLayout dayHolder = outView.findViewById(R.id.day_holder);
        TextView dayNumberView = outView.findViewById(R.id.day_number);
        dayNumberView.setText(days.get(position).getDay());
        dayNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarSettings.dayTextSize);
        dayNumberView.setTextColor(days.get(position).getTextColor());
        if (days.get(position).hasNote()){
            // The XOR flips bits in the alpha byte. For example, an opaque note color with alpha
            // 0xFF becomes 0xB7, so the note color is drawn partly transparent behind the number.
            int color = days.get(position).getNoteColor() ^ 0x48000000;
            dayNumberView.setBackgroundColor(color);
        }else{
            dayNumberView.setBackgroundResource(R.color.colorTransparant);
        }
        TextView dayNoteView = outView.findViewById(R.id.day_note);
        dayNoteView.setTextColor(days.get(position).getTextColor());
        if (days.get(position).isToday()){
            // Today's cell gets the outlined background, and every other cell is set back to
            // transparent.
            dayHolder.setBackgroundResource(R.drawable.bg_red_line);
        }else {
            dayHolder.setBackgroundResource(R.color.colorTransparant);
        }
        // The day_note view shows the cell's getLunar text in the same color as the day number.
        dayNoteView.setText(days.get(position).getLunar());

        return outView;
    }
}
