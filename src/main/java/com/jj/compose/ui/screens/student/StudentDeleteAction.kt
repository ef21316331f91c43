package com.jj.compose.ui.screens.student

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R

/**
 * Shows the delete icon only when editing an existing student. In add mode nothing is drawn.
 * Tapping it calls deleteStudent.
 */
internal class StudentDeleteAction(
    private val addStudent: Boolean,
    private val viewModel: StudentViewModel
) {
    @Composable
    operator fun BoxScope.invoke() {
        if (!addStudent) Image(
            painterResource(R.drawable.o5wang_icon_delete_black_24), "",
            Modifier.size(24.dp).clickableSilently { viewModel.deleteStudent() },
        )
    }
}
