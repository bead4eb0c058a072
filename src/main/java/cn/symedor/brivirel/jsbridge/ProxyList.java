/*
 * Holds the fixed set of script and stylesheet URLs that the web view interceptor serves from a
 * local disk cache; any URL not listed here is left to the web view.
 */
package cn.symedor.brivirel.jsbridge;

import java.util.ArrayList;

public class ProxyList {

    /**
     * Built lazily on first use and never changed afterwards; lookups compare exact strings, so a
     * URL with a query string or an https scheme does not match an entry.
     */
    private static ArrayList<String> mUrlList;

    //需要拦截并缓存到本地的静态资源地址
    public static ArrayList getList() {
        if (mUrlList == null) {
            synchronized (ProxyList.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building the list a second time.
                if (mUrlList == null) {
                    mUrlList = new ArrayList<>();
                    mUrlList.add("http://static.example/vue-min.js");
                    mUrlList.add("http://static.example/vuex.min.js");
                    mUrlList.add("http://static.example/vue-router.min.js");
                    mUrlList.add("http://static.example/fly.min.js");
                    mUrlList.add("http://static.example/muse-ui.css");
                    mUrlList.add("http://static.example/muse-ui.js");
                    mUrlList.add("http://static.example/material-icons.css");
                    mUrlList.add("http://static.example/googleapis.css");
                    mUrlList.add("http://static.example/muse-ui-toast.js");
                    mUrlList.add("http://static.example/muse-ui-toast.all.css");
                    mUrlList.add("http://static.example/muse-ui-loading.js");
                    mUrlList.add("http://static.example/muse-ui-loading.all.css");

                    mUrlList.add("http://static.example/dsbridge.min.js");
                    mUrlList.add("http://static.example/engine-wrapper.min.js");

                }
            }
        }
        return mUrlList;
    }
}
