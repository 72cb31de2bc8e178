// Stand-in data and helpers for the AMap SDK stand-ins: a small made-up list of places that the
// search, geocoder and location stand-ins answer from, the device position and a distance helper.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class StandInPlaces {
    public static final List<PoiItem> PLACES = Arrays.asList(
            hz("西子湖畔汽车服务中心", "北山街12号", "西湖区", "330106", 30.2610, 120.1480),
            hz("武林门二手车交易市场", "环城北路208号", "拱墅区", "330105", 30.2770, 120.1620),
            hz("湖滨路汽车美容店", "湖滨路35号", "上城区", "330102", 30.2590, 120.1640),
            hz("宝石山车辆检测站", "保俶路66号", "西湖区", "330106", 30.2720, 120.1450),
            hz("文三路汽车维修厂", "文三路158号", "西湖区", "330106", 30.2790, 120.1380),
            hz("天目山路汽车4S店", "天目山路120号", "西湖区", "330106", 30.2730, 120.1320),
            hz("中河路汽车配件城", "中河北路90号", "上城区", "330102", 30.2680, 120.1680),
            hz("黄龙洞停车场", "曙光路15号", "西湖区", "330106", 30.2680, 120.1520),
            hz("钱江新城车务服务点", "富春路188号", "上城区", "330102", 30.2460, 120.2100),
            hz("滨江汽车产业园", "江南大道588号", "滨江区", "330108", 30.2080, 120.2120),
            hz("城西二手车中心", "古墩路701号", "西湖区", "330106", 30.2900, 120.0950),
            new PoiItem("外滩汽车服务站", "中山东一路18号", "上海市", "上海市", "021", "黄浦区", "310101",
                    new LatLonPoint(31.2400, 121.4900)),
            new PoiItem("人民广场二手车行", "西藏中路200号", "上海市", "上海市", "021", "黄浦区", "310101",
                    new LatLonPoint(31.2320, 121.4750)));

    private static PoiItem hz(String title, String snippet, String adName, String adCode, double lat, double lon) {
        return new PoiItem(title, snippet, "浙江省", "杭州市", "0571", adName, adCode, new LatLonPoint(lat, lon));
    }

    private StandInPlaces() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    public static PoiItem nearest(double lat, double lon) {
        PoiItem best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiItem item : PLACES) {
            double d = distance(lat, lon, item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            if (d < bestDistance) {
                bestDistance = d;
                best = item;
            }
        }
        return best;
    }

    public static boolean matches(String keyword, String... texts) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The device's last known position, GPS first, then network; null when there is none. */
    public static Location deviceLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Runs the answer later on the main looper, as the SDK answers asynchronously. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
