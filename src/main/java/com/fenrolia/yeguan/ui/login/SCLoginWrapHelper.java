package com.fenrolia.yeguan.ui.login;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the sign-in; may be called from an application context.
 */
public class SCLoginWrapHelper {
    public static void starLogintActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
