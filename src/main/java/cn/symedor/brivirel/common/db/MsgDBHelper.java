/*
 * Creates and versions the local msg.db SQLite file holding one msglist table, whose ten columns
 * are all text, so counts, dates and flags are stored as strings.
 */
package cn.symedor.brivirel.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MsgDBHelper extends SQLiteOpenHelper{
   public MsgDBHelper(Context context) {
        super(context, "msg.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table msglist ( id text, name text,content text,count text,createDate text,type text,groupId text,image text,isTop text,disturbing text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops msglist and rebuilds it empty, so stored rows are discarded
        // rather than migrated.
        sqLiteDatabase.execSQL("drop table msglist");
        onCreate(sqLiteDatabase);
    }
}
