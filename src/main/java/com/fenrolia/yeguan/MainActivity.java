package com.fenrolia.yeguan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.fenrolia.yeguan.databinding.DialogPrivacyBinding;
import com.fenrolia.yeguan.util.CrashHandler;
import com.fenrolia.yeguan.util.SPUtils;

/**
 * The launcher: hosts the app's React root. On first start it asks for the privacy consent.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "yeguan";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SPUtils.getBoolean(this, "IS_AGREE", false)) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this);
        final DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.checkbox.isChecked()) {
                    Toast.makeText(MainActivity.this, "请先阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                SPUtils.saveBoolean(MainActivity.this, "IS_AGREE", true);
                CrashHandler.getInstance().init(getApplicationContext());
                SCApplication.getApplication().initSDKS();
                dialog.dismiss();
            }
        });
        binding.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
