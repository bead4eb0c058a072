/*
 * Reads region rows from the "address" database, which GYMDatabase opens from the raw resource
 * R.raw.address, and turns them into CityModel objects or plain strings. Every query method first
 * calls openDatabase. That call builds a new GYMDatabase and stores it, and the SQLiteDatabase it
 * exposes, in static fields shared by all instances. The method then runs one parameterised query
 * on the address table, reads region_id, parent_id, region_name, region_type and agency_id by
 * column name, and closes the cursor. Rows link to their parent through parent_id. Some methods
 * end with closeDatabase, and the rest return with the database still open.
 */
package cn.symedor.brivirel.newsolution.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.selectcity.CityModel;

import java.util.ArrayList;
import java.util.List;

public class MyDBHelper {
    //定义数据库的名字(资源文件名字address)
    private static String dbName = "address";
    //资源文件的id
    private static int dbRec = R.raw.address;

    //定义数据库的引用对象
    private static SQLiteDatabase db;
    /**
     * Static like db, so every MyDBHelper shares the pair opened last; each openDatabase call
     * replaces both references, so closeDatabase only reaches the most recently opened one.
     */
    private static GYMDatabase mdb;
    //上下文对象
    private Context context;

    /**
     * Keeps the context only; nothing is opened until openDatabase or a query method runs.
     */
    public MyDBHelper(Context context) {
        this.context = context;
    }

    //打开数据库
    public void openDatabase() {
        // db is read from the wrapper only after mdb.openDatabase() has run, so the two calls must
        // stay in this order.
        mdb = new GYMDatabase(context, dbName, dbRec);
        mdb.openDatabase();
        db = mdb.getDatabase();

    }

    //关闭数据库
    public void closeDatabase() {
        // Each reference is null-checked on its own, so calling this before any openDatabase does
        // nothing; the wrapper is closed first, then the SQLiteDatabase taken from it.
        if (mdb != null) {
            mdb.closeDatabase();
        }
        if (db != null) {
            db.close();
        }
    }

    //用完游标后需要手动关闭
    public void closeCursor(Cursor cursor) {
        // The cursor must not be null, since isClosed is called on it directly; an already closed
        // cursor is left alone.
        if (!cursor.isClosed())
            cursor.close();
    }


    /**
     * 查询所有地区数据
     */
    public List<CityModel> findProvice() {
        // Unfiltered: returns every row of the address table whatever its region_type, and leaves
        // the database open after closing the cursor.
        List<CityModel> mArrayList = new ArrayList<CityModel>();
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address", null);
        String region_id, parent_id, region_name, region_type, agency_id;
        // moveToNext starts before the first row, so an empty result skips the loop and an empty
        // list is returned.
        while (cursor.moveToNext()) {
            // Columns are looked up by name on each row, so their order in the table does not
            // matter to this code.
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            CityModel model = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            //添加到集合里面
            mArrayList.add(model);
        }
        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * Returns findmodel built from the first row matching user_city, or null when none matches,
     * leaving the database open.
     */
    public CityModel Loaction(String city) {
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where user_city=?", new String[]{city});
        CityModel findmodel = null;
        String region_id, parent_id, region_name, region_type, agency_id;
        // moveToFirst is false when nothing matches, which leaves findmodel null; any rows after
        // the first are ignored.
        if (cursor.moveToFirst()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            findmodel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        return findmodel;
    }

    /**
     * Returns each row whose region_type equals the string "1", passed as a bound parameter; the
     * database stays open, and the list is empty when no row matches.
     */
    public ArrayList<CityModel> getProvice() {
        ArrayList<CityModel> mArrayList = new ArrayList<CityModel>();
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where region_type=?", new String[]{"1"});
        String region_id, parent_id, region_name, region_type, agency_id;
        while (cursor.moveToNext()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            CityModel model = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            //添加到集合里面
            mArrayList.add(model);
        }
        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 给定父id获得子市区数据
     */
    public ArrayList<CityModel> getCityByParentId(String ParentId) {
        // Same query and result as getAreaAccountCity, except that this one leaves the database
        // open afterwards.
        ArrayList<CityModel> mArrayList = new ArrayList<CityModel>();
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{ParentId});
        String region_id, parent_id, region_name, region_type, agency_id;
        while (cursor.moveToNext()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            CityModel model = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            //添加到集合里面
            mArrayList.add(model);
        }
        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * Both name and type must match, so a name that appears with two different region_type values
     * is told apart; first match or null, database left open.
     */
    public CityModel getCity(String regionName, String regionType) {
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where region_name=? and region_type=?", new String[]{regionName, regionType});
        CityModel findmodel = null;
        String region_id, parent_id, region_name, region_type, agency_id;
        if (cursor.moveToFirst()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            findmodel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        return findmodel;
    }

    /**
     * This overload matches on parent_id, so it returns the first child row of that parent, or
     * null when there is none; the database is left open.
     */
    public CityModel getCity(String parent_id) {
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parent_id});
        CityModel findmodel = null;
        // The local is named parent_id2 because Java does not allow redeclaring the parameter name
        // parent_id inside the method.
        String region_id, parent_id2, region_name, region_type, agency_id;
        if (cursor.moveToFirst()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id2 = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            findmodel = new CityModel(region_id, parent_id2, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        return findmodel;
    }

    /**
     * Selects only region_id and returns an empty string, not null, when no name matches; when a
     * name occurs more than once, the first row wins; closes the database.
     */
    public String getReginId(String regionName) {
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select region_id from address where region_name=?", new String[]{regionName});
        String RegionId = "";
        if (cursor.moveToFirst()) {
            RegionId = cursor.getString(cursor.getColumnIndex("region_id"));
        }
        closeCursor(cursor);
        closeDatabase();
        return RegionId;
    }

    /**
     * Reverse lookup of getReginId: a region_id it returned for some name comes back here as that
     * name; returns null when the id is absent, then closes the database.
     */
    public String getCityAccoundArea(String regionId) {
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where region_id=?", new String[]{regionId});
        String RegionName = null;
        if (cursor.moveToFirst()) {
            RegionName = cursor.getString(cursor.getColumnIndex("region_name"));
        }
        closeCursor(cursor);
        closeDatabase();
        return RegionName;
    }

    /**
     * Children of parentid as full models; the list is empty when none exist, and the database is
     * closed before returning.
     */
    public ArrayList<CityModel> getAreaAccountCity(String parentid) {
        ArrayList<CityModel> mArrayList = new ArrayList<CityModel>();
        //打开数据库
        openDatabase();

        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parentid});
        String region_id, parent_id, region_name, region_type, agency_id;
        while (cursor.moveToNext()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));

            CityModel model = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            //添加到集合里面
            mArrayList.add(model);
        }
        closeCursor(cursor);
        closeDatabase();
        return mArrayList;
    }

    /**
     * Names-only variant of getAreaAccountCity: one region_name string per child row, in cursor
     * order, then the database is closed.
     */
    public ArrayList<String> getAreaAccountCityStr(String parentid) {
        ArrayList<String> mArrayList = new ArrayList<String>();
        //打开数据库
        openDatabase();

        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parentid});
        String region_name;
        while (cursor.moveToNext()) {
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            //添加到集合里面
            mArrayList.add(region_name);
        }
        closeCursor(cursor);
        closeDatabase();
        return mArrayList;
    }

    //获取所有城查找城市
    public List<CityModel> getAllCity() {
        // Returns each row whose region_type equals the string "2", then closes the database; the
        // list is empty when none match.
        List<CityModel> mArrayList = new ArrayList<CityModel>();
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where region_type=?", new String[]{"2"});
        String region_id, parent_id, region_name, region_type, agency_id;
        while (cursor.moveToNext()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));

            CityModel model = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            //添加到集合里面
            mArrayList.add(model);
        }
        closeCursor(cursor);
        closeDatabase();
        return mArrayList;
    }

    /**
     * Matches on user_Province, closes the database and returns the first match, or null when none.
     */
    public CityModel LoactionProvice(String province) {
        //打开数据库
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where user_Province=?", new String[]{province});
        CityModel findmodel = null;
        String region_id, parent_id, region_name, region_type, agency_id;
        if (cursor.moveToFirst()) {
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            findmodel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return findmodel;
    }
}
