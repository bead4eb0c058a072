/*
 * Wraps a nested ArrayList of OrgStrMemberItemTmp items, one inner list per group. Being
 * Serializable, it serializes only if OrgStrMemberItemTmp does too.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.io.Serializable;
import java.util.ArrayList;

public class MustarriveRecentPeopleResultBean implements Serializable {

    private ArrayList<ArrayList<OrgStrMemberItemTmp>> recentList;

    public ArrayList<ArrayList<OrgStrMemberItemTmp>> getRecentList() {
        return recentList;
    }

    public void setRecentList(ArrayList<ArrayList<OrgStrMemberItemTmp>> recentList) {
        this.recentList = recentList;
    }



}
