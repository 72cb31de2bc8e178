/*
 * Hosts the React Native component registered as "search".
 */
package com.fenrolia.yeguan.rn;

import com.facebook.react.ReactActivity;

public class SearchPageActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "search";
    }
}
