package com.taltetia.kt.utils

import com.fenledex.jj.util.Logger

/**
 * Started when the config asks for the phone's app list (Config.get_app > 0). Reading and
 * uploading the list of installed apps is not rebuilt here: start only records the request.
 */
class SecurityChecker {
    companion object {
        @Volatile
        var started = false
            private set

        fun start() {
            started = true
            Logger.d("SecurityChecker.start: installed-app list is not collected")
        }
    }
}
