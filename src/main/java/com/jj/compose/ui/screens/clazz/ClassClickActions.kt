package com.jj.compose.ui.screens.clazz

import com.jj.compose.network.PrincipalManage

/** Toggles the teacher in the class being edited. */
internal class TeacherClickAction(
    private val viewModel: ClassViewModel,
    private val teacher: PrincipalManage.Teacher
) : () -> Unit {
    override fun invoke() = viewModel.onTeacherClicked(teacher)
}

/** Toggles the student in the class being edited. */
internal class StudentClickAction(
    private val viewModel: ClassViewModel,
    private val student: PrincipalManage.Student
) : () -> Unit {
    override fun invoke() = viewModel.onStudentClicked(student)
}
