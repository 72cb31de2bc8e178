// Stand-in for React Native's DefaultReactNativeHost: the engine flags are only declared.
package com.facebook.react.defaults;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public abstract class DefaultReactNativeHost extends ReactNativeHost {
    protected DefaultReactNativeHost(Application application) {
        super(application);
    }

    protected Boolean isHermesEnabled() {
        return true;
    }

    protected boolean isNewArchEnabled() {
        return false;
    }
}
