/*
 * Callback taking one int position; the select-chat activity implements it to refresh its
 * open-chat button.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

public interface OnClickItemCallBack {
    void  onItemClickCallBack(int postion);
}
