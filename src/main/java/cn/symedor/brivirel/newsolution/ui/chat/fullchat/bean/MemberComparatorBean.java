package cn.symedor.brivirel.newsolution.ui.chat.fullchat.bean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;

import java.util.Comparator;

/**
 * 群成员排序
 */
public class MemberComparatorBean implements Comparator<OrgStrGetGrouChatAllMemberListResponseBean> {

    @Override
    public int compare(OrgStrGetGrouChatAllMemberListResponseBean str1, OrgStrGetGrouChatAllMemberListResponseBean str2) {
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
