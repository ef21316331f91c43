/*
 * Keeps a process-wide App object in its companion and sets up the Weixin SDK through the
 * application context. The instance keeps a list of open activities that it can finish newest
 * first. It also compares the stored version code with the running one.
 */
package com.jj.o5wang.app

import android.app.Activity
import android.content.Context
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.sp.SpUtils
import com.fenledex.jj.app.MyApp
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.ref.WeakReference
import java.util.LinkedList

class App : Any() {

    companion object {

        fun initWeixinSDK(): IWXAPI = MyApp.getAppContext().initWeixinSDK()

        var app = App()

        val instance: App
            get() = app

        val context: Context?
            get() = appContext


        var appContext: Context? = MyApp.getAppContext()

    }


    private val activityContainer = LinkedList<Activity>()

    private fun addActivity(activity: Activity) {
        if (!activityContainer.contains(activity)) {
            activityContainer.add(activity)
        }
    }

    private fun removeActivity(activity: Activity) {
        if (activityContainer.contains(activity)) {
            activityContainer.remove(activity)
        }
    }

    private fun finishAllActivity() {
        // Iterating a reversed copy lets each activity be removed from the list inside the loop. A
        // throw from one finish is swallowed, so the rest still close.
        activityContainer.reversed().forEach {
            try {
                activityContainer.remove(it)
                it.finish()
            } catch (ex: Throwable) {
            }
        }
    }

    /**
     * With nothing stored under LAST_APP_CODE, the default 0 makes any positive version code count
     * as a first start.
     */
    fun checkForFirstOrUpdatedStart2() = AppInfoProvider.instance.versionCode() > SpUtils.getInt("LAST_APP_CODE", 0)

    private var mCurrentActivityRefs: WeakReference<Activity>? = null

    fun currentActivity(): Activity? {
        // Null when no activity has been stored or it has been collected.
        return mCurrentActivityRefs?.get()
    }

    fun finishAllActivityReal() {
        finishAllActivity()
    }
}
