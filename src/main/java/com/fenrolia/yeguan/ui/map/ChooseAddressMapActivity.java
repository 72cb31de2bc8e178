/*
 * Lets the user pick a place on an AMap map and sends the choice to React Native as the
 * "selectMapResult" event. onCreate reads the intent extras, binds the views, records privacy
 * consent and checks the location permission; initMap then runs either at once or from the
 * permission callback. A one-shot location fix and each camera move feed reverse geocoding, which
 * stores the centre in mTransferLocation and starts a nearby POI search that rebuilds nearByList.
 * Typing in the search box shows input tips in a second list instead. Tapping a row or confirm
 * goes through postAddress and goBackPrevious, which emits the event and finishes.
 */
package com.fenrolia.yeguan.ui.map;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.model.ChangeLocation;
import com.fenrolia.yeguan.model.SCAddressParamsModel;
import com.fenrolia.yeguan.util.LogUtils;
import com.fenrolia.yeguan.util.ResourceUtils;
import com.fenrolia.yeguan.util.StringUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.util.permission.MPermission;
import com.fenrolia.yeguan.util.permission.OnMPermissionDenied;
import com.fenrolia.yeguan.util.permission.OnMPermissionGranted;
import com.fenrolia.yeguan.util.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.yeguan.views.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own location, map-load, camera, geocode and click listener, so all of these
 * callbacks read and write the fields below.
 */
public class ChooseAddressMapActivity extends AppCompatActivity implements AMapLocationListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    MapView mapView;
    EditText etInputSearch;
    /**
     * Page number sent with each POI query; nothing shown changes it, so each search asks for the
     * first page of up to 30 results.
     */
    private int currentPage = 0;
    private AMap aMap;
    RecyclerView rvSearchList;
    /**
     * Rows of the nearby list. Each successful POI search replaces it with a new list, and its
     * first row can be the device-location entry.
     */
    private ArrayList<ChangeLocation> nearByList;
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener aMapLocationListener;
    private boolean hasLocation;
    private PoiSearch.Query query;
    /**
     * Device fix from onLocationChanged; stays null until a fix succeeds, and reLocation,
     * onMapLoaded and the first nearby row depend on it.
     */
    private LatLng locationLatLng;
    private LatLng target;
    private PoiResult result; // poi返回的结果
    private PoiSearch poiSearch;
    private ArrayList<PoiItem> poiItems;
    /**
     * Preset point from the intent; it is set only when both extras are non-zero.
     */
    private LatLng latLng;
    private Marker mPositionMark;
    private SearchNearByAddressAdapter addressAdapter;
    ImageButton ibLocation;
    RelativeLayout rlMap;
    private GeocodeSearch geocodeSearch;
    private RegeocodeAddress regeocodeAddress;
    private RegeocodeQuery regeocodeQuery;
    /**
     * Reverse-geocoded camera centre that recordLocation fills in; the confirm button posts it.
     */
    private ChangeLocation mTransferLocation = new ChangeLocation();
    FrameLayout flInputSearch;
    private ArrayList<ChangeLocation> inputList;
    RecyclerView inputSearchRecyclerView;
    TextView tvCancel;
    private SearchNearByAddressAdapter inputSearchAdapter;
    private MyLocationStyle myLocationStyle;
    /**
     * latitude and longitude start at the intent values and are replaced each time the camera
     * settles; they are the centre used by most nearby searches.
     */
    private double latitude;
    private double longitude;
    private String locationCity;
    private String locationDistrict;
    private String locationProvince;
    private String locationAddress;
    /**
     * Boxed copies of the raw intent coordinates; moveToLocationed searches around these and not
     * around the camera centre.
     */
    private Double lat;
    private Double lon;
    TextView noInputSearchHint;
    TextView noLocationSearchHint;
    private RelativeLayout rl_back;
    private TextView tv_confirm;
    /**
     * Starts as the intent's city code and is then replaced by each location fix and each reverse
     * geocode; initPoiSearch does nothing while it is null.
     */
    private String cityCode;
    private String city;
    /**
     * Links the MPermission request in showCustomDialog to the two annotated callback methods.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION = 1002;
    private SCAddressParamsModel addressParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag makes the status bar icons dark so they can be read on a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_choose_address_map);
        // Runs before initViews so that latLng, latitude and longitude are set before any map or
        // location callback reads them.
        getData();
        initViews();
        // The MapView exists only after initFindviews inside initViews, so this lifecycle call has
        // to come after it.
        mapView.onCreate(savedInstanceState); // 此方法必须重写
    }

    private void initViews() {
        initFindviews();
        // The SDK's privacy display and consent flags are recorded here, before initMapview can
        // create the location client and the geocode, tip and POI searches.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        ServiceSettings.updatePrivacyShow(this,true,true);
        ServiceSettings.updatePrivacyAgree(this,true);
        initMapview();
        initEditText();

        initRecyclerView();
    }

    private void getData() {
        if (getIntent() != null) {
            lat = getIntent().getDoubleExtra("lat", 0.0);
            lon = getIntent().getDoubleExtra("lon", 0.0);
            cityCode = getIntent().getStringExtra("cityCode");
            hasLocation = getIntent().getBooleanExtra("hasLocation", false);
            // A zero in either coordinate, or a missing extra (which defaults to 0.0), means there
            // is no preset point. For example, lat 31.2 with lon 0.0 leaves latLng null.
            if(lat != 0.0 && lon != 0.0){
                latLng = new LatLng(lat, lon);
                latitude = lat;
                longitude = lon;
            }
        }
    }

    private void initMapview() {
        // Runtime permissions exist only from Android M on, so the check is skipped on earlier
        // releases. When fine location is missing, initMap waits for onBasicPermissionSuccess.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissionName2 = Manifest.permission.ACCESS_FINE_LOCATION;
            if (ContextCompat.checkSelfPermission(this,permissionName2) != PackageManager.PERMISSION_GRANTED) {
                showCustomDialog();
            }else{
                initMap();
            }
        }
    }

    /**
     * The dialog can't be cancelled, so the user has to press apply or reject. After reject,
     * initMap does not run, aMap stays null, and reLocation and the location callbacks have
     * nothing to act on.
     */
    private void showCustomDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        Button apply = dialog.findViewById(R.id.btn_apply);
        Button reject = dialog.findViewById(R.id.btn_reject);
        apply.setOnClickListener(view -> {
            // The result comes back through the methods annotated with
            // BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION.
            MPermission.with(this)
                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
                    .permissions(// 权限名：推荐使用 android.Manifest.permission 枚举值
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request();
            dialog.dismiss();
        });
        reject.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * MPermission finds this method by the request code in its annotation.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionSuccess() {
        initMap();
    }

    /**
     * A plain denial and never-ask-again both land here, and the only effect is a toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app定位权限");
    }

    /**
     * The two lists share a layout and a divider; each one gets its rows later through setNewData.
     */
    private void initRecyclerView() {
        //RecyclerView,设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSearchList.setLayoutManager(linearLayoutManager);
        rvSearchList.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(this, 1), ResourceUtils.getColor(this,R.color.backgroundColor)));
        addressAdapter = new SearchNearByAddressAdapter(this, nearByList);
        rvSearchList.setAdapter(addressAdapter);

        LinearLayoutManager inputSearchlayoutManager = new LinearLayoutManager(this);
        inputSearchRecyclerView.setLayoutManager(inputSearchlayoutManager);
        inputSearchRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(this, 1), ResourceUtils.getColor(this,R.color.backgroundColor)));
        inputSearchAdapter = new SearchNearByAddressAdapter(this, nearByList);
        inputSearchRecyclerView.setAdapter(inputSearchAdapter);
    }

    /**
     * Registers this activity for the four views that onClick handles.
     */
    private void initFindviews() {
        mapView = findViewById(R.id.choose_map_view);
        etInputSearch = findViewById(R.id.et_input_search);
        rvSearchList = findViewById(R.id.rv_search_list);
        ibLocation = findViewById(R.id.ib_location);
        rlMap = findViewById(R.id.rl_map);
        flInputSearch = findViewById(R.id.fl_input_search_list);
        inputSearchRecyclerView = findViewById(R.id.rv_input_search_list);
        tvCancel = findViewById(R.id.tv_cancel);
        noInputSearchHint = findViewById(R.id.no_result_hint);
        noLocationSearchHint = findViewById(R.id.no_location_result_hint);
        rl_back = findViewById(R.id.rl_back);
        tv_confirm = findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(this);
        ibLocation.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_location:
                reLocation();
                break;
            case R.id.rl_back:
                finish();
                break;
            // Clearing the text fires the TextWatcher. Making the box unfocusable drops its focus,
            // so the focus listener hides the panel and the cancel button, and making it focusable
            // in touch mode again lets the next tap reopen it.
            case R.id.tv_cancel:
                etInputSearch.setText("");
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(true);
                flInputSearch.setVisibility(View.GONE);
                break;
            // Posts the reverse-geocoded camera centre, not a row from a list.
            case R.id.tv_confirm:
                postAddress(mTransferLocation);
                break;
            default:
                break;
        }
    }

    /**
     * Zooms to level 18 on the device fix; nothing happens before the first fix succeeds or when
     * the map was never set up.
     */
    private void reLocation() {
        if (aMap != null && locationLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
        }
    }

    private void initEditText() {
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each keystroke either sends an async input-tip request for the trimmed text or, when
            // the text is empty or only whitespace, searches near the last settled centre.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the nearby list in place. The adapter that was handed this same list also
                // loses its rows, so it is told.
                if(nearByList !=null && nearByList.size()>0){
                    nearByList.clear();
                    addressAdapter.notifyDataSetChanged();
                }
                String newText = s.toString().trim();
                if(!StringUtils.isEmpty(newText)){
                    InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                    Inputtips inputTips = new Inputtips(ChooseAddressMapActivity.this, inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            // On failure or an empty tip list, inputList and the rows already
                            // shown are left unchanged.
                            if(rCode == AMapException.CODE_AMAP_SUCCESS && list.size()>0){
                                inputList = new ArrayList<>();
                                for (int j = 0; j<list.size();j++){
                                    // A keyword or category suggestion has no point to go to.
                                    if (list.get(j).getPoint() == null) {
                                        continue;
                                    }
                                    ChangeLocation changeLocation = new ChangeLocation();
                                    changeLocation.setName(list.get(j).getName());
                                    changeLocation.setAddress(list.get(j).getAddress());
                                    changeLocation.setDistrict(list.get(j).getDistrict());
                                    changeLocation.setLatitude(list.get(j).getPoint().getLatitude());
                                    changeLocation.setLongitude(list.get(j).getPoint().getLongitude());
                                    changeLocation.setAdCode(list.get(j).getAdcode());
                                    inputList.add(changeLocation);
                                }
                                // If every tip lacked a point, this sets an empty list.
                                inputSearchAdapter.setNewData(inputList);
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }else{
                    getNearBy(latitude,longitude);
                }
            }

            // Registers the click handler again on every change. The handler reads inputList when
            // the row is clicked, so the position maps to the latest tip results. For empty text
            // this starts another nearby search, in addition to the one from onTextChanged.
            @Override
            public void afterTextChanged(Editable s) {
                if(!StringUtils.isEmpty(s.toString().trim())){
                    inputSearchAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (inputList != null && inputList.size() > 0) {
                                String address_name = inputList.get(position).name;
                                String address_desc = inputList.get(position).address;
                                ChangeLocation changeLocation = inputList.get(position);
                                postAddress(changeLocation);
                            }
                        }
                    });

                }else{
                    getNearBy(latitude,longitude);
                }
            }
        });
        // The tip panel and the cancel button are visible only while the search box has focus.
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    flInputSearch.setVisibility(View.VISIBLE);

                    tvCancel.setVisibility(View.VISIBLE);
                }else{
                    flInputSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs after the location permission is granted. The map object is fetched only once, then the
     * location layer and the one-shot location client are set up, and the load and camera
     * listeners are attached.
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

    private void initLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        // With LOCATION_TYPE_LOCATE the map locates once and moves the view to the location dot.
        // The fully transparent stroke and fill hide the accuracy circle.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        // 设置圆形的边框和填充颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.setMyLocationStyle(myLocationStyle);
        // The built-in location button is turned off; ibLocation with reLocation does that job
        // instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    private void initLocationListener() {
        try {
            // The location client is created after the privacy flags from initViews have been
            // recorded.
            aMapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // A fix that includes the address gives onLocationChanged the city, district, province and
        // POI name it stores.
        mLocationOption.setNeedAddress(true);
        aMapLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        aMapLocationClient.setLocationListener(this);
        // The result arrives in onLocationChanged.
        aMapLocationClient.startLocation();
    }

    /**
     * The marker is created at (0,0) and then pinned to screen pixels, so it stays in the middle
     * while the map pans underneath it. The camera target under it is what gets reverse-geocoded.
     * The camera goes to the preset point first, else to the device fix, else only zooms to 18.
     */
    @Override
    public void onMapLoaded() {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.setFlat(true);
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(new LatLng(0, 0));
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.icon_map_marker)));
        mPositionMark = aMap.addMarker(markerOption);

        if(latLng!=null){
            moveToLocationed();
        }else{
            if (locationLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
            } else {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            }
        }

        mPositionMark.showInfoWindow();
        // For example, a map 1080 px wide inside an rlMap 1200 px tall puts the marker at pixel
        // (540, 600).
        mPositionMark.setPositionByPixels(mapView.getWidth() / 2, rlMap.getHeight() / 2);
    }

    /**
     * Posts two delayed tasks on a Handler bound to the calling thread. After 900 ms the camera
     * moves to the preset point and a search runs around the intent coordinates; at 1000 ms the
     * search runs once more. Both tasks check aMap, which onDestroy sets to null, so neither acts
     * after the screen is destroyed. It is called from onMapLoaded and from onLocationChanged.
     */
    private void moveToLocationed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null && latLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    getNearBy(lat,lon);
                }
            }
        },900);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null && latLng != null) {
                    getNearBy(lat,lon);
                }
            }
        },1000);
    }

    /**
     * Fires repeatedly while the camera moves, and each call starts its own reverse-geocode
     * request. latitude and longitude are not updated here, only when the move finishes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        target = cameraPosition.target;
        Geo(target);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stores the settled centre that later nearby searches and the text watcher use.
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        Geo(cameraPosition.target);
    }

    /**
     * Builds a new GeocodeSearch on each call; the answer comes back in onRegeocodeSearched on
     * this activity.
     */
    public void Geo(LatLng point) {
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        // 第一个参数表示一个Latlng(第一个参数表示经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(point.latitude, point.longitude), 200f,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Needs regeocodeAddress and regeocodeQuery from the same result. The coordinates come from
     * the query point, not from the address. No name is set, so when confirm is pressed
     * postAddress uses the formatted address as the detail when it is non-empty.
     */
    private void recordLocation() {
        mTransferLocation.setAddress(regeocodeAddress.getFormatAddress());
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
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success, cityCode and city move to the city under the camera, so the next POI search
        // is limited to that city. Failures are only logged and leave mTransferLocation as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                regeocodeAddress = result.getRegeocodeAddress();
                regeocodeQuery = result.getRegeocodeQuery();
                cityCode = regeocodeAddress.getCityCode();
                city = regeocodeAddress.getCity();
                recordLocation();
                // Searches around latitude and longitude, which hold the last settled centre;
                // while the map is still moving this can lag behind the point that was just
                // geocoded.
                getNearBy(latitude,longitude);
            }
        } else {
            LogUtils.log("onRegeocodeSearched", "onRegeocodeSearched Error:" + rCode);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.log("onLocationChanged", "onLocationChanged");
        if (amapLocation != null) {
            // An error code of 0 means success. The POI name becomes both the name and the address
            // of the device-location row that initPoiSearch puts first.
            if (amapLocation.getErrorCode() == 0) {
                locationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                cityCode = amapLocation.getCityCode();
                city = amapLocation.getCity();
                locationDistrict = amapLocation.getDistrict();
                locationProvince = amapLocation.getProvince();
                locationCity = amapLocation.getCity();
                locationAddress = amapLocation.getPoiName();
                // Searches around the intent point or the last camera centre, not around this fix.
                getNearBy(latitude,longitude);
                // When a preset point exists, the camera goes back to it after the fix, because
                // LOCATE mode moves the view to the device.
                if(latLng !=null){
                    moveToLocationed();
                }
            } else {
                LogUtils.log("onLocationChanged", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Starts the POI search and registers the row click handler again. The handler reads
     * nearByList when the row is clicked, so position 0 can be the device-location row.
     */
    private void getNearBy(double lat,double lon) {
        initPoiSearch(lat, lon);
        addressAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (nearByList != null && nearByList.size() > 0) {
                    String address_name = nearByList.get(position).name;
                    String address_desc = nearByList.get(position).address;
                    ChangeLocation changeLocation = nearByList.get(position);
                    postAddress(changeLocation);
                }
            }
        });
    }

    /**
     * The parameter hides the field with the same name. When the address is empty, the detail
     * address is the district joined directly to the name, e.g. "DistrictA" + "ParkB" gives
     * "DistrictAParkB".
     */
    private void postAddress(ChangeLocation mTransferLocation) {
        addressParams =  new SCAddressParamsModel();
        addressParams.setLocationAddTitle(mTransferLocation.getName());
        if (!StringUtils.isEmpty(mTransferLocation.getAddress())) {
            addressParams.setDetailAddress(mTransferLocation.getAddress());
        } else {
            addressParams.setDetailAddress(mTransferLocation.getDistrict() + mTransferLocation.getName());
        }
        addressParams.setLatitude(mTransferLocation.getLatitude());
        addressParams.setLongitude(mTransferLocation.getLongitude());
        addressParams.setProvince(mTransferLocation.getProvince());
        addressParams.setCity(mTransferLocation.getCity());
        addressParams.setAdName(mTransferLocation.getAdName());
        addressParams.setDistrict(mTransferLocation.getDistrict());
        addressParams.setAdCode(mTransferLocation.getAdCode());
        addressParams.setCityCode(mTransferLocation.getCityCode());

        goBackPrevious();
    }

    private void goBackPrevious() {
        // When no React context exists, the method returns early and the screen stays open.
        ReactContext reactContext = SCApplication.getApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if(reactContext == null){
            return;
        }
        // Only the detail address, latitude and longitude go into the event; the other fields of
        // addressParams stay on the Java side.
        WritableMap resultMap = Arguments.createMap();
        resultMap.putString("address", addressParams.getDetailAddress());
        resultMap.putDouble("lat", addressParams.getLatitude());
        resultMap.putDouble("lon", addressParams.getLongitude());
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("selectMapResult", resultMap);
        finish();
    }

    private void initPoiSearch(double lat, double lon) {
        // Does nothing until a city code is known. The empty keyword with the fixed type list and
        // the city code asks for up to 30 POIs of those types, limited below to a 2000 m circle
        // around (lat, lon).
        if(cityCode !=null){
            query = new PoiSearch.Query("", "170200|170201|170202|170203|170204|170205|170206|170207|170208|170209", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型或者poi标签，第三个搜索城市
            query.setPageSize(30);
            query.setPageNum(currentPage);
            try {
                poiSearch = new PoiSearch(ChooseAddressMapActivity.this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        // A failed or empty result keeps the previous rows. On success the list is
                        // rebuilt: for example, with a device fix and 30 POIs it has 31 rows, the
                        // location row first.
                        if (poiResult != null && poiResult.getPois().size() > 0) {
                            ArrayList<PoiItem> poiItemList = poiResult.getPois();
                            nearByList = new ArrayList<>();
                            if(poiItemList.size()>0 && locationLatLng != null){
                                ChangeLocation mLocation = new ChangeLocation();// 展示当前定位地址
                                mLocation.setFirstItem(true);
                                mLocation.setLatitude(locationLatLng.latitude);
                                mLocation.setLongitude(locationLatLng.longitude);
                                mLocation.setProvince(locationProvince);
                                mLocation.setCity(locationCity);
                                mLocation.setAdName(locationDistrict);
                                mLocation.setName(locationAddress);
                                mLocation.setAddress(locationAddress);
                                nearByList.add(mLocation);
                            }
                            for (int i = 0; i < poiItemList.size(); i++) {
                                ChangeLocation changeLocation = new ChangeLocation();
                                changeLocation.setName(poiItemList.get(i).getTitle());
                                changeLocation.setAddress(poiItemList.get(i).getSnippet());
                                changeLocation.setLatitude(poiItemList.get(i).getLatLonPoint().getLatitude());
                                changeLocation.setLongitude(poiItemList.get(i).getLatLonPoint().getLongitude());
                                changeLocation.setProvince(poiItemList.get(i).getProvinceName());
                                changeLocation.setCity(poiItemList.get(i).getCityName());
                                changeLocation.setAdName(poiItemList.get(i).getAdName());
                                changeLocation.setAdCode(poiItemList.get(i).getAdCode());
                                nearByList.add(changeLocation);
                            }
                            addressAdapter.setNewData(nearByList);
                            //停止定位后，本地定位服务并不会被销毁
                            // No client exists when the location permission was refused.
                            if (aMapLocationClient != null) {
                                // The one-shot fix has already been delivered by the time nearby
                                // results arrive, so stopping the client here has no effect on the
                                // list.
                                aMapLocationClient.stopLocation();
                            }
                        }
                    }

                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // The bound is set after the listener and right before the async search starts.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 2000));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView has to get each lifecycle call so it can save, resume, pause and release its
        // own state.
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

    @Override
    public void onStop() {
        super.onStop();
        // Stops the location client while the screen is hidden.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != aMapLocationClient) {
            // The location client is destroyed first, then the location layer is turned off, then
            // the MapView is released. Setting aMap to null makes the pending tasks from
            // moveToLocationed and reLocation do nothing.
            aMapLocationClient.onDestroy();
        }
        //关闭定位图层
        if (aMap!=null) {
            aMap.setMyLocationEnabled(false);
        }
        if(mapView!=null){
            mapView.onDestroy();
        }
        aMap = null;
    }
}
