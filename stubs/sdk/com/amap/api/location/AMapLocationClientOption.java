// Stand-in for the AMap location SDK's AMapLocationClientOption: the settings the client reads.
package com.amap.api.location;

public class AMapLocationClientOption {
    AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    boolean mOnceLocation;
    boolean mOnceLocationLatest;
    boolean mNeedAddress = true;

    public void setLocationMode(AMapLocationMode locationMode) {
        mLocationMode = locationMode;
    }

    public void setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        mOnceLocationLatest = onceLocationLatest;
    }

    public void setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    /**
     * Only Hight_Accuracy here; the SDK enum also has Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
