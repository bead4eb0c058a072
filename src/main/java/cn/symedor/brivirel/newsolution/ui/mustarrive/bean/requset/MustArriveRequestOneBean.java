/*
 * Pairs the caller's client ID with one must-arrive ID to look up a single must-arrive entry.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset;

/**
 *
 * 查看指定人的单个必达
 */
public class MustArriveRequestOneBean {
    private String clientID;  //操作接口者的Client

    private String mustArriveID;


    /**
     * Both IDs are printed in quotes, so an unset field shows as 'null' rather than being left
     * out.
     */
    @Override
    public String toString() {
        return "MustArriveRequestOneBean{" +
                "clientID='" + clientID + '\'' +
                ", mustArriveID='" + mustArriveID + '\'' +
                '}';
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }
}
