/*
 * Callbacks the message action menu invokes, one per tapped item; changeVoicePlayMode receives
 * whether the speaker should be used from now on.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.helper;

public interface MessageEventListener{
    void reply();

    void forward();

    void saveInMcloud();

    void reCall();

    void resend();

    void editPic();

    //删除
    void delete();

    //复制
    void copy();

    //播放形式 ： 扬声器播 or 听筒播
    void changeVoicePlayMode(boolean useSpeaker);

    //消息必达
    void mustArrive();
}
