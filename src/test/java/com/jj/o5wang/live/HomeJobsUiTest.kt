package com.jj.o5wang.live

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.utils.md5
import com.jj.o5wang.MainActivity
import com.jj.o5wang.classroom.ui.StudentHomeFragment
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.server.StandInServer
import com.taltetia.common.config.HttpConfig
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Jobs 22-25 through the UI: logged in through the stand-in, MainActivity's home tab
 * (StudentHomeFragment) shows the class and its first student; from there each job is walked by clicking
 * the views by id, letting the main looper and the HTTP calls run, and checking what the stand-in stored.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsUiTest {

    private lateinit var server: StandInServer
    private val launched = mutableListOf<Activity>()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        HttpConfig.setServer(server.url())
        UserManager.logout()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.out.println("[uncaught] " + t.name); e.printStackTrace(System.out) }
        runBlocking { HttpManager.instance.apiService().login("teacher", "123456".md5()!!).parse() }
    }

    private fun id(name: String): Int {
        val app = RuntimeEnvironment.getApplication()
        return app.resources.getIdentifier(name, "id", app.packageName)
    }

    /** Lets the app run for the given app time, launching the activities it starts. */
    private fun run(seconds: Double = 3.0) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                launch(next)
            }
        }
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val c = Robolectric.buildActivity(cls, intent)
        launched.add(c.get())
        c.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return c.get()
    }

    private fun top(): Activity = launched.last { !it.isFinishing }

    private fun roots(): List<View> = listOf(top().window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }.map { it.window!!.decorView }

    private fun view(name: String): View =
        roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id(name)) }
            ?: error("no view $name on ${top().javaClass.simpleName}; texts: ${texts()}")

    private fun click(name: String, seconds: Double = 3.0) {
        view(name).performClick()
        run(seconds)
    }

    /** Clicks the item of the RecyclerView with the given id whose texts include text. */
    private fun clickItem(rv: String, text: String, seconds: Double = 3.0) {
        val list = view(rv) as RecyclerView
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains(text) }
        item.performClick()
        run(seconds)
    }

    private fun texts(v: View = roots().last()): List<String> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        val children = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + (children ?: emptyList())
    }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The start: MainActivity with the home tab showing the teacher's class and its first student. */
    private fun startHome(): StudentHomeFragment {
        launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        run(4.0)
        val main = launched.first { it is MainActivity } as FragmentActivity
        return main.supportFragmentManager.fragments.filterIsInstance<StudentHomeFragment>().single()
    }

    @org.junit.Test
    fun walk() {
        startHome()
        println("[walk] top " + top().javaClass.name + " texts " + texts())
        println("[walk] toast " + lastToast())
    }
}
