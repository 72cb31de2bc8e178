/*
 * Runs a runtime permission request built by chaining with, setRequestCode and permissions, then
 * request. If every permission is already held, the granted handler runs at once; otherwise a
 * one-time launcher is registered on the activity's result registry, the system dialog is shown,
 * and its answer picks the granted, never-ask-again or denied handler. Handlers are found by
 * reflection among the activity's methods, matched by annotation type and request code.
 */
package com.fenrolia.yeguan.util.permission;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import android.content.pm.PackageManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Asks for runtime permissions and delivers the answer itself to the activity's method annotated
 * with the request code: granted, denied, or denied with "never ask again".
 */
public class MPermission {
    private final FragmentActivity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static MPermission with(FragmentActivity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * permissions must be set before this call; the loop ANDs every check, so one missing
     * permission sends the whole set to the dialog.
     */
    public void request() {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            invoke(OnMPermissionGranted.class);
            return;
        }
        // A one-slot array lets the callback reach the launcher, which exists only once register
        // has returned.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // The key includes the request code, so requests with different codes register under
        // different keys.
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register("MPermission" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistering on the first answer makes the launcher single-use.
                        launcher[0].unregister();
                        boolean neverAskAgain = false;
                        for (String permission : permissions) {
                            // A permission that was refused while the system no longer offers a
                            // rationale for it is taken as refused with never ask again.
                            neverAskAgain |= !Boolean.TRUE.equals(result.get(permission))
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                        }
                        // An empty result counts as not granted.
                        if (!result.containsValue(false) && !result.isEmpty()) {
                            invoke(OnMPermissionGranted.class);
                        } else if (neverAskAgain) {
                            invoke(OnMPermissionNeverAskAgain.class);
                        } else {
                            invoke(OnMPermissionDenied.class);
                        }
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }

    private void invoke(Class<? extends Annotation> type) {
        // Only methods declared in the activity's own class are searched, not inherited ones; the
        // first match is called with no arguments, and if none matches nothing happens.
        for (Method method : activity.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && code(annotation) == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(activity);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    private static int code(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) return ((OnMPermissionGranted) annotation).value();
        if (annotation instanceof OnMPermissionDenied) return ((OnMPermissionDenied) annotation).value();
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
