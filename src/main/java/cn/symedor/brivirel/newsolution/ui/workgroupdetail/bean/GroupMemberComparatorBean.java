package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.Comparator;

/**
 * 成员排序：按首字母排序，"@"在最前，"#"在最后
 */
public class GroupMemberComparatorBean implements Comparator<OrgStrMemberItemTmp> {

    @Override
    public int compare(OrgStrMemberItemTmp member1, OrgStrMemberItemTmp member2) {
        String letters1 = member1.getSortLetters() == null ? "#" : member1.getSortLetters();
        String letters2 = member2.getSortLetters() == null ? "#" : member2.getSortLetters();
        if (letters1.equals(letters2)) {
            return 0;
        }
        if (letters1.equals("@") || letters2.equals("#")) {
            return -1;
        } else if (letters1.equals("#") || letters2.equals("@")) {
            return 1;
        } else {
            return letters1.compareTo(letters2);
        }
    }
}
