/*
 * Gives the process one entry point for reading nine cached item types by string key. Each type
 * has three calls, and each call delegates to XZBaseCache.getInstance() with the item class as the
 * type token. The async call hands its result to an XZSysCacheHandler. The MaybeNull call returns
 * the item or null. The sync call is documented to request the data synchronously when nothing is
 * cached locally. Every call swallows XZCacheException by printing its stack trace, so sync
 * callers see null on failure. All calls except the contactor sync call log first. No state is
 * kept here beyond the singleton itself.
 */
package com.welvotor.mmlib.mmutils.cache;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.cache.exp.XZCacheException;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 单例 系统级别的内存管理
 * </pre>
 */
public class XZSystemCache {

    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees a fully
     * constructed object; without it, double-checked locking can publish a half-built one.
     */
    private static volatile XZSystemCache instance;

    /**
     * Private so that getInstance is the only way to obtain the object; the class has no instance
     * fields, so the single instance carries no state.
     */
    private XZSystemCache() {
    }

    /**
     * @return the singleton instance.
     */
    public static XZSystemCache getInstance() {
        // double-checked locking to make it thread safe.
        if (instance == null) {
            // The lock is reached only while instance is still null, so synchronization is paid
            // during the first calls and later calls return without locking.
            synchronized (XZSystemCache.class) {
                // Rechecked under the lock because a second thread may have waited here while the
                // first one created the instance; without this check two objects would be built.
                if (instance == null) {
                    instance = new XZSystemCache();
                }
            }
        }
        return instance;
    }

    /**
     * 在业务类开始进行缓存请求的地方，放在主线程进行内存获取的结果返回
     *
     * @param userID    业务userID
     * @param cacheBack 返回请求
     */
    public void getAsyncUserCache(String userID, boolean forceUpdate, XZSysCacheHandler<UserDetailItem> cacheBack) {
        KLog.d("Now AsyncUserCache userID =" + userID + "，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // There is no empty-key check here, unlike the group and group-member calls, so a null
            // or empty userID goes to XZBaseCache with UserDetailItem.class as the type token.
            XZBaseCache.getInstance().getAyncCache(userID, UserDetailItem.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            // When XZCacheException is thrown it is only printed, and nothing in this method
            // invokes cacheBack, so the caller gets no result for that request.
            e.printStackTrace();
        }
    }

    /***
     * 在UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param userID 业务userID
     *
     * @return 返回null或者业务类
     */

    public UserDetailItem getSyncUserCacheMaybeNull(String userID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now SyncUserCacheMaybeNull userID = " + userID);
        try {
            // Returned without a cast, so the result type follows the class argument; the
            // getSyncCacheAndRequest calls need an explicit cast instead.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(userID, UserDetailItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        // Reached only after XZCacheException, so a null return means either no cached item or a
        // failed lookup, and callers cannot tell which.
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @param userID 业务userID
     *
     * @return 返回null或者业务类
     */
    public UserDetailItem getSyncUserCache(String userID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now SyncUserCache userID = " + userID);
        try {
            // The result is cast explicitly; a ClassCastException is not an XZCacheException, so
            // it would pass the catch below and reach the caller.
            return (UserDetailItem) XZBaseCache.getInstance().getSyncCacheAndRequest(userID, forceUpdate, UserDetailItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 空groupID时直接回调null
     *
     * @param groupID    业务groupID
     * @param cacheBack 返回请求
     */
    public void getAsyncGroupCache(String groupID, boolean forceUpdate, XZSysCacheHandler<ProjectDepartmentItem> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now AsyncGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // ObjectUtils.isEmpty treats both null and a zero-length string as empty, so either
            // case short-circuits before XZBaseCache is reached.
            if (ObjectUtils.isEmpty(groupID)) {
                // The callback runs synchronously inside this call, before the method returns, so
                // handlers must cope with being invoked from within the requesting code.
                cacheBack.onResult(null);
                return;
            }
            // Non-empty IDs take the same path as user lookups, keyed by groupID under
            // ProjectDepartmentItem.class.
            XZBaseCache.getInstance().getAyncCache(groupID, ProjectDepartmentItem.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    /***
     * UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public ProjectDepartmentItem getSyncGroupCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncGroupCacheMaybeNull groupID = " + groupID);
        try {
            // There is no empty-key check here even though the async variant has one, so an empty
            // groupID reaches XZBaseCache instead of returning null at once.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, ProjectDepartmentItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public ProjectDepartmentItem getSyncGroupCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncGroupCache groupID = " + groupID);
        try {
            // Cast as in the user lookup; an XZCacheException yields null below.
            return (ProjectDepartmentItem) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, ProjectDepartmentItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    //GroupMemberList
    /**
     * 空groupID时直接回调空成员列表
     *
     * @param groupID    业务groupID
     * @param cacheBack 返回逻辑
     */
    public void getAsyncGroupMemberCache(String groupID, boolean forceUpdate, XZSysCacheHandler<GroupMemberList> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now NoDifferAsyncGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // Uses the same null-or-empty test as the group lookup, but the caller receives a
            // usable empty list instead of null.
            if (ObjectUtils.isEmpty(groupID)) {
                GroupMemberList groupMemberList = new GroupMemberList();
                // The member list is set explicitly so the handler can iterate the result without
                // a null check; an empty groupID yields a list of size 0.
                groupMemberList.setMemberList(new ArrayList<>());
                cacheBack.onResult(groupMemberList);
                return;
            }
            // Keyed by the same groupID string as getAsyncGroupCache, but the
            // GroupMemberList.class token selects the member-list type.
            XZBaseCache.getInstance().getAyncCache(groupID, GroupMemberList.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    /***
     * 在UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public GroupMemberList getSyncGroupMemberCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getNoDifferSyncGroupCacheMaybeNull groupID = " + groupID);
        try {
            // No empty-list shortcut here: unlike the async call, an empty groupID goes to
            // XZBaseCache and may come back as null.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, GroupMemberList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public GroupMemberList getSyncGroupMemberCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncGroupMemberCache groupID = " + groupID);
        try {
            // Cast to GroupMemberList; on XZCacheException the method falls through to return
            // null.
            return (GroupMemberList) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, GroupMemberList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getAsyncSubGroupCache(String groupID, boolean forceUpdate, XZSysCacheHandler<SubGroupChatItem> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getAsyncSubGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // No empty-key check, unlike getAsyncGroupCache, so a null or empty groupID is passed
            // straight on under SubGroupChatItem.class.
            XZBaseCache.getInstance().getAyncCache(groupID, SubGroupChatItem.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    public SubGroupChatItem getSyncSubGroupCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncSubGroupCacheMaybeNull groupID = " + groupID);
        try {
            // Uses the SubGroupChatItem.class token with no cast; failures return null below.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, SubGroupChatItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    public SubGroupChatItem getSyncSubGroupCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncSubGroupCache groupID = " + groupID);
        try {
            // Explicit cast to SubGroupChatItem; forceUpdate is passed through unchanged.
            return (SubGroupChatItem) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, SubGroupChatItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param groupID    业务groupID
     * @param cacheBack 返回逻辑
     */
    public void getAsyncSubGroupMemberCache(String groupID, boolean forceUpdate, XZSysCacheHandler<SubGroupMemberList> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now NoDifferAsyncGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // Only the SubGroupMemberList.class token differs from the other async calls; an empty
            // groupID produces no empty-list shortcut here, unlike getAsyncGroupMemberCache.
            XZBaseCache.getInstance().getAyncCache(groupID, SubGroupMemberList.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    /***
     * 在UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public SubGroupMemberList getSyncSubGroupMemberCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getNoDifferSyncGroupCacheMaybeNull groupID = " + groupID);
        try {
            // Returns null both when nothing is cached and when XZCacheException is thrown.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, SubGroupMemberList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public SubGroupMemberList getSyncSubGroupMemberCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncGroupMemberCache groupID = " + groupID);
        try {
            // Explicit cast to SubGroupMemberList, with the same null-on-failure rule as the other
            // sync calls.
            return (SubGroupMemberList) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, SubGroupMemberList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getAsyncAllGroupChatCache(String groupID, boolean forceUpdate, XZSysCacheHandler<AllGroupChatItem> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getAsyncSubGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // Passes the key to XZBaseCache under AllGroupChatItem.class; no empty-key check, and
            // cacheBack is not called if XZCacheException is thrown.
            XZBaseCache.getInstance().getAyncCache(groupID, AllGroupChatItem.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    public AllGroupChatItem getSyncAllGroupChatCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncSubGroupCacheMaybeNull groupID = " + groupID);
        try {
            // No cast is needed because the AllGroupChatItem.class argument fixes the result type.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, AllGroupChatItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    public AllGroupChatItem getSyncAllGroupChatCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncSubGroupCache groupID = " + groupID);
        try {
            // Cast to AllGroupChatItem; the only exception handled is XZCacheException.
            return (AllGroupChatItem) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, AllGroupChatItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param groupID    业务groupID
     * @param cacheBack 返回逻辑
     */
    public void getAsyncAllGroupChatMemberCache(String groupID, boolean forceUpdate, XZSysCacheHandler<GroupChatMemberList> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now NoDifferAsyncGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // Members are requested under GroupChatMemberList.class; no empty-key check is done
            // before delegating.
            XZBaseCache.getInstance().getAyncCache(groupID, GroupChatMemberList.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    /***
     * UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public GroupChatMemberList getSyncAllGroupChatMemberCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getNoDifferSyncGroupCacheMaybeNull groupID = " + groupID);
        try {
            // Same key, different type token from getSyncAllGroupChatCacheMaybeNull, so chat
            // details and chat members are separate lookups.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, GroupChatMemberList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public GroupChatMemberList getSyncAllGroupChatMemberCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncGroupMemberCache groupID = " + groupID);
        try {
            // Explicit cast to GroupChatMemberList; null when XZCacheException is thrown.
            return (GroupChatMemberList) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, GroupChatMemberList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param groupID   业务groupID
     * @param cacheBack 返回逻辑
     */
    public void getAsyncGroupListCache(String groupID, boolean forceUpdate, XZSysCacheHandler<GroupList> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now NoDifferAsyncGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // Delegates under GroupList.class; an empty groupID is passed on unchanged, unlike the
            // group and group-member async calls.
            XZBaseCache.getInstance().getAyncCache(groupID, GroupList.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    /***
     * UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public GroupList getSyncGroupListCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getNoDifferSyncGroupCacheMaybeNull groupID = " + groupID);
        try {
            // Returns the GroupList for the key or null; errors are printed, not rethrown.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, GroupList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public GroupList getSyncGroupListCache(String groupID, boolean forceUpdate) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getSyncGroupMemberCache groupID = " + groupID);
        try {
            // Cast to GroupList; forceUpdate goes straight to XZBaseCache.
            return (GroupList) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, GroupList.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param groupID   业务groupID
     * @param cacheBack 返回逻辑
     */
    public void getAsyncContactorListCache(String groupID, boolean forceUpdate, XZSysCacheHandler<OrgStrContactorListItem> cacheBack) {
        KLog.d(CacheDefine.CACHE_TAG,"Now NoDifferAsyncGroupCache groupID =" + groupID + " ，强制刷新= " + String.valueOf(forceUpdate));
        try {
            // Takes its key from the groupID argument, while getSyncContactorListCache derives its
            // own key.
            XZBaseCache.getInstance().getAyncCache(groupID, OrgStrContactorListItem.class, forceUpdate, cacheBack);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
    }

    /***
     * UI线程或者请求线程直接使用地方，在使用类里防止内存泄漏
     *
     * @param groupID 业务groupID
     *
     * @return 返回null或者业务类
     */
    public OrgStrContactorListItem getSyncContactorListCacheMaybeNull(String groupID) {
        KLog.d(CacheDefine.CACHE_TAG,"Now getNoDifferSyncGroupCacheMaybeNull groupID = " + groupID);
        try {
            // Looks up OrgStrContactorListItem under the caller-supplied groupID; null if absent
            // or on XZCacheException.
            return XZBaseCache.getInstance().getSyncCacheMayBeNull(groupID, OrgStrContactorListItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 在UI线程或者请求线程直接使用地方，本地没有缓存将进行同步请求缓存数据，在使用类里防止内存泄漏
     *
     * @return 返回null或者业务类
     */
    public OrgStrContactorListItem getSyncContactorListCache(boolean forceUpdate) {
        // The key comes from ConstantManager's current ID, converted by String.valueOf, instead of
        // from a parameter; a current ID of 42 is looked up as "42". This is the only method in
        // the class that logs nothing.
        String groupID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        try {
            // Uses the same type token as the two contactor calls above, which take the key from
            // their argument, so the three agree only when callers pass the current ID.
            return (OrgStrContactorListItem) XZBaseCache.getInstance().getSyncCacheAndRequest(groupID, forceUpdate, OrgStrContactorListItem.class);
        } catch (XZCacheException e) {
            e.printStackTrace();
        }
        // Reached only after XZCacheException, matching the null-on-failure rule of every other
        // sync call.
        return null;
    }
}
