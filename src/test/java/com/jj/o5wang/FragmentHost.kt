package com.jj.o5wang

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.UserManager
import kotlinx.coroutines.runBlocking

/**
 * The test side's bare activity that hosts a fragment no screen of the app hosts (StartApp's -Dstart.fragment, the
 * UI tests): the fragment class named by the extra [FRAGMENT] fills the screen. As MainActivity does for its pages, a
 * logged-in user's classes (c_home/get_classes) are handed to a fragment that takes them (classResp).
 */
class FragmentHost : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { id = android.R.id.custom }
        setContentView(root)
        if (savedInstanceState != null) return
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!)
        val takesClasses = fragment.javaClass.methods.firstOrNull { it.name == "classResp" && it.parameterTypes.contentEquals(arrayOf(ClassResp::class.java)) }
        if (takesClasses != null && UserManager.isLogin()) {
            takesClasses.invoke(fragment, runBlocking { HttpManager.instance.apiService().getClasses().parse() })
        }
        supportFragmentManager.beginTransaction().add(android.R.id.custom, fragment).commitNow()
    }

    companion object {
        const val FRAGMENT = "fragment"
    }
}
