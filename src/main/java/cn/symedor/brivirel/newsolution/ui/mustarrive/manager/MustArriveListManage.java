/*
 * Caches must-arrive list items in a map keyed by a Long ID. The singleton uses double-checked
 * locking on a volatile field, but the map itself is static, so every caller shares it whether or
 * not getInstance was called.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;

import java.util.HashMap;

public class MustArriveListManage {

    private volatile static MustArriveListManage instance = null;

    public static MustArriveListManage getInstance() {
        if (instance == null) {
            synchronized (MustArriveListManage.class) {
                if (instance == null) {
                    instance = new MustArriveListManage();
                }
            }
        }
        return instance;
    }

    private MustArriveListManage() {
    }

    /**
     * Returns the live map, so changes made through it are seen by every other holder.
     */
    public static HashMap<Long, MustArrivedListItem> getListItemHashMap() {
        return listItemHashMap;
    }

    /**
     * 缓存必达列表条目的map
     */
    private static HashMap<Long,MustArrivedListItem> listItemHashMap = new HashMap<>();


    /**
     * 清空在列表里面的必达item
     */
    public void clearMap(){
        // Empties the shared static map for every holder at once.
        listItemHashMap.clear();
    }

}
