// Stand-in for the AMap SDK's MarkerOptions: how a new marker looks and where it sits.
package com.amap.api.maps.model;

public class MarkerOptions {
    boolean mFlat;
    float mAnchorU = 0.5f;
    float mAnchorV = 1f;
    LatLng mPosition;
    BitmapDescriptor mIcon;

    public MarkerOptions setFlat(boolean flat) {
        mFlat = flat;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
