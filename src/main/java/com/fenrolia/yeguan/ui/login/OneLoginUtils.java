package com.fenrolia.yeguan.ui.login;

import android.content.Context;

import com.geetest.onelogin.OneLoginHelper;

/**
 * One-tap sign-in through the carrier (OneLogin).
 */
public class OneLoginUtils {
    private static final String ONE_LOGIN_APP_ID = "yeguan-onelogin";

    /**
     * Starts the SDK and pre-fetches the carrier's token.
     */
    public static void init(Context context) {
        OneLoginHelper.with().init(context, ONE_LOGIN_APP_ID);
        OneLoginHelper.with().register(ONE_LOGIN_APP_ID, 8000);
    }
}
