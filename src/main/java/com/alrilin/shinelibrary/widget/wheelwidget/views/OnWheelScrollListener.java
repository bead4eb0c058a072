package com.alrilin.shinelibrary.widget.wheelwidget.views;

/**
 * 手指拖动滚轮开始和结束时回调
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
