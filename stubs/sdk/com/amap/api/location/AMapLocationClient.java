// Stand-in for the AMap location SDK's AMapLocationClient: hands the device's last known position
// (GPS, then network, from Android's LocationManager) to the listener once per startLocation,
// on the main looper, with the address of the nearest place of the stand-in list.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

public class AMapLocationClient {
    /** Error code when neither provider has a position. */
    private static final int NO_POSITION = 12;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            Location device = StandInPlaces.deviceLocation(mContext);
            AMapLocation location;
            if (device == null) {
                location = new AMapLocation(NO_POSITION, "no position from the GPS or network provider");
            } else {
                location = new AMapLocation(device);
                if (mOption.mNeedAddress) {
                    PoiItem place = StandInPlaces.nearest(device.getLatitude(), device.getLongitude());
                    location.setAddress(place.getProvinceName(), place.getCityName(), place.getCityCode(),
                            place.getAdName(), place.getTitle());
                }
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mLocate);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
