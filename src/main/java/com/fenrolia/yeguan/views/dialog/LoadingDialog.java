/*
 * Shows a title-less dialog with a transparent window and the given text in layout dialog_loading,
 * using "加载中" when no text is passed.
 */
package com.fenrolia.yeguan.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.fenrolia.yeguan.R;

/**
 * A spinner with a short text, shown while a request runs; not cancelled by touching outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, "加载中");
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        // The title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_text)).setText(text);
        // A transparent window background lets only the layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
