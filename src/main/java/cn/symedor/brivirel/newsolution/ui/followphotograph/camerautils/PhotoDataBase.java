package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The follow-up photo table: one row per photo (dayTime, currentTime, picName, localPath,
 * clientID, groupID, moduleTitle, picIndex).
 */
public class PhotoDataBase extends SQLiteOpenHelper {

    private static PhotoDataBase instance;
    private final String tableName;

    private PhotoDataBase(Context context, String dbName, String tableName) {
        super(context.getApplicationContext(), dbName, null, 1);
        this.tableName = tableName;
    }

    public static synchronized PhotoDataBase getInstances(Context context, String dbName, String tableName) {
        if (instance == null || !instance.tableName.equals(tableName)
                || !dbName.equals(instance.getDatabaseName())) {
            instance = new PhotoDataBase(context, dbName, tableName);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dayTime text, "
                + "currentTime INTEGER, picName text, localPath text, clientID text, groupID text, moduleTitle text, picIndex INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * args: clientID, groupID, the id whose photos everyone sees. Newest first.
     */
    public Cursor query(String[] args) {
        return getReadableDatabase().rawQuery("select * from " + tableName
                + " where (clientID=? and groupID=?) or clientID=? order by currentTime DESC, picIndex", args);
    }

    /**
     * args: clientID, groupID, moduleTitle. Newest first.
     */
    public Cursor queryModule(String[] args) {
        return getReadableDatabase().rawQuery("select * from " + tableName
                + " where clientID=? and groupID=? and moduleTitle=? order by currentTime DESC, picIndex", args);
    }

    /**
     * Deletes the photo of that name.
     */
    public void delete(String picName) {
        getWritableDatabase().delete(tableName, "picName=?", new String[]{picName});
    }

    /**
     * Deletes every photo taken at that time (one album).
     */
    public void delete(long currentTime) {
        getWritableDatabase().delete(tableName, "currentTime=?", new String[]{String.valueOf(currentTime)});
    }
}
