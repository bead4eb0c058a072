// Stand-in for WCDB's database.SQLiteDatabase (com.tencent.wcdb; the served AAR loads Android-only native code):
// hands each call on to a platform android.database.sqlite.SQLiteDatabase opened on the same file.
package com.tencent.wcdb.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.tencent.wcdb.support.Log;

public final class SQLiteDatabase {
    private static final String TAG = "WCDB.SQLiteDatabase";

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, CursorFactory factory, boolean walMode) {
        int flags = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;
        if (walMode) {
            flags |= android.database.sqlite.SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING;
        }
        SQLiteDatabase database = new SQLiteDatabase(
                android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
        Log.println(android.util.Log.INFO, TAG, "opened " + path);
        return database;
    }

    public void setAsyncCheckpointEnabled(boolean enabled) {
        // The platform SQLite runs its own WAL checkpoints; there is no separate checkpoint thread to switch.
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }

    public Cursor rawQuery(String sql, Object[] selectionArgs) {
        return db.rawQuery(sql, toStrings(selectionArgs));
    }

    public Cursor rawQuery(String sql, Object[] selectionArgs, CancellationSignal cancellationSignal) {
        return db.rawQuery(sql, toStrings(selectionArgs), cancellationSignal);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
        Log.println(android.util.Log.INFO, TAG, "closed " + db.getPath());
    }

    private static String[] toStrings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return out;
    }

    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }
}
