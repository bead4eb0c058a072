// Stand-in for WCDB's database.SQLiteDirectCursor (com.tencent.wcdb; the served AAR loads Android-only native
// code): the cursor made by FACTORY, a platform SQLiteCursor.
package com.tencent.wcdb.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;

public class SQLiteDirectCursor extends SQLiteCursor {
    public static final SQLiteDatabase.CursorFactory FACTORY = new SQLiteDatabase.CursorFactory() {
        @Override
        public Cursor newCursor(android.database.sqlite.SQLiteDatabase db, SQLiteCursorDriver driver,
                                String editTable, SQLiteQuery query) {
            return new SQLiteDirectCursor(driver, editTable, query);
        }
    };

    public SQLiteDirectCursor(SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        super(driver, editTable, query);
    }
}
