/*
 * Keeps named global records in the AppGlobalData table, one row per name: insertOrUpdate looks up
 * an existing row by name and reuses its id, so insertOrReplace overwrites that row instead of
 * adding a second one. Reads go through getGlobalData for one name or getGlobalDataAll for every
 * row, and both turn a query exception into null. CompareTime is a standalone helper that parses
 * two timestamps with the same formatter and reports whether they differ by more than a seconds
 * threshold within the same minute.
 */
package cn.symedor.brivirel.newsolution.components.storage;

import android.content.Context;

import cn.symedor.brivirel.newsolution.db.dao.AppGlobalDataDao;
import cn.symedor.brivirel.newsolution.db.entity.AppGlobalData;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AppGlobalDataStorage {

    public static final String WORK_GROUP = "work_group";

    private Context mContext;
    private AppGlobalDataDao mAppGlobalDataDao;

    public AppGlobalDataStorage(Context context, AppGlobalDataDao appGlobalDataDao) {
        this.mContext = context;
        this.mAppGlobalDataDao = appGlobalDataDao;
    }

    /**
     * Does nothing for a null value; otherwise builds a fresh record that carries only the name
     * and routes it through insertOrUpdate, so an existing row with that name is replaced by this
     * one.
     */
    public void save(String globalName, Object obj) {
        if (obj == null) {
            return;
        }

        GsonUtils.toJson(obj);

        AppGlobalData appGlobalData = new AppGlobalData();
        appGlobalData.setGlobalName(globalName);
        insertOrUpdate(appGlobalData);
    }

    public void insertOrUpdate(AppGlobalData appGlobalData) {
        // reuse the id of an existing record with the same name
        List<AppGlobalData> temp = mAppGlobalDataDao.queryBuilder().where(AppGlobalDataDao.Properties.GlobalName.eq(appGlobalData.getGlobalName())).list();

        // When several rows share the name, only the first row's id is reused and the others stay
        // in place.
        if (!temp.isEmpty()) {
            AppGlobalData ndb = temp.get(0);
            appGlobalData.setId(ndb.getId());
        }

        mAppGlobalDataDao.insertOrReplace(appGlobalData);
    }

    public AppGlobalData getGlobalData(String globalName) {
        try {
            // unique() returns null when no row matches and throws when more than one does; the
            // catch below turns that exception into null, so callers see null in both cases.
            AppGlobalData appGlobalData = mAppGlobalDataDao.queryBuilder().where(AppGlobalDataDao.Properties.GlobalName.eq(globalName)).unique();
            return appGlobalData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AppGlobalData> getGlobalDataAll() {
        try {
            List<AppGlobalData> list = mAppGlobalDataDao.queryBuilder().list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns true when the two times fall in different years, months, days, hours or minutes, or
     * when time1's second exceeds time2's by more than interval. For example, 10:00:30 against
     * 10:00:05 with interval 20 gives 25 > 20, so true; the reversed order gives -25, so false. A
     * parse failure also ends in true.
     */
    public boolean CompareTime(String time1, String time2, int interval) {

        try {

            int nian1;
            int yue1;
            int ri1;
            int shi1;
            int fen1;
            int miao1;
            int nian2;
            int yue2;
            int ri2;
            int shi2;
            int fen2;
            int miao2;

            // One Calendar is reused for both times, so every field of time1 has to be read before
            // time2 is parsed into it.
            SimpleDateFormat formatter = new SimpleDateFormat(DateUtils.FORMAT_YMDHMS);
            Calendar ca = Calendar.getInstance();
            ca.setTime(formatter.parse(time1));
            nian1 = ca.get(Calendar.YEAR);//获取年份
            yue1 = ca.get(Calendar.MONTH);//获取月份
            ri1 = ca.get(Calendar.DATE);//获取日
            shi1 = ca.get(Calendar.HOUR_OF_DAY);//小时
            fen1 = ca.get(Calendar.MINUTE);//分
            miao1 = ca.get(Calendar.SECOND);//秒

            ca.setTime(formatter.parse(time2));
            nian2 = ca.get(Calendar.YEAR);//获取年份
            yue2 = ca.get(Calendar.MONTH);//获取月份
            ri2 = ca.get(Calendar.DATE);//获取日
            shi2 = ca.get(Calendar.HOUR_OF_DAY);//小时
            fen2 = ca.get(Calendar.MINUTE);//分
            miao2 = ca.get(Calendar.SECOND);//秒

            if (nian1 != nian2) {
                return true;
            }
            if (yue1 != yue2) {
                return true;
            }
            if (ri1 != ri2) {
                return true;
            }
            if (shi1 != shi2) {
                return true;
            }
            if (fen1 != fen2) {
                return true;
            }
            if (miao1 - miao2 > interval) {
                return true;
            }

            return false;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

}
