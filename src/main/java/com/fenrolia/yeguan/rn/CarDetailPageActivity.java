/*
 * Hosts the React Native component "carDetail" and builds its launch properties from the launching
 * intent's data URI plus fixed values.
 */
package com.fenrolia.yeguan.rn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class CarDetailPageActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "carDetail";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {

                Bundle initialProperties = new Bundle();
                Intent intent = CarDetailPageActivity.this.getIntent();
                if (intent != null && intent.getData() != null) {
                    // carId is added only when the intent carries a data URI, and it is null if
                    // that URI has no carId query parameter.
                    initialProperties.putString("carId", intent.getData().getQueryParameter("carId"));
                }

                // merchantId and saleStatus are fixed and set whether or not an intent exists.
                initialProperties.putString("merchantId", "1002165");
                initialProperties.putString("saleStatus", "2");
                // Logs the whole property bundle as JSON.
                Log.e("dev-carId", "传递的参数：" + JSON.toJSONString(initialProperties));
                return initialProperties;
            }
        };
    }
}
