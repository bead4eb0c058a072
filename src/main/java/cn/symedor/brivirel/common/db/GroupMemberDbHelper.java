package cn.symedor.brivirel.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupMemberDbHelper extends SQLiteOpenHelper {
    public GroupMemberDbHelper(Context context) {
        // Version 3 is passed to the framework; raising it makes onUpgrade run on devices that
        // hold an older groupmem.db.
        super(context, "groupmem.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table groupmem (gmsId text,img text,userName text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table before onCreate runs again, so cached group members are
        // lost whenever the version changes.
        db.execSQL("drop table if exists groupmem");
        onCreate(db);
    }
}
