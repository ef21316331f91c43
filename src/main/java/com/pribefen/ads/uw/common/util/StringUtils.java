/*
 * Static string helpers: a fallback for empty strings, substring and exact-match checks against an
 * array of candidates, an emptiness test that also accepts the text "null", and integer parsing
 * that returns a default instead of throwing.
 */
package com.pribefen.ads.uw.common.util;

import android.text.TextUtils;

import com.pribefen.ads.uw.common.util.feature.Supplier;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

public class StringUtils {

    /**
     * The supplier is called only when str is null or empty, so a costly default is built only
     * when it is needed.
     */
    public static String checkEmpty(String str, Supplier<String> defaultValue) {
        return TextUtils.isEmpty(str)?defaultValue.get():str;
    }

    /**
     * Returns true when field contains any key as a substring. A null array, null field or null
     * key throws inside the try and yields false.
     */
    public static boolean fieldContainsKey(String[] keys, String field) {
        try {
            for(String key : keys) {
                if(field.contains(key)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

        return false;
    }

    public static boolean containsField(String[] containsField, String field) {
        try {
            for(String contain : containsField) {
                if(contain.equals(field)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

        return false;
    }

    /**
     * The literal text "null" counts as empty in any letter case, so both "NULL" and "" return
     * true.
     */
    public static boolean isStrEmpty(String str) {

        if (str == null || str .isEmpty()|| str.equalsIgnoreCase("null")) {

            return true;
        }
        return false;
    }

    public static int strToInt(String str) {
        return strToInt(str, 0);
    }
    /**
     * Returns def both for empty input and for text that does not parse. For example,
     * strToInt("12a", 5) gives 5.
     */
    public static int strToInt(String str, int def) {
        if(TextUtils.isEmpty(str)) return def;

        try {
            return Integer.parseInt(str);
        } catch (Throwable e) {LogcatUtil.debug(e);}

        return def;
    }
}
