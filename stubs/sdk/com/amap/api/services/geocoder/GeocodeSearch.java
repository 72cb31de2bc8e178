// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding answers the address of the
// nearest place of the stand-in list, asynchronously on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                PoiItem place = StandInPlaces.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
                if (mListener != null) {
                    // The success code is passed every time, whatever the point; the real SDK
                    // passes an error code when the lookup fails.
                    mListener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(place)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
