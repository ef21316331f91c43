/*
 * Classifies the device once as low, average or high performance. It uses the CPU count, the
 * per-app memory class, the mean of the cores' maximum frequencies and the Android version. The
 * result is cached in a static field, so later calls return it without reading sysfs or querying
 * ActivityManager. The first call needs ApplicationContext to supply a Context.
 */
package net.pellazo.camera.inner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.RandomAccessFile;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class SharedConfig {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int PERFORMANCE_CLASS_LOW = 0;
    public static final int PERFORMANCE_CLASS_AVERAGE = 1;
    public static final int PERFORMANCE_CLASS_HIGH = 2;

    /**
     * -1 means not computed yet; once computed, the value is one of the three class constants.
     */
    private static int devicePerformanceClass = -1;

    public static int getDevicePerformanceClass() {
        if (devicePerformanceClass == -1) {
            int androidVersion = Build.VERSION.SDK_INT;
            int cpuCount = CPU_COUNT;
            int memoryClass = ((ActivityManager) ApplicationContext.context().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            int totalCpuFreq = 0;
            int freqResolved = 0;
            // Each core's cpuinfo_max_freq is in kHz and is divided by 1000 to get MHz. Cores
            // whose file is missing or unreadable are skipped and not counted in freqResolved.
            for (int i = 0; i < cpuCount; ++i) {
                try {
                    RandomAccessFile reader = new RandomAccessFile(String.format(Locale.ENGLISH, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i), "r");
                    String line = reader.readLine();
                    if (line != null) {
                        totalCpuFreq += Utilities.parseInt(line) / 1000;
                        freqResolved++;
                    }
                    reader.close();
                } catch (Throwable ignore) {

                }
            }
            // Takes the mean in MHz over the cores that could be read, rounded up, or -1 if none
            // could. For example, readings of 1800 and 2401 average to 2100.5, which becomes 2101.
            int maxCpuFreq = freqResolved == 0 ? -1 : (int) Math.ceil(totalCpuFreq / (float) freqResolved);
            // FileLog.d is empty, so these calls only build strings.
            FileLog.d("cpuCount=" + cpuCount);
            FileLog.d("memoryClass=" + memoryClass);
            FileLog.d("totalCpuFreq=" + totalCpuFreq);
            FileLog.d("freqResolved=" + freqResolved);
            FileLog.d("maxCpuFreq=" + maxCpuFreq);

            // The device is low if it has two or fewer cores, a memory class of 100 or less, up to
            // four cores at a known 1250 MHz or less, or four or fewer cores at 1300 MHz or less
            // with a memory class up to 128 on API 24 or below. The last test also matches an
            // unknown frequency of -1. For example, 4 cores at 1200 MHz with memory class 192 is
            // low.
            if (cpuCount <= 2 || memoryClass <= 100 || cpuCount <= 4 && maxCpuFreq != -1 && maxCpuFreq <= 1250 ||
                    cpuCount <= 4 && maxCpuFreq <= 1300 && memoryClass <= 128 && androidVersion <= 24) {
                devicePerformanceClass = PERFORMANCE_CLASS_LOW;
            } else if (cpuCount < 8 || memoryClass <= 160 || maxCpuFreq != -1 && maxCpuFreq <= 2050) {
                devicePerformanceClass = PERFORMANCE_CLASS_AVERAGE;
            } else {
                devicePerformanceClass = PERFORMANCE_CLASS_HIGH;
            }
            // LOGS_ENABLED defaults to false, so this summary is skipped unless the flag is set.
            if (BuildVars.LOGS_ENABLED) {
                FileLog.d("device performance info selected_class = " + devicePerformanceClass + " (cpu_count = " + cpuCount + ", freq = " + maxCpuFreq + ", memoryClass = " + memoryClass + ", android version " + androidVersion + ")");
            }
        }
        return devicePerformanceClass;
    }

    /**
     * Source-retention marker for ints that hold a performance class; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PerformanceClass {
    }
}
