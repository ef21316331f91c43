/*
 * Plain data holder for one daily config entry; every field defaults to an empty string.
 */
package com.jj.o5wang.classroom.bean

data class DailyConfig(
    var id: String = "",
    var icon: String = "",
    var name: String = "",
    var is_on: String = "",
)
