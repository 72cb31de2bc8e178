/*
 * Carries one address chosen on the map: a title, a detail line, a coordinate pair and
 * administrative strings. It only stores values; no field is derived from another.
 */
package com.fenrolia.yeguan.model;

/**
 * The address chosen on the map, as it is handed back to the JS side.
 */
public class SCAddressParamsModel {
    /**
     * locationAddTitle and the administrative fields have setters but no getters in this class.
     */
    private String locationAddTitle;
    /**
     * detailAddress and the two coordinates are the only fields that can be read back through
     * getters.
     */
    private String detailAddress;
    /**
     * Both coordinates start at 0 until set.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String adName;
    private String adCode;
    private String cityCode;

    public void setLocationAddTitle(String locationAddTitle) {
        this.locationAddTitle = locationAddTitle;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
