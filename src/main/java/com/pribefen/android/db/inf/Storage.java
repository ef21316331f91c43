package com.pribefen.android.db.inf;

/**
 * A key-value store of the ad core (memory or shared preferences).
 */
public interface Storage {

    boolean save(String value, String key);

    Object load(String key);
}
