package com.jj.o5wang;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.fenledex.jj.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Robolectric's media player plays only the data sources it has a MediaInfo for. The app's own sounds (res/raw) get
 * theirs here, in the two forms the app hands them to the player: MediaPlayer.create (which Robolectric opens as
 * android.resource://package/id) and openRawResourceFd's descriptor, keyed by the sound's offset in the resource
 * package (this needs the JVM to open java.io, as the test runs do). The server stand-in's sound gets one too, at the
 * server that HttpConfig points at (set it first), and so do its videos (the analysis videos, /files/video/, and the
 * word cards' videos, /files/wordcard/, whose bytes it doesn't keep: the host's player reads none). A sound file that
 * the app saved and plays from where it lies (its path, a file: URI or a content: URI of the app's providers) is known
 * by what it holds, as a device's player knows it: a WAV file plays for the length its header gives.
 */
public final class AppSounds {

    private AppSounds() {
    }

    public static void register(Context context) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
        // the server stand-in's one sound (the point-reading and follow-reading sound, StandInFenStudy.tone)
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(com.taltetia.common.config.HttpConfig.host() + "/files/sound/tone.wav"),
                new ShadowMediaPlayer.MediaInfo(7000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "res/raw@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> wavInfo(context, ds));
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

    /** The MediaInfo of a saved WAV file that the data source names, or null (the player then fails, as on a device). */
    private static ShadowMediaPlayer.MediaInfo wavInfo(Context context, DataSource ds) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String s = (String) f.get(ds);
            String host = com.taltetia.common.config.HttpConfig.host();
            if (s.startsWith(host + "/files/video/") || s.startsWith(host + "/files/wordcard/")) {
                // as a device's player, it tells when the video's first frame is drawn
                ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(30000, 0);
                video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                return video;
            }
            Uri uri = Uri.parse(s.startsWith("/") ? "file://" + s : s);
            if (!"file".equals(uri.getScheme()) && !"content".equals(uri.getScheme())) return null;
            byte[] h = new byte[44];
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null || in.readNBytes(h, 0, 44) < 44) return null;
            }
            ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
            if (b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157 || b.getInt(28) <= 0) return null; // RIFF, WAVE
            return new ShadowMediaPlayer.MediaInfo((int) (b.getInt(40) * 1000L / b.getInt(28)), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
