/*
 * Stores notes in one SQLite table, tbl_note, and maps rows to Note objects by column position, so
 * the select-star readers depend on the column order set in onCreate. Readers build the SQL by
 * joining integer arguments into the text, read each row inside a try, and close both the cursor
 * and the database before returning. Month values are compared as stored, and the month pages pass
 * a 0-based month index.
 */
package com.welsalin.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NoteDatabase extends SQLiteOpenHelper {
    public NoteDatabase(Context context) {
        // Database file name and schema version 1; SQLiteOpenHelper calls onCreate when the file
        // is first created.
        super(context, "DInfoN.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indexes 0 to 12 used in getNoteByDate and queryNotes.
        db.execSQL("create table tbl_note (id integer primary key AUTOINCREMENT,"
                + "yy integer,mm integer,dd integer,"
                + "title text,note text,text_col integer,"
                + "bg_col integer,type integer,t_upd real,"
                + "t_due_date real,icon_id integer,"
                + "additional text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Writes every field except id, which AUTOINCREMENT assigns, and returns the new row id, or -1
     * when SQLiteDatabase.insert fails.
     */
    public long insertNote(Note note) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("yy", note.getYear());
        values.put("mm", note.getMonth());
        values.put("dd", note.getDay());
        values.put("title", note.getTitle());
        values.put("note", note.getNote());
        values.put("text_col", note.getTextColor());
        values.put("bg_col", note.getBgColor());
        values.put("type", note.getType());
        values.put("t_upd", note.getUpdateTime());
        values.put("t_due_date", note.getDueDate());
        values.put("icon_id", note.getIconId());
        values.put("additional", note.getAdditional());
        return database.insert("tbl_note", null, values);
    }

    /**
     * Each matching row overwrites the previous Note, so with several rows for one date the last
     * one read is returned, and null when none match.
     */
    public Note getNoteByDate(int day, int month, int year) {
        Note note = null;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from tbl_note where dd="
                + day + " and mm=" + month + " and yy=" + year, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    note = new Note();
                    note.setId(cursor.getInt(0));
                    note.setYear(cursor.getInt(1));
                    note.setMonth(cursor.getInt(2));
                    note.setDay(cursor.getInt(3));
                    note.setTitle(cursor.getString(4));
                    note.setNote(cursor.getString(5));
                    note.setTextColor(cursor.getInt(6));
                    note.setBgColor(cursor.getInt(7));
                    note.setType(cursor.getInt(8));
                    note.setUpdateTime(cursor.getLong(9));
                    note.setDueDate(cursor.getLong(10));
                    note.setIconId(cursor.getInt(11));
                    note.setAdditional(cursor.getString(12));
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return note;
    }

    /**
     * Returns how many rows were deleted, 0 when no row has that id.
     */
    public Integer deleteNote(Integer id) {
        SQLiteDatabase database=this.getWritableDatabase();
        return database.delete("tbl_note", "id = ? ", new String[] { Integer.toString(id) });
    }

    /**
     * Runs the given SQL as it is; the rows must carry tbl_note's columns in table order. A row
     * that fails to convert is printed and skipped, so the list can be shorter than the cursor.
     */
    public ArrayList<Note> queryNotes(String query) {
        ArrayList<Note> result = new ArrayList<Note>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Note note = new Note();
                    note.setId(cursor.getInt(0));
                    note.setYear(cursor.getInt(1));
                    note.setMonth(cursor.getInt(2));
                    note.setDay(cursor.getInt(3));
                    note.setTitle(cursor.getString(4));
                    note.setNote(cursor.getString(5));
                    note.setTextColor(cursor.getInt(6));
                    note.setBgColor(cursor.getInt(7));
                    note.setType(cursor.getInt(8));
                    note.setUpdateTime(cursor.getLong(9));
                    note.setDueDate(cursor.getLong(10));
                    note.setIconId(cursor.getInt(11));
                    note.setAdditional(cursor.getString(12));
                    result.add(note);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return result;
    }

    /**
     * Reads only day, color and title; the day comes back as text, which is what CalendarAdapter
     * compares with cell labels.
     */
    public List<NoteSummary> getNoteSummaries(int month, int year){
        List<NoteSummary> result = new ArrayList<NoteSummary>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select dd,bg_col,title from tbl_note where mm="
                + month + " and yy=" + year, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    NoteSummary noteSummary = new NoteSummary();
                    noteSummary.setDay(cursor.getString(0));
                    noteSummary.setColor(cursor.getInt(1));
                    noteSummary.setTitle(cursor.getString(2));
                    result.add(noteSummary);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return result;
    }

    /**
     * Overwrites every column of the row with the note's id, id included, and returns how many
     * rows changed.
     */
    public int updateNote(Note note) {
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", note.getId());
        values.put("yy", note.getYear());
        values.put("mm", note.getMonth());
        values.put("dd", note.getDay());
        values.put("title", note.getTitle());
        values.put("note", note.getNote());
        values.put("text_col", note.getTextColor());
        values.put("bg_col", note.getBgColor());
        values.put("type", note.getType());
        values.put("t_upd", note.getUpdateTime());
        values.put("t_due_date", note.getDueDate());
        values.put("icon_id", note.getIconId());
        values.put("additional", note.getAdditional());
        return database.update("tbl_note", values, "id = ? ", new String[]{Integer.toString(note.getId())});
    }

    /**
     * MonthFragment calls this with a 0-based month index.
     */
    public ArrayList<Note> getNotesByMonth(int month, int year) {
        return queryNotes("select * from tbl_note where mm=" + month
                + " and yy=" + year);
    }
}
