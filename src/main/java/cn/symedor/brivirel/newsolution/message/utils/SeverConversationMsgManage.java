/*
 * Lazily created singleton for fetching conversation lists from the server. Callers obtain it
 * through getInstance, and its only public operation currently has an empty body.
 */
package cn.symedor.brivirel.newsolution.message.utils;

public class SeverConversationMsgManage {

    //实例化SeverConversationMsgManage
    private static SeverConversationMsgManage instance;


    public void getConversationsListFromSever() {

    }


    //单例模式
    private SeverConversationMsgManage() {

    }

    /**
     * The instance is created on the first call. The second null check inside the class lock keeps
     * two threads that both passed the first check from each creating one.
     */
    public static SeverConversationMsgManage getInstance() {
        if (instance == null) {
            synchronized (SeverConversationMsgManage.class) {
                if (instance == null) {
                    instance = new SeverConversationMsgManage();
                }
            }

        }
        return instance;
    }
}
