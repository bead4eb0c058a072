/*
 * Sorts conversations newest first by their timestamp.
 */
package cn.symedor.brivirel.newsolution.message.utils;

import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;

import java.util.Comparator;

public class ConversationComparator implements Comparator<ConversationItem> {
    /**
     * Compares instead of subtracting, so gaps cannot overflow. For example, timestamps 200 and
     * 100 give -1, which puts 200 first.
     */
    @Override
    public int compare(ConversationItem lhs, ConversationItem rhs) {
       //按时间戳降序排列
        if(lhs.getTimestamp() < rhs.getTimestamp()){
            return 1;
        }else if(lhs.getTimestamp() == rhs.getTimestamp()){
            return 0;
        }else {
            return -1;
        }
    }
}
