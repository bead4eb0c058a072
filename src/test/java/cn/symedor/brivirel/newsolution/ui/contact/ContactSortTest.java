package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.bean.MemberComparatorBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The orders the contact, group-member and inbox lists are shown in. */
public class ContactSortTest {

    private static ContactorItem contact(String letter) {
        ContactorItem item = new ContactorItem();
        item.setSortLetters(letter);
        return item;
    }

    private static OrgStrGetGrouChatAllMemberListResponseBean member(String letter) {
        OrgStrGetGrouChatAllMemberListResponseBean item = new OrgStrGetGrouChatAllMemberListResponseBean();
        item.setSortLetters(letter);
        return item;
    }

    @Test
    public void contactsByLetterWithHashLast() {
        List<ContactorItem> list = new ArrayList<>(Arrays.asList(contact("#"), contact("W"), contact("B"), contact("L")));
        Collections.sort(list, new ContactorComparatorBean());
        assertEquals("BLW#", list.get(0).getSortLetters() + list.get(1).getSortLetters()
                + list.get(2).getSortLetters() + list.get(3).getSortLetters());
    }

    @Test
    public void groupMembersWithAtFirstAndHashLast() {
        List<OrgStrGetGrouChatAllMemberListResponseBean> list = new ArrayList<>(Arrays.asList(
                member("Z"), member("#"), member("@"), member("C")));
        Collections.sort(list, new MemberComparatorBean());
        StringBuilder order = new StringBuilder();
        for (OrgStrGetGrouChatAllMemberListResponseBean item : list) {
            order.append(item.getSortLetters());
        }
        assertEquals("@CZ#", order.toString());
    }

    @Test
    public void inboxMessagesOldestFirst() {
        MessageConversationTempBean.ResultObjectBean newer = new MessageConversationTempBean.ResultObjectBean();
        newer.setTimestamp(2000L);
        MessageConversationTempBean.ResultObjectBean older = new MessageConversationTempBean.ResultObjectBean();
        older.setTimestamp(1000L);
        List<MessageConversationTempBean.ResultObjectBean> list = new ArrayList<>(Arrays.asList(newer, older));
        Collections.sort(list);
        assertEquals(1000L, list.get(0).getTimestamp());
    }
}
