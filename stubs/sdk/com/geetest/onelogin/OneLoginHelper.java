// Stand-in for Geetest OneLogin's OneLoginHelper: one-tap sign-in answered from the device's own
// phone number (TelephonyManager.getLine1Number()); no number means one-tap is not available.
// With a number, requestToken shows an authorization page (a dialog over the app's resumed
// screen) with the masked number, the one-tap button and the app's registered views.
package com.geetest.onelogin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private Context context;
    private String phone;
    private Activity resumed;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();

    // Keeps the app's resumed screen, on which the authorization page shows.
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            resumed = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(tracker);
        return this;
    }

    // Pre-fetches the device's number.
    public void register(String appId, int timeout) {
        phone = readPhone();
    }

    public boolean isPreGetTokenResultValidate() {
        return phone != null;
    }

    public void addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    // Without a number the listener gets status 500 at once; with one, the authorization page
    // shows: its button answers status 200 with process_id, token ("ol-" + Base64 of the number)
    // and operator, backing out answers status 500 with errorCode -20301, and a registered view
    // closes the page and hands its click to the app. Results come on the main looper.
    public void requestToken(final AbstractOneLoginListener listener) {
        if (phone == null) {
            phone = readPhone();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone == null) {
                    listener.onResult(error("-20101", "no phone number on this device"));
                } else {
                    showAuthPage(listener);
                }
            }
        });
    }

    // The result was handled: the token is spent, so the next request reads the number again.
    public void dealCallback() {
        phone = null;
    }

    private void showAuthPage(final AbstractOneLoginListener listener) {
        final Dialog page = new Dialog(resumed);
        LinearLayout root = new LinearLayout(resumed);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(resumed);
        number.setId(android.R.id.text1);
        number.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        root.addView(number);
        Button auth = new Button(resumed);
        auth.setId(android.R.id.button1);
        auth.setText("本机号码一键登录");
        auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.dismiss();
                Map<String, Object> result = new HashMap<>();
                result.put("status", 200);
                result.put("process_id", UUID.randomUUID().toString().replace("-", ""));
                result.put("token", "ol-" + Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                result.put("operator", telephony().getSimOperator());
                listener.onResult(new JSONObject(result));
            }
        });
        root.addView(auth);
        for (final AuthRegisterViewConfig config : registerViews.values()) {
            View view = config.getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.dismiss();
                    config.getCustomInterface().onClick(v.getContext());
                }
            });
            root.addView(view);
        }
        page.setContentView(root);
        page.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onResult(error("-20301", "user cancelled"));
            }
        });
        page.show();
    }

    private static JSONObject error(String errorCode, String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("status", 500);
        result.put("process_id", UUID.randomUUID().toString().replace("-", ""));
        result.put("errorCode", errorCode);
        result.put("msg", msg);
        return new JSONObject(result);
    }

    private String readPhone() {
        String number = telephony().getLine1Number();
        return number == null || number.isEmpty() ? null : number;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
