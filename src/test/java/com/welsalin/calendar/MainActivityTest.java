package com.welsalin.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: month pages, day notes and the menu. The screen is tall, so that the notes
 * under the grid are laid out too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    static final int DECEMBER_2026 = (2026 - 1) * 12 + 11;

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void show(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View page(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return ((MonthPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The grid position of the day's cell. */
    static int position(GridView grid, String day) {
        for (int i = 7; i < grid.getCount(); i++) {
            if (((DayCell) grid.getItemAtPosition(i)).getDay().equals(day)) return i;
        }
        throw new AssertionError("no cell " + day);
    }

    static DayCell cell(MainActivity activity, String day) {
        GridView grid = page(activity).findViewById(R.id.gridView);
        return (DayCell) grid.getItemAtPosition(position(grid, day));
    }

    /** The rows under the grid, as "date: note". */
    static List<String> noteRows(MainActivity activity) {
        RecyclerView list = page(activity).findViewById(R.id.my_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tvDate) + ": " + text(list.getChildAt(i), R.id.tvNote));
        }
        return rows;
    }

    /** Taps the day in the grid and returns the note dialog it opens. */
    static Dialog tapDay(MainActivity activity, int day) {
        GridView grid = page(activity).findViewById(R.id.gridView);
        int position = position(grid, String.valueOf(day));
        grid.performItemClick(grid.getChildAt(position), position, position);
        return ShadowDialog.getLatestDialog();
    }

    static void saveText(Dialog dialog, String note) {
        ((TextView) dialog.findViewById(R.id.editText)).setText(note);
        dialog.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTodaysMonthWithTodayMarked() {
        MainActivity activity = start();
        View root = page(activity);
        assertEquals(activity.getMonthNames()[CalendarSettings.todayMonth], text(root, R.id.tvMonthName));
        assertEquals(String.valueOf(CalendarSettings.todayYear), text(root, R.id.tvYearNumber));
        assertTrue(cell(activity, String.valueOf(CalendarSettings.todayDay)).isToday());
        assertFalse(cell(activity, String.valueOf(CalendarSettings.todayDay % 28 + 1)).isToday());
    }

    @Test
    public void december2026ShowsItsHolidaysAndTheirNote() {
        MainActivity activity = start();
        show(activity, DECEMBER_2026);
        assertEquals("December", text(page(activity), R.id.tvMonthName));
        assertEquals(0xffeb0c01, cell(activity, "25").getTextColor());
        assertEquals(0xffd054a1, cell(activity, "24").getTextColor());
        assertEquals(CalendarConstants.dayColors[2], cell(activity, "22").getTextColor());
        assertEquals(List.of("Holidays: 25 December: Christmas Day\n24 December: joint leave for Christmas"),
                noteRows(activity));
    }

    @Test
    public void aDayNoteIsStoredEditedAndCleared() {
        MainActivity activity = start();
        show(activity, DECEMBER_2026);
        Dialog dialog = tapDay(activity, 10);
        assertEquals("10 December 2026", text(dialog.getWindow().getDecorView(), R.id.btnDayFocus));
        dialog.findViewById(R.id.btnColor).performClick();
        GridView colors = dialog.findViewById(R.id.gridviewColor);
        assertEquals(View.VISIBLE, colors.getVisibility());
        assertEquals(12, colors.getCount());
        colors.performItemClick(colors.getChildAt(3), 3, 3);
        assertEquals(View.GONE, colors.getVisibility());
        int color = CalendarConstants.monthColors[3];
        assertEquals(color, ((ColorDrawable) dialog.findViewById(R.id.btnColor).getBackground()).getColor());
        saveText(dialog, "Dentist");
        Note stored = activity.getNoteDatabase().getNoteByDate(10, 11, 2026);
        assertEquals("Dentist", stored.getNote());
        assertEquals(color, stored.getBgColor());
        assertTrue(cell(activity, "10").hasNote());
        assertEquals(color, cell(activity, "10").getNoteColor());
        assertTrue(noteRows(activity).contains("december 10: Dentist"));

        dialog = tapDay(activity, 10);
        assertEquals("Dentist", text(dialog.getWindow().getDecorView(), R.id.editText));
        saveText(dialog, "Doctor");
        assertEquals(1, activity.getNoteDatabase().getNotesByMonth(11, 2026).size());
        assertEquals("Doctor", activity.getNoteDatabase().getNoteByDate(10, 11, 2026).getNote());
        assertTrue(noteRows(activity).contains("december 10: Doctor"));
        assertFalse(noteRows(activity).contains("december 10: Dentist"));

        saveText(tapDay(activity, 10), " ");
        assertNull(activity.getNoteDatabase().getNoteByDate(10, 11, 2026));
        assertFalse(cell(activity, "10").hasNote());
        assertEquals(1, noteRows(activity).size());
    }

    @Test
    public void aBlankNewNoteIsIgnored() {
        MainActivity activity = start();
        show(activity, DECEMBER_2026);
        saveText(tapDay(activity, 11), "");
        assertTrue(activity.getNoteDatabase().getNotesByMonth(11, 2026).isEmpty());
        assertFalse(cell(activity, "11").hasNote());
    }

    @Test
    public void dayLabelsFollowTheDateSettings() {
        // 1 December 2026: Hijri day 20, market day Pahing.
        String[][] cases = {
                {"false", "true", "true", "20 Pahing"},
                {"false", "false", "true", "Pahing"},
                {"true", "true", "true", ""},
        };
        for (String[] c : cases) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("hide_lunar_date", Boolean.parseBoolean(c[0]))
                    .putBoolean("show_lunar_date", Boolean.parseBoolean(c[1]))
                    .putBoolean("show_lunar_day", Boolean.parseBoolean(c[2])).commit();
            MainActivity activity = start();
            show(activity, DECEMBER_2026);
            assertEquals(c[3], cell(activity, "1").getLunar());
        }
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity activity = start();
        int[] items = {R.id.action_notes, R.id.action_year, R.id.action_stopwatch, R.id.action_timer, R.id.action_settings};
        Class<?>[] screens = {NotesActivity.class, YearActivity.class, StopwatchActivity.class, TimerActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deletionsInTheNotesListRebuildThePages() {
        MainActivity activity = start();
        show(activity, DECEMBER_2026);
        saveText(tapDay(activity, 3), "Market");
        activity.getNoteDatabase().deleteNote(activity.getNoteDatabase().getNoteByDate(3, 11, 2026).getId());
        shadowOf(activity).clickMenuItem(R.id.action_notes);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 100, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cell(activity, "3").hasNote());
        assertEquals(DECEMBER_2026, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
