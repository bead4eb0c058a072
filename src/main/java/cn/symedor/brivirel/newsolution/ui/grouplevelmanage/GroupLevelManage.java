/*
 * Keeps a table of view-path rules pulled from the server and uses it to ask the server whether
 * the current user may perform a guarded operation in a group. fetchGroupLevelRule loads the rule
 * list asynchronously and indexes each rule under every view path it lists. The two check methods
 * look the view path up in that index and pass at once when no rule matches. Otherwise they post a
 * CheckReqBean carrying the current client ID, the group ID and the rule's resource path. One
 * shared instance holds the rules, so until a fetch has completed every lookup misses and every
 * check passes. getRuleList exports the loaded rules as JSON.
 */
package cn.symedor.brivirel.newsolution.ui.grouplevelmanage;

import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;

import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupLevelManage {

    public static final String MUST_ARRIVE_VIEWPATH = "/createMustArrive"; // 必达任务
    public static final String ADD_MEMBER_VIEWPATH = "/addGroupMember"; // 群成员添加
    public static final int GROUP_LEVEL_ERR_CODE = 80007;
    /**
     * Maps each view path to the rule that lists it; if two rules list the same path, the later
     * one in the fetched list wins because put overwrites.
     */
    private HashMap<String, GroupLevelRuleBean> ruleDic = new HashMap<>();
    /**
     * Rules in the order the server returned them; replaced only when a fetch yields a non-null
     * list.
     */
    private ArrayList<GroupLevelRuleBean> ruleArr = new ArrayList<>();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static GroupLevelManage instance = null;
    /**
     * The next getInstance call builds a fresh instance with empty rules, so checks pass until
     * rules are fetched again.
     */
    public static void clearSingleTon() {
        instance= null;
    }

    public static GroupLevelManage getInstance() {
        if(instance == null) {
            synchronized (GroupLevelManage.class) {
                if(instance == null) {
                    instance = new GroupLevelManage();
                }
            }
        }
        return instance;
    }



    /**
     * Posts fixed device type and version values and receives a rule list on the callback, so the
     * method returns before the table is filled.
     */
    public void fetchGroupLevelRule(){
        GroupLevelRuleReqBean requestBean = new GroupLevelRuleReqBean();
        requestBean.setDeviceType(1);
        requestBean.setVersion(38);
        XZPostBuilder postBuilder = new XZPostBuilder();
        // Tells the handler to decode the result as a list of GroupLevelRuleBean rather than a
        // single object.
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(GroupLevelRuleBean.class);
        try {
            postBuilder.addRequestURL("/resource/path/pull")
                    .addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            if (success){
                                ArrayList<GroupLevelRuleBean> beans = (ArrayList<GroupLevelRuleBean>) response.getResultObject();
                                if (beans != null) {
                                    // A null list keeps the previously loaded rules.
                                    ruleArr = beans;
                                }
                                if (ruleArr.size() > 0) {
                                    for (GroupLevelRuleBean bean : ruleArr) {
                                        ArrayList<String> paths = bean.getViewPath();
                                        // Each view path of each rule becomes a key: a rule
                                        // listing /createMustArrive and /addGroupMember is found
                                        // under both.
                                        for (String path : paths) {
                                            ruleDic.put(path, bean);
                                        }
                                    }
                                }
                            }

                        }
                    });
        } catch (XZHTTPException e) {
            // A request that cannot be started is only logged, and the rule table stays as it was.
            XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
        }
    }

    /**
     * Delivers the verdict through callBack, which may be null; the red-packet side effect on
     * denial happens either way.
     */
    public void asyncCheckOperationIsLegal(String viewpath, String groupId, CheckCallBack callBack){
        GroupLevelRuleBean bean = ruleDic.get(viewpath);
        // An unmatched path is not guarded, so it passes with an empty alert, synchronously on the
        // caller's thread.
        if (bean == null) {
            if (callBack != null) {
                callBack.checkResult(true, "");
            }
            return;
        }
        CheckReqBean reqBean = new CheckReqBean();
        reqBean.setClientID(UserInstance.getInstance().getNowLoginClientIDStr());
        reqBean.setGroupID(groupId);
        reqBean.setResourcePath(bean.getResourcePath());
        Type type = JSONResponseHandler.makeSubEntityType(CheckRepBean.class);
        XZPostBuilder postBuilder = new XZPostBuilder();
        try {
            postBuilder.addRequestURL("resource/path/verifier_pre")
                    .addJsonData(reqBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            // Starts as pass with no alert, so a failed request lets the operation
                            // through.
                            boolean result = true;
                            String alert = "";
                            if (success){
                                CheckRepBean repBean = (CheckRepBean) response.getResultObject();
                                // Any non-zero pass value allows the operation; only 0 denies it.
                                result = repBean.getPass() != 0;
                                alert = repBean.getAlert();
                                //验证不通过，清空红包
                                if (!result) {
                                    // Red-packet data is cleared before the callback runs, so the
                                    // callback already sees it emptied.
                                    RedPacketsOpenManage.getInstance().cleanData();
                                }
                                if (callBack != null) {
                                    callBack.checkResult(result, alert);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.checkResult(result, alert);
                                }
                            }
                        }
                    });
        } catch (XZHTTPException x){
            // If the request cannot be started, callBack is not invoked at all.
            XLog.e("BENEFIT_LIST", x.getErrCode() + x.getErrMsg());
        }
    }

    /**
     * Blocking counterpart of asyncCheckOperationIsLegal, run on the calling thread; unlike the
     * async version it does not clear red-packet data on denial.
     */
    public CheckRepBean syncCheckOperationIsLegal(String viewpath, String groupId){
        CheckRepBean result = null;
        GroupLevelRuleBean bean = ruleDic.get(viewpath);
        if (bean == null) {
            // An unmatched path yields pass 1 with an empty alert without any request.
            result = new CheckRepBean();
            result.setPass(1);
            result.setAlert("");
            return result;
        }
        CheckReqBean reqBean = new CheckReqBean();
        reqBean.setClientID(UserInstance.getInstance().getNowLoginClientIDStr());
        reqBean.setGroupID(groupId);
        reqBean.setResourcePath(bean.getResourcePath());
        Type type = JSONResponseHandler.makeSubEntityType(CheckRepBean.class);
        try {
            ReponseBean reponseBean = new XZPostBuilder().addJsonData(reqBean)
                    .addRequestURL("/resource/path/verifier_pre")
                    .syncRequest(type);
            result = (CheckRepBean) reponseBean.getResultObject();
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
        // A failed request or an empty result becomes pass 1, so errors allow the operation; the
        // alert is left unset in this case.
        if (result == null) {
            result = new CheckRepBean();
            result.setPass(1);
        }
        return result;
    }



    /**
     * Builds [{"viewPath":[...],"resourcePath":...}] in list order; an exception stops the loop
     * and returns the objects added so far.
     */
    public JSONArray getRuleList(){

        JSONArray jsonArray = new JSONArray();
        try {
        for (GroupLevelRuleBean bean : ruleArr){
            String resourcePath = bean.getResourcePath();
            ArrayList<String> viewPaths = bean.getViewPath();
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            for (String path : viewPaths){
               array.put(path);
            }
            object.put("viewPath", array);
            object.put("resourcePath", resourcePath);
            jsonArray.put(object);
        }
        } catch (Exception e){
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Receives the result of asyncCheckOperationIsLegal: pass is true when allowed, and alert is
     * the server's text or empty.
     */
    public interface CheckCallBack {
        void checkResult(boolean pass, String alert);
    }

}
