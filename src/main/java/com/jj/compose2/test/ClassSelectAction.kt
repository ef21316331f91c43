/*
 * Callback that writes a class choice into two shared states: the shown class id and the shown
 * student id.
 */
package com.jj.compose2.test

import androidx.compose.runtime.MutableState
import com.jj.o5wang.http.Clazz

// Switching to another class also selects its first student (or none).
internal class ClassSelectAction(
    private val clazz: Clazz,
    private val currentShowingClassId: MutableState<String>,
    private val currentShowingStudentId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // This guard keeps the current student when the class already shown is tapped again.
        if (currentShowingClassId.value != clazz.id) {
            currentShowingClassId.value = clazz.id
            currentShowingStudentId.value = clazz.students.firstOrNull()?.id ?: ""
        }
    }
}
