/*
 * Hosts the React root registered under "yeguan" and, until the user agrees, shows a consent
 * dialog over it at each start. Agreement is the boolean "IS_AGREE" read and written through
 * SPUtils. Only the confirm button sets it, and only there does this screen start the crash
 * handler and the application's SDKs.
 */
package com.fenrolia.yeguan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.fenrolia.yeguan.databinding.DialogPrivacyBinding;
import com.fenrolia.yeguan.ui.common.WebviewActivity;
import com.fenrolia.yeguan.util.CrashHandler;
import com.fenrolia.yeguan.util.SPUtils;

/**
 * The launcher: hosts the app's React root. On first start it asks for the privacy consent.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        // React Native loads the JS component registered under this name, so it must match the
        // name the bundle registers.
        return "yeguan";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as false, so a fresh install shows the dialog.
        if (!SPUtils.getBoolean(this, "IS_AGREE", false)) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this);
        final DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Back presses and outside taps cannot close the dialog; it ends only through confirm or
        // refuse.
        dialog.setCancelable(false);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the ticked checkbox, a toast asks the user to tick the agreement first,
                // and the dialog stays open.
                if (!binding.checkbox.isChecked()) {
                    Toast.makeText(MainActivity.this, "请先阅读并勾选同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is saved first, so later launches skip the dialog; crash handling and
                // SDK startup follow.
                SPUtils.saveBoolean(MainActivity.this, "IS_AGREE", true);
                CrashHandler.getInstance().init(getApplicationContext());
                SCApplication.getApplication().initSDKS();
                dialog.dismiss();
            }
        });
        // 《用户协议》 and 《隐私政策》 open the documents, as on the login screen
        View.OnClickListener document = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both links: the service view opens the user agreement and
                // any other view opens the privacy page, each in WebviewActivity with its title.
                boolean service = v == binding.tvService;
                startActivity(new Intent(MainActivity.this, WebviewActivity.class)
                        .putExtra("url", "https://m.company.example/static/protocol/" + (service ? "service" : "privacy") + ".html")
                        .putExtra("bundleTitle", service ? "用户协议" : "隐私协议"));
            }
        };
        binding.tvService.setOnClickListener(document);
        binding.tvPrivacy.setOnClickListener(document);
        binding.btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved, so IS_AGREE stays false and the dialog returns on the next
                // launch.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
