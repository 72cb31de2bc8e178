/*
 * Scans codes from a camera preview shown on a surface. When the surface exists the camera
 * permission is requested, and once it is granted openCamera runs and frames go one at a time,
 * through a one-shot callback, to the ZXing decoder. A decoded text, or a VIN the recognition API
 * reads from a picked picture, goes to returnResult, which finishes with it as "result". The
 * camera field is shared by the surface callbacks, the decoding loop and the flash toggle; each
 * checks it for null because surfaceDestroyed releases and clears it.
 */
package com.fenrolia.yeguan.views.qrphoto.qr;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fenrolia.yeguan.databinding.ActivityQrBinding;
import com.fenrolia.yeguan.util.StringUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.util.permission.MPermission;
import com.fenrolia.yeguan.util.permission.OnMPermissionGranted;
import com.fenrolia.yeguan.util.vin.SCVinApiUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a VIN barcode or QR code with the camera, or reads the VIN of a picked picture through
 * the VIN recognition API. Returns it as the extra "result".
 */
public class QrActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, View.OnClickListener {
    /**
     * REQUEST_CAMERA matches the permission grant to openCamera; REQUEST_PICTURE matches the
     * picker result.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PICTURE = 101;

    private ActivityQrBinding binding;
    private Camera camera;
    /**
     * Torch state, flipped on each flash tap while a camera is open.
     */
    private boolean lightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.capturePreview.getHolder().addCallback(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivFlashLight.setOnClickListener(this);
        binding.ivPhoto.setOnClickListener(this);
        binding.tvLocalPic.setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened only after the surface exists, because setPreviewDisplay needs its
        // holder.
        MPermission.with(this).setRequestCode(REQUEST_CAMERA).permissions(Manifest.permission.CAMERA).request();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping so no frame arrives during release. Nulling
            // camera keeps pending decode results from asking for more frames.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @OnMPermissionGranted(REQUEST_CAMERA)
    public void openCamera() {
        try {
            camera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees for portrait; frames passed to the
            // decoder keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(binding.capturePreview.getHolder());
            // One frame is delivered, and the next is requested only after that frame's decode
            // ends, so at most one decode runs at a time.
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is busy or absent; a toast is
            // shown and no preview starts.
            ToastShowUtils.showFailedToast("相机打开失败");
        }
    }

    // Each frame is decoded off the main thread; without a code the next frame is asked for.
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The preview size is read on the callback thread, before the worker starts, so the worker
        // never touches the camera.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        new Thread() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            returnResult(text);
                        } else if (camera != null) {
                            // Checked on the UI thread because the surface may have been destroyed
                            // while the frame was decoding.
                            camera.setOneShotPreviewCallback(QrActivity.this);
                        }
                    }
                });
            }
        }.start();
    }

    private static String decode(byte[] yuv, int width, int height) {
        // TRY_HARDER spends more time per frame to find codes that a quick pass would miss.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Reads the first width × height bytes of the frame, the luminance plane, with no crop and
        // no mirroring; a 1280 × 720 frame gives 921,600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            // No code in the frame gives null, which makes the UI thread request another frame.
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            finish();
        } else if (v == binding.ivFlashLight) {
            if (camera != null) {
                lightOn = !lightOn;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                binding.ivFlashLight.setSelected(lightOn);
            }
        } else {
            // ivPhoto and tvLocalPic both land here and open the system content picker for any
            // image type.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, does nothing and scanning goes on.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            recognise(data.getData());
        }
    }

    // Copies the picture to a file and asks the VIN recognition API on a worker thread.
    private void recognise(final Uri uri) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // One fixed cache file, overwritten by each pick.
        final File file = new File(getCacheDir(), "vin_picture");
        new Thread() {
            @Override
            public void run() {
                // Stays empty when the copy or the API call fails, which the UI thread reports as
                // not recognised.
                String vin = "";
                try {
                    InputStream in = getContentResolver().openInputStream(uri);
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                    // The API takes a file path, which is why the content URI is copied to a file
                    // first.
                    vin = SCVinApiUtils.api(file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String result = vin;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden on the UI thread in both outcomes.
                        binding.progressBar.setVisibility(View.GONE);
                        if (StringUtils.isEmpty(result)) {
                            ToastShowUtils.showFailedToast("未识别到VIN码");
                        } else {
                            returnResult(result);
                        }
                    }
                });
            }
        }.start();
    }

    private void returnResult(String text) {
        Intent intent = new Intent();
        intent.putExtra("result", text);
        // RESULT_OK, with the text under "result", goes to the caller's onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }
}
