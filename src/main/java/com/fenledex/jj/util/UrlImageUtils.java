package com.fenledex.jj.util;

/**
 * Passwords as they are sent (their MD5) and full addresses of answer pictures.
 */
public class UrlImageUtils {

    public static String md5(String text) {
        return MD5.md5(text);
    }

    /**
     * An answer picture's address: a full http(s) address stays, a path is taken under the image
     * host.
     */
    public static String getImageUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return Util.getImageHost() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
