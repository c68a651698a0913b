/*
 * Opens the app's SQLite file and, only when that file does not exist yet, creates the search
 * record table whose name comes from SearchRecordOperator.
 */
package com.qualeria.culturalPt.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database; it holds the search history table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "culturalPt.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id breaks ties between rows with equal time when records are sorted.
        db.execSQL("CREATE TABLE " + SearchRecordOperator.TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
