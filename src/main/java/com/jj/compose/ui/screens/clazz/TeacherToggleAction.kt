/*
 * Click action toggling a teacher's uid in the shared selection list.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jj.compose.network.PrincipalManage
import kotlin.jvm.internal.Ref

internal class TeacherToggleAction(
    private val selected: Boolean,
    private val selectedTeacherIds: SnapshotStateList<String>,
    private val teacher: PrincipalManage.Teacher
) : () -> Unit {
    override fun invoke() {
        // selected is fixed at construction, so the action reflects the selection when built, not
        // the list's current contents.
        if (selected) {
            selectedTeacherIds.remove(teacher.uid)
        } else {
            selectedTeacherIds.add(teacher.uid)
        }
    }
}
