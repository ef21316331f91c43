/*
 * Click action that marks a school as selected by writing its id into shared mutable state.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.runtime.MutableState
import com.jj.compose.network.PrincipalManage

internal class SchoolSelectAction(
    private val school: PrincipalManage.School,
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        state.value = school.id
    }
}
