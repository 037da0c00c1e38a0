/*
 * Caches the logged-in user in memory after loading it from the database on the first request.
 */
package com.milanor.launchpad.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milanor.launchpad.model.db.DatabaseHelper;
import com.milanor.launchpad.model.domain.User;

/**
 * Keeps the logged-in user in the user table; at most one row.
 */
public class UserManager {
    private final DatabaseHelper databaseHelper;
    private User user;

    public UserManager(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public synchronized User getUser() {
        // When the table is empty the cache stays null, so every call queries again until a user
        // is saved.
        if (user == null) {
            Cursor cursor = databaseHelper.getReadableDatabase().query(DatabaseHelper.TABLE_USER, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                user = new User(cursor);
            }
            cursor.close();
        }
        return user;
    }

    public synchronized void saveUser(User user) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Deleting before inserting keeps the table to a single row.
        db.delete(DatabaseHelper.TABLE_USER, null, null);
        db.insert(DatabaseHelper.TABLE_USER, null, user.toContentValues());
        // The cache is updated after the write, so getUser returns this object without reading it
        // back.
        this.user = user;
    }
}
