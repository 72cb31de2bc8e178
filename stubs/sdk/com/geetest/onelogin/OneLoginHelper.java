// Stand-in for Geetest OneLogin's OneLoginHelper: one-tap sign-in answered from the device's own
// phone number (TelephonyManager.getLine1Number()); no number means one-tap is not available.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private Context context;
    private String phone;
    private AbstractOneLoginListener pendingListener;
    private boolean requestTokenSuccess;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context.getApplicationContext();
        return this;
    }

    // Pre-fetches the device's number.
    public void register(String appId, int timeout) {
        phone = readPhone();
    }

    public boolean isPreGetTokenResultValidate() {
        return phone != null;
    }

    // Hands the result to the listener on the main looper: status 200 with process_id, token
    // ("ol-" + Base64 of the number) and operator, or status 500 with errorCode and msg.
    public void requestToken(final AbstractOneLoginListener listener) {
        if (phone == null) {
            phone = readPhone();
        }
        final boolean success = phone != null;
        final Map<String, Object> result = new HashMap<>();
        result.put("process_id", UUID.randomUUID().toString().replace("-", ""));
        if (success) {
            result.put("status", 200);
            result.put("token", "ol-" + Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            result.put("operator", telephony().getSimOperator());
        } else {
            result.put("status", 500);
            result.put("errorCode", "-20101");
            result.put("msg", "no phone number on this device");
        }
        pendingListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pendingListener != listener) {
                    return;
                }
                pendingListener = null;
                requestTokenSuccess = success;
                listener.onResult(new JSONObject(result));
            }
        });
    }

    public boolean isRequestTokenSuccess() {
        return requestTokenSuccess;
    }

    // The result was handled: the token is spent, so the next request reads the number again.
    public void dealCallback() {
        phone = null;
        requestTokenSuccess = false;
    }

    // Drops a pending result.
    public void cancel() {
        pendingListener = null;
    }

    private String readPhone() {
        String number = telephony().getLine1Number();
        return number == null || number.isEmpty() ? null : number;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
