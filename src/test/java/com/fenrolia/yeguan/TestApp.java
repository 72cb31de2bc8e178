package com.fenrolia.yeguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.bridge.ReactContext;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.fenrolia.yeguan.rn.AndroidModule;
import com.fenrolia.yeguan.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's and the JS side's part in tests: the backend replacement, the app's start, the
 * native module, the events the JS side receives, and the hand-over between screens.
 */
public final class TestApp {
    public static final String DEMO_PHONE = "13800000001";
    private static BackendServer server;
    private static final List<Object[]> EVENTS = new ArrayList<>();
    /** Each started screen with the activity that started it and the intent it was started with. */
    private static final Map<Activity, Object[]> PARENTS = new HashMap<>();
    private static Activity current;

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("yeguan.server", server.url());
        return server;
    }

    /** Starts the app as after an earlier consent: MainActivity up, React context live. */
    public static MainActivity start() {
        server();
        SCApplication app = SCApplication.getApplication();
        SPUtils.saveBoolean(app, "IS_AGREE", true);
        app.initSDKS();
        EVENTS.clear();
        PARENTS.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactContext context = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        context.addJSEventListener((name, data) -> EVENTS.add(new Object[]{name, data}));
        current = activity;
        return activity;
    }

    public static AndroidModule module() {
        return SCApplication.getApplication().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(AndroidModule.class);
    }

    public static List<Object[]> events() {
        return EVENTS;
    }

    /** Builds and resumes the screen that the last startActivity(ForResult) asked for. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        PARENTS.put(activity, new Object[]{current, intent});
        current = activity;
        return activity;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void finish(Activity activity) {
        Object[] parent = PARENTS.get(activity);
        current = (Activity) parent[0];
        shadowOf(current).receiveResult((Intent) parent[1], shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (background HTTP included), 10 s at most. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The text of the latest toast, also of ToastShowUtils' own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view != null ? ((TextView) view.findViewById(R.id.tvToast)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Signs the demo user in through the backend as the login screen does, and saves the user. */
    public static SCUserInfoResponse login() {
        String base = server().url();
        JsonObject register = post(base + "/userprod/geetest/register?client_type=native", null);
        String challenge = JsonParser.parseString(register.get("data").getAsString()).getAsJsonObject()
                .get("challenge").getAsString();
        post(base + "/userprod/geetest/validate", "{\"geetest_challenge\":\"" + challenge
                + "\",\"business_type\":\"login\",\"business_param\":{\"phone\":\"" + DEMO_PHONE + "\"}}");
        JsonObject login = post(base + "/userprod/user/login", "{\"loginType\":1,\"phone\":\"" + DEMO_PHONE
                + "\",\"authorCode\":\"" + server.smsCode(DEMO_PHONE) + "\"}");
        SCUserInfoResponse user = new Gson().fromJson(login.get("data"), SCUserInfoResponse.class);
        SCUserInfoConfig.saveUserinfo(user);
        return user;
    }

    /** GET (json null) or POST of JSON to the backend; the answer's envelope. */
    public static JsonObject post(String url, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
