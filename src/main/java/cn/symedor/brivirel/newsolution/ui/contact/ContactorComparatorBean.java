package cn.symedor.brivirel.newsolution.ui.contact;

import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;

import java.util.Comparator;

/**
 * 联系人排序
 */
public class ContactorComparatorBean implements Comparator<ContactorItem> {

    @Override
    public int compare(ContactorItem str1, ContactorItem str2) {
        if (str1.getSortLetters().equals(str2.getSortLetters())) {
            return 0;
        } else if (str1.getSortLetters().equals("@")
                || str2.getSortLetters().equals("#")) {
            return -1;
        } else if (str1.getSortLetters().equals("#")
                || str2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return str1.getSortLetters().compareTo(str2.getSortLetters());
        }
    }
}
