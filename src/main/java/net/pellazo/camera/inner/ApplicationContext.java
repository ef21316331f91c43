/*
 * Returns the application-wide Context, which is held by App's companion object.
 */
package net.pellazo.camera.inner;

import android.content.Context;

import com.jj.o5wang.app.App;

public class ApplicationContext {

    public static Context context() {
        return App.Companion.getAppContext();
    }
}
