package com.fenrolia.yeguan.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Adds spaces to the text as it is typed, in the groups of its SpaceType (a mobile number as
 * 3-4-4), and keeps the text within maxLength characters, spaces included.
 */
public class SCAddSpaceTextWatcher implements TextWatcher {
    public enum SpaceType {
        mobilePhoneNumberType
    }

    private final EditText mEditText;
    private SpaceType mSpaceType = SpaceType.mobilePhoneNumberType;
    private boolean mFormatting;

    public SCAddSpaceTextWatcher(EditText editText, int maxLength) {
        mEditText = editText;
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEditText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        mSpaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) return;
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // mobilePhoneNumberType: a space after the 3rd and the 7th digit
            if (i == 3 || i == 7) formatted.append(' ');
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mEditText.setSelection(s.length());
            mFormatting = false;
        }
    }
}
