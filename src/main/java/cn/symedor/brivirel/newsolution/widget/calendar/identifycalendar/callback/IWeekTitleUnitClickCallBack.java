/*
 * Declares one week-title click callback that receives a single integer.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback;

public interface IWeekTitleUnitClickCallBack {
    void onWeekTitleUnitClickCallBack(int t);
}
