/*
 * Holds one shared RedPacketsTabBarPointManage, created on the first getInstance call under
 * double-checked locking on the class with a volatile field; clearSingleTon discards it so the
 * following getInstance call constructs a new object.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.manage;

public class RedPacketsTabBarPointManage {


    /**
     * 单例模式
     */
    private static volatile RedPacketsTabBarPointManage instance;

    public static RedPacketsTabBarPointManage getInstance() {
        if (instance == null) {
            synchronized (RedPacketsTabBarPointManage.class) {
                if (instance == null) {
                    instance = new RedPacketsTabBarPointManage();
                }
            }
        }
        return instance;
    }

    public static void clearSingleTon() {
        instance = null;
    }

    public void refreshRedPoint(){

    }

    public RedPacketsTabBarPointManage() {
    }
}
