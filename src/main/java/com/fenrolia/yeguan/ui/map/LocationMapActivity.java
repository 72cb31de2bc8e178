/*
 * Lets the user pick a point by panning a map under a marker fixed on screen, then sends the
 * chosen latitude and longitude to the React Native layer as a "selectMapResult" event and closes.
 * Setup runs once location permission is held, asked for through a custom dialog if missing: the
 * map gets a one-shot location layer and a one-shot high-accuracy location client, and the marker
 * is placed when the map finishes loading. resultLat/resultLon hold the point to send; they are
 * written by a device fix (only when no point came in the intent), by every finished camera move
 * and by the re-centre button. A point passed as "lat"/"lon" extras is re-applied through delayed
 * camera moves so it wins over the device fix.
 */
package com.fenrolia.yeguan.ui.map;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.model.ChangeLocation;
import com.fenrolia.yeguan.model.SCAddressParamsModel;
import com.fenrolia.yeguan.util.LogUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.util.permission.MPermission;
import com.fenrolia.yeguan.util.permission.OnMPermissionDenied;
import com.fenrolia.yeguan.util.permission.OnMPermissionGranted;
import com.fenrolia.yeguan.util.permission.OnMPermissionNeverAskAgain;

import java.util.ArrayList;

/**
 * Acts as its own listener for location fixes, map load, camera moves, reverse-geocode results and
 * clicks, so all these callbacks share the fields below.
 */
public class LocationMapActivity extends AppCompatActivity implements AMapLocationListener, AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    MapView mapView;
    private TextView tv_confirm;
    private RelativeLayout rl_back;
    private AMap aMap;
    private AMapLocationListener aMapLocationListener;
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private MyLocationStyle myLocationStyle;
    RelativeLayout rlMap;
    ImageButton ibLocation;
    private Marker mPositionMark;
    private boolean hasLocation;
    /**
     * Boxed values of the intent extras; they hold 0, not null, when the extras are absent because
     * getDoubleExtra falls back to 0.
     */
    private Double lat,lon;
    private LatLng target, latLng;
    private GeocodeSearch geocodeSearch;
    /**
     * Set together with regeocodeQuery from one successful reverse geocode; recordLocation reads
     * both, so it can only run after that.
     */
    private RegeocodeAddress regeocodeAddress;
    private RegeocodeQuery regeocodeQuery;

    private ArrayList<ChangeLocation> inputList;//输入列表
    private ArrayList<ChangeLocation> nearByList;//附近Poi 列表
    /**
     * Filled by recordLocation from the latest reverse-geocode result and passed to postAddress
     * when confirm is tapped.
     */
    private ChangeLocation mTransferLocation = new ChangeLocation();
    private LatLng locationLatLng;//  设备定位得到的经纬度
    private String locationCity,cityCode,locationAddress,city;
    private String locationProvince,locationDistrict;
    private double latitude;
    private double longitude;
    /**
     * The point sent on confirm; null until a device fix, a finished camera move or a re-centre
     * sets it, and each of those assigns both, so resultLon is non-null whenever resultLat is.
     */
    private Double resultLat,resultLon;

    /**
     * Links the request made in showCustomDialog to the handlers annotated with the same code.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons for a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_location_map);
        // Runs before initViews so latLng is known before any map callback reads it.
        getData();
        initViews();
        mapView.onCreate(savedInstanceState);
    }
    private void initViews() {
        initFindviews();
        // Both the map SDK and the search-services SDK are marked as having shown and accepted
        // their privacy notice before initMapview creates any of their objects.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        ServiceSettings.updatePrivacyShow(this, true,true);
        ServiceSettings.updatePrivacyAgree(this, true);
        initMapview();
    }
    /**
     * Only when both lat and lon are non-zero is latLng set, so a point with either coordinate
     * exactly 0 counts as no point; for example lat 31.2, lon 121.5 gives latLng (31.2, 121.5) and
     * seeds latitude/longitude.
     */
    private void getData() {
        if(getIntent() != null){
            lat = getIntent().getDoubleExtra("lat", 0);
            lon = getIntent().getDoubleExtra("lon", 0);
            cityCode = getIntent().getStringExtra("cityCode");
            hasLocation = getIntent().getBooleanExtra("hasLocation",false);
            if(lat != 0 && lon != 0){
                latLng = new LatLng(lat,lon);
                latitude = lat;
                longitude = lon;
            }
        }
    }

    /**
     * On API 23 and later the map starts at once if fine location is granted; otherwise initMap
     * waits for onBasicPermissionSuccess.
     */
    private void initMapview() {
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            if (ContextCompat.checkSelfPermission(LocationMapActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                showCustomDialog();
            }else{
                initMap();
            }
        }
    }
    // 自定义对话框
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so one of the two buttons must be used; reject only dismisses, and
        // initMap is then not reached from this activity instance.
        dialog.setCancelable(false);
        Button btn_apply = dialog.findViewById(R.id.btn_apply);
        Button btn_reject = dialog.findViewById(R.id.btn_reject);
        // Asks for fine and coarse location under code 1002; MPermission reports the outcome to
        // the methods annotated with that code.
        btn_apply.setOnClickListener(v -> {
            MPermission.with(LocationMapActivity.this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request();
            dialog.dismiss();
        });
        btn_reject.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
    /**
     * On grant, this is the path that starts the map when permission was missing at creation.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionSuccess(){
        initMap();
    }
    /**
     * Denial and never-ask-again share this handler, which only shows a toast, so the map is not
     * initialised.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionFailed(){
        ToastShowUtils.showTipToast("请先赋予app定位权限");
    }
    private void initFindviews() {
        mapView = findViewById(R.id.map_view);
        ibLocation = findViewById(R.id.ib_location);
        rlMap = findViewById(R.id.rl_map);
        rl_back = findViewById(R.id.rl_back);
        tv_confirm = findViewById(R.id.tv_confirm);
        ibLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_location) {
            reLocation();
        } else if (id == R.id.tv_confirm) {
            // Confirm sends the current result point; back closes without sending anything.
            postAddress(mTransferLocation);
        } else if (id == R.id.rl_back) {
            finish();
        }
    }
    private void reLocation() {
        // Before the first successful fix locationLatLng is null, so the button does nothing.
        if (aMap == null || locationLatLng == null) return;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
        // The result is set to the device fix directly here rather than waiting for a camera
        // callback.
        resultLat = locationLatLng.latitude;
        resultLon = locationLatLng.longitude;
    }

    /**
     * Reuses an existing AMap, configures the location layer, starts the location client and
     * registers the load and camera listeners.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        initLocationStyle();
        initLocationListener();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    // 设置定位初始化参数
    private void initLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        // 定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // With the fully transparent stroke and fill above, the accuracy circle is invisible and
        // only the location dot shows.
        aMap.setMyLocationStyle(myLocationStyle);
        // The built-in location button and zoom controls are hidden; ib_location does the
        // re-centring instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置成false，表示用户无法通过手势操作地图的倾斜度。
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // 设置为true表示启动显示定位蓝点
        aMap.setMyLocationEnabled(true);
    }

    //初始化定位参数
    private void initLocationListener() {
        try {
            aMapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // Asks for address data with the fix, which onLocationChanged reads as city, province,
        // district and POI name.
        mLocationOption.setNeedAddress(true);
        aMapLocationClient.setLocationOption(mLocationOption);
        aMapLocationClient.setLocationListener(this);
        // Results arrive in onLocationChanged; onStop stops the client and onDestroy releases it.
        aMapLocationClient.startLocation();
    }

    @Override
    public void onMapLoaded() {
        MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        options.anchor(0.5f, 0.5f);
        // This position is replaced at the end of the method, where setPositionByPixels pins the
        // marker to the view.
        options.position(new LatLng(0, 0));
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_marker)));
        mPositionMark = aMap.addMarker(options);


        // Camera priority: the intent point (moved to after a delay), else a device fix that
        // already arrived, else only zoom to 18 and leave centring to the location layer.
        if (latLng != null){
            moveToLocationed();
        }else if(locationLatLng != null){
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
        }else{
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        }

        mPositionMark.showInfoWindow();
        // Pinned in screen pixels at the horizontal centre of mapView and vertical centre of
        // rlMap, e.g. (540, 800) for a 1080-wide map in a 1600-tall container, so panning moves
        // the map beneath the marker.
        mPositionMark.setPositionByPixels(mapView.getWidth() / 2, rlMap.getHeight() / 2);
    }
    // 延迟后将地图视角移动到传入的经纬度
    private void moveToLocationed() {
        // Posts the move 900 ms later on a Handler bound to the calling thread's looper;
        // onLocationChanged schedules it again after a fix, so the intent point is re-applied
        // after the location layer centres on the device.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // aMap is null after onDestroy, so a move still pending then is skipped.
                if (aMap == null || latLng == null) return;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            }
        }, 900);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        target = cameraPosition.target;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The flag is cleared before the check below, so every finished move, the first included,
        // overwrites the result with the new camera centre.
        if (isFirstOnCameraChange) {
            isFirstOnCameraChange = false;
        }
        // 获取结果经纬度
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;

        if(!isFirstOnCameraChange){
            resultLat = latitude;
            resultLon = longitude;
        }
        LogUtils.log("onCameraChangeFinish",cameraPosition.target.toString());
    }

    /**
     * Starts an asynchronous reverse geocode of the point within a 200-metre radius in AMap
     * coordinates; the answer arrives in onRegeocodeSearched.
     */
    public void Geo (LatLng target){
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(target.latitude, target.longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }
    /**
     * 记录经纬度和地址信息
     */
    private void recordLocation() {
        mTransferLocation.setAddress(regeocodeAddress.getFormatAddress());
        // The stored coordinates are the point that was queried, taken from the query, not a
        // position from the address.
        mTransferLocation.setLatitude(regeocodeQuery.getPoint().getLatitude());
        mTransferLocation.setLongitude(regeocodeQuery.getPoint().getLongitude());
        mTransferLocation.setProvince(regeocodeAddress.getProvince());
        mTransferLocation.setCity(regeocodeAddress.getCity());
        mTransferLocation.setDistrict(regeocodeAddress.getDistrict());
        mTransferLocation.setAdCode(regeocodeAddress.getAdCode());
        mTransferLocation.setCityCode(regeocodeAddress.getCityCode());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any other code is only logged, leaving the previous address fields and mTransferLocation
        // unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            LogUtils.log("onRegeocodeSearched","CODE_AMAP_SUCCESS");

            if (regeocodeResult != null) {
                regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                regeocodeQuery = regeocodeResult.getRegeocodeQuery();

                //存入cityCode
                cityCode = regeocodeAddress.getCityCode();
                city = regeocodeAddress.getCity();

                //记录地址
                recordLocation();

            }
        } else {
            LogUtils.log("onRegeocodeSearched","onRegeocodeSearched Error:" + rCode);

        }
    }



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            LogUtils.log("onLocationChanged",aMapLocation.toString());
            // Error code 0 marks a valid fix; otherwise the code and message are logged and no
            // field changes.
            if (aMapLocation.getErrorCode() == 0) {
                locationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // A point from the intent keeps priority: the fix seeds the result only when
                // latLng is null.
                if(latLng == null){
                    resultLat = aMapLocation.getLatitude();
                    resultLon = aMapLocation.getLongitude();
                }
                // City and city code from the fix replace those from the intent or an earlier
                // reverse geocode.
                cityCode = aMapLocation.getCityCode();
                city = aMapLocation.getCity();
                locationDistrict = aMapLocation.getDistrict();
                locationProvince = aMapLocation.getProvince();
                locationCity = aMapLocation.getCity();
                locationAddress = aMapLocation.getPoiName();

                if (latLng != null){
                    moveToLocationed();
                }

            } else {
                LogUtils.log("onLocationChanged","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    private SCAddressParamsModel addressParams;

    private void postAddress(ChangeLocation changeLocation){
        // Creates a new SCAddressParamsModel on each confirm, then returns through goBackPrevious.
        addressParams = new SCAddressParamsModel();
        goBackPrevious();//跳转回选地址页面
    }

    private void goBackPrevious(){
        // Looks up the live React context through the application's React Native host.
        ReactContext reactContext = SCApplication.getApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Without a React context, or before a fix or a finished camera move gives a point, nothing
        // is sent and the screen stays open.
        if (reactContext == null || resultLat == null) return;
        WritableMap map = Arguments.createMap();
        // The address is always sent empty, so the coordinates carry the selection; a centre of
        // (31.23, 121.47) emits {address: "", lat: 31.23, lon: 121.47}.
        map.putString("address","");
        map.putDouble("lat", resultLat);
        map.putDouble("lon", resultLon);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("selectMapResult", map);
        // Finishing comes after the emit, so the screen stays open whenever the guard above
        // returns early.
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Stops location updates; nothing here restarts them, since startLocation is called only from
     * initMap.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (aMapLocationClient != null)
            aMapLocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != aMapLocationClient) {
            aMapLocationClient.onDestroy();
        }
        if(aMap != null){
            aMap.setMyLocationEnabled(false);
        }
        if(mapView != null){
            mapView.onDestroy();
        }
        // Cleared last so a pending moveToLocationed run returns without touching the destroyed
        // map.
        aMap = null;
    }

    /**
     * Read and cleared only in onCameraChangeFinish.
     */
    private boolean isFirstOnCameraChange = true;
}
