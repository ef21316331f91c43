/*
 * Emits one fixed-width label inside a FlowRow for each class of a single school, so the labels
 * wrap onto new rows as space runs out. Each label is colored by whether its id is in the edit
 * state's selectedClassIds, and a tap sends that id to viewModel.onClassClicked. Content needs a
 * FlowRowScope receiver and opts into ExperimentalLayoutApi.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

/**
 * 【设计】 FlowRow 内容：逐个渲染学校下的班级标签
 */
internal class SchoolClassChips(
    private val school: PrincipalManage.School2,
    private val editTeacherState: TeacherEditState,
    private val classItemWidth: Double,
    private val viewModel: TeacherViewModel,
) {
    /**
     * 【设计】 班级标签按选中状态着色，点击交给 viewModel 处理
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.Content() {
        // A school with no classes emits nothing here, so the FlowRow stays empty.
        school.classes.forEach { teacherClass ->
            val selected = teacherClass.id in editTeacherState.selectedClassIds
            // The selected and unselected colors match the school labels in GridSchoolItem, so
            // school and class chips look the same.
            val bgColor = if (selected) Color(0xFF0396FF) else Color(0xFFF4F5FA)
            val textColor = if (selected) Color.White else Color(0xFF616676)
            // Every label gets the same width whatever its name length; for example, a
            // classItemWidth of 80.0 makes each chip 80 dp wide.
            Text(
                text = teacherClass.name,
                color = textColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .width(classItemWidth.dp)
                    .background(
                        color = bgColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 0.dp, vertical = 4.dp)
                    .clickableSilently {
                        // Only the class id is sent; the owning school is not passed along.
                        viewModel.onClassClicked(teacherClass.id)
                    }
            )
        }
    }
}
