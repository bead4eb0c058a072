package cn.symedor.brivirel.msguikit.recyclerview.holder;

import android.support.v7.widget.RecyclerView;

/**
 * Shows one kind of item of an adapter (T) in a row (V): convert binds the item (K) at its position.
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {
    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
