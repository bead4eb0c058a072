package cn.symedor.brivirel.common.ui.widget;

import cn.symedor.brivirel.common.beans.GroupListBean;

import java.util.Comparator;

/**
 * Orders groups by their index letter: "@" first, "#" last, the rest alphabetically.
 */
public class GroupComparatorBean implements Comparator<GroupListBean> {

    @Override
    public int compare(GroupListBean lhs, GroupListBean rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
            return -1;
        } else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
