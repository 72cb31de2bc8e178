package com.fenrolia.yeguan.rn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fenrolia.yeguan.ui.login.LoginActivity;

/**
 * Opens the native screens for the JS side. Screens send their results as events themselves;
 * those that only set a result resolve the method's Promise with the result's extras.
 */
public class AndroidModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    private Promise mPromise;
    private int mRequestCode;

    public AndroidModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "AndroidModule";
    }

    @ReactMethod
    public void openLogin() {
        start(new Intent(getCurrentActivity(), LoginActivity.class));
    }

    private void start(Intent intent) {
        getCurrentActivity().startActivity(intent);
    }

    private void startForResult(Intent intent, int requestCode, Promise promise) {
        mPromise = promise;
        mRequestCode = requestCode;
        getCurrentActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mPromise == null || requestCode != mRequestCode) return;
        Promise promise = mPromise;
        mPromise = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            promise.resolve(data.getExtras());
        } else {
            promise.reject("CANCELLED", "no result");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}

