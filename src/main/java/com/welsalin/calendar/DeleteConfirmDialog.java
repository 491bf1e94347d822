/*
 * Asks the user to confirm deleting one note. Constructing it shows the dialog at once, titled
 * with the note's day, month name and year. Delete reports true and Close reports false to
 * ConfirmListener, both along with the same note. Both buttons dismiss the dialog, so each
 * confirmation needs a new instance.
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
import android.widget.Button;
import android.widget.TextView;

import com.welsalin.calendar.indonesia.R;

public class DeleteConfirmDialog {
    private int day;
    private int month;
    private int year;
    private Activity activity;
    private Note note;
    private ConfirmListener confirmListener;
    private NoteDatabase noteDb;

    /**
     * note must not be null, since its date is read first. Its month is a zero-based index into
     * month_names.
     */
    DeleteConfirmDialog(Activity activity, NoteDatabase noteDb, ConfirmListener confirmListener, Note note) {
        this.note = note;
       this.day = note.getDay();
       this.month = note.getMonth();
        this.year = note.getYear();
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.noteDb = noteDb;
        int width = AppUtils.screenWidth;
        int height = (int) (AppUtils.screenHeight * .8);

        // Declared final so the click listeners can capture it.
        final Dialog dialog = new Dialog(this.activity);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.confirmation_del_note_dlg);

        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Both this size and y = 80 are replaced at the end of the constructor.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.TOP;
        p.y = 80;
        dialog.getWindow().setAttributes(p);

        // The dialog is shown before the title is filled and the window is resized; the size set
        // at the end is the one that remains.
        dialog.show();
        String[] monthArray = this.activity.getResources().getStringArray(R.array.month_names);
        TextView titleView = dialog.findViewById(R.id.btnDayFocus);

        // The parts are joined with single spaces; for example, day 5 and month index 0 give "5",
        // a space, the first month name, a space and the year.
        titleView.setText(String.valueOf(this.day)
                .concat(" ").concat(monthArray[this.month])
                .concat(" ")
                .concat(String.valueOf(this.year)));

        Button deleteButton = dialog.findViewById(R.id.btnSave);
        Button closeButton = dialog.findViewById(R.id.btnClose);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is told before the dialog closes. Close, below, dismisses first and
                // then reports false.
                confirmListener.onConfirm(true, note);
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                confirmListener.onConfirm(false, note);
            }
        });

        // Same final geometry as AddNoteDialog: full screen width, 80% of screen height, 30 pixels
        // from the top.
        dialog.getWindow().setLayout(width, height);
        p.gravity = Gravity.TOP;
        p.y = 30;
        p.width = width;
        p.height = height;
        dialog.getWindow().setAttributes(p);
    }


    public interface ConfirmListener {
        void onConfirm(boolean isConfirmed, Note previousNote);
    }

}
