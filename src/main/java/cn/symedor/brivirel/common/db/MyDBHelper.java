/*
 * Looks up region rows in an address table inside a prebuilt region.db file kept in the app's
 * files directory. Every query method first calls openDatabase, which opens that file directly
 * into the shared database field instead of going through the SQLiteOpenHelper machinery. Because
 * of that, the empty onCreate and onUpgrade never build or change the schema, and the file must
 * already exist with the expected columns. Each matching row becomes a City built from its
 * region_id, parent_id, region_name, region_type and agency_id columns. Cursors are closed through
 * closeCursor; some methods also close the database before returning, while the others leave the
 * open handle in the field.
 */
package cn.symedor.brivirel.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.symedor.brivirel.common.service.entity.City;

import java.util.ArrayList;
import java.util.List;

public class MyDBHelper extends SQLiteOpenHelper {
    /**
     * Kept so openDatabase can rebuild the file path from getFilesDir on each call.
     */
    private Context context;
    /**
     * Replaced by every openDatabase call and used by whichever query runs next; closeDatabase
     * closes whatever handle is current and throws a NullPointerException if none was ever opened.
     */
    private SQLiteDatabase database;

    public MyDBHelper(Context context) {
        // The name and version passed here only matter if getReadableDatabase or
        // getWritableDatabase is called, and no method here calls either.
        super(context, "region.db", null, 1);
        this.context = context;
    }

    //打开现有的数据库
    public void openDatabase() {
        Log.i("info", context.getFilesDir().getPath() + "/region.db");
        // Opening read-write without a create flag makes this call throw an SQLiteException when
        // the file is absent, instead of creating an empty database.
        this.database = SQLiteDatabase.openDatabase(context.getFilesDir().getPath() + "/region.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

    //关闭程序，释放资源
    public void closeDatabase() {
        this.database.close();
    }

    /**
     * Left empty because the data comes from the existing region.db file, not from a schema built
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * 释放资源
     *
     * @param cursor
     */
    public void closeCursor(Cursor cursor) {
        // The isClosed check makes a second call on the same cursor harmless; a null cursor would
        // still throw.
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    public List<City> findProvice() {
        // Raw ArrayList, so the list is unchecked; it ends up holding every row of address in
        // query order, with regions of all types mixed together.
        List<City> cities = new ArrayList();
        //打开数据库
        this.openDatabase();
        //查询所有地区
        String sql = "select * from address";
        Cursor cursor = this.database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            City city = new City(region_id, parent_id, region_name, region_type, agency_id);
            cities.add(city);
        }
        //释放资源
        this.closeCursor(cursor);
        // The handle opened above stays in the database field after return.
        return cities;
    }

    //定位的时候从数据库获取当前定位的城市和区
    public City Loaction(String city) {
        //打开数据库
        this.openDatabase();
        //查询区
        String sql = "select * from address where user_city=?";
        String[] params = new String[1];
        params[0] = city;
        City city2 = null;
        Cursor cursor = this.database.rawQuery(sql, params);
        // Matches on the user_city column rather than region_name; only the first matching row is
        // read, and the method returns null when nothing matches.
        if (cursor.moveToFirst()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city2 = new City(region_id, parent_id, region_name, region_type, agency_id);
        }
        //释放资源
        this.closeCursor(cursor);
        return city2;
    }

    public ArrayList<City> getProvice() {
        ArrayList<City> list = new ArrayList<>();
        //打开数据库
        openDatabase();
        //查询省
        String sql = "select * from address where region_type=?";
        // region_type is compared as the string "1", which the comment above labels as provinces;
        // every such row is returned in query order.
        Cursor cursor = database.rawQuery(sql, new String[]{"1"});
        while (cursor.moveToNext()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            City c = new City(region_id, parent_id, region_name, region_type, agency_id);
            list.add(c);
        }
        //关闭游标
        closeCursor(cursor);
        return list;
    }

    public ArrayList<City> getCityByParentId(String parent_id) {
        ArrayList<City> list = new ArrayList<>();
        //打开数据库
        openDatabase();
        //查询
        String sql = "select * from address where parent_id=?";
        // Returns every direct child of parent_id, or an empty list for an id with no children;
        // getAreaAccountCity runs the same query but also closes the database afterwards.
        Cursor cursor = database.rawQuery(sql, new String[]{parent_id});
        while (cursor.moveToNext()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id2 = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            City c = new City(region_id, parent_id2, region_name, region_type, agency_id);
            list.add(c);
        }
        //关闭游标
        closeCursor(cursor);
        return list;
    }

    /**
     * 查询 市名字 和市的 级别
     * @param cityname 市名字
     * @param region_type 市的 级别
     * @return
     */
    public City getCity(String cityname, String region_type) {
        //打开数据库
        openDatabase();
        //查询区
        String sql = "select * from address where region_name=? and region_type=?";
        String[] params = new String[2];
        params[0] = cityname;
        params[1] = region_type;
        City city = null;
        // Both values must match exactly as strings, so a name X with type "2" only finds a row
        // whose region_name is X and region_type is "2"; the first such row is read, and null is
        // returned when there is none.
        Cursor cursor = database.rawQuery(sql, params);
        if (cursor.moveToFirst()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type2 = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id, parent_id, region_name, region_type2, agency_id);
        }
        //释放资源
        closeCursor(cursor);
        return city;
    }

    /**
     * 按父级id 查询第一条地区
     * @param parent_id 父级id
     * @return
     */
    public City getCity(String parent_id) {
        //打开数据库
        openDatabase();
        //查询区
        String sql = "select * from address where parent_id=?";
        String[] params = new String[1];
        params[0] = parent_id;
        City city = null;
        Cursor cursor = database.rawQuery(sql, params);
        // Same query as getCityByParentId, but only the first child row in query order is kept, or
        // null when the parent has no children.
        if (cursor.moveToFirst()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id2 = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id, parent_id2, region_name, region_type, agency_id);
        }
        //释放资源
        closeCursor(cursor);
        return city;
    }

    public String getReginId(String str) {
        // The result is an empty string, not null, when no region has this name; if several
        // regions share the name, the first row's id is returned.
        String id = "";
        //打开数据库
        openDatabase();
        //查询
        String sql = "select region_id from address where region_name=?";
        String[] params = new String[1];
        params[0] = str;
        Cursor cursor = database.rawQuery(sql, params);
        if (cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndex("region_id"));
        }
        //释放资源
        closeCursor(cursor);
        // Unlike the City-returning lookups above, this method closes the database as soon as the
        // value has been read.
        closeDatabase();
        return id;
    }

    // 根据地区id 查找 地区名
    public String getCityAccoundArea(String areaid) {
        //打开数据库
        openDatabase();
        //查询
        String sql = "select * from address where region_id=?";
        // Stays null when no row has this region_id, so callers receive null rather than an empty
        // string.
        String str = null;
        Cursor cursor = database.rawQuery(sql, new String[]{areaid});
        if (cursor.moveToFirst()) {
            str = cursor.getString(cursor.getColumnIndex("region_name"));
        }
        //释放资源
        closeCursor(cursor);
        closeDatabase();
        return str;
    }

    //根据市的ID 查询该市下的所有县
    public ArrayList<City> getAreaAccountCity(String parenArea) {
        ArrayList<City> list = new ArrayList<>();
        //打开数据库
        openDatabase();
        //查询
        String sql = "select * from address where parent_id=?";
        Cursor cursor = database.rawQuery(sql, new String[]{parenArea});
        while (cursor.moveToNext()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            City c = new City(region_id, parent_id, region_name, region_type, agency_id);
            list.add(c);
        }
        //关闭游标
        closeCursor(cursor);
        closeDatabase();
        return list;
    }

    //根据市的ID 查询该市下的所有县
    public ArrayList<String> getAreaAccountCityStr(String parenArea) {
        ArrayList<String> list = new ArrayList<>();
        //打开数据库
        openDatabase();
        //查询
        String sql = "select * from address where parent_id=?";
        Cursor cursor = database.rawQuery(sql, new String[]{parenArea});
        while (cursor.moveToNext()) {
            // Only region_name is collected, so the result is the names of the children of
            // parenArea in query order, with their ids dropped.
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            list.add(region_name);
        }
        //关闭游标
        closeCursor(cursor);
        closeDatabase();
        return list;
    }

    public List<City> getAllCity() {
        List<City> cities = new ArrayList();
        //打开数据库
        openDatabase();
        //查询所有的 市
        String sql = "select * from address where region_type=?";
        // Rows with region_type "2", which the comment above labels as cities; the database is
        // closed once they have been copied out.
        Cursor cursor = database.rawQuery(sql, new String[]{"2"});
        while (cursor.moveToNext()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            City city = new City(region_id, parent_id, region_name, region_type, agency_id);
            cities.add(city);
        }
        //关闭游标
        closeCursor(cursor);
        closeDatabase();
        return cities;
    }

    //定位的时候从数据库获取当前定位的省
    public City LoactionProvice(String Province) {
        //打开数据库
        openDatabase();
        //查询
        String sql = "select * from address where user_Province=?";
        String[] params = new String[1];
        params[0] = Province;
        City city = null;
        Cursor cursor = database.rawQuery(sql, params);
        // Matches on the user_Province column; the first row is used, and null means no row
        // matched.
        if (cursor.moveToFirst()) {
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id, parent_id, region_name, region_type, agency_id);
        }
        //释放资源
        this.closeCursor(cursor);
        closeDatabase();
        return city;
    }
}
