package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 工作组计划红点管理：按工作组缓存 plan/red_num/statistics 返回的各模块未读数
 * （键为模块路径，如 "plan/week"）。某个工作组还没有缓存时在后台请求一次，
 * 请求回来后发出未读数刷新广播。
 */
public class OrganizationalRedDotManage {

    private static volatile OrganizationalRedDotManage instance;

    private final Map<String, Map<String, Integer>> redNumCache = new ConcurrentHashMap<>();
    private final Map<String, Boolean> loading = new ConcurrentHashMap<>();

    public static OrganizationalRedDotManage getInstance() {
        if (instance == null) {
            synchronized (OrganizationalRedDotManage.class) {
                if (instance == null) {
                    instance = new OrganizationalRedDotManage();
                }
            }
        }
        return instance;
    }

    private OrganizationalRedDotManage() {
    }

    /**
     * 红点显示文字，没有未读时为空串
     */
    public String getRedDot(String groupID, String path) {
        int num = getRedNum(groupID, path);
        return num > 0 ? String.valueOf(num) : "";
    }

    /**
     * 未读数，还没有数据时为0
     */
    public int getRedNum(String groupID, String path) {
        if (groupID == null) {
            return 0;
        }
        Map<String, Integer> groupRedNum = redNumCache.get(groupID);
        if (groupRedNum == null) {
            loadRedNum(groupID);
            return 0;
        }
        Integer num = groupRedNum.get(path);
        return num == null ? 0 : num;
    }

    private void loadRedNum(final String groupID) {
        if (loading.put(groupID, true) != null) {
            return;
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> body = new HashMap<>();
                    body.put("clientID", String.valueOf(ConstantManager.getInstance().getCurrentID()));
                    body.put("groupID", groupID);
                    ReponseBean reponseBean = new XZPostBuilder()
                            .addRequestURL(OrganizationalStructureUrlConstant.ORGANIZATIONAL_GET_RED_DOT)
                            .addJsonData(body)
                            .syncRequest(JSONResponseHandler.makeSubEntityType(new TypeToken<HashMap<String, Integer>>() {
                            }.getType()));
                    if (reponseBean != null && reponseBean.getStatus() == 0 && reponseBean.getResultObject() != null) {
                        redNumCache.put(groupID, new HashMap<>((Map<String, Integer>) reponseBean.getResultObject()));
                        LocalBroadcastManager.getInstance(ConstantManager.getInstance().getContext())
                                .sendBroadcast(new Intent(Constant.WORK_GROUP_UN_READ_RED_NUM_DATA));
                    }
                } catch (XZHTTPException e) {
                    XLog.e("plan/red_num/statistics 请求失败:" + e.getMessage());
                } finally {
                    loading.remove(groupID);
                }
            }
        });
    }
}
