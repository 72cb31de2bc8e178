package com.fenrolia.yeguan.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenrolia.yeguan.databinding.DialogShareContentBinding;

/**
 * Shows the text to share before going on (layout dialog_share_content). Either button closes
 * the dialog and tells the listener.
 */
public class ShareContentDialog extends PermissionDialog {

    public ShareContentDialog(@NonNull Context context, String title, String content) {
        super(context, title, content);
    }

    @Override
    protected View createContent(String title, String content) {
        DialogShareContentBinding binding = DialogShareContentBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvTitle.setText(title);
        binding.tvShareContent.setText(content);
        return binding.getRoot();
    }
}
