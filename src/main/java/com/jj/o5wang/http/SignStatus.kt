/*
 * Holds the dates, as strings, with no sign-in; defaults to empty.
 */
package com.jj.o5wang.http

data class SignStatus(
    val unsigned_days: List<String> = mutableListOf()//未签到日期
)
