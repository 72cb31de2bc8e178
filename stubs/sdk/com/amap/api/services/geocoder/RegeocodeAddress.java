// Stand-in for the AMap search SDK's RegeocodeAddress: the address of a place of the stand-in list.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {
    private final PoiItem mPlace;

    RegeocodeAddress(PoiItem place) {
        mPlace = place;
    }

    public String getFormatAddress() {
        return mPlace.getProvinceName() + mPlace.getCityName() + mPlace.getAdName() + mPlace.getSnippet();
    }

    public String getProvince() {
        return mPlace.getProvinceName();
    }

    public String getCity() {
        return mPlace.getCityName();
    }

    public String getDistrict() {
        return mPlace.getAdName();
    }

    public String getAdCode() {
        return mPlace.getAdCode();
    }

    public String getCityCode() {
        return mPlace.getCityCode();
    }
}
