/*
 * Draws one school cell in a lazy grid. It casts items[i] to a School and marks it selected when
 * its id equals addClassDialogSchoolId(selectedSchoolId). It shows the name in a rounded box whose
 * background and text colors follow that flag, and tapping it runs an AddClassSchoolClick.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

class AddClassSchoolsItem(private val items: List<Any?>, private val selectedSchoolId: MutableState<String>) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // Any entry at this index that is not a School throws ClassCastException.
        val school = items[i] as PrincipalManage.School
        val selected = school.id == addClassDialogSchoolId(selectedSchoolId)
        val backgroundColor = if (selected) Color(4278425343L) else Color(4294243834L)
        val textColor = if (selected) Color.White else Color(4284573302L)
        // Remembered with the state and the school as keys, so the same handler is reused across
        // recompositions until either key changes.
        val onClick = remember(selectedSchoolId, school) { AddClassSchoolClick(school, selectedSchoolId) }
        Text(
            school.name,
            modifier = Modifier.fillMaxWidth().background(backgroundColor, RoundedCornerShape(4.dp)).padding(vertical = 4.dp)
                .clickableSilently(onClick),
            color = textColor, fontSize = 14.sp, textAlign = TextAlign.Center
        )
    }
}
