/*
 * Stores the My Apps tree flat in one table and reads it back flat, every row in query order,
 * leaving any rebuilding of the tree to callers. Saving replaces everything, while move and delete
 * touch one app's rows.
 */
package com.milanor.launchpad.model.apps;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milanor.launchpad.model.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps table: every app and folder of My Apps, children pointing at their folder through
 * parent_app_id.
 */
public class AppsManager {
    private final DatabaseHelper databaseHelper;

    public AppsManager(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public List<AppModel> getMyApps() {
        List<AppModel> apps = new ArrayList<>();
        Cursor cursor = databaseHelper.getReadableDatabase().query(DatabaseHelper.TABLE_APPS, null, null, null, null,
                null, null);
        while (cursor.moveToNext()) {
            apps.add(new AppModel(cursor));
        }
        cursor.close();
        return apps;
    }

    /**
     * Replaces the stored tree with the given one.
     */
    public void saveApps(List<AppModel> apps) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, keeping the old
            // apps.
            db.delete(DatabaseHelper.TABLE_APPS, null, null);
            insertApps(db, apps, 0);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void moveApp(AppModel app) {
        ContentValues values = new ContentValues();
        values.put("parent_app_id", app.getParentId());
        databaseHelper.getWritableDatabase().update(DatabaseHelper.TABLE_APPS, values, "id = ?",
                new String[]{String.valueOf(app.getId())});
    }

    public void deleteApp(AppModel app) {
        // Removes the app and its direct children; rows nested two or more levels below are not
        // matched.
        databaseHelper.getWritableDatabase().delete(DatabaseHelper.TABLE_APPS, "id = ? OR parent_app_id = ?",
                new String[]{String.valueOf(app.getId()), String.valueOf(app.getId())});
    }

    /**
     * Top-level apps get parent 0, and each app's children get that app's id. For example, a
     * folder with id 5 holding apps 7 and 8 stores 5 with parent 0, and 7 and 8 with parent 5. The
     * parent ids are also written onto the passed models.
     */
    private void insertApps(SQLiteDatabase db, List<AppModel> apps, long parentId) {
        if (apps == null) {
            return;
        }
        for (AppModel app : apps) {
            app.setParentId(parentId);
            db.insert(DatabaseHelper.TABLE_APPS, null, app.toContentValues());
            insertApps(db, app.getApps(), app.getId());
        }
    }
}
