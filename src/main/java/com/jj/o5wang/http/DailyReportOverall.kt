/*
 * Holds two strings, content and audio, both defaulting to empty.
 */
package com.jj.o5wang.http

data class DailyReportOverall(
    var content: String = "",
    var audio:String = ""
)
