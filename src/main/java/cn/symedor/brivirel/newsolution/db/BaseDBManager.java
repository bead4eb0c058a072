package cn.symedor.brivirel.newsolution.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a database shipped as a raw resource: the resource is copied to the app's database folder
 * the first time, then opened from there.
 */
public class BaseDBManager {
    private final Context mContext;
    private final String mName;
    private final int mResId;
    private SQLiteDatabase mDatabase;

    public BaseDBManager(Context context, String name, int resId) {
        this.mContext = context;
        this.mName = name;
        this.mResId = resId;
    }

    public void openDatabase() {
        File file = mContext.getDatabasePath(mName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = mContext.getResources().openRawResource(mResId);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return;
            }
        }
        mDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }
}
