/*
 * Keeps per-group admin permissions. A fetch posts clientID and groupID to admin/offline/data, and
 * each successful response is parsed into XZGroupPowerModel and cached by groupID in
 * permissionMap. fetchAllGroupPermission runs this fetch for every group in the cached group list.
 * isAdmin and the single-argument fetchPermissionWithGroupID read only that cache, never the
 * network. hasAddressPermission uses neither and decides from a ProjectDepartmentItem alone.
 */
package com.welvotor.mmlib.mmutils;

import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xzenum.XZ_GROUP_PERMISSION;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupPermissionManager {
    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GroupPermissionManager instance =  null;

    public static GroupPermissionManager getInstance(){
        if(instance == null){
            synchronized (GroupPermissionManager.class){
                if(instance == null){
                    instance = new GroupPermissionManager();
                }
            }
        }

        return instance;
    }


    /**
     * A null item is denied and admin level 20 is allowed outright. Any other level passes only if
     * its admin model list contains the ADDRESS permission value.
     */
    public boolean hasAddressPermission(ProjectDepartmentItem item){
        if(item == null){
            return false;
        }else if(item.getAdminLevel() == 20){
            return  true;
        }else{
            return item.getAdminModelList().contains(XZ_GROUP_PERMISSION.ADDRESS.getValue());
        }
    }

    /**
     * Keyed by groupID. It is written only by a successful fetch callback, and a failed fetch
     * leaves an earlier entry in place.
     */
    private HashMap<String , XZGroupPowerModel> permissionMap = new HashMap<>();

    /**
     * Shape of the admin/offline/data response. The lists are raw ArrayLists, so their element
     * types are not checked.
     */
    public class  XZGroupPowerModel {
        private int isTopAdmin;
        private ArrayList subAdminModelList;
        private ArrayList planAdminCode;
        private ArrayList qualityAdminCode;
        private ArrayList safetyAdminCode;

        public int getIsTopAdmin() {
            return isTopAdmin;
        }

        public void setIsTopAdmin(int isTopAdmin) {
            this.isTopAdmin = isTopAdmin;
        }

        public ArrayList getSubAdminModelList() {
            return subAdminModelList;
        }

        public void setSubAdminModelList(ArrayList subAdminModelList) {
            this.subAdminModelList = subAdminModelList;
        }

        public ArrayList getPlanAdminCode() {
            return planAdminCode;
        }

        public void setPlanAdminCode(ArrayList planAdminCode) {
            this.planAdminCode = planAdminCode;
        }

        public ArrayList getQualityAdminCode() {
            return qualityAdminCode;
        }

        public void setQualityAdminCode(ArrayList qualityAdminCode) {
            this.qualityAdminCode = qualityAdminCode;
        }

        public ArrayList getSafetyAdminCode() {
            return safetyAdminCode;
        }

        public void setSafetyAdminCode(ArrayList safetyAdminCode) {
            this.safetyAdminCode = safetyAdminCode;
        }
    }

    /**
     * A group with no cached model counts as admin, so before any fetch succeeds every group
     * passes. Otherwise isTopAdmin must be 1 or the sub-admin list must be non-empty. Example:
     * isTopAdmin 0 with an empty list gives false.
     */
    public  boolean isAdmin(String groupID){
        XZGroupPowerModel model = fetchPermissionWithGroupID(groupID);

        if(model == null){
            return  true;
        }else {
            if(model.getIsTopAdmin() == 1){
                return true;
            }else {
                ArrayList arrayList = model.getSubAdminModelList();
                if(arrayList != null && arrayList.size() > 0){
                    return true;
                }else{
                    return false;
                }
            }
        }
    }

    /**
     * Each group in the cached list triggers its own request with no callback, so nothing signals
     * when the whole set has loaded. A null or empty list does nothing.
     */
    public void fetchAllGroupPermission(final String clientID){
        XZSystemCache.getInstance().getAsyncGroupListCache(clientID, false, new XZSysCacheHandler<GroupList>() {
            @Override
            public void onResult(GroupList result) {
                if(result != null && result.getGroupList().size() > 0){
                    for (GroupListItem groupListItem : result.getGroupList()){
                        fetchPermissionWithGroupID(clientID,groupListItem.getGroupID(),null);
                    }
                }
            }
        });
    }

    /**
     * Builds a JSON post tagged with this manager. The response is parsed into the type that
     * makeSubEntityType builds around XZGroupPowerModel.
     */
    public void fetchPermissionWithGroupID(final String clientID, final String groupID, final PermissionCallBack callBack){
        XZPostBuilder builder = new XZPostBuilder() ;

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("clientID", clientID);
        hashMap.put("groupID", groupID);

        Type type = JSONResponseHandler.makeSubEntityType(XZGroupPowerModel.class);

        try{
            builder.addRequestURL("admin/offline/data").addJsonData(hashMap).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean result, ReponseBean responseBean) {
                    XZGroupPowerModel model = null;
                    // Only a successful result updates the cache. The callback receives the model,
                    // or null on failure.
                    if(result){
                        model = (XZGroupPowerModel) responseBean.getResultObject();
                        permissionMap.put(groupID , model);
                    }

                    if(callBack != null){
                        callBack.onResult(result , model);
                    }
                }
            });

        } catch (XZHTTPException exception) {
            // A request that throws XZHTTPException while being built or sent still reports false
            // with a null model to the callback.
            exception.printStackTrace();

            if(callBack != null){
                callBack.onResult(false , null);
            }
        }

    }

    /**
     * Same as a fetch with no callback; the only effect is refreshing the cached entry on success.
     */
    public void updatePermissionWithGroupID(String clientID , String groupID){
        fetchPermissionWithGroupID( clientID , groupID , null);
    }

    /**
     * Reads the cache only and returns null until a fetch for this group has succeeded.
     */
    public  XZGroupPowerModel fetchPermissionWithGroupID(String groupID){
        return permissionMap.get(groupID);
    }


    public interface PermissionCallBack{
        void onResult(boolean flag, XZGroupPowerModel model);
    }
}
