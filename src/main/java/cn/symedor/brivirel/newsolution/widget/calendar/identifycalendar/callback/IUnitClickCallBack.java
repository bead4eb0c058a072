/*
 * Declares one click callback that receives a single integer argument.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.callback;

public interface IUnitClickCallBack {
     void onUnitClick(int t);
}
