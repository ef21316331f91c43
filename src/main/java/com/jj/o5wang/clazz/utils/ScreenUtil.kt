/*
 * Forwards dp and sp conversion to the shared px helpers, and reads screen width and height from
 * screenInfo with the application context, which must already be set or those two calls throw.
 */
package com.jj.o5wang.clazz.utils

import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.o5wang.app.App

object ScreenUtil {

    fun dp2px(dp: Int): Int {
        return px(dp)
    }

    fun sp2px(sp: Int): Int {
        return com.jj.common.utils.sp2px(sp)
    }

    fun dp2px(dp: Float): Float {
        return px(dp)
    }


    // 获取屏幕宽度
    fun getScreenWidth(): Int {
        return screenInfo(App.appContext!!).first.toInt()
    }

    // 获取屏幕高度
    fun getScreenHeight(): Int {
        return screenInfo(App.appContext!!).second.toInt()
    }

}
