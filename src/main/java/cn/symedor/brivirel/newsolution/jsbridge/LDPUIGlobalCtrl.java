/*
 * Answers every action with true from execute but does nothing else with the request. It stores no
 * callback context and dispatches no task. The five XZWebViewCallBack methods, for upload results,
 * deleted ids, returned objects, contacts and back flags, all have empty bodies, so whatever they
 * receive is ignored.
 */
package cn.symedor.brivirel.newsolution.jsbridge;

import cn.symedor.brivirel.common.service.entity.LoginUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Filename: LDPUIGlobalCtrl.java
  */
public class LDPUIGlobalCtrl extends LDJSPlugin  implements XZWebViewCallBack {

    public static final String TAG = "LDPUIGlobalCtrl";
    private static final String AMAZON_DEVICE = "Amazon";
    private static final String ANDROID_PLATFORM = "Android";
    private static final String AMAZON_PLATFORM = "amazon-fireos";
    public static String platform;

    /**
     * Nothing shown assigns this field, so any code that reads it sees null.
     */
    private LDJSCallbackContext callbackContext;
    @Override
    public boolean execute(String action, LDJSParams data, HashMap<String, Object> persistentValues, LDJSCallbackContext callbackContext) throws JSONException {

        // Returns true for every action, including an empty or unknown action string. The
        // arguments are not read and no reply is sent.
        return true;
    }

    /**
     * 上传完成之后的回调
     * @param selectedIds 选中的图片id数组（。。attention 可能有已经删除的）
     */
    @Override
    public void webViewCallBack(List<String> selectedIds) {

    }

    /**
     * * 删除图片放回 删除的图片ids (从viewDidAppear 或 页面返回 中回调)
     * @param deleteIds 删除图片
     */
    @Override
    public void webViewDeviceDate(List<String> deleteIds) {

    }

    /**
     * 对返回的对象进行回调
     */
    @Override
    public void webViewObject(JSONObject object) {

    }

    /**
     * 获取那些联系人被删除掉了或者需要从本地删除掉的 从viewDidAppear 或 页面返回 中回调
     */
    @Override
    public void webContactPerson(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients) {

    }

    /**
     * 返回的标志信息
     */
    @Override
    public void webGoToBack(int flag) {

    }


}
