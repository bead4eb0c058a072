/*
 * Orders folder-listing rows by the one-letter sort key that SortUtils.sortListBy assigns from
 * each name.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter;

import java.util.Comparator;

/**
 * 按名字比较
 */

public class FileComparatorBean implements Comparator<ListAdapterItemBean>{
    @Override
    public int compare(ListAdapterItemBean o1, ListAdapterItemBean o2) {
        // "@" is forced to the front and "#" to the back; otherwise letters compare
        // alphabetically.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Keys here are single uppercase letters, so compareTo gives alphabetical order, e.g.
            // "B" before "D".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
