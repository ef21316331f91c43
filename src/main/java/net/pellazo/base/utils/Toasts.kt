/*
 * Shows a short (s) or long (l) toast with the application context, so no activity is needed.
 */
package net.pellazo.base.utils

import android.widget.Toast
import com.jj.o5wang.app.App

object Toasts {
    fun s(msg: String) {
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show()
    }

    fun l(msg: String) {
        Toast.makeText(App.context, msg, Toast.LENGTH_LONG).show()
    }

}
