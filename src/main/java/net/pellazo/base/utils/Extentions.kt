/*
 * Null-tolerant emptiness and size checks for strings, lists and arrays, MD5 hex hashing of
 * strings, and an app exit that finishes activities and kills processes, with function-form
 * wrappers for the last two.
 */
package net.pellazo.base.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.jj.o5wang.app.App
import java.security.MessageDigest
import kotlin.system.exitProcess

fun String?.empty(): Boolean {
    return this == null || this.isEmpty()
}

fun String?.notEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

fun <T> List<T>?.empty(): Boolean {
    return this == null || this.isEmpty()
}

fun <T> List<T>?.notEmpty(): Boolean {
    return this.empty().not()
}

fun <T> Array<out T>?.sizeCheck(): Int {
    return this?.size ?: 0
}

fun <T> Array<out T>?.empty(): Boolean {
    return this.sizeCheck() == 0
}

fun <T> List<T>?.sizeChecked(): Int {
    return this?.size ?: 0
}

fun String.md5(): String? {
    //get hash
    var hash: ByteArray
    try {
        val digest = MessageDigest.getInstance("MD5")
        hash = digest.digest(this.toByteArray(Charsets.UTF_8))
    } catch (e: Throwable) {
        // Returns null if the digest cannot be created or hashing throws.
        return null
    }
    //转成hex
    val ret_md5 = StringBuilder(hash.size * 2)
    for (b in hash) {
        // Masking with 0xFF turns a signed byte such as -1 into 255, and values below 16 get a
        // leading zero so each byte gives two digits: 10 becomes "0a".
        val i = b.toInt() and 0xFF
        if (i < 0x10) ret_md5.append("0")
        ret_md5.append(Integer.toHexString(i))
    }
    return ret_md5.toString()
}

fun Context.exitApp() {
    // Activities are finished first, before any process is killed.
    App.instance?.finishAllActivityReal()
    //获取ActivityManager
    val mActivityManager = this.getSystemService(
            Context.ACTIVITY_SERVICE) as ActivityManager
    //获得当前运行的 processList
    val mList = mActivityManager.runningAppProcesses
    // Every other listed process of the app is killed first, then its own; exitProcess runs only
    // if killing itself returns.
    for (processes in mList) {
        if (processes.pid != Process.myPid()) {
            Process.killProcess(processes.pid)
        }
    }
    runCatching {

    }
    Process.killProcess(Process.myPid())
    exitProcess(0)
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("md5Of")
fun md5(receiver: String): String? = receiver.md5()

@JvmName("exitAppOf")
fun exitApp(receiver: Context): Unit = receiver.exitApp()
