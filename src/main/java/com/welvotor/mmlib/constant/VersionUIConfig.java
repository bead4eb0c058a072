/*
 * Holds three interface feature flags that are loaded from XZKVStore when the class initializes
 * and written back together by changeLittleUI.
 */
package com.welvotor.mmlib.constant;

import com.welvotor.mmlib.xzkv.XZKVStore;

public class VersionUIConfig {
    /**
     * 是否显示进度与统计
     */
    public static final String VU_USER_HELP = "isUseHelp";
    /**
     * 是否显示劳资
     */
    public static final String VU_USER_LABOUR = "isUseLabour";
    /**
     * 是否处于小UI
     */
    public static final String VU_LITTLE_UI = "isLittleUIChange";
    /**
     * Read once at class initialization, with fallbacks false, false and true passed to
     * getBoolean.
     */
    public static boolean isUseHelp = XZKVStore.getInstance().getBoolean(VU_USER_HELP, false);
    public static boolean isUseLabour = XZKVStore.getInstance().getBoolean(VU_USER_LABOUR, false);
    public static boolean isLittleUIChange = XZKVStore.getInstance().getBoolean(VU_LITTLE_UI, true);

    /*
        监听到小ui变更操作
     */
    public static void changeLittleUI(boolean isChange) {
        // isChange true clears help and labour and sets little UI; false does the reverse. After
        // this call, help and labour always equal !isLittleUIChange.
        isUseHelp = !isChange;
        isUseLabour = !isChange;
        isLittleUIChange = isChange;
        XZKVStore.getInstance().insert(VU_USER_HELP, isUseHelp);
        XZKVStore.getInstance().insert(VU_USER_LABOUR, isUseLabour);
        XZKVStore.getInstance().insert(VU_LITTLE_UI, isLittleUIChange);
        XZKVStore.getInstance().clearMemoryCache();
    }
}
