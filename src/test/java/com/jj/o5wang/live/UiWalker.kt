package com.jj.o5wang.live

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The real time, in ms, that [UiWalker.waitFor] and [UiWalker.until] give the app's work before they fail. */
private const val WAIT_MS = 30_000L

/**
 * The UI tests' walker: launches screens, lets the app run (the main looper, and real time for the HTTP calls on
 * their threads) while opening the activities it starts, waits for what follows, and finds, clicks and types into
 * views by id (a resource name or an R.id int) on the screen in front: the last shown dialog, else the top activity.
 * A test creates one per test (`private val ui = UiWalker()`).
 */
class UiWalker(
    /** Which started intents [run] launches as screens; the others are kept in [outside]. */
    private val opens: (Intent) -> Boolean = { true },
    /** Lets the main looper run what is due once an activity is set up. */
    private val idleAfterLaunch: Boolean = false,
    /** The app time, in ms, a plain [run] (and the run after a click) lets pass. */
    private val runMs: Long = 3000,
    /** The app time, in ms, of one step of [run]. */
    private val stepMs: Long = 100,
    /** The real time, in ms, slept after each step of [run] (for the HTTP calls on their threads). */
    private val sleepMs: Long = 10,
) {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The activities launched, in order. */
    val launched = mutableListOf<Activity>()

    /** The intents the app started that [run] did not launch. */
    val outside = mutableListOf<Intent>()

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent)
        launched.add(controller.get())
        controllers.add(controller)
        controller.setup()
        if (idleAfterLaunch) shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    fun launch(cls: Class<out Activity>) = launch(Intent(app, cls))

    /** Ends the launched activities, last first, so none stays subscribed to the app's events in the next test. */
    fun destroy() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** Lets the app run for [ms] of app time, launching the activities it starts (those [opens] takes). */
    fun run(ms: Long = runMs) {
        repeat((ms / stepMs).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(sleepMs)
            // Robolectric hands the started intents out last first: they open in the order the app started them
            generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { next ->
                if (opens(next)) launch(next) else outside += next
            }
        }
    }

    /**
     * Tries [check] (assertions, a lookup) until it passes, letting the app run a step between tries: what follows an
     * HTTP call takes real time, more under load. Gives up after [WAIT_MS] of real time with the last failure.
     */
    fun <T> waitFor(check: () -> T): T {
        val end = System.nanoTime() + WAIT_MS * 1_000_000
        while (true) {
            try {
                return check()
            } catch (e: Throwable) {
                if (System.nanoTime() > end) throw e
            }
            run(100)
        }
    }

    /**
     * Lets the app run until [done]: for a condition that the app's own work settles either way (a load or a request
     * that ends in its result or its error), as long as its threads take on a loaded machine. Fails once it has run as
     * many steps as sleep [WAIT_MS] of real time (the steps take longer under load): a job that never settles fails.
     */
    fun until(done: () -> Boolean) {
        val steps = WAIT_MS / sleepMs
        repeat(steps.toInt()) {
            if (done()) return
            run(stepMs)
        }
        if (!done()) throw AssertionError("not settled after $steps steps (${steps * stepMs / 1000} s of app time) on " +
            runCatching { "${top().javaClass.simpleName}; texts: ${texts()}" }.getOrDefault("no screen"))
    }

    fun top(): Activity = launched.last { !it.isFinishing }

    /** The screen's roots, front first: the shown dialogs, last shown first, then the top activity. */
    fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }.map { it.window!!.decorView }.reversed() +
            top().window.decorView

    fun id(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)

    /** The view on screen (a shown dialog or the top activity), waited for. */
    fun <T : View> view(id: Int): T = waitFor {
        roots().firstNotNullOfOrNull { it.findViewById<T>(id) } ?: error("no view ${idName(id)} on ${top().javaClass.simpleName}")
    }

    /** The view on screen with the id of this resource name, waited for. */
    fun view(name: String): View = waitFor {
        roots().firstNotNullOfOrNull { it.findViewById<View>(id(name)) }
            ?: error("no view $name on ${top().javaClass.simpleName}; texts: ${texts()}")
    }

    /** Clicks the view once it is on screen and takes the click (its listener may come with an HTTP answer), then runs [ms]. */
    fun click(id: Int, ms: Long = runMs) {
        waitFor { assertTrue("${idName(id)} clickable", view<View>(id).performClick()) }
        run(ms)
    }

    fun click(name: String, ms: Long = runMs) {
        waitFor { assertTrue("$name clickable", view(name).performClick()) }
        run(ms)
    }

    /**
     * Taps the view as a user can: scrolled to (in a scrolling parent), once it is on screen (shown, with a size, not
     * clipped away by its parents or the window) and takes the click, then runs [ms].
     */
    fun tap(id: Int, ms: Long = runMs) = tap({ view<View>(id) }, idName(id), ms)

    /** Taps a view found otherwise (a list's row, or a view in it), as [tap] by id. */
    fun tap(find: () -> View, name: String, ms: Long = runMs) {
        waitFor {
            val v = find()
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            assertTrue("$name on screen", v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect()))
            assertTrue("$name clickable", v.performClick() || v is android.widget.CompoundButton) // a switch takes it as a toggle
        }
        run(ms)
    }

    fun tap(name: String, ms: Long = runMs) = tap(id(name), ms)

    /**
     * A finger down and up on the [word] where it shows in [within] (by default the screen in front), given to the
     * window as a touch is: the control under the word takes it. Then runs [ms].
     */
    fun touch(word: String, within: () -> View = { roots().first() }, ms: Long = runMs) {
        fun find(v: View): TextView? = if (!v.isShown) null else if (v is TextView && v.text.toString() == word) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val v = waitFor { find(within()) ?: error("no word $word on ${top().javaClass.simpleName}; texts: ${texts()}") }
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + (v.paddingLeft + v.width - v.paddingRight) / 2f
        val y = at[1] + (v.paddingTop + v.height - v.paddingBottom) / 2f
        val t = android.os.SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        run(ms)
    }

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun type(name: String, text: String) = (view(name) as EditText).setText(text)

    /** The texts shown in [v] (by default the screen in front), in layout order. */
    fun texts(v: View = roots().first()): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + (children ?: emptyList())
    }

    /** The page that [web] is asked to load (waited for: not empty) and that page as its server serves it. */
    fun loadedPage(web: WebView): Pair<String, String> = waitFor {
        val url = shadowOf(web).lastLoadedUrl.orEmpty()
        check(url.isNotEmpty()) { "the web view loads no page" }
        url to java.net.URL(url).readText()
    }

    private fun idName(id: Int): String = runCatching { app.resources.getResourceEntryName(id) }.getOrDefault(id.toString())
}
