/*
 * Sorts album items newest first and groups them by the name of their parent directory. getPopList
 * picks one representative item per folder plus two leading entries. getCategoryList takes those
 * representatives to decide which folder groups exist, then fills each group with its items keyed
 * by full path.
 */
package cn.symedor.brivirel.newsolution.ui.album;

import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class AlbumSortUtils {


    /**
     * 创建时间降序排序
     */
    public static void sortByTimeStampDESC(ArrayList<AlbumItemBean> list){
        // Newest first. Equal timestamps compare as 0, and because Collections.sort is stable
        // those items keep their input order.
        Collections.sort(list, new Comparator<AlbumItemBean>() {
            int i = 0;
            @Override
            public int compare(AlbumItemBean o1, AlbumItemBean o2) {

                long s1 = o1.getCreateTimestamp();
                long s2 = o2.getCreateTimestamp();
                //按降序排序
                if (s2 < s1) {
                    return -1;
                }else {
                    return s2 == s1 ? 0 : 1;
                }
            }
        });
    }


    /**
     *  求文件夹的列表
     */
    public static ArrayList<AlbumItemBean> getPopList(ArrayList<AlbumItemBean> list) {
        HashMap<String, AlbumItemBean> map = new HashMap<>();
        ArrayList<AlbumItemBean> resultList = new ArrayList<>();
        ArrayList<AlbumItemBean> tempList = new ArrayList<>();

        for (AlbumItemBean itemBean : list) {
            String path = itemBean.getResLocalPath();
            // Folders are keyed by directory name alone, so /a/DCIM and /b/DCIM fall into one
            // group.
            String key = new File(path).getParentFile().getName();
            // Keeps the first item seen in each folder as that folder's representative.
            if (!map.containsKey(key)) {
                map.put(key, itemBean);
            }
            if (itemBean.getType() == AlbumConstant.ALBUM_RES_TYPE_VIDEO) {
                tempList.add(itemBean);
            }
        }
        // The result starts with the first input item, then the first video if there is one, then
        // one item per folder in HashMap order. For [/x/DCIM/1.jpg, /x/Movies/2.mp4 as a video] it
        // is [1.jpg, 2.mp4] followed by both again as folder entries.
        if (ObjectUtils.isNotEmpty(list)) {
            resultList.add(list.get(0));
        }
        if (ObjectUtils.isNotEmpty(tempList)) {
            resultList.add(tempList.get(0));
        }
        for (Map.Entry<String, AlbumItemBean> entry : map.entrySet()) {
            resultList.add(entry.getValue());
        }
        return resultList;
    }


    /**
     *  求文件夹对应的图片列表
     */
    public static HashMap<String, HashMap<String, AlbumItemBean>> getCategoryList(ArrayList<AlbumItemBean> popList,ArrayList<AlbumItemBean> list){

        HashMap<String, HashMap<String, AlbumItemBean>> categoryMap = new HashMap<>();

        for (int i = 0; i < popList.size(); i++) {
            String path = popList.get(i).getResLocalPath();
            String categoryKey = new File(path).getParentFile().getName();
            if (!categoryMap.containsKey(categoryKey)) {
                categoryMap.put(categoryKey, new HashMap<String, AlbumItemBean>());
            }
        }
        for (AlbumItemBean data : list) {
            String path = data.getResLocalPath();

            String parentKey = new File(path).getParentFile().getName();
            // Items whose folder has no entry in popList are dropped, and within a folder the
            // first item for each path wins.
            if (categoryMap.containsKey(parentKey)) {
                HashMap<String, AlbumItemBean> temp = categoryMap.get(parentKey);
                if (!temp.containsKey(path)) {
                    temp.put(path, data);
                }
            }
        }
        return categoryMap;

    }

}
