package com.welsalin.calendar;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.welsalin.calendar.indonesia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensOnTodaysMonth() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals((CalendarSettings.todayYear - 1) * 12 + CalendarSettings.todayMonth, pager.getCurrentItem());
    }
}
