package com.jj.compose2.fun_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

class AddClassSchoolsItem(private val items: List<Any?>, private val selectedSchoolId: MutableState<String>) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, i: Int, composer: Composer, i2: Int) {
        sourceInformation(composer, "C464@19670L22:LazyGridDsl.kt#7791vq")
        var i3 = i2
        // When the low flag bits are 0, the caller did not say whether scope changed. The composer
        // is asked, and 4 (changed) or 2 (same) is recorded.
        if ((i2 and 6) == 0) {
            i3 = (if (composer.changed(scope)) 4 else 2) or i2
        }
        if ((i2 and 48) == 0) {
            // The same check applies to the index: 32 means changed, 16 means same.
            i3 = (if (composer.changed(i)) 32 else 16) or i3
        }
        // The body is skipped only when the flags equal 146 (scope and index unchanged, no forced
        // update) and the composer allows skipping.
        if ((i3 and 147) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(699646206, i3, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
            }
            // The cast throws if the list holds anything other than schools.
            val school = items[i] as PrincipalManage.School
            composer.startReplaceGroup(216864543)
            // Highlighting comes from the shared id, so only schools matching that id appear
            // selected.
            val z = school.id == addClassDialogSchoolId(selectedSchoolId)
            val l = if (z) Color(4278425343L) else Color(4294243834L)
            val l2 = if (z) Color.White else Color(4284573302L)
            val name = school.name
            val sp = 14.sp
            val modifier = Modifier.fillMaxWidth()
            val f = 4
            val dp = f.dp
            val modifier2 = modifier.background(l, RoundedCornerShape(dp)).padding(vertical = f.dp)
            composer.startReplaceGroup(1808145386)
            // The click handler is rebuilt only if the state holder or the school changes.
            // Otherwise the remembered instance is reused, which keeps the modifier stable between
            // recompositions.
            val z2 = composer.changed(selectedSchoolId) or (composer.changed(school))
            var rememberedValue = composer.rememberedValue()
            if (z2 || rememberedValue == Composer.Empty) {
                rememberedValue = AddClassSchoolClick(school, selectedSchoolId)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            Text(name, modifier = clickableSilently(modifier2, rememberedValue as () -> Unit, composer, 0), color = l2, fontSize = sp, textAlign = TextAlign.Center)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Skipping to the group end keeps the remembered handler in its slot.
        composer.skipToGroupEnd()
    }
}
