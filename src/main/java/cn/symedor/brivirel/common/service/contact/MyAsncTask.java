/*
 * Turns a contacts cursor into a list of ContactBean objects off the main thread, keeping one bean
 * per contact id, then posts the list to a Handler as message 17. startRequestServerData creates
 * and executes a task. doInBackground reads and closes the cursor, and onPostExecute runs on the
 * main thread and wraps the list in a Bundle under the key 完成, which receivers must read with the
 * same key.
 */
package cn.symedor.brivirel.common.service.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.symedor.brivirel.common.service.entity.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 此类为异步类,任务为处理已查询到的联系人数据
 */
public class MyAsncTask extends AsyncTask<Cursor, Void, ArrayList<ContactBean>> {

    /**
     * Records which contact ids already have a bean, so later rows for the same contact can be
     * skipped.
     */
    private HashMap<Integer, ContactBean> contactIdMap;
    private ArrayList<ContactBean> list;

    /**
     * 加载完成的消息标识
     */
    public static final int DOWNLOAD_END_MESSAGE = 17;

    /**
     * 当前的Context
     */
    private Context mContext;

    /**
     * 接收加载完成消息的Handler
     */
    private Handler mHandler;

    public MyAsncTask(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }


    @Override
    protected ArrayList<ContactBean> doInBackground(Cursor... params) {
        Cursor cursor = params[0];
        // A null or empty cursor leaves list null, and the message then carries null instead of an
        // empty list.
        if (cursor != null && cursor.getCount() > 0) {
            //索引号码
            //集合
            contactIdMap = new HashMap<Integer, ContactBean>();
            list = new ArrayList<ContactBean>();
            cursor.moveToFirst();   // 游标移动到第一项
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // Column indexes follow the projection order in FindContactService: 1 name, 2
                // number, 3 sort key, 4 contact id, 5 photo id, 6 lookup key; column 0 is not
                // read.
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                String sortKey = cursor.getString(3);
                int contactId = cursor.getInt(4);
                Long photoId = cursor.getLong(5);
                String lookUpKey = cursor.getString(6);
                // The first row wins: if rows for contact id 5 hold numbers A and then B, only the
                // bean with A is kept and B is dropped.
                if (contactIdMap.containsKey(contactId)) {
                    // 无操作
                } else {
                    // 创建联系人对象
                    ContactBean contact = new ContactBean();
                    contact.setDisplayName(name);
                    contact.setPhoneNum(number);
                    contact.setSortKey(sortKey);
                    contact.setContactId(String.valueOf(contactId));
                    contact.setPhotoId(photoId);
                    contact.setLookUpKey(lookUpKey);
                    list.add(contact);
                    contactIdMap.put(contactId, contact);
                }
            }
        }
        // The task owns the cursor once it has been executed, so the cursor is closed here even
        // when it held no rows.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<ContactBean> result) {
        sendEndMessage(DOWNLOAD_END_MESSAGE, result);
    }

    /**
     * 启动后台任务处理查询到的游标
     */
    public static void startRequestServerData(Context context, Handler mHandler, Cursor cursor) {
        MyAsncTask myAsncTask = new MyAsncTask(context, mHandler);
        myAsncTask.execute(cursor);
    }

    /**
     * 在内部全部加载完毕以后通过消息机制返回一个值给外部
     *
     * @param messageWhat
     * @param list
     */
    private void sendEndMessage(int messageWhat, ArrayList<ContactBean> list) {
        Message message = new Message();
        message.what = messageWhat;
        Bundle bundle = new Bundle();
        bundle.putSerializable("完成", list);
        message.setData(bundle);
        // With no handler the list is still built but never delivered.
        if (mHandler != null) {                // 判空.避免出错.
            mHandler.sendMessage(message);
        }
    }
}
