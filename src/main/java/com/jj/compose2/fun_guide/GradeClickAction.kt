package com.jj.compose2.fun_guide

import androidx.compose.runtime.MutableIntState
import com.jj.compose.network.PrincipalManage

/** Tapping a grade makes its id the student dialog's selected grade. */
internal class GradeClickAction(
    private val grade: PrincipalManage.Grade,
    private val selectedGradeId: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedGradeId.intValue = grade.id
    }
}
