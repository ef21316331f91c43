/*
 * Carries three string fields, day_1, day_7 and recent_15, each defaulting to empty.
 */
package com.jj.o5wang.http

data class QuickPrint(
    var day_1: String = "",
    var day_7: String = "",
    var recent_15: String = ""
)
