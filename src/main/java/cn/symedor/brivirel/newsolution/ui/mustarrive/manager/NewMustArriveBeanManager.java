package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import cn.symedor.brivirel.easeui.unreadmanage.myutils.StringBean;

import com.hyphenate.chat.EMMessage;

/**
 * 打开新建必达页面前，由聊天页面（消息长按）或已读未读页面存入要提醒的消息和未读成员，
 * 新建必达页面取出使用
 */
public class NewMustArriveBeanManager {

    private static volatile NewMustArriveBeanManager instance;

    private EMMessage mEMMessage;
    private StringBean mUnreadMember;

    public static NewMustArriveBeanManager getInstance() {
        if (instance == null) {
            synchronized (NewMustArriveBeanManager.class) {
                if (instance == null) {
                    instance = new NewMustArriveBeanManager();
                }
            }
        }
        return instance;
    }

    private NewMustArriveBeanManager() {
    }

    public EMMessage getmEMMessage() {
        return mEMMessage;
    }

    public void setmEMMessage(EMMessage mEMMessage) {
        this.mEMMessage = mEMMessage;
    }

    public StringBean getmUnreadMember() {
        return mUnreadMember;
    }

    public void setmUnreadMember(StringBean mUnreadMember) {
        this.mUnreadMember = mUnreadMember;
    }
}
