/*
 * Attaches a length cap and a live character counter to an EditText.
 */
package com.fenrolia.yeguan.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class SCEditTextPointUtils {

    /**
     * Caps the text at maxLength characters and keeps the counter at "typed/maxLength".
     */
    public static void setStringLength(EditText editText, final int maxLength, final TextView tvNum) {
        // setFilters replaces any filters already on the field, so after this call the cap is its
        // only filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The counter is set once at the start so that text already present is counted, for
        // example "5/200" for five characters and a cap of 200.
        tvNum.setText(editText.length() + "/" + maxLength);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including replacements and deletions.
                tvNum.setText(s.length() + "/" + maxLength);
            }
        });
    }
}
