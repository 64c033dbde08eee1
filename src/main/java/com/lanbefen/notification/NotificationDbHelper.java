/*
 * Keeps received notification messages in a local SQLite table, one row per message with its time
 * text. SQLiteOpenHelper calls onCreate on the first open and onUpgrade when the version passed to
 * the constructor rises above the stored one.
 */
package com.lanbefen.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public NotificationDbHelper(Context context) {
        super(context, "FCMNotification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table if not exists NotificationHistory (HistoryID INTEGER PRIMARY KEY AUTOINCREMENT, DOC TEXT, NotificationMessage TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrading drops the table, so all stored notifications are lost before onCreate rebuilds
        // it empty.
        db.execSQL("DROP TABLE IF EXISTS NotificationHistory");
        onCreate(db);

    }

    public boolean saveNotification(String datetime, String msg){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("DOC", datetime);
        contentValues.put("NotificationMessage", msg);
        // insert returns the new row id, or -1 on failure, and saveNotification turns that into
        // its boolean result.
        long result = db.insert("NotificationHistory", null, contentValues);

        return result != -1;

    }

}
