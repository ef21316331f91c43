/*
 * Holds a shared dispatch queue, a fast integer parser that does no validation, and an MD5 hex
 * digest helper.
 */
package net.pellazo.camera.inner;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utilities {

    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");

    /**
     * Expects a non-empty string of decimal digits with an optional leading minus; an empty string
     * throws at charAt(0), and other characters are not rejected.
     */
    public static int parseInt(final String value) {
        int result = 0;
        int length = value.length();
        int i = 0;
        boolean sign = value.charAt(0) == '-';
        if (sign) {
            i++;
        }
        // digits are accumulated as a negative number
        for (; i < length; i++) {
            char c = value.charAt(i);
            result *= 10;
            result += '0' - c;
        }
        // For "-42", result goes 0, -4, -42 and is returned as is; for "42" it reaches -42 and is
        // negated to 42.
        return sign ? result : -result;
    }

    public static String MD5(String text) {
        try {
            // A null input returns null rather than hashing anything.
            if (text == null) {
                return null;
            }
            byte[] bytes = MessageDigest.getInstance("MD5").digest(AndroidUtilities.getStringBytes(text));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // ORing with 0x100 forces three hex digits, and substring(1, 3) keeps the last
                // two. So 0x0A becomes "0a", and each byte yields exactly two characters, 32 in
                // all.
                sb.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            FileLog.e(e);
        }
        return null;
    }
}
