/*
 * Exposes methods to the JS side under the name "AndroidModule". Each builds an Intent for a
 * native screen from its arguments and starts it on the current activity. Most methods only start
 * their screen. selectBrand, uploadDetectionReport and uploadContract instead store their Promise
 * together with a request code. The module is registered as an activity listener and settles that
 * Promise when a result with the same code returns, turning the result's extras into a bridge map.
 */
package com.fenrolia.yeguan.rn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.fenrolia.yeguan.model.SCCarPicsModel;
import com.fenrolia.yeguan.model.ShareObj;
import com.fenrolia.yeguan.ui.common.PdfPreviewActivity;
import com.fenrolia.yeguan.ui.contract.UploadContractActivity;
import com.fenrolia.yeguan.ui.login.LoginActivity;
import com.fenrolia.yeguan.ui.login.OneLoginDialogStyleActivity;
import com.fenrolia.yeguan.ui.map.ChooseAddressMapActivity;
import com.fenrolia.yeguan.ui.map.LocationMapActivity;
import com.fenrolia.yeguan.ui.select.SCPurchaserSelectActivity;
import com.fenrolia.yeguan.ui.select.SelectBrandsActivity;
import com.fenrolia.yeguan.ui.report.UploadDetectionActivity;
import com.fenrolia.yeguan.ui.report.SCMaintenanceReportActivity;
import com.fenrolia.yeguan.ui.setting.PermissionSettingActivity;
import com.fenrolia.yeguan.ui.share.MultiShareSelectActivity;
import com.fenrolia.yeguan.ui.upload.UploadCarPic;
import com.fenrolia.yeguan.views.brandselectbar.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the native screens for the JS side. Screens send their results as events themselves;
 * those that only set a result resolve the method's Promise with a map of the result's extras.
 */
public class AndroidModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Request code of the brand picker; the detection report and contract screens use 801 and 802.
     */
    private static final int REQUEST_SELECT_BRAND = 1009;
    /**
     * The Promise of the screen awaiting a result, paired with mRequestCode; null when none is
     * waiting.
     */
    private Promise mPromise;
    private int mRequestCode;

    public AndroidModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // This registration lets onActivityResult see the results of the screens this module
        // starts.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "AndroidModule";
    }

    @ReactMethod
    public void openLogin() {
        // Like every start here, it uses getCurrentActivity(), so these methods expect an activity
        // in the foreground.
        start(new Intent(getCurrentActivity(), LoginActivity.class));
    }

    // Picks a user of the merchant; the screen sends "commonEvent" itself.
    @ReactMethod
    public void selectUser(String title, String from) {
        Intent intent = new Intent(getCurrentActivity(), SCPurchaserSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        start(intent);
    }

    // Picks brand, series and model; resolves with brand, series, species (maps or null) and from.
    @ReactMethod
    public void selectBrand(boolean isFromAddCar, boolean isBrandLimit, String from, Promise promise) {
        Intent intent = new Intent(getCurrentActivity(), SelectBrandsActivity.class);
        intent.putExtra("isFromAddCar", isFromAddCar);
        intent.putExtra("isBrandLimit", isBrandLimit);
        intent.putExtra("from", from);
        startForResult(intent, REQUEST_SELECT_BRAND, promise);
    }

    private void start(Intent intent) {
        // Starting from an activity rather than an application context keeps the new screen in
        // that activity's task without FLAG_ACTIVITY_NEW_TASK.
        getCurrentActivity().startActivity(intent);
    }

    private void startForResult(Intent intent, int requestCode, Promise promise) {
        // The Promise and the code are saved before the screen starts, so the returning result can
        // be matched to them.
        mPromise = promise;
        mRequestCode = requestCode;
        getCurrentActivity().startActivityForResult(intent, requestCode);
    }

    /** Inspection report: link, picture keys (comma-joined) and PDF; resolves with the screen's result. */
    @ReactMethod
    public void uploadDetectionReport(String url, String pics, String pdf, Promise promise) {
        Intent intent = new Intent(getCurrentActivity(), UploadDetectionActivity.class);
        intent.putExtra("detectionReportUrl", url);
        intent.putExtra("detectionReportPic", pics);
        intent.putExtra("detectionReportPdf", pdf);
        // 801 identifies the detection report's result in onActivityResult.
        startForResult(intent, 801, promise);
    }

    /** Contract: picture keys (comma-joined) and PDF; resolves with the screen's result. */
    @ReactMethod
    public void uploadContract(String pics, String pdf, Promise promise) {
        Intent intent = new Intent(getCurrentActivity(), UploadContractActivity.class);
        intent.putExtra("contractPic", pics);
        intent.putExtra("contractPdf", pdf);
        // 802 identifies the contract's result.
        startForResult(intent, 802, promise);
    }

    /** Shows a PDF from netUrl, or else from the localPath Uri (content:// or file://). */
    @ReactMethod
    public void previewPdf(String netUrl, String localPath, String pageTitle) {
        Intent intent = new Intent(getCurrentActivity(), PdfPreviewActivity.class)
                .putExtra("netUrl", netUrl)
                .putExtra("pageTitle", pageTitle);
        // Without a local path the extra is left out, and the screen has only netUrl; a path is
        // passed as a parsed Uri.
        if (localPath != null) {
            intent.putExtra("localPath", Uri.parse(localPath));
        }
        start(intent);
    }

    /** A car's maintenance records by VIN; "confirm" sends `foursQuery` {page, vcode}. */
    @ReactMethod
    public void openMaintenanceReport(String carId, String vin, String page, String reportPcUrl, String reportPdf, String reportPic) {
        // All six values are passed through unchanged as string extras.
        start(new Intent(getCurrentActivity(), SCMaintenanceReportActivity.class)
                .putExtra("carId", carId)
                .putExtra("vin", vin)
                .putExtra("page", page)
                .putExtra("reportPcUrl", reportPcUrl)
                .putExtra("reportPdf", reportPdf)
                .putExtra("reportPic", reportPic));
    }

    /** Pick an address on the map; the screen sends `selectMapResult` {address, lat, lon}. */
    @ReactMethod
    public void chooseAddress(double lat, double lon, String cityCode) {
        start(mapIntent(ChooseAddressMapActivity.class, lat, lon, cityCode));
    }

    /** Pick a point on the map; the screen sends `selectMapResult` {address: "", lat, lon}. */
    @ReactMethod
    public void chooseLocation(double lat, double lon, String cityCode) {
        start(mapIntent(LocationMapActivity.class, lat, lon, cityCode));
    }

    // A point of 0 / 0 means none: the map starts at the device's position.
    private Intent mapIntent(Class<?> screen, double lat, double lon, String cityCode) {
        // Either coordinate being 0 clears hasLocation: lat 31.2 with lon 0 gives false, so the
        // map starts at the device's position.
        return new Intent(getCurrentActivity(), screen)
                .putExtra("lat", lat)
                .putExtra("lon", lon)
                .putExtra("cityCode", cityCode)
                .putExtra("hasLocation", lat != 0 && lon != 0);
    }

    /** A car's pictures {title, picUrl, description}; the screen sends `selectCarPicResult` (JSON). */
    @ReactMethod
    public void uploadCarPics(int selectTab, ReadableArray carPics, String videoPath, String videoThumbnailPath) {
        // Each JS map becomes an SCCarPicsModel, and the whole list goes over as one Serializable
        // extra.
        ArrayList<SCCarPicsModel> pics = new ArrayList<>();
        for (int i = 0; i < carPics.size(); i++) {
            ReadableMap map = carPics.getMap(i);
            SCCarPicsModel pic = new SCCarPicsModel();
            pic.setTitle(map.getString("title"));
            pic.setPicUrl(map.getString("picUrl"));
            // description may be missing and then becomes null; title and picUrl are read
            // directly.
            pic.setDescription(optString(map, "description"));
            pics.add(pic);
        }
        start(new Intent(getCurrentActivity(), UploadCarPic.class)
                .putExtra("selectTab", selectTab)
                .putExtra("carPics", pics)
                .putExtra("videoPath", videoPath)
                .putExtra("videoThumbnailPath", videoThumbnailPath));
    }

    @ReactMethod
    public void openOneLogin() {
        start(new Intent(getCurrentActivity(), OneLoginDialogStyleActivity.class));
    }

    @ReactMethod
    public void openPermissionSetting() {
        start(new Intent(getCurrentActivity(), PermissionSettingActivity.class));
    }

    @ReactMethod
    public void openCarDetail(String carId) {
        // carId is percent-encoded into the query, so "a b" becomes "a%20b"; the screen is chosen
        // by explicit class, with this Uri as its data.
        Uri data = Uri.parse("yeguan://carDetail?carId=" + Uri.encode(carId));
        start(new Intent(Intent.ACTION_VIEW, data, getCurrentActivity(), CarDetailPageActivity.class));
    }

    @ReactMethod
    public void openSearch() {
        start(new Intent(getCurrentActivity(), SearchPageActivity.class));
    }

    /**
     * Share a car's pictures with a QR card: {shareTitle, shareContent, shareUrl, picUrls,
     * multiContent, bizType, dataMerchantId, bizData, paramsJson}, all but shareUrl and picUrls optional.
     */
    @ReactMethod
    public void multiShare(ReadableMap share) {
        // picUrls is read directly, and each entry is taken as a string in order.
        List<String> picUrls = new ArrayList<>();
        ReadableArray pics = share.getArray("picUrls");
        for (int i = 0; i < pics.size(); i++) {
            picUrls.add(pics.getString(i));
        }
        // Missing optional text becomes null. JS numbers arrive as doubles, so dataMerchantId is
        // cut to a long: 42.0 becomes 42. paramsJson's map is copied into a fastjson JSONObject.
        ShareObj shareObj = new ShareObj.ShareObjBuilder(optString(share, "shareTitle"), optString(share, "shareContent"),
                share.getString("shareUrl"))
                .picUrls(picUrls)
                .multiContent(optString(share, "multiContent"))
                .bizType(optString(share, "bizType"))
                .bizData(optString(share, "bizData"))
                .dataMerchantId(share.hasKey("dataMerchantId") ? (long) share.getDouble("dataMerchantId") : null)
                .paramsJson(share.hasKey("paramsJson") ? new JSONObject(share.getMap("paramsJson").toHashMap()) : null)
                .build();
        // The built ShareObj reaches the share screen as the single extra "shareObj".
        start(new Intent(getCurrentActivity(), MultiShareSelectActivity.class).putExtra("shareObj", shareObj));
    }

    private static String optString(ReadableMap map, String key) {
        // An absent key gives null instead of a lookup of a missing key.
        return map.hasKey(key) ? map.getString(key) : null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A result with another code, or one that arrives with no Promise waiting, is ignored and
        // leaves the stored Promise as it is.
        if (mPromise == null || requestCode != mRequestCode) return;
        Promise promise = mPromise;
        // The field is cleared before settling, so the same Promise is never resolved or rejected
        // twice.
        mPromise = null;
        // Only RESULT_OK with extras resolves; a cancel or a result without extras rejects with
        // "CANCELLED".
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            promise.resolve(toMap(data.getExtras()));
        } else {
            promise.reject("CANCELLED", "no result");
        }
    }

    /** The result extras as the bridge carries them: Strings and booleans, each ItemBean as a map. */
    private static WritableMap toMap(Bundle extras) {
        WritableMap map = Arguments.createMap();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof ItemBean) {
                ItemBean bean = (ItemBean) value;
                WritableMap item = Arguments.createMap();
                if (bean.getId() != null) {
                    // The id is a Long and the bridge has no long type, so it is sent as a double
                    // and left out when null.
                    item.putDouble("id", bean.getId());
                }
                item.putString("name", bean.getName());
                item.putString("headLetter", bean.getHeadLetter());
                item.putString("logo", bean.getLogo());
                map.putMap(key, item);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value == null) {
                map.putNull(key);
            } else {
                // Any other value is cast to String, so text extras such as "from" pass through as
                // they are.
                map.putString(key, (String) value);
            }
        }
        return map;
    }

    /**
     * Required by ActivityEventListener; new intents need no handling here.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }
}

