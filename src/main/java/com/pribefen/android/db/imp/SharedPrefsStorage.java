/*
 * Uses the same "adsConfig" preferences file as NonEmptySharedPrefsStorage, but stores empty
 * strings and loads missing keys as "".
 */
package com.pribefen.android.db.imp;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.db.inf.Storage;

public final class SharedPrefsStorage implements Storage {

    @Override
    public boolean save(String value, String key) {
        // Only null is rejected. An empty string is stored and overwrites any earlier value.
        if (value != null) {
            SharedPreferences.Editor edit = YFAdsManager.getInstance().getContext().getSharedPreferences("adsConfig", Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            edit.apply();
            return true;
        }
        return false;
    }

    @Override
    public Object load(String key) {
        // A missing key yields "" rather than null.
        return YFAdsManager.getInstance().getContext().getSharedPreferences("adsConfig", Context.MODE_PRIVATE).getString(key, "");
    }
}
