/*
 * Callback carrying a clicked RecyclerView holder and its adapter position.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.support.v7.widget.RecyclerView;

public interface OnActonListener {
    void sendMsg(RecyclerView.ViewHolder viewholder, int position);
}
