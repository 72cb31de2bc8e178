package com.fenrolia;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Flipper is React Native's developer tool; developer support is off in this app, so nothing
 * is started.
 */
public class ReactNativeFlipper {
    public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    }
}
