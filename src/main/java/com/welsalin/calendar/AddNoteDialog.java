/*
 * Builds one reusable dialog for editing a calendar day's note and reports edits through
 * OnNoteSaveListener. The constructor inflates the layout, wires the buttons and the color grid,
 * and sizes the window once. showForDate then refills the date, text and color before each
 * display. Save hides the dialog and hands the listener the stored date, the note passed to the
 * last showForDate (null for a new note), the typed text and the chosen color. Close only hides
 * the dialog, and because hide() keeps it alive, the same instance can be shown again.
 */
package com.welsalin.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

class AddNoteDialog {
    private Dialog dialog;
    private int day;
    private int month;
    private int year;
    private Activity activity;
    private Note note;
    private Button saveButton;
    private Button closeButton;
    private Button colorButton;
    private EditText noteEditText;
    private OnNoteSaveListener listener;
    private int selectedColor;
    private GridView colorGrid;
    private TextView titleView;

    AddNoteDialog(Activity activity, OnNoteSaveListener listener, int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.activity = activity;
        this.listener = listener;

        // These values come from AppUtils, whose static fields stay 0 until initScreenMetrics has
        // run, so that call must come first.
        int width = AppUtils.screenWidth;
        int height = (int) (AppUtils.screenHeight * .8);

        dialog = new Dialog(this.activity);


        // Must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.adding_note_dlg);

        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Both this size and y = 80 are replaced at the end of the constructor.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.TOP;
        p.y = 80;
        dialog.getWindow().setAttributes(p);

        // Back presses and outside touches do not close the dialog; only the Save and Close
        // buttons do.
        dialog.setCancelable(false);

        titleView = dialog.findViewById(R.id.btnDayFocus);
        noteEditText = dialog.findViewById(R.id.editText);
        saveButton = dialog.findViewById(R.id.btnSave);
        closeButton = dialog.findViewById(R.id.btnClose);
        colorButton = dialog.findViewById(R.id.btnColor);

        // This is the starting color only; showForDate replaces it each time the dialog is shown.
        selectedColor = CalendarConstants.monthColors[0];
        colorButton.setBackgroundColor(selectedColor);
        colorGrid = dialog.findViewById(R.id.gridviewColor);
        colorGrid.setAdapter(new ColorAdapter(this.activity, CalendarConstants.monthColors));
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The grid's adapter was built from the same monthColors array, so a tapped
                // position maps straight to its color, and picking one also closes the grid.
                selectedColor = CalendarConstants.monthColors[position];
                colorButton.setBackgroundColor(selectedColor);
                colorGrid.setVisibility(View.GONE);
            }
        });
        // The grid starts hidden and is toggled by the color button.
        colorGrid.setVisibility(View.GONE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.hide();
                // The fields are read at click time, so the listener gets the date and note from
                // the latest showForDate. isConfirmed is always true on this path.
                listener.onSave(AddNoteDialog.this.day, AddNoteDialog.this.month, AddNoteDialog.this.year, true, note, noteEditText.getText().toString(), selectedColor);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.hide();

            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                colorGrid.setVisibility(colorGrid.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        // Sets the final window size: full screen width, 80% of screen height, 30 pixels below the
        // top. For example, a 1080x1920 screen gives 1080x1536.
        dialog.getWindow().setLayout(width, height);
        p.gravity = Gravity.TOP;
        p.y = 30;
        p.width = width;
        p.height = height;
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Must be called to display the dialog; it shows the window and then refills it. month is a
     * zero-based index into the month_names array.
     */
    public void showForDate(int day, int month, int year, Note note) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.note = note;
        dialog.show();
        // An existing note restores its own color and text, while a new one gets an empty editor.
        if (this.note != null) {
            selectedColor = this.note.getBgColor();
            colorButton.setBackgroundColor(selectedColor);
            noteEditText.setText(this.note.getNote());
        } else {
            // randomInt's bounds are inclusive, so 0..11 covers each of the twelve monthColors
            // entries.
            selectedColor = CalendarConstants.monthColors[AppUtils.randomInt(0, 11)];
            colorButton.setBackgroundColor(selectedColor);
            noteEditText.setText("");
        }
        String[] monthArray = activity
                .getResources()
                .getStringArray(R.array.month_names);
        String text = activity
                .getResources()
                .getString(R.string.note_day, this.day, monthArray[month], this.year);

        titleView.setText(text);

    }

    /**
     * Called once per Save press with the edited values.
     */
    public interface OnNoteSaveListener {
        void onSave(int day, int month, int year, boolean isConfirmed, Note note, String noteText, int selectedColor);
    }

}
