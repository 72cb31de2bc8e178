// Stand-in for React Native's ReactActivityDelegate: instead of rendering the JS component it
// shows a plain view naming the component and its launch options.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /**
     * No React root is built and the instance manager is not touched, so the React context first
     * comes alive at onResume; the library starts creating it here, in the background.
     */
    void onCreate() {
        TextView root = new TextView(mActivity);
        Bundle options = getLaunchOptions();
        StringBuilder text = new StringBuilder("React component: " + mMainComponentName);
        if (options != null) {
            for (String key : options.keySet()) {
                text.append('\n').append(key).append(" = ").append(options.get(key));
            }
        }
        root.setText(text);
        mActivity.setContentView(root);
    }

    void onResume() {
        getReactInstanceManager().onHostResume(mActivity);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReactContext context = getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            context.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }
}
