/*
 * Callback with two hooks, each receiving an int position, one per button type.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

public interface OnClickItemButtonCallBack {
    void onClickButtonTypeOne(int position);


    void onClickButtonTypeTwo(int position);

}
