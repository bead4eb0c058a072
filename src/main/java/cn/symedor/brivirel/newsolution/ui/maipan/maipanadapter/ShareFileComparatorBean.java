/*
 * Orders share rows by the one-letter key SortUtils.sortShareListBy derives from each share name.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter;

import cn.symedor.brivirel.newsolution.ui.maipan.activity.sharefile.ShareList;

import java.util.Comparator;

/**
 * 共享文件目录排序使用
 */

public class ShareFileComparatorBean implements Comparator<ShareList> {
    @Override
    public int compare(ShareList o1, ShareList o2) {
        // Same ordering as FileComparatorBean: "@" goes first, "#" goes last, and the rest sort
        // alphabetically.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Both keys are single uppercase letters here, so compareTo sorts them alphabetically;
            // "A" comes before "C".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
