package com.welsalin.calendar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Colour grid of AddNoteDialog: one solid swatch per colour, in array order.
 */
class ColorAdapter extends BaseAdapter {
    private Activity activity;
    private Integer[] colors;

    ColorAdapter(Activity activity, Integer[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView;
        if (swatch == null) {
            swatch = new View(activity);
            swatch.setMinimumHeight((int) (40 * activity.getResources().getDisplayMetrics().density));
        }
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
