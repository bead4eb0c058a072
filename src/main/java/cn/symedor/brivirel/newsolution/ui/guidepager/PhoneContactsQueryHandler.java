/*
 * Runs contact queries through AsyncQueryHandler and, when one completes, logs the data1 column of
 * every row and then closes the cursor.
 */
package cn.symedor.brivirel.newsolution.ui.guidepager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.welvotor.mmlib.xlog.XLog;

public class PhoneContactsQueryHandler extends AsyncQueryHandler {
    private ContentResolver cr;
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    /* 联系人的ID索引值 */
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    public PhoneContactsQueryHandler(ContentResolver cr) {
        super(cr);
        this.cr = cr;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor c) {
        super.onQueryComplete(token, cookie, c);
        // A failed query can return a null cursor; there is nothing to log then.
        if (c == null) {
            return;
        }
        // getColumnIndex returns -1 when data1 is not among the cursor's columns, so the query
        // must project data1 for getString to work.
        while (c.moveToNext()) {
            XLog.d("========="+c.getString(c.getColumnIndex("data1")));
        }
        c.close();
    }
}
