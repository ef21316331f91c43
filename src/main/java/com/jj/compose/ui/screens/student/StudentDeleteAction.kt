package com.jj.compose.ui.screens.student

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

/**
 * Shows the delete icon, 删除 beside it, only when editing an existing student. In add mode nothing
 * is drawn. Tapping it calls deleteStudent.
 */
internal class StudentDeleteAction(
    private val addStudent: Boolean,
    private val viewModel: StudentViewModel
) {
    @Composable
    operator fun BoxScope.invoke() {
        if (!addStudent) Row(Modifier.clickableSilently { viewModel.deleteStudent() }, verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.o5wang_icon_delete_black_24), "", Modifier.size(24.dp))
            Text("删除", color = Color(0xFF242939), fontSize = 14.sp)
        }
    }
}
