/*
 * Supplies one grid cell per entry of the month_names string array, each colored from
 * CalendarSettings.monthColors. getItem and getItemId carry no data, so clicks are handled by
 * position.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

class MonthNameAdapter extends BaseAdapter {
    private String[] monthNames;
    private Activity activity;

    MonthNameAdapter(Activity activity) {
        super();
        this.activity = activity;
        monthNames = this.activity.getResources().getStringArray(R.array.month_names);
    }

    @Override
    public int getCount() {
        return monthNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View row;
        // Reuses a recycled row when given one, and sets text and color every time so no earlier
        // month shows.
        if (convertView == null) {
            row = activity.getLayoutInflater().inflate(R.layout.year_list_item, parent, false);
        } else {
            row = convertView;
        }
        TextView tvMonthName = row.findViewById(R.id.monthNameView);
        tvMonthName.setText(monthNames[i]);
        // i % 12 keeps the color index within 0..11.
        tvMonthName.setTextColor(CalendarSettings.monthColors[i % 12]);
        return row;
    }
}
