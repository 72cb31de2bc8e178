/*
 * Shows one-tap login as a bottom sheet: it builds OneLoginUtils with a callback that closes this
 * activity and requests a token in both branches. When the pre-fetched token is not valid, it also
 * shows its own full-width layout docked at the bottom, with an animated phone image.
 */
package com.fenrolia.yeguan.ui.login;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.geetest.onelogin.OneLoginHelper;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.base.BaseActivity;
import com.fenrolia.yeguan.util.GlideUtil;

public class OneLoginDialogStyleActivity extends BaseActivity {
    private ImageView phoneImage;
    private boolean isDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        OneLoginUtils oneLoginUtils = new OneLoginUtils(this, oneLoginResult);
        getWindow().setBackgroundDrawable(getDrawable(R.drawable.bg_white));
        if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
            oneLoginUtils.requestToken();
        } else {
            oneLoginUtils.requestToken();

            setContentView(R.layout.gt_demo_activity_onelogin_dialog_style);
            phoneImage = findViewById(R.id.phone_iv);

            getWindow().setWindowAnimations(R.style.AnimBottom);//添加动画
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
            GlideUtil.loadGifResource(this, R.drawable.gt_demo_getphone, phoneImage);
        }


    }

    /**
     * Both result overloads end in finish(); the page version calls the base method first, then
     * delegates to the no-argument one.
     */
    private OneLoginResult oneLoginResult = new OneLoginResult() {

        @Override
        public void onResult() {
            finish();
        }

        @Override
        public void onResult(int currentPage) {
            super.onResult(currentPage);
            onResult();
        }
    };
}
