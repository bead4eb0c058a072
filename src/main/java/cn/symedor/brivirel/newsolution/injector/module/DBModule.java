package cn.symedor.brivirel.newsolution.injector.module;

import android.content.Context;

import cn.symedor.brivirel.newsolution.db.dao.AppGlobalDataDao;
import cn.symedor.brivirel.newsolution.db.dao.AppTipRecordDao;
import cn.symedor.brivirel.newsolution.db.dao.ContactDataDao;
import cn.symedor.brivirel.newsolution.db.dao.DaoMaster;
import cn.symedor.brivirel.newsolution.db.dao.DaoSession;
import cn.symedor.brivirel.newsolution.db.dao.GroupDataDao;
import cn.symedor.brivirel.newsolution.db.dao.GroupMemberRelationDao;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;
import cn.symedor.brivirel.newsolution.db.dao.UserDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Opens the app's greenDAO database and hands out its session and DAOs.
 */
@Module
public class DBModule {
    private static final String DB_NAME = "newsolution-db";

    @Provides
    @Singleton
    DaoMaster.DevOpenHelper provideDevOpenHelper(Context context) {
        return new DaoMaster.DevOpenHelper(context, DB_NAME);
    }

    @Provides
    @Singleton
    DaoMaster provideDaoMaster(DaoMaster.DevOpenHelper helper) {
        return new DaoMaster(helper.getWritableDb());
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(DaoMaster daoMaster) {
        return daoMaster.newSession();
    }

    @Provides
    @Singleton
    UserDao getUserDao(DaoSession session) {
        return session.getUserDao();
    }

    @Provides
    @Singleton
    ContactDataDao getContactDataDao(DaoSession session) {
        return session.getContactDataDao();
    }

    @Provides
    @Singleton
    GroupDataDao getGroupDataDao(DaoSession session) {
        return session.getGroupDataDao();
    }

    @Provides
    @Singleton
    GroupMemberRelationDao getGroupMemberRelationDao(DaoSession session) {
        return session.getGroupMemberRelationDao();
    }

    @Provides
    @Singleton
    MessageDataDao getMessageDataDao(DaoSession session) {
        return session.getMessageDataDao();
    }

    @Provides
    @Singleton
    AppGlobalDataDao getAppGlobalDataDao(DaoSession session) {
        return session.getAppGlobalDataDao();
    }

    @Provides
    @Singleton
    AppTipRecordDao getAppTipRecordDao(DaoSession session) {
        return session.getAppTipRecordDao();
    }
}
