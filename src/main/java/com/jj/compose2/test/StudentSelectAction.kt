/*
 * Click callback that makes one student the shown one by always writing its id into the shared
 * state.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableState
import com.jj.o5wang.http.StudentInfo

internal class StudentSelectAction(
    private val student: StudentInfo,
    private val currentShowingStudentId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        currentShowingStudentId.value = student.id
    }
}
