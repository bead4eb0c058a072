package cn.symedor.brivirel.newsolution.base.chatextension.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The invitations (friend and group applications) kept on the device, one row per inviting user. Deleting a
 * conversation or answering an application deletes that user's invitations.
 */
public class InviteMessgeDao {
    static final String DATABASE_NAME = "invite_messages.db";
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_FROM = "username";

    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Deletes the invitations from that user (or about that group). */
    public void deleteMessage(String from) {
        DbHelper helper = new DbHelper(context);
        try {
            helper.getWritableDatabase().delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
        } finally {
            helper.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
