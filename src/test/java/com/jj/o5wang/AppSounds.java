package com.jj.o5wang;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.fenledex.jj.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * Robolectric's media player plays only the data sources it has a MediaInfo for. The app's own sounds (res/raw) get
 * theirs here, in the two forms the app hands them to the player: MediaPlayer.create (which Robolectric opens as
 * android.resource://package/id) and openRawResourceFd's descriptor, keyed by the sound's offset in the resource
 * package (this needs the JVM to open java.io, as the test runs do). The server stand-in's sound gets one too, at the
 * server that HttpConfig points at (set it first).
 */
public final class AppSounds {

    private AppSounds() {
    }

    public static void register(Context context) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
        // the server stand-in's one sound (the point-reading and follow-reading sound, StandInFenStudy.tone)
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(com.taltetia.common.config.HttpConfig.host() + "/files/sound/tone.wav"), info);
        DataSource.setFileDescriptorTransform((fd, offset) -> "res/raw@" + offset);
        for (Field f : R.raw.class.getFields()) {
            int id;
            try {
                id = f.getInt(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id), info);
            try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(id)) {
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()), info);
            } catch (Exception e) {
                System.out.println("[sounds] res/raw/" + f.getName() + " can't be opened as a descriptor: " + e);
            }
        }
    }
}
