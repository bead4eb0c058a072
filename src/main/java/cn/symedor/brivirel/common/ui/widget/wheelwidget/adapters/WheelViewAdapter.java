package cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views a WheelView shows.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @param cachedView a view made earlier by this adapter that may be reused, or null
     */
    View getItem(int index, View cachedView, ViewGroup parent);
}
