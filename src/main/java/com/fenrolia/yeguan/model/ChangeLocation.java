/*
 * Plain holder for one map place: a display name and address, administrative parts as strings, a
 * coordinate pair and a flag. It has no logic. Each field starts null, 0 or false until a setter
 * or a direct field write fills it.
 */
package com.fenrolia.yeguan.model;

/**
 * A place on the map: a nearby or searched row, or the map centre. firstItem marks the device's own position.
 */
public class ChangeLocation {
    /**
     * name and address are public and also have accessors, so a direct write and a setter change
     * the same value.
     */
    public String name;
    public String address;
    /**
     * These administrative strings are stored as given; nothing here checks them or fills them in.
     */
    private String province;
    private String city;
    private String district;
    private String adName;
    private String adCode;
    private String cityCode;
    /**
     * Both coordinates default to 0, so an unset place reads as the point 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Stays false unless set.
     */
    private boolean firstItem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }
}
