package com.taltetia.kt.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short hint sounds: each raw resource is loaded once under a caller's key and played by that key.
 */
public class SoundPoolUtils {

    private static SoundPoolUtils sInstance;

    private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
    private final SparseIntArray mSoundIds = new SparseIntArray();

    public static synchronized SoundPoolUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SoundPoolUtils();
        }
        return sInstance;
    }

    public void initHintSing(Context context, int key, int rawRes) {
        mSoundIds.put(key, mSoundPool.load(context, rawRes, 1));
    }

    public void play(int key) {
        mSoundPool.play(mSoundIds.get(key), 1f, 1f, 1, 0, 1f);
    }
}
