/*
 * Static helpers: a hand-written decimal int parser, used here for sysfs frequency values, and an
 * MD5 hex digest of a string.
 */
package net.braberia.camera.inner;

import net.pellazo.camera.inner.AndroidUtilities;
import net.pellazo.camera.inner.DispatchQueue;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utilities {

    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");

    /**
     * Precondition: value is non-empty, since charAt(0) throws otherwise, and holds an optional
     * leading '-' followed by digits. Digits are accumulated as a negative number so
     * Integer.MIN_VALUE fits; e.g. "34" gives -3, then -34, then 34, and "-12" gives -1, then -12.
     */
    public static int parseInt(final String value) {
        int length = value.length();
        int result = 0;
        char firstChar = value.charAt(0);
        int start = 1;
        boolean positive;
        if (firstChar == '-') {
            positive = false;
        } else {
            result = '0' - firstChar;
            positive = true;
        }
        //按负数累加，最后根据符号取反
        while (start < length) {
            result = result * 10 + ('0' - value.charAt(start++));
        }
        return positive ? -result : result;
    }

    /**
     * Returns null for null input or when no MD5 digest is available.
     */
    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(AndroidUtilities.getStringBytes(text));
            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps a zero-padded
                // pair; byte 0x0A gives "10a" then "0a", and 16 digest bytes make 32 characters.
                sb.append(Integer.toHexString((anArray) & 0xFF | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            FileLog.e(e);
        }
        return null;
    }

}
