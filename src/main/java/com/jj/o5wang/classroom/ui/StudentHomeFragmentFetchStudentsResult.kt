/*
 * Applies a fetched student list to a class in place, then finds the class's position in the
 * fragment's adapter and passes both to an optional callback. The list is cleared first, so a null
 * response or an empty list leaves the class with no students.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.classroom.adapter.studenthome2.StudentHome2ClassBinder
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.StudentInfoResp

internal class StudentHomeFragmentFetchStudentsResult(
    private val clazz: Clazz,
    private val fragment: StudentHomeFragment,
    private val after: ((Clazz, Int) -> Unit)?
) {
    operator fun invoke(resp: StudentInfoResp?) {
        val students = resp?.students
        if (students == null || students.isNullOrEmpty()) {
            clazz.students.clear()
        } else {
            clazz.students.clear()
            clazz.students.addAll(students)
        }
        // Position of this class in the adapter, last match wins; -1 if absent
        var index = -1
        fragment.classAdapter?.datas?.forEachIndexed { i, e ->
            if (e.id == clazz.id) index = i
        }
        // If the adapter or its data is null, the callback gets -1.
        after?.invoke(clazz, index)
    }
}
