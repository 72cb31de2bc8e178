/*
 * Builds each toast from a freshly inflated layout on the application context, so it can be shown
 * without an activity; the three public methods differ only in the icon they pass to show.
 */
package com.fenrolia.yeguan.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.databinding.ScLayoutToastBinding;

/**
 * Toasts with an icon (layout sc_layout_toast): success, failure and plain tip.
 */
public class ToastShowUtils {
    public static void showSuccessToast(String msg) {
        show(msg, R.mipmap.ic_toast_success);
    }

    public static void showFailedToast(String msg) {
        show(msg, R.mipmap.ic_toast_failed);
    }

    public static void showTipToast(String msg) {
        show(msg, 0);
    }

    private static void show(String msg, int icon) {
        SCApplication context = SCApplication.getApplication();
        ScLayoutToastBinding binding = ScLayoutToastBinding.inflate(LayoutInflater.from(context));
        binding.tvToast.setText(msg);
        // An icon of 0 means no icon: the image view is taken out of the layout instead of being
        // given a resource.
        if (icon == 0) {
            binding.ivToast.setVisibility(android.view.View.GONE);
        } else {
            binding.ivToast.setImageResource(icon);
        }
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
