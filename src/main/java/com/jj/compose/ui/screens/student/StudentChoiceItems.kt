package com.jj.compose.ui.screens.student

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

/** One school chip; the selected school (by id) is highlighted, a tap selects it. */
@Composable
internal fun SchoolItem(school: PrincipalManage.School2, editStudentState: StudentEditState, viewModel: StudentViewModel) {
    val isSelected = school.id == editStudentState.selectedSchoolId
    val action = remember(viewModel, school) { SchoolClickAction(viewModel, school) }
    ChoiceChip(school.name, isSelected, action)
}

/** One class chip of the selected school; several can be selected, a tap toggles it. */
@Composable
internal fun ClassItem(clazz: PrincipalManage.Clazz2, editStudentState: StudentEditState, viewModel: StudentViewModel) {
    val isSelected = editStudentState.selectedClassIds.contains(clazz.id)
    val action = remember(viewModel, clazz) { ClassClickAction(viewModel, clazz) }
    ChoiceChip(clazz.name, isSelected, action)
}

@Composable
private fun ChoiceChip(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth()
            .background(if (isSelected) Color(0xFF0396FF) else Color(0xFFF4F5FA), RoundedCornerShape(4.dp))
            .padding(vertical = 4.dp)
            .clickableSilently(onClick),
        color = if (isSelected) Color.White else Color(0xFF616676),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}
