/*
 * Callback with two no-argument hooks, one for adding, one for removing.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

public interface OnChooseMemberCallback {
    void onAddClicked();

    void onRemoveClick();

}
