/*
 * Process-wide cookie holder built as a lazily created singleton. Its static list is allocated
 * only inside getInstance, so getInstance must run before any other method touches the list.
 * saveCookies replaces the whole list and ignores null or empty input, getCookies hands back that
 * same list object, and clearCookies empties it.
 */
package com.fenledex.jj.helper.httphelper.http;

import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * Desc:  save or get cookie
 */
public class CookieProvider {

    private static final String TAG = "CookieProvider";
    private static volatile CookieProvider mInstance;
    private static List<Cookie> mCookies;
    private static boolean mHasSaved = false;

    //private 禁止外部new对象
    private CookieProvider() {
    }

    public static CookieProvider getInstance() {
        if (mInstance == null) {//detect1
            synchronized (CookieProvider.class) {
                if (mInstance == null) {//detect2
                    mInstance = new CookieProvider();
                    mCookies = new ArrayList<>();
                    Logger.d(TAG, "initCookieProvider success");
                }
            }
        }
        return mInstance;
    }

    public void saveCookies(List<Cookie> cookies) {
        // A null or empty argument returns early, so the cookies already stored stay as they are
        // instead of being cleared.
        if (cookies == null || cookies.size() <= 0) {
            Logger.d(TAG, "saveCookies() failure，已保存!");
            return;
        }
        mCookies.clear();
        mCookies.addAll(cookies);
        mHasSaved = true;
        Logger.d(TAG, "saveCookies() success");
    }

    /**
     * Returns the live list rather than a copy, so a later save or clear changes what the caller
     * already holds.
     */
    public List<Cookie> getCookies() {
        Logger.d(TAG, "getCookies");
        return mCookies;
    }

    public void clearCookies() {
        if (mCookies != null) {
            Logger.d(TAG, "clearCookies() success");
            mCookies.clear();
        }
        mHasSaved = false;
    }

}
