package com.taltetia.kt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Crash logging: the handler the app installs writes the crash to its log directory, then hands it on. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    @Test
    fun crashIsLoggedThenHandedOn() {
        val handedOn = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn.add(e) }
        try {
            val handler = CrashHandler.getInstance()
            handler.init(RuntimeEnvironment.getApplication(), "5.2.0", 520)
            val crash = IllegalStateException("boom in the test")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf<Throwable>(crash), handedOn)
            val log = handler.getCrashLogFiles().single().readText()
            assertTrue(log.contains("=== VersionName: 5.2.0 ====== VersionCode: 520"))
            assertTrue(log.contains("java.lang.IllegalStateException: boom in the test"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
