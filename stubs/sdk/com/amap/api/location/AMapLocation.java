// Stand-in for the AMap location SDK's AMapLocation: a device position with the address of the
// nearest place of the stand-in list, or an error code when there is no position.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int mErrorCode;
    private String mErrorInfo = "success";
    private String mProvince;
    private String mCity;
    private String mCityCode;
    private String mDistrict;
    private String mPoiName;

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    void setAddress(String province, String city, String cityCode, String district, String poiName) {
        mProvince = province;
        mCity = city;
        mCityCode = cityCode;
        mDistrict = district;
        mPoiName = poiName;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getPoiName() {
        return mPoiName;
    }
}
