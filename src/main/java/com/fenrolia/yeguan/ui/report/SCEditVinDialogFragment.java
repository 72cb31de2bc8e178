/*
 * Shows a bottom-styled dialog for entering a 17-character VIN, either typed or filled in from a
 * scan. The scan icon starts QrActivity, and its "result" extra is written into the text field.
 * Confirm sends the upper-cased text to ConfirmListener and leaves the dialog open, so the caller
 * decides when to close it. Cancel notifies the listener and then dismisses. The listener must be
 * set before the dialog is shown, because onCreate dismisses a dialog that has none.
 */
package com.fenrolia.yeguan.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.util.SCEditTextPointUtils;
import com.fenrolia.yeguan.util.SCTransInformation;
import com.fenrolia.yeguan.views.qrphoto.qr.QrActivity;

public class SCEditVinDialogFragment extends DialogFragment implements
        View.OnClickListener {

    /**
     * Holds the VIN text that confirm sends back.
     */
    EditText etInquriyPrice;

    /**
     * Passed to SCEditTextPointUtils together with the input field and the 17-character limit.
     */
    TextView tvSurplusNum;

    TextView tvCancel;

    TextView tvConfirm;
    ImageView ivScanning;

    LinearLayout llBtn;

    private ConfirmListener listener;

    /**
     * Used both to start the scanner and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_FRA_SCANNING = 1006;

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created, which happens ahead of onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        // A dialog the system restores has lost its listener, so it is closed.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.sc_dlg_edit_vin_car, container, false);
        initViews(mView);
        return mView;

    }

    private void initViews(View view) {
        etInquriyPrice = view.findViewById(R.id.etInquriyPrice);
        tvSurplusNum = view.findViewById(R.id.tv_surplus_num);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        llBtn = view.findViewById(R.id.llBtn);
        ivScanning = view.findViewById(R.id.ivScanning);

        ivScanning.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        etInquriyPrice.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // 17 is the length of a VIN, the same length the caller checks on confirm.
        SCEditTextPointUtils.setStringLength(etInquriyPrice, 17, tvSurplusNum);
        etInquriyPrice.setTransformationMethod(new SCTransInformation());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the text field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FRA_SCANNING) {
                // The scanner returns the decoded text under the "result" extra.
                etInquriyPrice.setText(data.getExtras().getString("result"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivScanning: {
                Intent intent = new Intent(getActivity(), QrActivity.class);
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_FRA_SCANNING);
            }
            break;
            case R.id.tvCancel: {
                listener.cancel();
                dismiss();
            }
            break;
            case R.id.tvConfirm: {
                // Does not dismiss. The caller validates the value and closes the dialog itself,
                // for example only when the length is 17.
                listener.confirm(etInquriyPrice.getText().toString().toUpperCase());
            }
            break;
        }
    }

    /**
     * Implemented by the screen that shows the dialog, which receives the entered VIN or the
     * cancel action.
     */
    public interface ConfirmListener {
        public void confirm(String vin);

        public void cancel();
    }
}
