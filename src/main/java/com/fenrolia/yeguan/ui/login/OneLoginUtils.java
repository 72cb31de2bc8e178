/*
 * Drives carrier one-tap sign-in through the OneLogin SDK. init is called once with a context to
 * start the SDK and begin the token pre-fetch. Later, requestToken on an instance adds an "other
 * login" view to the authorization page and asks for a token. login sends a token to the login
 * endpoint; on success it stores the user and opens MainActivity as a new task. An SDK failure or
 * a server failure falls to toLogin, which opens LoginActivity. Every branch here ends by calling
 * oneLoginResult.onResult, so the caller learns that the flow is over.
 */
package com.fenrolia.yeguan.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.databinding.GtDemoLayoutOtherLoginBinding;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.util.DeviceHelper;
import com.fenrolia.yeguan.util.SPUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.listener.CustomInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One-tap sign-in through the carrier (OneLogin).
 */
public class OneLoginUtils {
    private static final String ONE_LOGIN_APP_ID = "yeguan-onelogin";
    /**
     * Inflates the custom view, starts the next screens and gives the login request its context.
     */
    private final Activity activity;
    /**
     * Called when a branch of the sign-in has finished; it carries no data, so the caller only
     * learns that the flow ended.
     */
    private final OneLoginResult oneLoginResult;

    public OneLoginUtils(Activity activity, OneLoginResult oneLoginResult) {
        this.activity = activity;
        this.oneLoginResult = oneLoginResult;
    }

    /**
     * Starts the SDK and pre-fetches the carrier's token.
     */
    public static void init(Context context) {
        OneLoginHelper.with().init(context, ONE_LOGIN_APP_ID);
        // register follows init with the same app id and starts the pre-fetch that
        // SCLoginWrapHelper later checks through isPreGetTokenResultValidate.
        OneLoginHelper.with().register(ONE_LOGIN_APP_ID, 8000);
    }

    /**
     * Opens the authorization page. Its token signs in; the "other login" link or no number
     * leads to the SMS login; backing out only ends. Every outcome reports to oneLoginResult.
     */
    public void requestToken() {
        // A fresh copy of the link view is inflated from this activity on each call.
        GtDemoLayoutOtherLoginBinding otherLogin = GtDemoLayoutOtherLoginBinding.inflate(activity.getLayoutInflater());
        // Registered under the key "other_login" before requestToken, so the page built by the SDK
        // includes it; a click on it goes to the SMS login through toLogin.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("other_login", new AuthRegisterViewConfig.Builder()
                .setView(otherLogin.getRoot())
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        toLogin();
                    }
                })
                .build());
        OneLoginHelper.with().requestToken(new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                OneLoginHelper.with().dealCallback();
                // Status 200 carries the carrier token for the login request. The error code
                // "-20301" only reports the end and opens no screen. Any other result falls back
                // to the SMS login.
                if (jsonObject.optInt("status") == 200) {
                    login(jsonObject.optString("token"));
                } else if ("-20301".equals(jsonObject.optString("errorCode"))) {
                    oneLoginResult.onResult();
                } else {
                    toLogin();
                }
            }
        });
    }

    private void login(String token) {
        Map<String, Object> params = new HashMap<>();
        // The body holds fixed source and loginType values, the app version, the carrier token and
        // the device's IPv4 address; a version or address that can't be found is sent as "" from
        // DeviceHelper.
        params.put("source", 14);
        params.put("version", DeviceHelper.getAppVersion());
        params.put("loginType", 2);
        params.put("token", token);
        params.put("ip", DeviceHelper.getNetworkIP());
        HttpHelper.getInstance()
                .appendUrl("/userprod/user/login")
                .addJsonParam(params)
                .jsonPost(new HttpCallBack<SCUserInfoResponse>(activity) {
                    @Override
                    public void onSuccessed(SCUserInfoResponse response) {
                        SCUserInfoResponse user = response.getData();
                        // As LoginActivity.updateUserInfo: save, remember the phone, open the home page.
                        SCUserInfoConfig.saveUserinfo(user);
                        SPUtils.saveString(activity, "LAST_PHONE", user.getUsername());
                        SCUserInfoConfig.deleteMessageInfo();
                        Intent intent = new Intent(activity, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task,
                        // which removes this activity and any screens behind it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        // Reported only after the home page has been started.
                        oneLoginResult.onResult();
                    }

                    @Override
                    public void onFailured(String code, String msg) {
                        // The server's message is shown before the fallback to the SMS login.
                        ToastShowUtils.showFailedToast(msg);
                        toLogin();
                    }
                });
    }

    /**
     * Opens the SMS login screen and then reports the end. The link, SDK failures and server
     * failures all come here.
     */
    private void toLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        oneLoginResult.onResult();
    }
}
