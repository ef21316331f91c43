/*
 * Draws one class entry of a lazy list. The entry is a blue header with the class name and a down
 * arrow, followed by that class's student chips only while its id equals currentShowingClassId.
 * The two MutableState holders are shared with the header's click action and with StudentChips, so
 * a change to either recomposes this entry. Callers build a ClassItem and invoke it once per list
 * index.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.ui.clickableSilently
import com.jj.o5wang.http.Clazz
import com.fenledex.jj.R

/**
 * items supplies the entry for each index. classes is read only for its size, which picks the row
 * that gets a rounded bottom corner.
 */
class ClassItem(
    private val items: List<Clazz>,
    private val classes: List<Clazz>,
    private val currentShowingClassId: MutableState<String>,
    private val currentShowingStudentId: MutableState<String>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {

        // i must lie within the bounds of items, or this lookup throws.
        val clazz = items[i]
        //类名称条目
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    Color(0xFF0396FF),
                    when (i) {
                        0 -> RoundedCornerShape(topEnd = 8.dp)
                        classes.size - 1 -> RoundedCornerShape(bottomEnd = 8.dp)
                        else -> RectangleShape
                    }
                )
                .padding(start = 16.dp)
                .clickableSilently(
                    remember(clazz) {
                        ClassSelectAction(clazz, currentShowingClassId, currentShowingStudentId)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = clazz.name,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(R.drawable.o5wang_icon_arrow_down_white_16),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }
        //学生条目
        if (currentShowingClassId.value == clazz.id) {
            // Allowing one item per row stacks the chips vertically.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                maxItemsInEachRow = 1
            ) {
                StudentChips(clazz, currentShowingStudentId)
            }
        }
    }
}
