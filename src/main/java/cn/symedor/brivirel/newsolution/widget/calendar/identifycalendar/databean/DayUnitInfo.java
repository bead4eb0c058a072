/*
 * Holds a DayUnitParams and another DayUnitInfo in private fields.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean;

public class DayUnitInfo {
    /** ui属性 */
    private DayUnitParams dayUnitParams;
    /** 数据 */
    private DayUnitInfo dayUnitInfo;
}
