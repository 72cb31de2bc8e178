/*
 * Checks strings for blank text and for the phone number format.
 */
package com.fenrolia.yeguan.util;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whitespace-only text and the literal text null also count as empty: isEmpty("  ") and
     * isEmpty("null") are both true.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isPhoneNumbValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
