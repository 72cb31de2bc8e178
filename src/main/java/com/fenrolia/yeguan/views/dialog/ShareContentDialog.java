package com.fenrolia.yeguan.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.fenrolia.yeguan.databinding.DialogShareContentBinding;

/**
 * Shows the text to share before going on (layout dialog_share_content). Either button closes
 * the dialog and tells the listener.
 */
public class ShareContentDialog extends Dialog {
    private final String title;
    private final String content;
    private OnPermissionResultListener listener;

    public interface OnPermissionResultListener {
        void onConfirm();

        void onRefuse();
    }

    public ShareContentDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    public void setOnPermissionResultListener(OnPermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogShareContentBinding binding = DialogShareContentBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        binding.tvTitle.setText(title);
        binding.tvShareContent.setText(content);
        binding.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        binding.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
    }
}
