package com.fenledex.jj.cache;

import com.fenledex.jj.util.MD5;

/**
 * Cache keys made safe as file names: the key's MD5.
 */
class Utils {

    static String hashKeyForDisk(String key) {
        return MD5.md5(key);
    }
}
