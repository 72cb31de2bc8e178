// Stand-in for the WeWork (WeCom) SDK's IWWAPI: a sign-in service, not rebuilt.
package com.tencent.wework.api;

public interface IWWAPI {
    boolean registerApp(String schema);
}
