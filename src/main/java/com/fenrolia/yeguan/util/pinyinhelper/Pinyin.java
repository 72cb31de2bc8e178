/*
 * One shared output format, set once in the static block, serves every conversion; toPinyin asks
 * pinyin4j and falls back to the character itself when there is no result or an exception is
 * thrown.
 */
package com.fenrolia.yeguan.util.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Pinyin of one character through pinyin4j: upper case, no tone; a character without pinyin
 * comes back as itself.
 */
public class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static String toPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings yields only its first reading.
                return pinyins[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for characters pinyin4j does not cover; for example 'a' gives "a", which is not
        // upper-cased.
        return String.valueOf(c);
    }
}
