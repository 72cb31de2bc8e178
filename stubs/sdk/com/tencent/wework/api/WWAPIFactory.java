// Stand-in for the WeWork (WeCom) SDK's WWAPIFactory: the API only records its schema.
package com.tencent.wework.api;

import android.content.Context;

public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return schema != null && !schema.isEmpty();
            }
        };
    }
}
