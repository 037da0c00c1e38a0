package com.milanor.launchpad.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.milanor.launchpad.model.apps.AppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user opened, newest first.
 */
public class HistoryDb {
    private final DatabaseHelper databaseHelper;

    public HistoryDb(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public void addHistory(AppModel app) {
        ContentValues values = app.toContentValues();
        values.put("opened_on", System.currentTimeMillis());
        databaseHelper.getWritableDatabase().insert(DatabaseHelper.TABLE_HISTORY, null, values);
    }

    public List<AppModel> getListHistories() {
        List<AppModel> histories = new ArrayList<>();
        Cursor cursor = databaseHelper.getReadableDatabase().query(DatabaseHelper.TABLE_HISTORY, null, null, null,
                null, null, "opened_on DESC");
        while (cursor.moveToNext()) {
            histories.add(new AppModel(cursor));
        }
        cursor.close();
        return histories;
    }
}
