/*
 * Exercises LoginActivity, opened through AndroidModule, against the backend: a full SMS sign-in,
 * the order of the input checks and their toasts, and the return to login when the backend refuses
 * a stored session. The SMS code is read back from the backend with smsCode. A successful login
 * saves the user in SCUserInfoConfig, stores the phone under LAST_PHONE and starts MainActivity in
 * a cleared task.
 */
package com.fenrolia.yeguan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.TestApp;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.BaseResponseModel;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.ui.common.WebviewActivity;
import com.fenrolia.yeguan.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000002";

    /**
     * Each call restarts MainActivity but keeps the preferences of the current test, which the
     * second visit in the first test relies on.
     */
    private LoginActivity openLogin() {
        TestApp.start();
        TestApp.module().openLogin();
        return TestApp.next(LoginActivity.class);
    }

    @Test
    public void signsInWithTheSmsCodeTheServerSent() {
        LoginActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.et_phone);
        phone.setText(PHONE);
        // The field groups digits as typed, so 13800000002 reads as 138 0000 0002.
        assertEquals("138 0000 0002", phone.getText().toString());
        Button getCode = activity.findViewById(R.id.btn_get_code);
        getCode.performClick();
        // the countdown starts a second after the server has sent the code
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !getCode.isEnabled();
        });
        // Once the countdown has begun, the button shows the remaining seconds in front of the
        // retry text.
        assertTrue(getCode.getText().toString().matches("\\d+s后重新获取"));

        ((EditText) activity.findViewById(R.id.et_code)).setText(TestApp.server().smsCode(PHONE));
        ((CheckBox) activity.findViewById(R.id.cb_login)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        // Login answers asynchronously, so the test waits for the screen to finish before reading
        // the intent it started.
        TestApp.await(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK with NEW_TASK leaves MainActivity alone in its task, so going back cannot
        // return to the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals(PHONE, SCUserInfoConfig.getUserinfo().getUsername());
        assertEquals(PHONE, SPUtils.getString(activity, "LAST_PHONE", ""));

        // the next visit starts with the last phone
        LoginActivity again = openLogin();
        assertEquals("138 0000 0002", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void inputIsCheckedInOrderBeforeAnyRequest() {
        LoginActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.et_phone);
        Button login = activity.findViewById(R.id.btn_login);
        // Four digits fail the phone check, so both login and get-code stop there before any
        // request is made.
        phone.setText("1234");
        login.performClick();
        assertEquals("手机号码格式有误", TestApp.toast());
        activity.findViewById(R.id.btn_get_code).performClick();
        assertEquals("手机号码格式有误", TestApp.toast());
        phone.setText(PHONE);
        login.performClick();
        // With a valid phone the code check comes next, and the agreement checkbox is checked
        // last.
        assertEquals("请输入验证码", TestApp.toast());
        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");
        login.performClick();
        assertEquals("请选择同意用户协议", TestApp.toast());

        // a wrong code is refused by the server
        ((CheckBox) activity.findViewById(R.id.cb_login)).setChecked(true);
        // 123456 is not the code the server sent. The server's error toast replaces the agreement
        // toast, no user is saved and the screen stays open.
        login.performClick();
        TestApp.await(() -> !"请选择同意用户协议".equals(TestApp.toast()));
        assertNull(SCUserInfoConfig.getUserinfo());
        assertFalse(activity.isFinishing());

        // The privacy link opens WebviewActivity with its own title.
        activity.findViewById(R.id.tv_privacy).performClick();
        WebviewActivity web = TestApp.next(WebviewActivity.class);
        assertEquals("隐私协议", ((android.widget.TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void anExpiredSessionLeadsBackToTheLogin() {
        TestApp.start();
        // This user is saved only locally, with merchantId 9999, so the backend is expected to
        // treat the request as coming from an expired session.
        SCUserInfoConfig.saveUserinfo(new com.google.gson.Gson().fromJson(
                "{\"userId\":1,\"username\":\"13800000009\",\"merchantId\":9999}", SCUserInfoResponse.class));
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", 9999);
        final boolean[] called = new boolean[1];
        HttpHelper.getInstance().appendUrl("/userprod/user/getUsersByMerchantId").addGetParam(params)
                .get(new HttpCallBack<BaseResponseModel>(SCApplication.getApplication()) {
                    @Override
                    public void onSuccessed(BaseResponseModel result) {
                        called[0] = true;
                    }

                    @Override
                    public void onFailured(String code, String msg) {
                        called[0] = true;
                    }
                });
        // The refusal clears the stored user and opens LoginActivity, and neither callback method
        // runs, because called stays false.
        TestApp.await(() -> SCUserInfoConfig.getUserinfo() == null);
        TestApp.next(LoginActivity.class);
        assertFalse(called[0]);
    }
}
