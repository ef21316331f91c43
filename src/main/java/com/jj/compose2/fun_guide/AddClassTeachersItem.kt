/*
 * Draws one teacher cell in a lazy grid. It casts items[i] to a Teacher and treats it as chosen
 * when its uid is in the ref's SnapshotStateList. It shows the name in a rounded box colored by
 * that flag, and tapping it runs an AddClassTeacherToggle built with the current flag.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently
import kotlin.jvm.internal.Ref

class AddClassTeachersItem(private val items: List<Any?>, private val selectedTeacherIds: Ref.ObjectRef<SnapshotStateList<String>>) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // Any entry at this index that is not a Teacher throws ClassCastException.
        val teacher = items[i] as PrincipalManage.Teacher
        // Reading the snapshot list during composition means a change to it recomposes this cell,
        // so the colors and the toggle's captured flag stay current.
        val contains = selectedTeacherIds.element.contains(teacher.uid)
        val backgroundColor = if (contains) Color(4278425343L) else Color(4294243834L)
        val textColor = if (contains) Color.White else Color(4284573302L)
        // The click handler is recreated on every composition, not remembered
        Text(
            teacher.name,
            modifier = Modifier.fillMaxWidth().background(backgroundColor, RoundedCornerShape(4.dp)).padding(vertical = 4.dp)
                .clickableSilently(AddClassTeacherToggle(contains, selectedTeacherIds, teacher)),
            color = textColor, fontSize = 14.sp, textAlign = TextAlign.Center
        )
    }
}
