/*
 * Click handler for a school cell. Clicking the school that is already selected does nothing.
 */
package com.jj.compose2.fun_guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jj.compose.network.PrincipalManage

import kotlin.jvm.internal.Ref

// 点击切换学校；非当前学校时清空班级并记录学校
internal class SchoolSelectAction(
    private val school: PrincipalManage.School2,
    private val selectedClassIds: Ref.ObjectRef<SnapshotStateList<String>>,
    private val selectedSchoolId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (selectedSchoolId.value != school.id) {
            // Classes are cleared before the school id changes, so every switch made here to
            // another school starts with an empty class selection.
            selectedClassIds.element.clear()
            selectedSchoolId.value = school.id
        }
    }
}
