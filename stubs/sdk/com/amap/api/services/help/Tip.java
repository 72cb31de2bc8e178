// Stand-in for the AMap search SDK's Tip: one input suggestion, made from a place of the stand-in list.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class Tip {
    private final PoiItem mPlace;

    Tip(PoiItem place) {
        mPlace = place;
    }

    public String getName() {
        return mPlace.getTitle();
    }

    public String getAddress() {
        return mPlace.getSnippet();
    }

    public String getDistrict() {
        return mPlace.getProvinceName() + mPlace.getCityName() + mPlace.getAdName();
    }

    public LatLonPoint getPoint() {
        return mPlace.getLatLonPoint();
    }

    public String getAdcode() {
        return mPlace.getAdCode();
    }
}
