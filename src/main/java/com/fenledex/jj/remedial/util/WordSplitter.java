/*
 * Splits text into words at Unicode punctuation and a set of ASCII and full-width symbols,
 * dropping empty pieces, e.g. "a,,b" gives [a, b]; null or empty input gives an empty list.
 */
package com.fenledex.jj.remedial.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WordSplitter {

    private final static String regex = "[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]";

    public static List<String> splite(String string) {
        List<String> words = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return words;
        }

        String[] arrays = string.split(regex);
        if (arrays != null) {
            for (String array : arrays) {
                if(!TextUtils.isEmpty(array)){
                    words.add(array);
                }
            }
        }

        return words;

    }
}
