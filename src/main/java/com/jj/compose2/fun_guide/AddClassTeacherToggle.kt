/*
 * Flips one teacher's uid in the list held by the ref: removes it if built as selected, else adds
 * it; the flag is fixed at construction.
 */
package com.jj.compose2.fun_guide

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jj.compose.network.PrincipalManage
import kotlin.jvm.internal.Ref

internal class AddClassTeacherToggle(
    private val selected: Boolean,
    private val selectedTeacherIds: Ref.ObjectRef<SnapshotStateList<String>>,
    private val teacher: PrincipalManage.Teacher
) : () -> Unit {
    override fun invoke() {
        if (selected) {
            selectedTeacherIds.element.remove(teacher.uid)
        } else {
            selectedTeacherIds.element.add(teacher.uid)
        }
    }
}
