/*
 * Fetches one cacheable organization or group record from the server and hands it to a cache
 * callback, falling back to the locally stored copy when the reply status is not 0. classOfT
 * drives each step: fecthRequestUrl maps it to an endpoint path and a response type, runRealTask
 * posts requestObj synchronously and checks the status, and fecthReponseObject turns the parsed
 * result into a CacheT, wrapping list results in their container bean. Results and handled
 * failures go through callBackInfo to cacheCallBack.onSuccess, with null meaning no data.
 */
package com.welvotor.mmlib.mmutils.cache.task;

import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListRequestBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrGetContactorDetailInfoRequestBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrGetUserProjectDepartmentListRequestBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrMemberListRequestBean;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.BaseGettingCacheTask;
import com.welvotor.mmlib.mmutils.cache.XZBaseCache;
import com.welvotor.mmlib.mmutils.cache.exp.XZCacheException;
import com.welvotor.mmlib.mmutils.cache.handle.IXZSysCacheHandler;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class DefaultCacheTask<CacheT, RequestT> extends BaseGettingCacheTask<RequestT> {
    /**
     * Copies the arguments into fields inherited from BaseGettingCacheTask; classOfT must be one
     * of the classes handled in fecthRequestUrl and fecthReponseObject, or the task fetches from
     * an empty URL and reports null.
     */
    public DefaultCacheTask(String oriKey, String cacheKey, IXZSysCacheHandler cacheCallBack, Class classOfT, RequestT requestObj) {
        super();
        this.oriKey = oriKey;
        this.cacheKey = cacheKey;
        this.cacheCallBack = cacheCallBack;
        this.classOfT = classOfT;
        this.requestObj = requestObj;
    }

    /**
     * Runs on the calling thread and blocks on the HTTP call; every path inside the try blocks
     * ends in callBackInfo with fresh data, the stored copy, or null.
     */
    @Override
    public void runRealTask() {
        // 第一步 选取reqURL
        // 这里要一一对应起来
        HashMap map = fecthRequestUrl();
        // fecthRequestUrl puts both keys on every call, so this get never returns null; for an
        // unmatched class it yields an empty URL.
        String reqURL = map.get("reqURL").toString();
        Type listType = (Type)map.get("type");
        // 第二步
        XZPostBuilder postBuilder = new XZPostBuilder().addRequestURL(reqURL).addTag(this).addJsonData(requestObj);
        // 第三步 请求同步获取数据
        ReponseBean reponseBean = null;
        try {
            // listType tells the parser what shape resultObject has, e.g. a list of
            // OrgStrMemberItem for GroupMemberList.
            reponseBean = postBuilder.syncRequest(listType);
            KLog.d("XZ_CACHE_TAG", reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            KLog.e(e.toString());
        }
        try {
            // 第四步 根据返回load出来数据 并回调给当前回调对象
            if (reponseBean.getStatus() == 0) {
                CacheT object = fecthReponseObject(reponseBean.getResultObject());
                callBackInfo(object);

            } else {
                try {
                    // Reads the stored copy synchronously; it is null when nothing was cached, and
                    // either way that result is passed on.
                    Object objectMayNull = XZBaseCache.getInstance().getSyncCacheMayBeNull(oriKey, classOfT);
                    if (objectMayNull != null) {
                        callBackInfo((CacheT) objectMayNull);
                    } else {
                        callBackInfo((CacheT) objectMayNull);
                    }

                } catch (XZCacheException e) {
                    // A failed cache read still answers the callback, with null.
                    e.printStackTrace();
                    KLog.e("XZ_CACHE_TAG" , "cache 第二次缓存查询出错" + this.toString());
                    callBackInfo(null);
                }
            }
        } catch (Exception e){
            // Catches anything else, such as a ClassCastException in fecthReponseObject when a
            // list type's resultObject is not an ArrayList, and answers with null.
            e.printStackTrace();
            KLog.e("缓存的 callBack 解析错误 {}" + this.toString());
            callBackInfo(null);
        }

    }

    /**
     * 载入对应的值到回调里面
     */
    private void callBackInfo(CacheT cacheT) {
        // Passes both keys and classOfT along so a handler such as XZSysCacheHandler can store the
        // value under oriKey; without a handler the value is only logged and dropped.
        if(cacheCallBack != null) {
            cacheCallBack.onSuccess(oriKey, cacheKey, classOfT, cacheT);
        } else {
            KLog.e("卧槽 竟然callback为空了"  + this.toString());
        }

    }

    /**
     * 设置响应Bean类型 并返回响应的URL
     */
    private HashMap fecthRequestUrl() {
        // An unmatched class keeps these defaults, an empty URL and an anonymous Type with no
        // entity class.
        String reqURL = "";
        Type  type = new Type() {};
        // runRealTask reads this map by the exact keys "reqURL" and "type", so both must stay in
        // step.
        HashMap resultMap = new HashMap();
        // Single-entity classes use makeSubEntityType; the member and group list classes use
        // makeListSubEntityTypeWithClass with the element class. Each branch here needs a matching
        // branch in fecthReponseObject, which wraps the parsed list.
        if (classOfT.equals(UserDetailItem.class)) {
            reqURL = "organization/contact/one";
            type  = JSONResponseHandler.makeSubEntityType(UserDetailItem.class);
        } else if (classOfT.equals(ProjectDepartmentItem.class)) {
            reqURL = "organization/group/one";
            type  = JSONResponseHandler.makeSubEntityType(ProjectDepartmentItem.class);
        } else if (classOfT.equals(GroupMemberList.class)) {
            reqURL = "organization/group/member/list";
            type  = JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrMemberItem.class);
        } else if (classOfT.equals(SubGroupChatItem.class)) {
            reqURL = "subgroup/new/one";
            type  = JSONResponseHandler.makeSubEntityType(SubGroupChatItem.class);
        } else if (classOfT.equals(SubGroupMemberList.class)) {
            reqURL = "subgroup/member/list";
            type  = JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrMemberItem.class);
        } else if (classOfT.equals(AllGroupChatItem.class)) {
            reqURL = "organization/groupchat/one";
            type  = JSONResponseHandler.makeSubEntityType(AllGroupChatItem.class);
        } else if (classOfT.equals(GroupChatMemberList.class)) {
            reqURL = "organization/groupchat/member/list";
            type  = JSONResponseHandler.makeListSubEntityTypeWithClass(OrgStrMemberItem.class);
        } else if (classOfT.equals(GroupList.class)) {
            reqURL = "group/new/list";
            type  = JSONResponseHandler.makeListSubEntityTypeWithClass(GroupListItem.class);
        } else if (classOfT.equals(OrgStrContactorListItem.class)) {
            reqURL = "organization/contact/list";
            type  = JSONResponseHandler.makeSubEntityType(OrgStrContactorListItem.class);
        }
        resultMap.put("reqURL" , reqURL);
        resultMap.put("type" , type);
        return resultMap;
    }

    // 第一步数据准备
    private void fecthRequestBean(String key) {
        OrgStrGetContactorDetailInfoRequestBean contactorDetailInfoRequestBean;
        OrgStrGetUserProjectDepartmentListRequestBean orgObject;
        OrgStrMemberListRequestBean orgStrMemberListRequestObject;
        String clientID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        if(classOfT.equals(UserDetailItem.class)) {
            contactorDetailInfoRequestBean = new OrgStrGetContactorDetailInfoRequestBean.Builder()
                    .withClientID(clientID)
                    .withFriendID(key).build();
        } else if(classOfT.equals(ProjectDepartmentItem.class)) {
            orgStrMemberListRequestObject = new OrgStrMemberListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(key)
                    .build();
        } else if(classOfT.equals(GroupMemberList.class)) {
            orgStrMemberListRequestObject = new OrgStrMemberListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(key)
                    .build();
        } else if(classOfT.equals(SubGroupChatItem.class)) {
            orgStrMemberListRequestObject = new OrgStrMemberListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(key)
                    .build();
        } else if(classOfT.equals(SubGroupMemberList.class)) {
            orgStrMemberListRequestObject = new OrgStrMemberListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(key)
                    .build();
        } else if(classOfT.equals(AllGroupChatItem.class)) {
            orgStrMemberListRequestObject = new OrgStrMemberListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(key)
                    .build();
        } else if(classOfT.equals(GroupChatMemberList.class)) {
            orgStrMemberListRequestObject = new OrgStrMemberListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(key)
                    .build();
        } else if(classOfT.equals(GroupList.class)) {
            orgObject = new OrgStrGetUserProjectDepartmentListRequestBean.Builder()
                    .withClientID(clientID)
                    .build();
        } else if(classOfT.equals(OrgStrContactorListItem.class)) {
            OrgStrContactorListRequestBean orgStrContactorList= new OrgStrContactorListRequestBean.Builder()
                    .withClientID(clientID)
                    .build();
        }
    }

    /**
     * 转换请求的响应Bean对象
     */
    private CacheT fecthReponseObject(Object object) {
        // Single-entity results are returned as parsed; list results arrive as an ArrayList and
        // are wrapped in their container bean via setMemberList or setGroupList. The CacheT casts
        // are erased and unchecked, while the ArrayList casts are checked at runtime.
        if(classOfT.equals(UserDetailItem.class)) {
            return (CacheT)object;
        } else if(classOfT.equals(ProjectDepartmentItem.class)) {
            return (CacheT)object;
        } else if(classOfT.equals(GroupMemberList.class)) {
            ArrayList listObj = (ArrayList) object;
            GroupMemberList groupMemberList = new GroupMemberList();
            groupMemberList.setMemberList(listObj);
            return (CacheT)groupMemberList;
        } else if(classOfT.equals(SubGroupChatItem.class)) {
            return (CacheT)object;
        } else if(classOfT.equals(SubGroupMemberList.class)) {
            ArrayList listObj = (ArrayList) object;
            SubGroupMemberList subGroupMemberList = new SubGroupMemberList();
            subGroupMemberList.setMemberList(listObj);
            return (CacheT)subGroupMemberList;
        } else if(classOfT.equals(AllGroupChatItem.class)) {
            return (CacheT)object;
        } else if (classOfT.equals(GroupChatMemberList.class)) {
            ArrayList list = (ArrayList) object;
            GroupChatMemberList groupChatMemberList = new GroupChatMemberList();
            groupChatMemberList.setMemberList(list);
            return (CacheT)groupChatMemberList;
        } else if (classOfT.equals(GroupList.class)) {
            ArrayList list = (ArrayList) object;
            GroupList groupList = new GroupList();
            groupList.setGroupList(list);
            return (CacheT)groupList;
        } else if (classOfT.equals(OrgStrContactorListItem.class)) {
            return (CacheT)object;
        }
        // An unmatched class yields null, which runRealTask delivers to the callback unchanged.
        return null;
    }
}
