/*
 * Callback for the week, month, season, year, statistics and other functions of a content view.
 */
package com.welvotor.mmlib.componentservice.workgroup;

public interface IContentFunctionClickListener {
    /** 周 */
    void onWeekClick();
    /** 月 */
    void onMonthClick();
    /** 季度 */
    void onSeasonClick();
    /** 年度 */
    void onYearClick();
    /** 统计 */
    void onStatisticsClick();
    /** 其他 */
    void onOtherClick();
}
