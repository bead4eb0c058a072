package cn.symedor.brivirel.newsolution.ui.chat;

import cn.symedor.brivirel.common.beans.GroupMemListBean;

import java.util.Comparator;

/**
 * 联系人排序
 */
public class GroupMemberComparatorBean  implements Comparator<GroupMemListBean> {

    @Override
    public int compare(GroupMemListBean str1, GroupMemListBean str2) {

        // "@" always sorts first and "#" always last; other sort letters compare as plain strings.
        // Equal sort letters, including two "@" or two "#" entries, compare as equal.
        if(str1.getSortLetters().equals(str2.getSortLetters())){
            return 0;
        }else if(str1.getSortLetters().equals("@")
                || str2.getSortLetters().equals("#")){
            return -1;
        }else if(str1.getSortLetters().equals("#")
                || str2.getSortLetters().equals("@")){
            return 1;
        }else{
            return str1.getSortLetters().compareTo(str2.getSortLetters());

        }
    }

}
