/*
 * Mutable school record with id, name and class list, convertible to School through toSchool.
 */
package com.jj.o5wang.classroom.webext

import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.School

data class SetInfoDataSchool(
    var id: String,
    var name: String,
    var classes: List<Clazz> = ArrayList()
) {
    fun toSchool(): School {
        return School(id,name,classes)
    }
}
