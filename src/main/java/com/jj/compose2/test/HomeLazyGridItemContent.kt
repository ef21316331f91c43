/*
 * Draws one grid cell for a list of OrganizationBook2 entries: a cover image with the entry's
 * subject_name as a label over its top-start corner, then an 8dp gap and the bold bookname. The
 * class is itself a composable function with a LazyGridItemScope receiver that takes an index, so
 * an instance can be passed wherever grid item content of that shape is expected. The grid calls
 * invoke once per visible index. Every cell shows the same drawable, and only the two texts come
 * from the item.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.colorFF333333
import com.jj.o5wang.http.OrganizationBook2
import com.fenledex.jj.R

internal class HomeLazyGridItemContent(
    private val items: List<OrganizationBook2>,
) : (@Composable LazyGridItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be inside items, or List.get throws IndexOutOfBoundsException.
        val bean = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The ratio is width over height, and being below 1 it makes the cover taller than
            // wide. The clip comes before the border, so the 1dp white border follows the rounded
            // corners. The 1dp padding then keeps the image inside that border.
            Box(
                modifier = Modifier
                    .aspectRatio(0.74285716f)
                    .clip(shape = RoundedCornerShape(size = 4.dp))
                    .border(width = 1.dp, color = Color.White)
                    .padding(1.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image is clipped again with the same corner radius so it fits inside the
                // rounded frame. Fit scales it to show whole, which can leave uncovered strips.
                Image(
                    painter = painterResource(R.drawable.o5wang_test_img_book_cover),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape = RoundedCornerShape(size = 4.dp)),
                    contentScale = ContentScale.Fit,
                )
                // This is the later child of the Box, so it draws over the image at TopStart. Its
                // background is set before its padding, so the translucent black fill also covers
                // that padding. Its 3dp top-start corner follows the frame's corner, and the 8dp
                // bottom-end corner rounds it into a tab.
                Text(
                    text = bean.subject_name,
                    modifier = Modifier
                        .background(
                            color = Color(0x99000000),
                            shape = RoundedCornerShape(
                                topStart = 3.dp,
                                topEnd = 0.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .padding(start = 10.dp, end = 10.dp, top = 2.dp, bottom = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
            VerticalSpace(heightDp = 8.dp)
            Text(
                text = bean.bookname,
                color = colorFF333333,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
