/*
 * Draws one teacher as a tappable grid cell. The cell is highlighted when the teacher's uid is in
 * a shared snapshot list, so several teachers can be selected at once. The cell reads the list
 * during composition, so any change to the list recomposes it. A tap goes to a
 * TeacherToggleAction, which gets the selection flag from this pass, the list and the teacher.
 */
package com.jj.compose.ui.screens.clazz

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

// Grid cell for one teacher; tapping toggles its selection.
internal class TeacherGridItem(
    private val items: List<PrincipalManage.Teacher>,
    private val selectedTeacherIds: SnapshotStateList<String>
) {
    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        val teacher = items[index]
        // The membership check scans the whole list, and it is also the snapshot read that makes
        // this cell recompose when the list changes.
        val isSelected = teacher.uid in selectedTeacherIds
        Text(
            text = teacher.name,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(vertical = 4.dp)
                .clickableSilently(TeacherToggleAction(isSelected, selectedTeacherIds, teacher)),
            textAlign = TextAlign.Center,
            color = if (isSelected) Color.White else Color(0xFF616676),
            fontSize = 14.sp
        )
    }
}
