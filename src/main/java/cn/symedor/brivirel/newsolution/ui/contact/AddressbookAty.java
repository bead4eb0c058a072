package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.ui.contact.contactitem.PhoneContactActivity;

/**
 * 通讯录 (from 邀请好友 and the user search): the phone book as PhoneContactActivity shows it,
 * where a member gets a friend request and anyone else an SMS invitation.
 */
public class AddressbookAty extends PhoneContactActivity {
}
