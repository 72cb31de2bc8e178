/*
 * Builds a title-less dialog whose view comes from createContent, which subclasses override to
 * supply another layout. onCreate then wires btn_apply and btn_reject, which that view has to
 * contain. Tapping either button first dismisses the dialog, then calls onConfirm or onRefuse on
 * the listener if one is set. Title and text are kept from the constructor because the view is
 * only built when the dialog is first created.
 */
package com.fenrolia.yeguan.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.databinding.DialogPermissionBinding;

/**
 * Explains why a permission is needed before the system asks for it (layout dialog_permission).
 * Either button closes the dialog and tells the listener.
 */
public class PermissionDialog extends Dialog {
    private final String title;
    private final String content;
    /**
     * Optional; while it is null, the buttons only close the dialog.
     */
    private OnPermissionResultListener listener;

    public interface OnPermissionResultListener {
        void onConfirm();

        void onRefuse();
    }

    public PermissionDialog(@NonNull Context context, String title, String content) {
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
        // Requested before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContent(title, content));
        // Colour 0 is fully transparent, so only the content's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Both ids are looked up in whatever view createContent returned, so an overriding layout
        // needs both of them.
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.btn_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
    }

    /** The dialog's view with its title and text; it holds the buttons btn_apply and btn_reject. */
    protected View createContent(String title, String content) {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvPermissionTitle.setText(title);
        binding.tvPermissionContent.setText(content);
        return binding.getRoot();
    }
}
