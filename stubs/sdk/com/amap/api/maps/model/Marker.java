// Stand-in for the AMap SDK's Marker: a marker on the map, placed at a coordinate or pinned to
// screen pixels.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions mOptions;
    private boolean mInfoWindowShown;
    private int mPixelX = -1;
    private int mPixelY = -1;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public void setPositionByPixels(int x, int y) {
        mPixelX = x;
        mPixelY = y;
    }
}
