/*
 * Shared selection state for photos chosen from the album or the camera, all of it kept in static
 * fields: a map of chosen pictures keyed by string, and two lists filled from that map. The
 * singleton instance holds no data of its own, so clearSingleTon drops only the instance while the
 * collections keep their contents. map2ArrayList appends every map value to both lists without
 * clearing them first, so calling it twice adds each picture twice.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 就发送相册或者相机中选取的照片进行管理
 */
public class SnapPhotoChooseManage {
    private static SnapPhotoChooseManage instance = null;
    private static ArrayList<SnapShotPicItemBean> reSultSendPIcItemList = new ArrayList<>();
    private static ArrayList<SnapShotPicItemBean> reSultDeletePIcItemList = new ArrayList<>();
    private static HashMap<String, SnapShotPicItemBean> sendHashMap = new HashMap<>();

    /**
     * This and the other getters return the live static collections, and callers change them
     * directly.
     */
    public static ArrayList<SnapShotPicItemBean> getReSultSendPIcItemList() {
        return reSultSendPIcItemList;
    }

    public static ArrayList<SnapShotPicItemBean> getReSultDeletePIcItemList() {
        return reSultDeletePIcItemList;
    }

    public static HashMap<String, SnapShotPicItemBean> getSendHashMap() {
        return sendHashMap;
    }

    /**
     * The first call creates the instance; later calls return it until clearSingleTon sets it back
     * to null.
     */
    public static SnapPhotoChooseManage getInstance() {
        if (instance == null) {
            synchronized (SnapPhotoChooseManage.class) {
                if (instance == null) {
                    instance = new SnapPhotoChooseManage();
                }
            }
        }

        return instance;
    }


    private SnapPhotoChooseManage() {

    }

    /**
     * 将Hash表转变为链表
     */
    public void map2ArrayList(){
        // HashMap iteration order is unspecified, so the order of both lists need not match the
        // order in which pictures were put into the map.
        for (Map.Entry<String,SnapShotPicItemBean> entry:sendHashMap.entrySet()){
            SnapShotPicItemBean snapShotPicItemBean = entry.getValue();
            reSultSendPIcItemList.add(snapShotPicItemBean);
            reSultDeletePIcItemList.add(snapShotPicItemBean);
        }
    }

    public static void clearSingleTon() {
        instance = null;
    }
}
