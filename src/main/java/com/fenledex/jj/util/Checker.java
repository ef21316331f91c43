package com.fenledex.jj.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fenledex.jj.app.MyApp;
import com.jj.o5wang.utils.ISBNCheckerKt;

/**
 * Checks shared by the screens: gone activities, installed apps, ISBNs, phone numbers.
 */
public class Checker {

    /**
     * Whether the home page is showing; its screen keeps this up to date.
     */
    public static boolean isHomePageRunning;

    /**
     * True when there is no activity to work on: null, finishing or destroyed. A context that is
     * not an activity (the application's) is never "destroyed".
     */
    public static boolean assertActivityDestroyed(Context ctx) {
        if (ctx == null) {
            return true;
        }
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * True when the fragment has no live host activity any more.
     */
    public static boolean checkHostActivityForFragment(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || assertActivityDestroyed(fragment.getActivity());
    }

    public static boolean checkApkExist(Context ctx, String packageName) {
        if (ctx == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the user has bound a mobile number (recorded when the binding succeeds).
     */
    public static boolean checkUserHasBoundMobile() {
        return SpUtil.get(MyApp.getAppContext(), "has_bound_phone", false);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean chechPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 13 digits, not starting with 0.
     */
    public static boolean checkISBNSimply(String isbn) {
        return isbn != null && ISBNCheckerKt.isISBN(isbn);
    }

    /**
     * An ISBN-13 whose check digit is right.
     */
    public static boolean checkISBN(String isbn) {
        if (!checkISBNSimply(isbn)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (isbn.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return (10 - sum % 10) % 10 == isbn.charAt(12) - '0';
    }

    /**
     * Chinese (full-width) punctuation: the CJK symbols block, full-width forms other than
     * letters and digits, and the curly quotes and ellipsis.
     */
    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        if (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.VERTICAL_FORMS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) {
            return true;
        }
        if (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return !Character.isLetterOrDigit(c);
        }
        return block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
