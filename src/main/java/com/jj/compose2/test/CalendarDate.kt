package com.jj.compose2.test

/**
 * One day cell of CalendarDemo; month is 1-based.
 */
data class CalendarDate(val year: Int, val month: Int, val day: Int)
