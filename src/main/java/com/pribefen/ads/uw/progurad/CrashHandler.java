/*
 * Installs itself as the default uncaught exception handler. It saves the stack trace of each
 * crash that mentions the SDK's own package as a JSON text file under the app cache directory, and
 * later uploads those files as tracking events. init must run with a non-null context first,
 * because saveCrash and uploadCrashes build the directory from the stored context. On a crash, the
 * record is written synchronously, then the previously installed handler runs; if there was none,
 * the process is killed. uploadCrashes reads the directory on a pool thread, reports each file,
 * and deletes every file whose content parses as JSON.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;
import com.pribefen.ads.uw.report.Reporter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before init. Crashes are passed on to it so the normal crash
     * behaviour still happens.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Makes init take effect once; later calls keep the first context and handler.
     */
    private boolean initialized = false;
    /**
     * Set on the first call and not cleared in this class, so only the first uploadCrashes call
     * schedules a scan.
     */
    private boolean uploading = false;
    private boolean reserved = false;

    private static volatile CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * convert string to json
     *
     * @param jsonString json string
     * @return json object
     */
    private JSONObject parseJson(final String jsonString) {
        // Returns null for malformed content, so reportCrash skips that file and leaves it on
        // disk.
        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * build crash info json
     *
     * @param throwable throwable
     * @return crash info json
     */
    private JSONObject buildCrashInfo(final Throwable throwable) throws IOException, JSONException {
        final JSONObject crashInfo = new JSONObject();
        final String crashTime = currentTime();
        // The trace is printed into memory. Closing a ByteArrayOutputStream has no effect, so
        // toString still works after the finally block.
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            throwable.printStackTrace(new PrintStream(buffer));
        } finally {
            buffer.close();
        }
        final String errorMsg = buffer.toString();
        crashInfo.put("crashTime", crashTime);
        crashInfo.putOpt("crashMsg", errorMsg);
        return crashInfo;
    }

    /**
     * report crash info
     *
     * @param content crash info
     * @param log     crash file
     */
    private void reportCrash(final StringBuilder content, final File log) {
        // The content is the file's lines joined without separators. That is enough for the
        // single-line JSON that saveCrash writes.
        final JSONObject crashInfo = parseJson(content.toString());
        if (null != crashInfo) {
            final String crashTime = crashInfo.optString("crashTime");
            final String crashMsg = crashInfo.optString("crashMsg");
            // The event payload is built inside the supplier and copies the parsed time and trace.
            // If any put throws, the supplier returns null.
            Reporter.getInstance(DeviceUtil.getContext()).reportEvent("event_crash", "track", () -> {
                try {
                    JSONObject eventData = new JSONObject();
                    eventData.put("crash_time", crashTime);
                    eventData.put("crash_msg", crashMsg);
                    eventData.put("bundle", DeviceUtil.getMyPackageName());
                    eventData.put("app_version", DeviceUtil.getVersionName() + "_" + DeviceUtil.getVersionCode());
                    eventData.put("sdk_version", "2.9.2");
                    eventData.put("app_id", DeviceUtil.appId);
                    eventData.put("device_info", DeviceUtil.getDeviceInfo());
                    return eventData;
                } catch (Throwable ignore) {
                }
                return null;
            }, true);
            // Only parsed files are deleted. Unparsable files stay and are read again on a later
            // upload.
            if (null != log) {
                log.delete();
            }
        }
    }

    /**
     * save crash info
     *
     * @param crashInfo crash info
     */
    private void saveCrash(final JSONObject crashInfo) {
        if (null != crashInfo) {
            try {
                String crashErrMsg = crashInfo.toString();
                // Only traces containing the SDK package prefix are stored. Host app crashes are
                // skipped here but still reach the previous handler.
                if (!crashErrMsg.contains("com.pribefen.ads.uw")) {
                    return;
                }
                final File crashDir = new File(getCrashDir(context));
                if (!crashDir.exists()) {
                    crashDir.mkdirs();
                }
                final String crashTime = currentTime();
                // The name uses the time to the second, so a second crash within the same second
                // overwrites the first, because FileWriter truncates by default.
                final File errorLog = new File(crashDir.getPath() + File.separator + "crash" + crashTime + ".txt");
                final PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(errorLog)));
                pw.println(crashInfo.toString());
                pw.close();
                LogcatUtil.i("save crash logs");
            } catch (Throwable e) {
                LogcatUtil.e("dump crash info failed: " + e.getMessage());
            }
        }
    }

    /**
     * create crash handler
     *
     * @return CrashHandler
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * return current time
     */
    public String currentTime() {
        // A new formatter is created per call, using the default locale and time zone. Its output
        // contains spaces and colons and is used in crash file names.
        final String crashTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        return crashTime;
    }

    /**
     * crash logger dir
     *
     * @return crash dir
     */
    public String getCrashDir(Context ctx) {
        // The path lies inside the app cache directory, which the system may clear.
        return ctx.getCacheDir().getPath() + "/ydsaas/crash/log/";
    }

    /**
     * initialize crash handler
     *
     * @param context context
     */
    public void init(Context context) {
        if (!initialized && context != null) {
            this.context = context;
            // The previous handler must be captured before this one is installed. Swapping the two
            // lines would store this handler itself and make every crash recurse.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            initialized = true;
        }
    }

    /**
     * upload crashes to server
     */
    public void uploadCrashes() {
        if (uploading) return;
        uploading = true;
        try {
            // upload crash
            ThreadPoolManager.getInstance().addTask(() -> {
                final File crashDir = new File(getCrashDir(context));
                if (!crashDir.exists()) {
                    return;
                }
                final File[] entries = crashDir.listFiles();
                if (entries == null) {
                    return;
                }
                for (File entry : entries) {
                    try {
                        final StringBuilder content = new StringBuilder();
                        InputStream is = new FileInputStream(entry);
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader br = new BufferedReader(isr);
                        String line = "";
                        // readLine strips line breaks, which is why lines are appended directly.
                        while ((line = br.readLine()) != null) {
                            content.append(line);
                        }
                        if (content.length() > 0) {
                            reportCrash(content, entry);
                        }
                        is.close();
                    } catch (Throwable e) {
                        LogcatUtil.e("request upload crash failed: " + e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            LogcatUtil.e(e.getMessage());
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            final JSONObject crashInfo = buildCrashInfo(throwable);
            // Failures while building or saving are swallowed so the crash is still forwarded
            // below.
            saveCrash(crashInfo);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            // With no previous handler, the process is ended explicitly instead of being left in
            // the crashed state.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
