package cn.symedor.brivirel.weex.bean;

import java.util.HashMap;

/**
 * One entry of the "nativeList" array in WeexConfig.json, filled by Gson from field names: a page
 * name, the route it opens and how the page's parameter names map onto the route's.
 */
public class XZNativeBean {
    private String pageName;
    private String classPath;
    private HashMap<String, String> paramMap;

    public String getPageName() {
        return pageName;
    }

    public String getClassPath() {
        return classPath;
    }

    public HashMap<String, String> getParamMap() {
        return paramMap == null ? new HashMap<String, String>() : paramMap;
    }
}
