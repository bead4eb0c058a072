/*
 * Pairs a client ID with a query string in a getter/setter bean. Neither value is trimmed or
 * checked, so empty or null queries pass through unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

public class SearchBean {
    /**
     * clientID : 我的唯一标识
     * queryStr : 查询字段
     */

    private String clientID;
    private String queryStr;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }
}
