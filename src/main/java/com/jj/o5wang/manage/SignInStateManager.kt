/*
 * Fetches a class's sign-in statistics for one month, covering day 01 through the last day that
 * can have data. Today's year, 1-based month and day are read once from a shared Calendar when the
 * object starts. Each getSignInState call then moves that same Calendar to the requested month to
 * find the month's length. The result comes back through the success or error callback with the
 * year and month echoed.
 */
package com.jj.o5wang.manage

import com.jj.common.utils.Coroutines.Companion.async
import com.jj.common.utils.toStringWithZero
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.SignStatus
import com.jj.o5wang.http.parse
import java.text.SimpleDateFormat
import java.util.Calendar
import net.pellazo.base.utils.msg

/**
 * 签到统计管理类
 */
object SignInStateManager {

    /**
     * Shared by every call and moved to the requested month each time, so it holds today only
     * until the first request.
     */
    private val calendar = Calendar.getInstance()

    private val dateFormatter = SimpleDateFormat("yyyyMMdd")

    //当前年
    val limitYear: Int
    //当前月
    val limitMonth: Int
    //当前日
    val limitDay: Int

    /**
     * Month gets +1 because Calendar months start at 0, while callers pass 1-12.
     */
    init {
        limitYear = calendar.get(Calendar.YEAR)
        limitMonth = calendar.get(Calendar.MONTH) + 1
        limitDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun BaseActivity<*>.getSignInState(
            classId: String,
            year: Int,
            month: Int,
            success: (Int, Int, SignStatus) -> Unit,
            error: (Int, Int, String) -> Unit) {

        //如果日期还没有到,就不需要请求网络了
        if (limitYear == year && limitMonth == month && limitDay == 1) {
            // On the 1st of the current month no full day has passed yet, so no request is made
            // and error gets an empty message.
            error(year, month, "")
            return
        }

        // Day 1 exists in every month, so the date stays valid and getActualMaximum reports the
        // requested month's length.
        calendar.apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
        }

        //真实的最后一天
        val realLastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        //统计的最后一天
        val lastDay = if (limitYear == year && limitMonth == month) {
            //-1是因为没有签到统计
            limitDay - 1
        } else {
            // Example: for the current month on the 15th, the range ends on day 14; for a past
            // February 2024 it ends on day 29.
            realLastDay
        }

        val textMonth = month.toStringWithZero()

        val beginDate = "$year${textMonth}01"
        val endDate = "$year${textMonth}${lastDay.toStringWithZero()}"

        async {
            parse(HttpManager.getInstance().apiService().getSignStatus(classId,beginDate,endDate))
        }.onSuccess {
            // A null parse result becomes an empty SignStatus, so success always gets a value.
            success(year,month,it ?: SignStatus())
        }.onError {
            error(year,month,it.msg())
        }.start()
    }

}
