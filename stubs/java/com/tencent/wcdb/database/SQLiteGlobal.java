// Stand-in for WCDB's database.SQLiteGlobal (com.tencent.wcdb; the served AAR loads Android-only native code):
// the SQLite library here is the platform's, which needs no loading.
package com.tencent.wcdb.database;

public final class SQLiteGlobal {
    private SQLiteGlobal() {
    }

    public static void loadLib() {
    }
}
