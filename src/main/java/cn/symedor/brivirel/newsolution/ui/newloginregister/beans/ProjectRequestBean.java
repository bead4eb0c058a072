package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "group/nearby": the user and where the user is.
 */
public class ProjectRequestBean implements Serializable {

    private String clientID;
    private Double latitude;
    private Double longitude;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
