/*
 * Static device and app lookups: the version name of the installed app, read through the
 * application context; the first non-loopback IPv4 address across all network interfaces; and the
 * screen width in pixels from the display metrics.
 */
package com.fenrolia.yeguan.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenrolia.yeguan.SCApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceHelper {
    public static String getAppVersion() {
        Context context = SCApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry yields an empty version rather than null.
            return "";
        }
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public static String getNetworkIP() {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, so
            // with several active networks the result is whichever address comes first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device with only IPv6 addresses gets "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
