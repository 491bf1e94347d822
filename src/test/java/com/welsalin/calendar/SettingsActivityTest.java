package com.welsalin.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.GridView;

import com.welsalin.calendar.indonesia.R;
import com.welsalin.calendar.x.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static PreferenceFragment preferences(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
    }

    @Test
    public void choicesApplyWhenBackRelaunchesTheCalendar() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = preferences(settings);
        ((ListPreference) fragment.findPreference("first_day_of_week")).setValue("2");
        ((CheckBoxPreference) fragment.findPreference("show_hijri_month")).setChecked(true);
        ((CheckBoxPreference) fragment.findPreference("show_lunar_day")).setChecked(false);

        settings.onBackPressed();
        Intent relaunch = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        MainActivity calendar = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        MainActivityTest.show(calendar, MainActivityTest.DECEMBER_2026);
        View page = MainActivityTest.page(calendar);
        GridView grid = page.findViewById(R.id.gridView);
        assertEquals("Mo", ((DayCell) grid.getItemAtPosition(0)).getDay());
        assertEquals("Su", ((DayCell) grid.getItemAtPosition(6)).getDay());
        // 1 December 2026 is a Tuesday, Hijri day 20 of Jumadil-akhir; 31 December is in Rajab.
        assertEquals("1", ((DayCell) grid.getItemAtPosition(8)).getDay());
        assertEquals("20", ((DayCell) grid.getItemAtPosition(8)).getLunar());
        assertEquals("Jumadil-akhir", MainActivityTest.text(page, R.id.tvSubtitle));
        assertEquals("Rajab", MainActivityTest.text(page, R.id.tvFooter));
    }

    @Test
    public void infoAppOpensAbout() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference info = preferences(settings).findPreference("info_app");
        info.getOnPreferenceClickListener().onPreferenceClick(info);
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
