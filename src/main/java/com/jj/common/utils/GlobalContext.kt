/*
 * Holds a single Context set by init; context() throws if init has not run.
 */
package com.jj.common.utils

import android.content.Context

object GlobalContext {
    private var context: Context? = null

    fun init(_context: Context) {
        this.context = _context
    }

    fun context(): Context {
        return context!!
    }
}
