/*
 * Orders ContactBean entries by sort letter for contact lists: "@" comes before every other
 * letter, "#" after every other letter, and the rest use String order.
 */
package cn.symedor.brivirel.common.ui.widget;

import cn.symedor.brivirel.common.service.entity.ContactBean;

import java.util.Comparator;

public class ContactComparator implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean cance1, ContactBean cance2) {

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
