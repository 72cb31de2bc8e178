/*
 * Shows whether the app holds each of six capabilities (phone state, storage, location,
 * notifications, camera, audio) and sends the user to the system settings page to change them.
 * onCreate binds the rows once. onResume re-reads every status through initPermission, so labels
 * follow changes made in system settings. Every row tap, whichever capability it is for, leads to
 * the same app-details settings screen through gotoSetting, and the screen never asks for a
 * permission itself.
 */
package com.fenrolia.yeguan.ui.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fenrolia.yeguan.R;

public class PermissionSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tvPhoneState;
    TextView tvWriteRead, tvLocation, tvNotify, tvCamare, tvAudio;
    private LinearLayout ll_phone_state, ll_write_read, ll_location, ll_notify,
            ll_camare, ll_audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the status bar draws dark icons over a light background
        // from the first frame.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_permission_setting);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is read each time the screen shows, so a change made in system settings shows on
        // the way back.
        initPermission();
    }

    /**
     * Must run before the first onResume, because initPermission writes to the TextViews found
     * here and would throw on null fields otherwise.
     */
    private void initViews() {
        tvPhoneState = findViewById(R.id.tv_phone_state);
        tvWriteRead = findViewById(R.id.tv_write_read);
        tvLocation = findViewById(R.id.tv_location);
        tvNotify = findViewById(R.id.tv_notify);
        tvCamare = findViewById(R.id.tv_camare);
        tvAudio = findViewById(R.id.tv_audio);
        rl_back = findViewById(R.id.rl_back);
        ll_phone_state = findViewById(R.id.ll_phone_state);
        ll_write_read = findViewById(R.id.ll_write_read);
        ll_location = findViewById(R.id.ll_location);
        ll_notify = findViewById(R.id.ll_notify);
        ll_camare = findViewById(R.id.ll_camare);
        ll_audio = findViewById(R.id.ll_audio);
        // The back button and all six rows share this activity as listener, and onClick tells them
        // apart by view id.
        rl_back.setOnClickListener(this);
        ll_phone_state.setOnClickListener(this);
        ll_write_read.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_notify.setOnClickListener(this);
        ll_camare.setOnClickListener(this);
        ll_audio.setOnClickListener(this);
    }

    /**
     * Each block follows one rule: granted shows "已开启" in grey #999999, otherwise "去设置" in orange
     * #ff6600. Changing the look of one row means changing its pair of setText/setTextColor calls
     * in both branches.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            tvPhoneState.setText("已开启");
            tvPhoneState.setTextColor(Color.parseColor("#999999"));
        } else {
            tvPhoneState.setText("去设置");
            tvPhoneState.setTextColor(Color.parseColor("#ff6600"));
        }
        // Storage counts as on only when both write and read are granted, so holding just one of
        // them still shows the orange "去设置" label.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            tvWriteRead.setText("已开启");
            tvWriteRead.setTextColor(Color.parseColor("#999999"));
        } else {
            tvWriteRead.setText("去设置");
            tvWriteRead.setTextColor(Color.parseColor("#ff6600"));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            tvLocation.setText("已开启");
            tvLocation.setTextColor(Color.parseColor("#999999"));
        } else {
            tvLocation.setText("去设置");
            tvLocation.setTextColor(Color.parseColor("#ff6600"));
        }
        // Notifications are not a runtime permission, so this reads the app-level notification
        // switch instead of calling checkSelfPermission.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            tvNotify.setText("已开启");
            tvNotify.setTextColor(Color.parseColor("#999999"));
        } else {
            tvNotify.setText("去设置");
            tvNotify.setTextColor(Color.parseColor("#ff6600"));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            tvCamare.setText("已开启");
            tvCamare.setTextColor(Color.parseColor("#999999"));
        } else {
            tvCamare.setText("去设置");
            tvCamare.setTextColor(Color.parseColor("#ff6600"));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            tvAudio.setText("已开启");
            tvAudio.setTextColor(Color.parseColor("#999999"));
        } else {
            tvAudio.setText("去设置");
            tvAudio.setTextColor(Color.parseColor("#ff6600"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen, and the break after the block keeps it from falling through
            // into the row cases.
            case R.id.rl_back: {
                finish();
            }
            break;
            // Every row falls through to the same call, so the screen opened does not depend on
            // which capability was tapped.
            case R.id.ll_phone_state:
            case R.id.ll_write_read:
            case R.id.ll_location:
            case R.id.ll_notify:
            case R.id.ll_camare:
            case R.id.ll_audio:
                gotoSetting();
                break;
        }
    }

    /**
     * Opens the system details page for the package named in the literal below, not one read at
     * runtime. That literal must match the installed application id for the page to belong to this
     * app.
     */
    public void gotoSetting() {
        Intent localIntent = new Intent();
        try {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", "com.fenrolia.yeguan", null));
            startActivity(localIntent);
        } catch (Exception e) {
            // Any exception from the first launch, such as no activity handling the details
            // action, leads to the general application settings list instead. This second launch
            // has no catch of its own.
            startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
        }
    }
}
