/*
 * Draws one swipe-list row in two forms with the same layout: a LazyItemScope extension composable
 * and a class that captures the item and is invoked with a BoxScope. Both build a white rounded
 * card holding a clickable check icon, a 12dp gap, the item's title, a HorizontalFill and the
 * score in blue. In the extension form, the card and the icon each show a different success toast.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.common.utils.toastCSuccess
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.compose2.widget.SwipeListItem
import com.fenledex.jj.R
import androidx.compose.foundation.layout.BoxScope

/**
 * Reads only title and score from item. The layout matches the class form below, so a visual
 * change has to be made in both.
 */
@Composable
internal fun LazyItemScope.SwipeItemContent(item: SwipeListItem) {
    // Modifier order matters. Background comes before padding, so the white rounded fill covers
    // the 12dp inset. The click handler also comes before padding, so taps on the inset count too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .clickableSilently { toastCSuccess("点击item") }
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.o5wang_icon_opt_square_line_grey_16),
            contentDescription = "",
            modifier = Modifier
                .size(20.dp)
                .clickableSilently { toastCSuccess("点击item-Check")  }
        )
        HorizontalSpace(12.dp)

        Text(
            text = item.title,
            color = Color(0xFF242939),
            fontSize = 16.sp
        )

        HorizontalFill()

        // The score is placed after a plus sign, e.g. a score of 5 renders as +5积分.
        Text(
            text = "+${item.score}积分",
            color = Color(0xFF0396FF),
            fontSize = 14.sp
        )
    }
}

/**
 * items 对应的列表项内容。
 */
internal class SwipeItemContent(
    private val item: SwipeListItem,
) {

    /**
     * The operator lets an instance be called like a function, so a caller inside a Box can write
     * content(this); the row is built from the item captured at construction.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clickableSilently(ClickItemToast)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon's click uses ClickItemCheckToast and the card's click uses ClickItemToast,
            // both passed as handlers rather than as the inline lambdas of the extension form.
            Image(
                painter = painterResource(R.drawable.o5wang_icon_opt_square_line_grey_16),
                contentDescription = "", // 图标描述，若无需描述可设为""
                modifier = Modifier
                    .size(20.dp)
                    .clickableSilently(ClickItemCheckToast),
            )
            HorizontalSpace(12.dp)
            Text(
                text = item.title,
                color = Color(0xFF242939),
                fontSize = 16.sp,
            )
            HorizontalFill()
            Text(
                text = "+${item.score}积分",
                color = Color(0xFF0396FF),
                fontSize = 14.sp,
            )
        }
    }
}
