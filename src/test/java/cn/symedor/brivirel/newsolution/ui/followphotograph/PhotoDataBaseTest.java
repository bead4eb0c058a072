package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.ContentValues;
import android.database.Cursor;

import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The follow-up gallery reads its albums from PhotoDataBase: the user's photos of a group plus
 * the photos everyone sees ("9986"), newest first; a module lists only its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDataBaseTest {

    private PhotoDataBase db;

    @Before
    public void setUp() {
        db = PhotoDataBase.getInstances(RuntimeEnvironment.getApplication(), "followphotograph.db", "followphotograph");
        db.getWritableDatabase().delete("followphotograph", null, null);
        insert("p1", 1000L, "u1", "g1", "quality");
        insert("p2", 2000L, "u1", "g1", "safety");
        insert("p3", 3000L, "9986", "g9", "quality");
        insert("p4", 4000L, "u2", "g1", "quality");
    }

    private void insert(String picName, long time, String clientID, String groupID, String module) {
        ContentValues values = new ContentValues();
        values.put("picName", picName);
        values.put("currentTime", time);
        values.put("clientID", clientID);
        values.put("groupID", groupID);
        values.put("moduleTitle", module);
        values.put("localPath", "/sdcard/" + picName + ".jpg");
        values.put("dayTime", "2026-12-14");
        values.put("picIndex", 0);
        db.getWritableDatabase().insert("followphotograph", null, values);
    }

    private List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("picName")));
        }
        cursor.close();
        return names;
    }

    @Test
    public void galleryShowsOwnGroupPhotosAndSharedOnesNewestFirst() {
        List<String> names = names(db.query(new String[]{"u1", "g1", "9986"}));
        assertEquals("[p3, p2, p1]", names.toString());
    }

    @Test
    public void moduleListsOnlyItsPhotos() {
        assertEquals("[p1]", names(db.queryModule(new String[]{"u1", "g1", "quality"})).toString());
    }

    @Test
    public void deletingByNameOrAlbumTimeRemovesTheRows() {
        db.delete("p1");
        db.delete(2000L);
        assertEquals("[p3]", names(db.query(new String[]{"u1", "g1", "9986"})).toString());
    }
}
