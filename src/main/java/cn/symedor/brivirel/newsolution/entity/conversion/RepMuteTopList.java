/*
 * Wraps a list of RepMuteTopListItem entries; the field is public and also has a getter and
 * setter.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

import java.util.ArrayList;

public class RepMuteTopList {
    public ArrayList<RepMuteTopListItem> gpasIDList;

    public ArrayList<RepMuteTopListItem> getGpasIDList() {
        return gpasIDList;
    }

    public void setGpasIDList(ArrayList<RepMuteTopListItem> gpasIDList) {
        this.gpasIDList = gpasIDList;
    }
}
