package com.jj.o5wang.http

/**
 * One page of c_cuoti/print_log: the printed or shared wrong-question sheets of a student.
 */
data class PrintLogs(var items: List<PrintLog> = arrayListOf())

/**
 * One sheet: its title, day, number of questions, whether it was printed (1) or only shared, and
 * the url of its preview.
 */
data class PrintLog(
    var title: String = "",
    var day: String = "",
    var timu_count: Int = 0,
    var has_print: Int = 0,
    var url: String = ""
)
