/*
 * Orders ContacterListBean entries by sort letter: "@" before every other letter, "#" after every
 * other letter, and the rest in String order.
 */
package cn.symedor.brivirel.common.ui.widget;

import cn.symedor.brivirel.common.beans.ContacterListBean;

import java.util.Comparator;

public class ContactDataComparator implements Comparator<ContacterListBean> {

    @Override
    public int compare(ContacterListBean cance1, ContacterListBean cance2) {
        if (cance1.getSortLetters().equals(cance2.getSortLetters())) {
            return 0;
        } else if (cance1.getSortLetters().equals("@") || cance2.getSortLetters().equals("#")) {
            return -1;
        } else if (cance1.getSortLetters().equals("#") || cance2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // 根据拼音
            return cance1.getSortLetters().compareTo(cance2.getSortLetters());
        }
    }

}
