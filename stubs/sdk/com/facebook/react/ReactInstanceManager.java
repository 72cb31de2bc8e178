// Stand-in for React Native's ReactInstanceManager: no JS engine; the React context comes alive
// when the first ReactActivity starts and then holds the native modules of all packages.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mCurrentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = packages;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    void onHostResume(Activity activity) {
        if (mCurrentReactContext == null) {
            mCurrentReactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : mPackages) {
                mCurrentReactContext.addModules(reactPackage.createNativeModules(mCurrentReactContext));
            }
        }
        mCurrentReactContext.setCurrentActivity(activity);
    }
}
