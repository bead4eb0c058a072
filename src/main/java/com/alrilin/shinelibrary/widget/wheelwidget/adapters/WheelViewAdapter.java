package com.alrilin.shinelibrary.widget.wheelwidget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * @param index      项的序号
     * @param convertView 可复用的视图，可以为 null
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
