/*
 * Holds two int totals and five lists of StatisticsProjectBean entries, each exposed through a
 * getter and setter pair with nothing computed between them. The totals are stored independently
 * of the lists, so nothing keeps them consistent with list sizes or with each other. A consumer
 * that divides actuallyPunch by shouldPunch must guard against shouldPunch being 0 itself; with 0
 * and 0, int division would throw ArithmeticException.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class PunchcardStatisticsProjectResponseBean implements Serializable {

    /**
     * Both totals are primitive ints that default to 0, so an unset total cannot be told apart
     * from a real zero.
     */
    private int shouldPunch;
    private int actuallyPunch;
    /**
     * The five lists stay null until set, and Java serialization of this bean succeeds only if the
     * StatisticsProjectBean elements are themselves serializable.
     */
    private ArrayList<StatisticsProjectBean> delayNumList;
    private ArrayList<StatisticsProjectBean> leaveEarlyNumList;
    private ArrayList<StatisticsProjectBean> completionNumList;
    private ArrayList<StatisticsProjectBean> fieldServiceNumList;
    private ArrayList<StatisticsProjectBean> missingCardList;


    public int getShouldPunch() {
        return shouldPunch;
    }

    public void setShouldPunch(int shouldPunch) {
        this.shouldPunch = shouldPunch;
    }

    public int getActuallyPunch() {
        return actuallyPunch;
    }

    public void setActuallyPunch(int actuallyPunch) {
        this.actuallyPunch = actuallyPunch;
    }

    public ArrayList<StatisticsProjectBean> getDelayNumList() {
        return delayNumList;
    }

    public void setDelayNumList(ArrayList<StatisticsProjectBean> delayNumList) {
        this.delayNumList = delayNumList;
    }

    public ArrayList<StatisticsProjectBean> getLeaveEarlyNumList() {
        return leaveEarlyNumList;
    }

    public void setLeaveEarlyNumList(ArrayList<StatisticsProjectBean> leaveEarlyNumList) {
        this.leaveEarlyNumList = leaveEarlyNumList;
    }

    public ArrayList<StatisticsProjectBean> getCompletionNumList() {
        return completionNumList;
    }

    public void setCompletionNumList(ArrayList<StatisticsProjectBean> completionNumList) {
        this.completionNumList = completionNumList;
    }

    public ArrayList<StatisticsProjectBean> getFieldServiceNumList() {
        return fieldServiceNumList;
    }

    public void setFieldServiceNumList(ArrayList<StatisticsProjectBean> fieldServiceNumList) {
        this.fieldServiceNumList = fieldServiceNumList;
    }

    public ArrayList<StatisticsProjectBean> getMissingCardList() {
        return missingCardList;
    }

    public void setMissingCardList(ArrayList<StatisticsProjectBean> missingCardList) {
        this.missingCardList = missingCardList;
    }
}
