/*
 * Reads and writes cached group-member rows, each holding gmsId, img and userName, in the groupmem
 * table through GroupMemberDbHelper. Every method gets a fresh database from the helper for one
 * insert, query or update. gmsId is not declared unique, so insertGroupMem adds another row even
 * for an id that is already stored. groupMemberExist and updateMem are the way to check for a row
 * and change it in place.
 */
package cn.symedor.brivirel.common.db.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.symedor.brivirel.common.db.GroupMemberDbHelper;
import cn.symedor.brivirel.common.db.entity.GroupMemberCus;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberService {
    private GroupMemberDbHelper groupMemberDbHelper;
    public GroupMemberService(Context context){
        groupMemberDbHelper=new GroupMemberDbHelper(context);
    }
    public void insertGroupMem(GroupMemberCus groupMemberCus){
        SQLiteDatabase db=null;
        try {
            db=groupMemberDbHelper.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("gmsId",groupMemberCus.getGmsId());
            values.put("img",groupMemberCus.getImg());
            values.put("userName",groupMemberCus.getUserName());
            // Exceptions are printed and not rethrown, so the caller cannot tell whether the row
            // was stored; the database is still closed in finally.
            db.insert("groupmem",null,values);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public List<GroupMemberCus> getGroupMember(){
        List<GroupMemberCus> groupMemList=new ArrayList<>();
        SQLiteDatabase db=groupMemberDbHelper.getReadableDatabase();
        // All-null arguments select every column of every row, in table order.
        Cursor cursor=db.query("groupmem",null,null,null,
                null,null,null);
        while (cursor.moveToNext()){
            String gmsId = cursor.getString(cursor.getColumnIndex("gmsId"));
            String img = cursor.getString(cursor.getColumnIndex("img"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            groupMemList.add(new GroupMemberCus(gmsId,img,userName));
        }
        cursor.close();
        db.close();
        return groupMemList;
    }
    public GroupMemberCus getGroupMemberById(String id){
        List<GroupMemberCus> groupMemList=new ArrayList<>();
        SQLiteDatabase db=groupMemberDbHelper.getReadableDatabase();
        Cursor cursor=db.query("groupmem",null,"gmsId = ?",new String[]{id},null,null
                ,null);
        // Only the first row with this gmsId is returned; null means no row matched.
        if (cursor .moveToFirst()) {
            String gmsId = cursor.getString(cursor.getColumnIndex("gmsId"));
            String img = cursor.getString(cursor.getColumnIndex("img"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
          return  new GroupMemberCus(gmsId, img, userName);
        }
        cursor.close();
        db.close();
        return null;
    }
    /*判断群成员是否存在*/
    public boolean groupMemberExist(String gmsId){
        SQLiteDatabase db=null;
        try {
            db=groupMemberDbHelper.getReadableDatabase();
            // Existence is judged only by whether the query yields at least one row.
            Cursor cursor=db.query("groupmem",null,"gmsId = ?",new String[]{gmsId},null,
                    null,null,null);
            // The cursor is closed before returning; the database is closed in finally.
            boolean exists=cursor.moveToFirst();
            cursor.close();
            if (exists) {
                return true;
            }
        }finally {
            db.close();
        }
        return false;
    }

    /*更新数据*/
    public void updateMem(String gmsId,GroupMemberCus groupMemberCus){
        SQLiteDatabase db=null;
        try {
            db=groupMemberDbHelper.getReadableDatabase();
            ContentValues contentValues=new ContentValues();
            contentValues.put("userName",groupMemberCus.getUserName());
            contentValues.put("img",groupMemberCus.getImg());
            // Only userName and img change; every row with this gmsId is updated, and no row is
            // inserted when the id is absent.
            db.update("groupmem",contentValues,"gmsId = ?",new String[]{gmsId});
        }finally {
            db.close();
        }
    }
}
