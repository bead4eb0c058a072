/*
 * Reads organization data synchronously from the XZSystemCache singleton and converts member and
 * group lists to and from JSON with one shared Gson. That data covers group lists, group,
 * group-chat, sub-group and user detail items, the contact list and several member lists. Callers
 * reach it through the lazily created singleton. Each list getter returns an empty ArrayList
 * rather than null when the cache yields nothing, while the single-item getters pass the cache
 * result through unchanged. mainThreadErrorCheck only prints a stack trace when called on the
 * Android main thread.
 */
package com.welvotor.mmlib.beans.organizationbean;

import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.anewhttp.reflect.TypeBuilder;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.exp.XZCacheException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrgStrCacheManage {
    public static final String TAG_PROJECTDEPARTMENT_LIST_CACHE_INFO = "projectdepartment_list_cacheInfo";
    public static final String TAG_PROJECTDEPARTMENT_CACHE_INFO = "projectdepartment_cacheInfo";
    public static final String TAG_PROJECTDEPARTMENT_GROUPMEMBERLIST_CACHE_INFO = "projectdepartment_groupmemberList_cacheInfo";
    public static final String TAG_ALLGROUPCHAT_CACHE_INFO = "allgroupchat_cacheInfo";
    public static final String TAG_ALLGROUPCHAT_GROUPMEMBERLIST_CACHE_INFO = "allgroupchat_groupmemberList_cacheInfo";
    public static final String TAG_SUBGROUPCHAT_CACHE_INFO = "subgroupchat_cacheInfo";
    public static final String TAG_SUBGROUPCHAT_GROUPMEMBERLIST_CACHE_INFO = "subgroupchat_groupmemberList_cacheInfo";
    public static final String TAG_CONTACTOR_DETAIL_CACHE_INFO = "contactor_detail_cacheInfo";
    public static final String TAG_CONTACTOR_LIST_CACHE_INFO = "contactor_List_cacheInfo";
    /**
     * Message and code for the XZCacheException built by mainThreadErrorCheck.
     */
    public static final String CANNOT_HANDLE_IN_MAIN_THREAD = "不能在主线程进行访问";
    public static final int THREAD_ERROR = 10001;

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly
     * constructed instance to another thread.
     */
    private static volatile OrgStrCacheManage instance = null;

    /**
     * Stays null until setContext is called; nothing in this class reads it besides getContext.
     */
    private Context context;
    /**
     * One Gson is shared by all four JSON converters; Gson instances are thread-safe, so
     * concurrent calls may share it.
     */
    private Gson gson = new Gson();

    public static OrgStrCacheManage getInstance() {
        if (instance == null)        //判断instance是否存在，如果存在就不需要去竞争锁，提高性能，减少开销
        {
            synchronized (OrgStrCacheManage.class)        //只有在对象不存在的情况下去竞争锁
            {
                if (instance == null)        //进入同步块后，还需要再次判断instance是否已存在
                {
                    instance = new OrgStrCacheManage();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Tries the cache twice. The getSyncGroupListCache result is accepted only when ObjectUtils
     * reports it non-empty and its inner list is non-null; otherwise the
     * getSyncGroupListCacheMaybeNull result is accepted when it and its list are non-null. For
     * example, a GroupList whose getGroupList() is null on the first call falls through to the
     * second; if that also fails, a new empty list is returned, so callers never receive null.
     */
    public ArrayList<GroupListItem> getDepartmentProjectItemList(String clientID, boolean isWriteToDB) {
        GroupList groupList = XZSystemCache.getInstance().getSyncGroupListCache(clientID, isWriteToDB);
        if (ObjectUtils.isNotEmpty(groupList) && groupList.getGroupList() != null) {
            return groupList.getGroupList();
        }
        groupList = XZSystemCache.getInstance().getSyncGroupListCacheMaybeNull(clientID);
        if (groupList != null && groupList.getGroupList() != null) {
            return groupList.getGroupList();
        }
        return new ArrayList<>();
    }

    /**
     * Single-item getters like this one add no fallback: whatever the cache returns, including
     * null, reaches the caller.
     */
    public ProjectDepartmentItem getDepartmentProjectItemInfo(String clientID, String groupMsgID, boolean isWriteToDB) {
        return XZSystemCache.getInstance().getSyncGroupCache(clientID, isWriteToDB);
    }

    public ArrayList<OrgStrMemberItem> getDepartmentProjectMemberList(String clientID, String groupID, boolean isWriteToDB) {
        GroupMemberList groupMemberList = XZSystemCache.getInstance().getSyncGroupMemberCache(clientID, isWriteToDB);
        // GroupMemberList.getMemberList never returns null, so once the holder is non-empty the
        // result is non-null; the empty-list fallback covers a missing holder.
        if (ObjectUtils.isNotEmpty(groupMemberList)) {
            return groupMemberList.getMemberList();
        }
        return new ArrayList<>();
    }

    public AllGroupChatItem getAllGroupChatItemInfo(String clientID, String useless, boolean isWriteToDB) {
        return XZSystemCache.getInstance().getSyncAllGroupChatCache(clientID, isWriteToDB);
    }

    public ArrayList<OrgStrMemberItem> getAllGroupChatMemberList(String clientID, String useless, boolean isWriteToDB) {
        GroupChatMemberList groupChatMemberList = XZSystemCache.getInstance().getSyncAllGroupChatMemberCache(clientID, isWriteToDB);
        // Same empty-list fallback as the project member list when the cache yields no holder.
        if (ObjectUtils.isNotEmpty(groupChatMemberList)) {
            return groupChatMemberList.getMemberList();
        }
        return new ArrayList<>();
    }

    public SubGroupChatItem getSubGroupChatItemInfo(String clientID, String subGroupID, boolean isWriteToDB) {
        return XZSystemCache.getInstance().getSyncSubGroupCache(clientID, isWriteToDB);
    }

    public ArrayList<OrgStrMemberItem> getSubGroupChatMemberList(String clientID, String useless, boolean isWriteToDB) {
        SubGroupMemberList subGroupMemberList = XZSystemCache.getInstance().getSyncSubGroupMemberCache(clientID, isWriteToDB);
        if (ObjectUtils.isNotEmpty(subGroupMemberList)) {
            return subGroupMemberList.getMemberList();
        }
        return new ArrayList<>();
    }

    public UserDetailItem getContactorDetailInfo(String clientID, String friendID, boolean isWriteToDB) {
        UserDetailItem userDetailItem = XZSystemCache.getInstance().getSyncUserCache(clientID, isWriteToDB);
        return userDetailItem;
    }

    public OrgStrContactorListItem getContactorListInfo(String clientID, boolean isWriteToDB) {
        OrgStrContactorListItem contactorListItem = XZSystemCache.getInstance().getSyncContactorListCache(isWriteToDB);
        return contactorListItem;
    }

    /**
     * Compares the current thread's ID with the main Looper's thread ID. On a match it creates an
     * XZCacheException with THREAD_ERROR and catches it at once, printing its stack trace, so the
     * method returns normally and the caller goes on regardless.
     */
    public void mainThreadErrorCheck() {
        Thread thread = Looper.getMainLooper().getThread();
        long mainThreadID = thread.getId();
        if (Thread.currentThread().getId() == mainThreadID) {
            try {
                throw new XZCacheException(THREAD_ERROR, CANNOT_HANDLE_IN_MAIN_THREAD);
            } catch (XZCacheException e) {
                e.printStackTrace();
            }
        }
    }

    public String memberListToJson(ArrayList<OrgStrMemberItem> list) {
        return gson.toJson(list);
    }

    public ArrayList<OrgStrMemberItem> jsonToMemberList(String str) {
        // The element type is given as a parameterized ArrayList type; with a raw ArrayList, Gson
        // would fill the list with generic maps instead of OrgStrMemberItem objects. A null or
        // empty string yields null rather than an empty list.
        Type type = TypeBuilder
                .newInstance(ArrayList.class)
                .addTypeParam(OrgStrMemberItem.class)
                .build();
        return gson.fromJson(str, type);
    }

    public String prodepListToJson(ArrayList<GroupListItem> list) {
        return gson.toJson(list);
    }

    public ArrayList<GroupListItem> jsonToProdepList(String str) {
        // Same parameterized-type approach as jsonToMemberList, here for GroupListItem elements,
        // the counterpart of prodepListToJson.
        Type type = TypeBuilder
                .newInstance(ArrayList.class)
                .addTypeParam(GroupListItem.class)
                .build();
        return gson.fromJson(str, type);
    }
}
