package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

/**
 * A place picked on the map for a field sign-in.
 */
public class LocationPositionBean implements Serializable {

    private String landmarkName;
    private String landmarkNameLocation;
    private String addressDetail;
    private String description;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNum;
    private double latitude;
    private double longitude;

    public String getLandmarkName() {
        return landmarkName;
    }

    public void setLandmarkName(String landmarkName) {
        this.landmarkName = landmarkName;
    }

    public String getLandmarkNameLocation() {
        return landmarkNameLocation;
    }

    public void setLandmarkNameLocation(String landmarkNameLocation) {
        this.landmarkNameLocation = landmarkNameLocation;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
