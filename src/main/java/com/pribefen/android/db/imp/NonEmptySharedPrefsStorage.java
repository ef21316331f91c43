/*
 * Persists strings in the private "adsConfig" SharedPreferences file through YFAdsManager's
 * context, and refuses null or empty values.
 */
package com.pribefen.android.db.imp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.db.inf.Storage;

public final class NonEmptySharedPrefsStorage implements Storage {

    @Override
    public boolean save(String value, String key) {
        // A null or empty value writes nothing and returns false, so any earlier value under the
        // key stays.
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences.Editor edit = YFAdsManager.getInstance().getContext().getSharedPreferences("adsConfig", Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            // apply() commits asynchronously, so true means the write was queued.
            edit.apply();
            return true;
        }
        return false;
    }

    @Override
    public Object load(String key) {
        // A key that was never saved loads as null.
        return YFAdsManager.getInstance().getContext().getSharedPreferences("adsConfig", Context.MODE_PRIVATE).getString(key, null);
    }
}
