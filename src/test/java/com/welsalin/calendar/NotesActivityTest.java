package com.welsalin.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {
    private final int month = Calendar.getInstance().get(Calendar.MONTH);
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private NoteDatabase db;

    @Before
    public void addNotes() {
        db = new NoteDatabase(RuntimeEnvironment.getApplication());
        for (int day : new int[]{5, 9}) {
            Note note = new Note();
            note.setDay(day);
            note.setMonth(month);
            note.setYear(year);
            note.setNote("Note of day " + day);
            note.setBgColor(CalendarConstants.monthColors[day]);
            db.insertNote(note);
        }
    }

    private static String row(ListView list, int position) {
        return MainActivityTest.text(list.getChildAt(position), R.id.tvDate) + ": "
                + MainActivityTest.text(list.getChildAt(position), R.id.tvNote);
    }

    /** The notes list as the calendar's menu opens it, laid out by its own window. */
    private static NotesActivity open() {
        MainActivity calendar = MainActivityTest.start();
        shadowOf(calendar).clickMenuItem(R.id.action_notes);
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOnScreen(View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertTrue(shown.toString(), shown.width() > 0 && shown.height() > 0);
    }

    @Test
    public void listsEditsDeletesAndSendsTheMonthsNotes() {
        NotesActivity activity = open();
        String monthName = activity.getResources().getStringArray(R.array.month_names_lc)[month];
        ListView list = activity.findViewById(R.id.listViewNotes);
        assertEquals(2, list.getCount());
        assertEquals(2, list.getChildCount());
        assertOnScreen(list.getChildAt(1));
        assertOnScreen(activity.findViewById(R.id.btnExport));
        assertEquals(monthName + " 5: Note of day 5", row(list, 0));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Note of day 5", MainActivityTest.text(dialog.getWindow().getDecorView(), R.id.editText));
        ((TextView) dialog.findViewById(R.id.editText)).setText("Buy salt");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Buy salt", db.getNoteByDate(5, month, year).getNote());
        idle();
        assertEquals(monthName + " 5: Buy salt", row(list, 0));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        assertNull(db.getNoteByDate(9, month, year));
        assertEquals(1, list.getCount());

        activity.findViewById(R.id.btnExport).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String body = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("Buy salt"));
        assertFalse(body, body.contains("Note of day 9"));

        activity.onBackPressed();
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancellingADeletionKeepsTheNoteAndBlankingItDeletesIt() {
        NotesActivity activity = open();
        ListView list = activity.findViewById(R.id.listViewNotes);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertNotNull(db.getNoteByDate(5, month, year));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText("");
        dialog.findViewById(R.id.btnSave).performClick();
        assertNull(db.getNoteByDate(5, month, year));
        assertEquals(1, ((ListView) activity.findViewById(R.id.listViewNotes)).getCount());
    }

    @Test
    public void previousFromJanuaryIsDecemberOfTheYearBefore() {
        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class).setup().get();
        Button prev = activity.findViewById(R.id.btn_prev);
        for (int i = 0; i <= month; i++) {
            prev.performClick();
        }
        Button monthButton = activity.findViewById(R.id.btnMonth);
        assertEquals("December " + (year - 1), monthButton.getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("January " + year, monthButton.getText().toString());
    }
}
