/*
 * Wraps a mutable list of DailyConfig entries, which is empty by default.
 */
package com.jj.o5wang.classroom.bean

data class DailyConfigs(
    val items: MutableList<DailyConfig> = mutableListOf()
)
