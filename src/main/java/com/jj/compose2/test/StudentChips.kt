/*
 * Draws one clickable row per student of a class inside a flow row; each row is full width and 32
 * dp tall, with a small blue dot and the student's name. Selection comes from comparing each
 * student's id with the shared state, and tapping a row writes that student's id into the same
 * state. Because the state is read here, the rows recompose when it changes.
 */
package com.jj.compose2.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.o5wang.http.Clazz

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.StudentChips(clazz: Clazz, currentShowingStudentId: MutableState<String>) {
    clazz.students.forEach {
        // A row counts as selected only when its id equals the shared id, so duplicate ids would
        // highlight several rows.
        val isSelected = currentShowingStudentId.value == it.id
        val boxBgColor = if (isSelected) Color.White else Color(0xFFF4F5FA)
        val boxBorderColor = Color(0xFF0396FF)
        val mediumContentColor = if (isSelected) Color(0xFF242939) else Color(0xFF8E93A3)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(boxBgColor)
        ) {
            // The click target is the padded row that fills the box. Its handler is remembered per
            // student, so recompositions reuse the same action object until that student changes.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .clickableSilently(remember(it) { StudentSelectAction(it, currentShowingStudentId) }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The dot uses the accent colour whether or not the row is selected; only the
                // background and text colours switch.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(boxBorderColor, CircleShape)
                )
                HorizontalSpace(8.dp)

                Text(
                    text = it.name,
                    color = mediumContentColor, fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

    }
}
