/*
 * Declares a callback that receives the int position of a clicked item.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.callback;

/**
 * 监听单击Item中textview或imageView
 * 展开点赞用户列表等 展开语音播放
 */

public interface OnClickItemCallBack {
    void onClickItemCallBack(int position);
}
