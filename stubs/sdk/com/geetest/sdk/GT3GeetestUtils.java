// Stand-in for the Geetest GT3 SDK's captcha runner: no dialog is drawn; the captcha "passes" and
// the listener gets the challenge of the register answer (api1) with a validate and seccode.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GT3GeetestUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    // Starts the flow: the listener may fetch the register answer now.
    public void startCustomFlow() {
        config.getListener().onButtonClick();
    }

    // Runs the captcha on the register answer set on the config; the result comes on the main looper.
    public void getGeetest() {
        final GT3Listener listener = config.getListener();
        JSONObject api1 = config.getApi1Json();
        final String challenge = api1 == null ? "" : api1.optString("challenge");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (challenge.isEmpty()) {
                    listener.onFailed(new GT3ErrorBean("-1", "no challenge in the register answer"));
                    return;
                }
                String validate = UUID.randomUUID().toString().replace("-", "");
                Map<String, String> result = new HashMap<>();
                result.put("geetest_challenge", challenge);
                result.put("geetest_validate", validate);
                result.put("geetest_seccode", validate + "|jordan");
                listener.onDialogResult(new JSONObject(result).toString());
            }
        });
    }

    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }
}
