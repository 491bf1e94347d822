/*
 * Shows one year page: a title and a grid of month names, where tapping a month calls
 * YearActivity.loadYear with this page's number and the month's grid position. The page number is
 * stored as year and shown plus one, matching MonthFragment's position/12+1, so page 0 reads "1".
 */
package com.welsalin.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

public class YearFragment extends Fragment {
    private int year;
    YearActivity activity;
    public YearFragment() {
    }

    public static YearFragment newInstance(int year) {
        YearFragment fragment = new YearFragment();
        Bundle args = new Bundle();
        args.putInt("yp", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, which runs before onCreateView uses it for the grid adapter and the
        // click listener.
        activity= (YearActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_year, container, false);
        year = getArguments().getInt("yp");
        TextView title = rootView.findViewById(R.id.yearTitle);
        title.setText(String.valueOf(year + 1));
        // year % 12 picks one of 12 month colors for the title, so successive years cycle through
        // them.
        title.setBackgroundColor(CalendarSettings.monthColors[year % 12]);
        GridView gridView = rootView.findViewById(R.id.gridViewYear);
        gridView.setAdapter(new MonthNameAdapter(activity));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.loadYear(year, position);
            }
        });
        return rootView;
    }
}
