package com.taltetia.common.video;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The video player's debug log: each line goes to the log and, with its time, to
 * files/logs/video.log.
 */
public class FileLogger {
    public static final FileLogger INSTANCE = new FileLogger();

    private FileLogger() {
    }

    public void d(String msg) {
        Logger.d(msg);
        write(msg);
    }

    public void d(String tag, String msg) {
        Logger.d(tag, msg);
        write(tag + ": " + msg);
    }

    private synchronized void write(String msg) {
        File dir = new File(MyApp.getAppContext().getFilesDir(), "logs");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "video.log"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
