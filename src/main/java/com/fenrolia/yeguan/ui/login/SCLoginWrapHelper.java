package com.fenrolia.yeguan.ui.login;

import android.content.Context;
import android.content.Intent;

import com.geetest.onelogin.OneLoginHelper;

/**
 * Opens the sign-in: one-tap when the carrier's pre-fetch is valid, else the SMS login; may be
 * called from an application context.
 */
public class SCLoginWrapHelper {
    public static void startLoginActivity(Context context) {
        Class<?> screen = OneLoginHelper.with().isPreGetTokenResultValidate()
                ? OneLoginDialogStyleActivity.class : LoginActivity.class;
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
