/*
 * Single-method callback that receives the clicked item's position.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.interfaces;

/**
 * 点击事件接口
 */

public interface OnItemChildClickListener {
    void onItemChildClick(int position);
}
