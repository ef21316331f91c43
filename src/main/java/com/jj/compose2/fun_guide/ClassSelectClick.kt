/*
 * Click handler that flips one class's id in the shared selected-class list, using the selected
 * flag captured when the handler was built.
 */
package com.jj.compose2.fun_guide

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jj.compose.network.PrincipalManage

import kotlin.jvm.internal.Ref

// toggle 班级选中状态
internal class ClassSelectClick(
    private val selected: Boolean,
    private val selectedClassIds: Ref.ObjectRef<SnapshotStateList<String>>,
    private val clazz: PrincipalManage.Clazz2,
) : () -> Unit {
    override fun invoke() {
        // remove drops the first matching id, and add appends the id at the end of the list.
        if (selected) selectedClassIds.element.remove(clazz.id) else selectedClassIds.element.add(clazz.id)
    }
}
