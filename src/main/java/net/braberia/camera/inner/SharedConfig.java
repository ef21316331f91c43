/*
 * Rates the device as low, average or high performance from its CPU core count, the per-app memory
 * class reported by ActivityManager and the mean of each core's maximum frequency read from sysfs.
 * The rating is computed on the first call to getDevicePerformanceClass and cached in a static
 * field, so later calls skip the file reads. Each intermediate value is passed to FileLog.d while
 * rating.
 */
package net.braberia.camera.inner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.RandomAccessFile;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class SharedConfig {

    //获取CPU核心数
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * -1 marks the class as not yet computed; any other value is one of the three
     * PERFORMANCE_CLASS constants.
     */
    private static int devicePerformanceClass = -1;

    /**
     * Source-only marker for ints that hold one of the PERFORMANCE_CLASS values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PerformanceClass {
    }

    public final static int PERFORMANCE_CLASS_LOW = 0;

    public final static int PERFORMANCE_CLASS_AVERAGE = 1;

    public final static int PERFORMANCE_CLASS_HIGH = 2;

    @PerformanceClass
    public static int getDevicePerformanceClass() {
        if (devicePerformanceClass == -1) {
            int androidVersion = Build.VERSION.SDK_INT;
            int cpuCount = CPU_COUNT;

            ActivityManager am = (ActivityManager) ApplicationContext.context().getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = am.getMemoryClass();
            int totalCpuFreq = 0;
            int freqResolved = 0;
            // A core whose file is missing, unreadable or empty is not counted in freqResolved, so
            // the mean covers only the cores that answered.
            for (int i = 0; i < cpuCount; i++) {
                try {
                    RandomAccessFile reader = new RandomAccessFile(String.format(Locale.ENGLISH, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i), "r");
                    String line = reader.readLine();
                    if (line != null) {
                        //频率单位由kHz换算为MHz
                        totalCpuFreq += Utilities.parseInt(line) / 1000;
                        freqResolved++;
                    }
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
            // Mean of the resolved cores rounded up, or -1 when none resolved; e.g. 1800, 1800,
            // 2400 and 2400 MHz give 8400 / 4 = 2100.
            int maxCpuFreq = freqResolved == 0 ? -1 : (int) Math.ceil(totalCpuFreq / (float) freqResolved);
            FileLog.d("cpuCount=" + cpuCount);
            FileLog.d("memoryClass=" + memoryClass);
            FileLog.d("totalCpuFreq=" + totalCpuFreq);
            FileLog.d("freqResolved=" + freqResolved);
            FileLog.d("maxCpuFreq=" + maxCpuFreq);

            // Low when any test holds; an unknown frequency (-1) passes maxCpuFreq <= 1300 in the
            // last test but not the third, which checks for -1. For example 8 cores, memoryClass
            // 192 and 2100 MHz fail every low and average test and give HIGH; at 2000 MHz the same
            // device is AVERAGE.
            if (cpuCount <= 2 || memoryClass <= 100 || (cpuCount <= 4 && maxCpuFreq != -1 && maxCpuFreq <= 1250) || (cpuCount <= 4 && maxCpuFreq <= 1300 && memoryClass <= 128 && androidVersion <= 24)) {
                devicePerformanceClass = PERFORMANCE_CLASS_LOW;
            } else if (cpuCount < 8 || memoryClass <= 160 || (maxCpuFreq != -1 && maxCpuFreq <= 2050)) {
                //非低端且未达到高端条件的平均设备
                devicePerformanceClass = PERFORMANCE_CLASS_AVERAGE;
            } else {
                //核心数不少于8,内存大于160,cpu频率大于2050或未知的高性能设备
                devicePerformanceClass = PERFORMANCE_CLASS_HIGH;
            }

            if (BuildVars.LOGS_ENABLED) {
                FileLog.d("device performance info selected_class = " + devicePerformanceClass + " (cpu_count = " + cpuCount + ", freq = " + maxCpuFreq + ", memoryClass = " + memoryClass + ", android version " + androidVersion + ")");
            }
        }
        return devicePerformanceClass;
    }
}
