/*
 * Shows the notes saved for one month, read from NoteDatabase, in a list with previous and next
 * buttons that step through months. Tapping a note opens a reused AddNoteDialog whose result
 * returns through onSave, which inserts, updates or deletes the note. A long press opens a
 * DeleteConfirmDialog whose answer arrives in onConfirm. Every change ends in showMonth, which
 * reloads the list for the shown month and sets the help text.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotesActivity extends Activity implements AddNoteDialog.OnNoteSaveListener, DeleteConfirmDialog.ConfirmListener {
    /**
     * Zero-based month (0 to 11) used as an index into the month name arrays, and the four-digit
     * year of the shown page; onCreate replaces both starting values with the current date.
     */
    int month = 1;
    int year = 1;
    /**
     * Set by a long press and cleared in onConfirm, so a tap while the delete dialog is pending
     * does not also open the editor.
     */
    boolean editing = false;
    /**
     * Set only by a confirmed delete in onConfirm; onBackPressed turns it into result code 100.
     */
    boolean changed = false;
    AddNoteDialog noteDialog = null;
    Button monthButton;
    Button prevButton;
    Button nextButton;
    ListView notesList;
    TextView helpText;
    Activity activity;
    private List<Note> notes = new ArrayList<Note>();
    private NoteListAdapter noteAdapter;
    NoteDatabase noteDb;
    String sendNoteLabel;
    String[] monthNames;
    String[] monthNamesLowerCase;

    private void loadNotes(int month, int year) {
        // Replaces the list reference with the one the database returns, so any adapter built on
        // the old list no longer sees the notes.
        notes = noteDb.getNotesByMonth(month, year);
    }

    private void setupViews() {
        loadNotes(month, year);

        helpText = findViewById(R.id.tvHelpNote);
        notesList = findViewById(R.id.listViewNotes);
        noteAdapter = new NoteListAdapter(this, notes, this);
        notesList.setAdapter(noteAdapter);
        noteAdapter.notifyDataSetChanged();
        notesList.setOnItemClickListener(itemClickListener);
        notesList.setOnItemLongClickListener(itemLongClickListener);

        if (notes.isEmpty()) {
            helpText.setVisibility(View.VISIBLE);
        }

        monthButton = findViewById(R.id.btnMonth);
        monthButton.setText(monthNames[month] + " " + String.valueOf(year));
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMonthClicked();
            }
        });

        prevButton = findViewById(R.id.btn_prev);
        nextButton = findViewById(R.id.btn_next);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPreviousMonth();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextMonth();
            }
        });

        sendNoteLabel = getResources().getString(R.string.send_note);
        FloatingActionButton btnExport = findViewById(R.id.btnExport);
        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, buildEmailSubject());
                intent.putExtra(Intent.EXTRA_TEXT, buildEmailBody());
                // The message/rfc822 type limits the chooser to apps that handle email messages;
                // the body is passed as styled text from buildEmailBody.
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent, sendNoteLabel + " : "));
            }
        });
    }

    private String buildEmailSubject() {
        String sub = getResources().getString(R.string.note) + " : " + monthNames[month];
        sub = sub.concat(" ").concat(String.valueOf(year));
        return sub;
    }

    private Spanned buildEmailBody() {
        String body = "";
        String monthName = monthNames[month];

        // Each note becomes a bold day and month-name heading followed by its text. The text is
        // HTML-escaped first so characters such as < stay literal, then newlines become <br/> so
        // they survive Html.fromHtml; day 5 with text "a<b", newline, "c" gives "<b>5 name</b>
        // <br/>a&lt;b<br/>c<br/><br/>".
        for (Note note : notes) {
            body += "<b>" + String.valueOf(note.getDay()) + " " + monthName + "</b> <br/>" + TextUtils.htmlEncode(note.getNote()).replace("\n", "<br/>") + "<br/><br/>";
        }

        return Html.fromHtml(body);
    }

    private void onMonthClicked() {
        // dummy function
    }

    private void goToPreviousMonth() {
        // Stepping back from month 0 wraps to month 11 of the previous year; showMonth then
        // reloads the list.
        month--;
        if (month < 0) {
            month = 11;
            year--;
        }
        showMonth(1, month, year);
    }

    private void goToNextMonth() {
        // Stepping past month 11 wraps to month 0 of the next year.
        month++;
        if (month > 11) {
            month = 0;
            year++;
        }
        showMonth(1, month, year);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!editing) {
                Note note = notes.get(position);
                if (noteDialog == null) {
                    noteDialog = new AddNoteDialog(NotesActivity.this, NotesActivity.this, note.getDay(), note.getMonth(), note.getYear());
                }
                // The dialog is given the tapped note so it edits that note rather than creating
                // one; its result comes back through onSave.
                noteDialog.showForDate(note.getDay(), note.getMonth(), note.getYear(), note);
            }
        }
    };

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            editing = true;
            Note note = notes.get(position);
            // This activity is passed as the listener, so the user's answer comes back in
            // onConfirm, which also clears editing.
            new DeleteConfirmDialog(activity, noteDb, NotesActivity.this, note);
            return false;
        }
    };

    private void loadAd() {
        // Load an ad into the AdMob banner view.
        AdView adView = findViewById(R.id.adView);
        if (Config.ENABLED) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    public String getMonthNameLowerCase() {
        return monthNamesLowerCase[month];
    }

    public void showMonth(int day, int month, int year) {
        this.month = month;
        this.year = year;

        // A new adapter is built rather than refreshing the old one because loadNotes swaps in a
        // new list object; unlike setupViews, the help text is hidden again when the month has
        // notes.
        notes.clear();
        monthButton.setText(monthNames[month] + " " + String.valueOf(year));
        loadNotes(month, year);
        noteAdapter = new NoteListAdapter(this, notes, NotesActivity.this);
        notesList.setAdapter(noteAdapter);
        noteAdapter.notifyDataSetChanged();

        if (notes.isEmpty()) {
            helpText.setVisibility(View.VISIBLE);
        } else {
            helpText.setVisibility(View.INVISIBLE);
        }
    }

    // triggered when changes are saved or the note is deleted
    @Override
    public void onSave(int day, int month, int year, boolean isConfirmed, Note note, String text, int bgColor) {
        // Four cases: blank text with no note does nothing; a new note with text is inserted; an
        // existing note with text is updated; an existing note with blank text is deleted.
        boolean empty = AppUtils.isBlank(text);
        if (empty && note == null) {
            return;
        }

        if (note == null) {
            note = new Note();
            note.setDay(day);
            note.setMonth(month);
            note.setYear(year);
            note.setNote(text);
            note.setBgColor(bgColor);
            note.setUpdateTime(System.currentTimeMillis());
            noteDb.insertNote(note);
        } else if (!empty) {
            note.setNote(text);
            note.setBgColor(bgColor);
            note.setUpdateTime(System.currentTimeMillis());
            noteDb.updateNote(note);
        } else {
            noteDb.deleteNote(note.getId());
        }

        // The parameters shadow the fields here, so the list moves to the month and year of the
        // saved note.
        showMonth(1, month, year);
    }

    @Override
    public void onConfirm(boolean confirm, Note note) {
        editing = false;
        if (confirm) {
            noteDb.deleteNote(note.getId());
            // Uses the month and year fields, so the page already shown is reloaded.
            showMonth(1, month, year);
            changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            setResult(100);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        activity = this;

        // The database, the current month and the name arrays must all be ready before setupViews,
        // which loads notes and indexes monthNames[month].
        noteDb = new NoteDatabase(this);
        AppUtils.applyStatusBarColor(this);
        Date currentDate = Calendar.getInstance().getTime();
        // Date.getMonth is zero-based and getYear counts from 1900, hence the added 1900.
        month = currentDate.getMonth();
        year = currentDate.getYear() + 1900;
        monthNames = getResources().getStringArray(R.array.month_names);
        monthNamesLowerCase = getResources().getStringArray(R.array.month_names_lc);

        loadAd();
        setupViews();
    }
}
