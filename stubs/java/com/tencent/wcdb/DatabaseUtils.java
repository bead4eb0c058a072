// Stand-in for WCDB's DatabaseUtils (com.tencent.wcdb; the served AAR loads Android-only native code): the
// one-value queries, read from the first column of the first row.
package com.tencent.wcdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDoneException;

import com.tencent.wcdb.database.SQLiteDatabase;

public class DatabaseUtils {
    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        Cursor cursor = firstRow(db, query, selectionArgs);
        try {
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    public static String stringForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        Cursor cursor = firstRow(db, query, selectionArgs);
        try {
            return cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    private static Cursor firstRow(SQLiteDatabase db, String query, String[] selectionArgs) {
        Cursor cursor = db.rawQuery(query, selectionArgs);
        if (!cursor.moveToFirst()) {
            cursor.close();
            throw new SQLiteDoneException();
        }
        return cursor;
    }
}
