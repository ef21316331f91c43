/*
 * Groups student, per-subject, overall and sign-log parts; defaults allow no-argument
 * construction.
 */
package com.jj.o5wang.http

data class DailyReport(
    var student : DialyReportStudent = DialyReportStudent(),
    var subs : MutableList<DailyReportSubjectInfo> = mutableListOf(),
    var overall : DailyReportOverall = DailyReportOverall(),
    var sign_log: DailyReportSignLog = DailyReportSignLog()
)
