/*
 * Returns the application Context held by MyApp, so callers share one Context instead of an
 * Activity's.
 */
package net.braberia.camera.inner;

import android.content.Context;

import com.fenledex.jj.app.MyApp;

/**
 *
 * ApplicationContext管理类。
 * 全局使用application Context,而非Activity Context！
 *
 */
public class ApplicationContext {

    public static Context context() {
        return MyApp.getAppContext();
    }

}
