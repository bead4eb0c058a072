package com.alrilin.shinelibrary.third.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 为 StickyRecyclerHeadersDecoration 提供分组头部的适配器
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * 该项所属分组的 id；相邻的同 id 项共用一个头部，负数表示没有头部
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
