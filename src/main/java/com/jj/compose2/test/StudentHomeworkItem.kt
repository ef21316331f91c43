/*
 * Renders one cell of a lazy list: a 90 by 120 dp box with 4 dp rounded corners, holding a fixed
 * drawable cropped to fill it.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomework
import com.fenledex.jj.R

@Composable
fun LazyItemScope.StudentHomeworkItem(items: List<Any?>, index: Int) {
    // The index must be in range, and the cast throws if the item at that index is not a
    // StudentHomework.
    val item = items[index] as StudentHomework
    Box(
        modifier = Modifier
            .size(90.dp, 120.dp)
            .clip(RoundedCornerShape(4.dp))
    ) {
        Image(
            painterResource(R.drawable.o5wang_img_test_ncnn2),
            "",
            Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
    }
}
