/*
 * Tests YearActivity under Robolectric. Opened for a result from MainActivity's year menu item, it
 * returns a month clicked on the current year's page after a short loading delay, and the main
 * calendar then shows that month. Backed out of, it finishes with no result.
 */
package com.welsalin.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.welsalin.calendar.indonesia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class YearActivityTest {
    @Test
    public void aMonthPickedInTheYearPickerIsShownInTheCalendar() {
        MainActivity main = MainActivityTest.start();
        shadowOf(main).clickMenuItem(R.id.action_year);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        YearActivity years = Robolectric.buildActivity(YearActivity.class, request.intent).setup().get();

        ViewPager pager = years.findViewById(R.id.container);
        // The pager opens on index todayYear - 1, the page titled with the current year.
        assertEquals(CalendarSettings.todayYear - 1, pager.getCurrentItem());
        View page = null;
        // The fragment manager also holds neighbouring pages, so the page is picked by its title
        // text.
        for (Fragment fragment : years.getSupportFragmentManager().getFragments()) {
            if (MainActivityTest.text(fragment.getView(), R.id.yearTitle).equals(String.valueOf(CalendarSettings.todayYear))) {
                page = fragment.getView();
            }
        }
        GridView months = page.findViewById(R.id.gridViewYear);
        // Position 4 is the fifth month, May, as asserted on the main screen below.
        months.performItemClick(months.getChildAt(4), 4, 0);
        assertEquals(View.VISIBLE, years.findViewById(R.id.tvLoadingYear).getVisibility());
        assertEquals(View.VISIBLE, years.findViewById(R.id.progressBar).getVisibility());

        // 250 ms of looper time lets the delayed finish run while the loading views are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(years.isFinishing());
        assertEquals(2, shadowOf(years).getResultCode());
        Intent result = shadowOf(years).getResultIntent();
        // Y carries the pager index, one below the year the main calendar shows after the result.
        assertEquals(CalendarSettings.todayYear - 1, result.getIntExtra("Y", -1));
        assertEquals(4, result.getIntExtra("M", -1));

        // Result code 2 and this intent are handed back to the main activity as if YearActivity
        // had returned.
        shadowOf(main).receiveResult(request.intent, 2, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("May", MainActivityTest.text(MainActivityTest.page(main), R.id.tvMonthName));
        assertEquals(String.valueOf(CalendarSettings.todayYear), MainActivityTest.text(MainActivityTest.page(main), R.id.tvYearNumber));
    }

    @Test
    public void leavingWithoutAPickSetsNoResult() {
        // Built without a starting intent, the activity still starts and finishes on back.
        YearActivity years = Robolectric.buildActivity(YearActivity.class).setup().get();
        years.onBackPressed();
        assertTrue(years.isFinishing());
        assertNull(shadowOf(years).getResultIntent());
    }
}
