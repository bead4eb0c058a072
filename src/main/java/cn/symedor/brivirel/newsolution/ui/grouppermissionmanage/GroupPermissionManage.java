/*
 * Holds per-group permission rules for a meeting in a lazily created singleton.
 * getGroupListPermissionRule posts the current login client ID, the given group IDs and device
 * type 0 to the rule endpoint. On success it copies the returned GroupRuleBean list into the
 * static ruleMap, keyed by group ID. It also serializes the whole result to JSON and writes it to
 * the key-value store under key. ruleMap and key are static, so every user of the singleton shares
 * one map, and a later response for the same group ID replaces that group's earlier list.
 */
package cn.symedor.brivirel.newsolution.ui.grouppermissionmanage;

import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupPermissionManage {

    // 单例
    //
    private static volatile GroupPermissionManage instance = null;

    private GroupPermissionManage() {}

    /**
     * Double-checked locking: the volatile instance field makes the object built inside the lock
     * visible to threads that skip the lock. getKVStroeData is called once, on first creation
     * only, while the lock is held.
     */
    public static GroupPermissionManage getInstance() {
        if (instance == null) {
            synchronized (GroupPermissionManage.class) {
                if (instance == null) {
                    instance = new GroupPermissionManage();
                    //获取本地缓存数据
                    //
                    getKVStroeData();
                }
            }
        }
        return instance;
    }

    // 会议所有群组的权限 groupID: array<permissionRuleBean>
    private static HashMap ruleMap = new HashMap();

    // key 名称
    //
    static String key = "groupPermissionRule";

    public static void getKVStroeData() {

    }

    public void getAllGroupPermissionRule() {

    }

    /**
     * 获取群组权限信息
     * @param groupIDList 群组列表 与会议相关
     */
    public void getGroupListPermissionRule(ArrayList<String> groupIDList) {

        // String.valueOf turns whatever getNowLoginClientID returns into text for the request
        // body.
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        RuleRequestBean ruleRequestBean = new RuleRequestBean();

        ruleRequestBean.setClientID(clientID);
        ruleRequestBean.setGroupIDList(groupIDList);
        // Sent as 0 on every call of this method.
        ruleRequestBean.setDeviceType(0);

        // The response is described as a list of GroupRuleBean, which is why the handler below
        // casts getResultObject to ArrayList<GroupRuleBean>.
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(GroupRuleBean.class);
        XZPostBuilder builder = new XZPostBuilder();

        try {
            // The request body is the JSON form of ruleRequestBean; the result is handled in
            // onResult of the handler passed to asyncRequest.
            builder.addRequestURL("level/list/group/rule")
                    .addJsonData(ruleRequestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            // On failure nothing changes: ruleMap and the stored JSON keep their
                            // previous content.
                            if (isSuccess) {
                                ArrayList<GroupRuleBean> groupRuleBeans = (ArrayList<GroupRuleBean>) reponseBean.getResultObject();
                                // Each group's rules are copied into a fresh list and put under
                                // its groupID, replacing any list already held for that ID; groups
                                // missing from this response keep their old entries in ruleMap.
                                for (GroupRuleBean ruleBean : groupRuleBeans) {
                                    String groupId = ruleBean.getGroupID();
                                    ArrayList<PermissionRuleBean> list = new ArrayList<>();
                                    for (PermissionRuleBean bean : ruleBean.getRuleList()) {
                                        list.add(bean);
                                    }
                                    ruleMap.put(groupId, list);
                                }

                                // The JSON written is of this response's list alone, not of
                                // everything in ruleMap.
                                String data = GsonUtils.toJson(reponseBean.getResultObject());

                                // 存入到缓存中
                                //
                                XZKVStore.getInstance().insertOrUpdate(key, data);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // Errors thrown while building or sending the request are only logged, error code
            // followed by message, and ruleMap is left as it was.
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            return;
        }
    }

    /**
     * 获取权限 true/false
     * @param groupId   群组ID
     * @param permissionCode 权限code
     * @return true/false
     */
    public boolean handleBoolPermissionData(int permissionCode, String groupId) {
        return true;
    }

    /**
     * 获取权限 number  int
     * @param permissionCode 权限code
     * @param groupId  群组id
     * @param defaultValue  默认数字
     */
    public boolean handleIntPermissionData(int permissionCode, String groupId, int defaultValue) {
        return true;
    }
}
