// Stand-in for React Native's ReactContext: the live native modules, the current activity and
// the event channel to the JS side, whose listeners are registered with addJSEventListener.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> mModules = new ArrayList<>();
    private final List<ActivityEventListener> mActivityEventListeners = new ArrayList<>();
    private final List<DeviceEventManagerModule.JSEventListener> mJSEventListeners = new ArrayList<>();
    /**
     * Held strongly; the library keeps the current activity behind a weak reference.
     */
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addModules(List<NativeModule> modules) {
        mModules.addAll(modules);
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mModules) {
            if (moduleInterface.isInstance(module)) return (T) module;
        }
        return null;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : new ArrayList<>(mActivityEventListeners)) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void addJSEventListener(DeviceEventManagerModule.JSEventListener listener) {
        mJSEventListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> jsInterface) {
        // Whatever interface is asked for, this gives an event emitter; the library hands back a
        // proxy of the requested JS module.
        return (T) new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                Log.i("ReactNativeJS", "event " + eventName + ": " + data);
                for (DeviceEventManagerModule.JSEventListener listener : new ArrayList<>(mJSEventListeners)) {
                    // Listeners run at once on the caller's thread; the library delivers events on
                    // the JS thread.
                    listener.onEvent(eventName, data);
                }
            }
        };
    }
}
