package cn.symedor.brivirel.easeui.unreadmanage.myutils;

import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The members chosen from the unread list (to remind them, or to send them a must-arrive notice).
 */
public class StringBean implements Serializable {
    public ArrayList<ReadorUnreadShowAtyBean> mList;
}
