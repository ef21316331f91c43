/*
 * Two Long times and an Int status, each defaulting to zero.
 */
package com.jj.o5wang.http

data class DailyReportSignLog(
    var arrived_time: Long = 0,
    var away_time: Long = 0,
    var status:Int = 0
)
