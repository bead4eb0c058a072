/*
 * Orders contacts by sort letter, with "@" before every other letter, "#" after every other
 * letter, and the rest in String order; for example "@" against "A" gives -1, "#" against "Z"
 * gives 1, and equal letters give 0.
 */
package cn.symedor.brivirel.common.ui.widget;

import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;

import java.util.Comparator;

public class PhoneContactComparatorBean implements Comparator<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> {

    @Override
    public int compare(PhoneContactsResultBean.ResultObjectBean.ContactlistBean lhs, PhoneContactsResultBean.ResultObjectBean.ContactlistBean rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        }
        if (lhs.getSortLetters().equals("@")
              || rhs.getSortLetters().equals("#")){
            return -1;
        }else if (lhs.getSortLetters().equals("#")){
            return 1;
        }else if (rhs.getSortLetters().equals("@")){
            return 1;
        }else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
