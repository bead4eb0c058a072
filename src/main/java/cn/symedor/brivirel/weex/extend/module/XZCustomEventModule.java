/*
 * Weex module registered as handleEventModule, exposing two methods that JavaScript can call; each
 * runs on the UI thread. openUrl copies the data object into a HashMap and passes it with the url
 * to XZWeexManager.openUrl. showPicture opens the photo viewer route with a one-picture list. Each
 * method catches any exception, including a missing url, data or picUrl, and only prints it.
 */
package cn.symedor.brivirel.weex.extend.module;

import android.content.Context;
import android.os.Bundle;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.weex.weexmanager.XZWeexManager;

import com.alibaba.fastjson.JSONObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.brivirel.gintonic.utils.ActivityStack;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XZCustomEventModule extends WXModule {

    @JSMethod(uiThread = true)
    public void openUrl(Map params) {
        try {
            String url = (String) params.get("url");
            JSONObject paramsJson = (JSONObject) params.get("data");

            HashMap hashMap = new HashMap();
            for (String key : paramsJson.keySet()) {
                hashMap.put(key, paramsJson.get(key));
            }
            XZWeexManager.getInstance().openUrl(url, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JSMethod(uiThread = true)
    public void showPicture(Map params) {

        try {
            String picUrl = (String)params.get("picUrl");
            ArrayList<String> urlList = new ArrayList<>();
            if (picUrl.startsWith("xcassets://")) {
                urlList.add("http://images.example/image/4d2faa377a44eb17be9734e0e970d9af.jpg");
            } else {
                urlList.add(picUrl);
            }

            Bundle bundle = new Bundle();
            // Position 0 selects the only entry in the list.
            bundle.putInt("pos",0);
            bundle.putStringArrayList("list", urlList);
            // Uses the foreground activity when one is tracked, otherwise the application context.
            Context context = ActivityStack.getInstance().getCurrentActivity();
            if (context == null) {
                context = UnionApplication.getContext();
            }

            UIRouter.getInstance().openUri(context, "BriviRel://app/PhotoActivity", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
