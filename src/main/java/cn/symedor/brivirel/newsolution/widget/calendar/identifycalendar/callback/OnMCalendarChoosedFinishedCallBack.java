/*
 * Callbacks for the calendar picker: finishing delivers a JSJsonBean, cancelling passes nothing,
 * and a layout change passes an integer.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;

public interface OnMCalendarChoosedFinishedCallBack {
    /**
     * 点击完成时回调
     * @param jsJsonBean
     */
    void onChoosedFinished(JSJsonBean jsJsonBean);
    /**
     * 点击取消时回调
     */
    void onChoosedCancled();

    void onLayoutParamsChanged(int result);
}
