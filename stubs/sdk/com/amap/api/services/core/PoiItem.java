// Stand-in for the AMap search SDK's PoiItem: one place of the stand-in list.
package com.amap.api.services.core;

public class PoiItem {
    private final String mTitle;
    private final String mSnippet;
    private final String mProvinceName;
    private final String mCityName;
    private final String mCityCode;
    private final String mAdName;
    private final String mAdCode;
    private final LatLonPoint mPoint;

    /**
     * Here only this package constructs one, all fields fixed; the SDK's PoiItem has a public
     * constructor and setters.
     */
    PoiItem(String title, String snippet, String provinceName, String cityName, String cityCode,
            String adName, String adCode, LatLonPoint point) {
        mTitle = title;
        mSnippet = snippet;
        mProvinceName = provinceName;
        mCityName = cityName;
        mCityCode = cityCode;
        mAdName = adName;
        mAdCode = adCode;
        mPoint = point;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getAdName() {
        return mAdName;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
