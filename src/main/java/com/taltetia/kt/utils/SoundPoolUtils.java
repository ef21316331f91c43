package com.taltetia.kt.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short hint sounds, registered under a key of the caller's choice and played by that key.
 */
public class SoundPoolUtils {
    private static SoundPoolUtils instance;
    private final SoundPool mSoundPool;
    private final SparseIntArray mSoundIds = new SparseIntArray();

    private SoundPoolUtils() {
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    public static synchronized SoundPoolUtils getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtils();
        }
        return instance;
    }

    /** Loads the raw sound rawRes under key; loading is asynchronous. */
    public void initHintSing(Context context, int key, int rawRes) {
        mSoundIds.put(key, mSoundPool.load(context, rawRes, 1));
    }

    /** Plays the sound of key once at full volume; a key never loaded does nothing. */
    public void play(int key) {
        int soundId = mSoundIds.get(key, 0);
        if (soundId != 0) {
            mSoundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
