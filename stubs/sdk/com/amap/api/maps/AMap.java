// Stand-in for the AMap SDK's AMap: the map model behind a MapView (nothing is drawn). It keeps the
// camera and the markers, tells the listeners when the map has loaded and when the camera moved,
// and with the "locate" my-location style moves the camera once to the device's position.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    // Before any move the map shows central Beijing.
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
    private OnMapLoadedListener mMapLoadedListener;
    private OnCameraChangeListener mCameraChangeListener;
    private MyLocationStyle mMyLocationStyle;
    private boolean mMyLocationEnabled;
    private boolean mLoaded;
    private boolean mDestroyed;

    private final Runnable mNotifyLoaded = new Runnable() {
        @Override
        public void run() {
            if (!mDestroyed && mMapLoadedListener != null) {
                mMapLoadedListener.onMapLoaded();
            }
        }
    };

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (mDestroyed || !mMyLocationEnabled || mMyLocationStyle == null
                    || mMyLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATE) {
                return;
            }
            Location device = StandInPlaces.deviceLocation(mMapView.getContext());
            if (device != null) {
                moveCamera(new CameraUpdate(new LatLng(device.getLatitude(), device.getLongitude()), Float.NaN));
            }
        }
    };

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    /** Called by the MapView once after its first layout. */
    void onLoaded() {
        mLoaded = true;
        mNotifyLoaded.run();
        mLocate.run();
    }

    void onDestroy() {
        mDestroyed = true;
        mMapView.removeCallbacks(mNotifyLoaded);
        mMapView.removeCallbacks(mLocate);
    }

    /** A listener set after the map has loaded is told so at once (posted). */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoadedListener = listener;
        if (mLoaded) {
            mMapView.post(mNotifyLoaded);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (mDestroyed) {
            return;
        }
        mCamera = new CameraPosition(update.mTarget != null ? update.mTarget : mCamera.target,
                Float.isNaN(update.mZoom) ? mCamera.zoom : update.mZoom);
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChange(mCamera);
            mCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    /** Enabling it on a loaded map locates at once (posted); otherwise it happens when the map loads. */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled && mLoaded) {
            mMapView.post(mLocate);
        }
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
