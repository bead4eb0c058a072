/*
 * Stores tip records keyed by tip name and queries them by parent name to find the shown tips
 * under one parent. insertOrUpdate reuses the id of the first row with the same name so that
 * insertOrReplace overwrites it. getListByTipName resolves a tip to its parent and then delegates
 * to getChild.
 */
package cn.symedor.brivirel.newsolution.components.storage;

import android.content.Context;

import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;
import cn.symedor.brivirel.newsolution.db.entity.AppTipRecord;

import java.util.List;

public class AppTipRecordStorage {
    private Context mContext;
    private AppTipRecordDao mAppTipRecordDao;

    public AppTipRecordStorage(Context context, AppTipRecordDao appTipRecordDao) {
        this.mContext = context;
        this.mAppTipRecordDao = appTipRecordDao;
    }
    
    public void insertOrUpdate(AppTipRecord tipRecord){
        // reuse the id of an existing record with the same tip name
        List<AppTipRecord> temp = mAppTipRecordDao.queryBuilder().where(AppTipRecordDao.Properties.TipName.eq(tipRecord.getTipName())).list();

        if (!temp.isEmpty()) {
            AppTipRecord ndb = temp.get(0);
            tipRecord.setId(ndb.getId());
        }

        mAppTipRecordDao.insertOrReplace(tipRecord);
    }

    /**
     * Both where clauses must hold, so only children with IsShowTip set are returned; an unknown
     * parent gives an empty list.
     */
    public List<AppTipRecord> getChild(String parentTipName){
        List<AppTipRecord> tipRecordList = mAppTipRecordDao.queryBuilder()
                .where(AppTipRecordDao.Properties.TipParentName.eq(parentTipName))
                .where(AppTipRecordDao.Properties.IsShowTip.eq(true))
                .list();
        return tipRecordList;
    }

    public List<AppTipRecord> getAll(){
        List<AppTipRecord> tipRecordList = mAppTipRecordDao.queryBuilder().list();
        return tipRecordList;
    }

    /**
     * The result is the named tip's shown siblings, including the tip itself when its own
     * IsShowTip is set, because it shares the parent it is looked up by. unique() throws if more
     * than one row has this name.
     */
    public List<AppTipRecord> getListByTipName(String TipName){
        AppTipRecord appTipRecord = mAppTipRecordDao.queryBuilder()
                .where(AppTipRecordDao.Properties.TipName.eq(TipName))
                .unique();
        List<AppTipRecord> tipRecordList = getChild (appTipRecord.getTipParentName());
        return tipRecordList;
    }
}
