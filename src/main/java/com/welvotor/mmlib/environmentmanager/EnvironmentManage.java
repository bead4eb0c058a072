/*
 * Stores a selected environment name and an app key in the evSaveSP SharedPreferences file and
 * reads them back. Each getter returns EVDEV_EMPTY when nothing is saved. changeCurrentEnvironment
 * passes the name to EVURLBuilder, discards the result, and then commits both values together. The
 * base URL getter returns a Constant value no matter what is saved.
 */
package com.welvotor.mmlib.environmentmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvotor.mmlib.constant.Constant;

public class EnvironmentManage {

    public static final String PREFERENCE_NAME = "evSaveSP";
    public static final String CURRENT_EV = "currentEvInSP";
    public static final String CURRENT_EV_HXAPPKEY = "hxAppKey";

    public static final String HX_OFFICIAL_APPKEY = "EXAMPLE_ORG#EXAMPLE_APP";
    public static final String HX_TEST_APPKEY = "EXAMPLE_ORG#EXAMPLE_APP_TEST";
    public static final String HX_DEV_APPKEY  = "EXAMPLE_ORG#EXAMPLE_APP_DEV";

    /**
     * EVDEV_EMPTY is also the fallback for both getters below.
     */
    public static final String EVDEV_EMPTY         = "未设置环境";
    public static final String EVDEV_OFFICIAL      = "正式环境";
    public static final String EVDEV_TEST          = "测试环境";
    public static final String EVDEV               = "开发环境";
    public static final String EVDEV_PREFIX        = "当前环境:";
    public static final String EVDEV_INNER         = "开发内网环境";
    public static final String EVDEV_OUTTER        = "开发外网环境";
    public static final String EVDEV_116           = "调试116环境";
    public static final String EVDEV_126           = "调试126环境";

    private Context context;

    private static EnvironmentManage instance = null;


    /**
     * The context given on the first call is kept, and later arguments are ignored.
     */
    public static EnvironmentManage getInstance(Context mContext){
        if (instance == null)
        {
            instance = new EnvironmentManage(mContext);
        }
        return instance;
    }

    private EnvironmentManage(Context mContext){
        context = mContext;


    }

    /**
     * ev is stored as the app key under CURRENT_EV_HXAPPKEY alongside the environment name.
     */
    public void changeCurrentEnvironment(String currentEnvironment,String ev)
    {
        //变更当前环境

        controlEnvironment(currentEnvironment);

        // 保存当前环境
        saveCurrentEnvironment(currentEnvironment,ev);
    }


    public String getCurrentEnvironment()
    {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        return preferences.getString(CURRENT_EV, EnvironmentManage.EVDEV_EMPTY);
    }


    public String getCurrentHXAppkey(){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        // When no key is saved, this returns the EVDEV_EMPTY label rather than an app key.
        return preferences.getString(CURRENT_EV_HXAPPKEY, EnvironmentManage.EVDEV_EMPTY);
    }

    /**
     * 保存 当前的环境
     * @param currentEnvironment 环境
     */
    public void saveCurrentEnvironment(String currentEnvironment,String ev){

        saveToSP(currentEnvironment,ev);
    }

    /**
     * 保存到 SharedPreferences
     * @param currentEnvironment 环境
     */
    private boolean saveToSP(String currentEnvironment,String ev) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CURRENT_EV,currentEnvironment);
        editor.putString(CURRENT_EV_HXAPPKEY,ev);
        // commit writes synchronously and returns whether both values were stored, but
        // saveCurrentEnvironment drops this result.
        return editor.commit();
    }


    // 管理当前环境
    public void controlEnvironment(String currentEnvironment){
        // makeURL returns its argument unchanged and the result is not kept, so this call changes
        // no state.
        EVURLBuilder.getInstance().makeURL(currentEnvironment);
    }


    public String getCurrentBaseUrlOld(){
        // The saved environment plays no part in the value returned.
        String currentBaseUrl = Constant.BASE_URL_OLD;
        return currentBaseUrl ;
    }







}
