/*
 * Keeps the signed-in user in two places: a copy on the application object and a Gson JSON string
 * in the "sc_user_info" preferences. Reads use the in-memory copy and parse the JSON only when
 * that copy is null. Saves and deletes change both places. Login state and merchant registration
 * are derived from that user.
 */
package com.fenrolia.yeguan.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.google.gson.Gson;

/**
 * The saved user and company: kept on the application and, as JSON, in SharedPreferences.
 */
public class SCUserInfoConfig {
    private static final String USER_INFO = "USER_INFO";
    private static final String COMPANY_INFO = "COMPANY_INFO";
    private static final String MESSAGE_INFO = "MESSAGE_INFO";

    private static SharedPreferences sp() {
        return SCApplication.getApplication().getSharedPreferences("sc_user_info", Context.MODE_PRIVATE);
    }

    public static void saveUserinfo(SCUserInfoResponse userInfo) {
        SCApplication.getApplication().setUserinfoModel(userInfo);
        // The memory copy is set at once, while apply() writes to disk asynchronously.
        sp().edit().putString(USER_INFO, new Gson().toJson(userInfo)).apply();
    }

    public static SCUserInfoResponse getUserinfo() {
        SCApplication application = SCApplication.getApplication();
        // After a restart the memory copy is null, so the saved JSON is parsed once and cached;
        // with nothing saved the result stays null.
        if (application.getUserinfoModel() == null) {
            String json = sp().getString(USER_INFO, null);
            if (json != null) application.setUserinfoModel(new Gson().fromJson(json, SCUserInfoResponse.class));
        }
        return application.getUserinfoModel();
    }

    public static void deteleUserInfo() {
        SCApplication.getApplication().setUserinfoModel(null);
        sp().edit().remove(USER_INFO).apply();
    }

    public static void deteleCompanyInfo() {
        SCApplication.getApplication().setCompanyInfoModel(null);
        sp().edit().remove(COMPANY_INFO).apply();
    }

    public static void deleteMessageInfo() {
        // Only the preference entry is removed; no in-memory message copy is touched here.
        sp().edit().remove(MESSAGE_INFO).apply();
    }

    public static boolean isLogin() {
        return getUserinfo() != null;
    }

    public static boolean isRegisterMerchant() {
        SCUserInfoResponse userInfo = getUserinfo();
        // A null or zero merchantId counts as not registered; 15 gives true, 0 gives false.
        return userInfo != null && userInfo.getMerchantId() != null && userInfo.getMerchantId() > 0;
    }
}
