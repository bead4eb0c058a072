/*
 * Holds one day's team statistics, parsed from the signin/group/footprint reply in
 * SignInTeamStatisticsTask: a list of SignInListBean records and a list of strings named
 * unSignInClientList.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 团队统计的返回数据
 */
public class TeamStatisticsResultBean implements Serializable {

    /**
     * Either list stays null if it was never set, and the getters return the stored list reference
     * itself.
     */
    private ArrayList<SignInListBean> signInList;
    private ArrayList<String> unSignInClientList;

    public ArrayList<String> getUnSignInClientList() {
        return unSignInClientList;
    }

    public void setUnSignInClientList(ArrayList<String> unSignInClientList) {
        this.unSignInClientList = unSignInClientList;
    }

    public ArrayList<SignInListBean> getSignInList() {
        return signInList;
    }

    public void setSignInList(ArrayList<SignInListBean> signInList) {
        this.signInList = signInList;
    }

}
