/*
 * Click handler for one school cell: invoking it passes the state and the school's id to
 * setAddClassDialogSchoolId.
 */
package com.jj.compose2.fun_guide

import androidx.compose.runtime.MutableState
import com.jj.compose.network.PrincipalManage

internal class AddClassSchoolClick(
    private val school: PrincipalManage.School,
    private val selectedSchoolId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setAddClassDialogSchoolId(selectedSchoolId, school.id)
    }
}
