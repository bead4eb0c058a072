/*
 * Queries the phone-number rows of the device contacts without blocking the main thread and passes
 * the resulting cursor to MyAsncTask, which builds ContactBean objects and posts them to the
 * static handler. Each onStartCommand creates a new AsyncQueryHandler and starts a query, and
 * onQueryComplete later calls querying with the cursor. Bound clients get this service itself
 * through MsgBinder and can store a LoadSuccessCallBack on it.
 */
package cn.symedor.brivirel.common.service.contact;

import android.app.Service;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import cn.symedor.brivirel.common.service.entity.ContactBean;

import com.orhanobut.logger.Logger;

import java.util.List;

public class FindContactService extends Service {
    /**
     * Static, so it is shared by all instances and is read only when a query completes; if it is
     * null at that moment, the result message is never sent.
     */
    public static Handler handler;
    private AsyncQueryHandler asyncQuery;
    public LoadSuccessCallBack loadSuccessCallBack;

    public FindContactService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    public void setLoadSuccessCallBack(LoadSuccessCallBack loadSuccessCallBack){
        this.loadSuccessCallBack = loadSuccessCallBack;
    }

    public LoadSuccessCallBack getLoadSuccessCallBack(){
        return loadSuccessCallBack;
    }

    public class MsgBinder extends Binder {

        public FindContactService getService() {
            return FindContactService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e("启动service");
        // Must be assigned before initSQL runs, because initSQL calls startQuery on this field.
        asyncQuery = new MyAsyncQueryHandler(getContentResolver());
        initSQL();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 先进入到这里,然后异步查询(不阻塞主线程)
     * 再进入onQueryComplete
     */
    protected void initSQL() {
        Uri uri = Phone.CONTENT_URI; // 联系人URI;
        String[] projection = {
                Phone._ID,                             // 数据行Id
                Phone.DISPLAY_NAME,                    // 联系人名字
                Phone.NUMBER,                          // 手机号码
                // 联系人首字母，用于在查询列表中以A,B,C等首字母开头显示
                Phone.SORT_KEY_PRIMARY,
                Phone.CONTACT_ID,
                Phone.PHOTO_ID,
                Phone.LOOKUP_KEY,
        };
        String selection = null;     //选择条件
        String[] selectionArgs = null;
        // Rows arrive ordered by sort_key with locale-aware collation, and MyAsncTask keeps that
        // order because it only skips rows and never reorders them.
        String sortOrder = "sort_key COLLATE LOCALIZED asc"; // 排序, 按照首字母

        // Token 0 and a null cookie are passed because onQueryComplete ignores both.
        asyncQuery.startQuery(0, null, uri, projection, selection, selectionArgs, sortOrder);
    }

    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * 该函数为系统自动执行(所以不手动调用),容易理解.就像重写FragmentPagerAdapter的getItem方法
         */
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            querying(cursor);
        }
    }

    /**
     * 查询结束以后,新建异步后台任务,处理线程
     *
     * @param cursor
     */
    private void querying(Cursor cursor) {
        MyAsncTask.startRequestServerData(this,handler,cursor);
    }

    public interface LoadSuccessCallBack{
        void data(List<ContactBean> contacts);
    }
}
