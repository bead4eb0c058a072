/*
 * Callback for list items: a click, a long click and three distinct buttons, each reporting the
 * item's position.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.callback;

public interface OnClickItemComplexCallBack {
    void onItemClick(int position);

    void onItemLongClick(int position);

    void onClickButtonTypeOne(int position);

    void onClickButtonTypeTwo(int position);

    void onClickButtonTypeThree(int position);
}
