/*
 * Reads and writes the search record table through a database handle the caller supplies; it never
 * opens or closes that handle. Each row ties a search text to a user id and a time, and every
 * query or delete is filtered by that user id.
 */
package com.qualeria.culturalPt.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Search history records per user id.
 */
public class SearchRecordOperator {

    /**
     * Package-private so DatabaseHelper creates the table under the same name used here.
     */
    static final String TABLE = "search_record";
    private SQLiteDatabase db;

    public SearchRecordOperator(SQLiteDatabase db) {
        this.db = db;
    }

    public void insert(String userId, String content, long time) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("content", content);
        values.put("time", time);
        db.insert(TABLE, null, values);
    }

    /**
     * The user's records, oldest first, each with key "content". A null id (guest) has none.
     */
    public ArrayList<ContentValues> getContentByUserId(String userId) {
        ArrayList<ContentValues> list = new ArrayList<>();
        if (userId == null) {
            return list;
        }
        // Sorting by time, then _id, keeps records with the same time in the order they were
        // inserted.
        Cursor cursor = db.query(TABLE, new String[]{"content"}, "userId=?", new String[]{userId}, null, null, "time, _id");
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            // Column 0 is content, the only column in the projection above.
            values.put("content", cursor.getString(0));
            list.add(values);
        }
        cursor.close();
        return list;
    }

    /**
     * Removes every record of the user, not just one.
     */
    public void delete(String userId) {
        db.delete(TABLE, "userId=?", new String[]{userId});
    }
}
