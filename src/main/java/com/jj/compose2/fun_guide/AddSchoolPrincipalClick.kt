/*
 * Tap handler for a principal entry: invoking it passes the state and the teacher's uid to
 * setAddSchoolDialogPrincipalId.
 */
package com.jj.compose2.fun_guide

import androidx.compose.runtime.MutableState
import com.jj.compose.network.PrincipalManage

internal class AddSchoolPrincipalClick(
    private val teacher: PrincipalManage.ManageTeacher,
    private val selectedPrincipalId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setAddSchoolDialogPrincipalId(selectedPrincipalId, teacher.uid)
    }
}
