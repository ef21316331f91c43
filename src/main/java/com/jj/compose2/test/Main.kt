/*
 * Builds the app's Compose screens from fixed sample data. Home creates 20 sample books once and
 * lays out a header, a row of image tiles, a status legend and a lazily built list of book names.
 * Main places a three-page HorizontalPager in a Box and draws a bottom tab row over it, then
 * scrolls to page 0 once on entry. Me draws a vertical gradient behind a single entry built by
 * MeFuncItem. Previewer wraps Home in the app theme so it can be previewed in the IDE.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jj.common.utils.subjectNameBySubjectId
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.SimpleImage
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.compose.ui.colorFF8E93A3
import com.jj.compose.ui.mainTextColor
import com.jj.compose.ui.theme.TutoringComposeDemoTheme
import com.jj.o5wang.http.OrganizationBook2
import com.fenledex.jj.R
import kotlin.random.Random

/**
 * Wraps Home in TutoringComposeDemoTheme so the preview shows the app's themed styling.
 */
@Preview(showBackground = true)
@Composable
fun Previewer() {
    TutoringComposeDemoTheme {
        Home()
    }
}

@Composable
fun Home() {
    // remember keeps this list through recompositions, so the random subjects stay fixed while
    // Home stays in composition. They are rebuilt only if Home leaves and re-enters composition,
    // for example when a pager page is disposed.
    val books = remember {
        List(20) { i ->
            val subjectId = Random.nextInt(1, 9)
            // Random.nextInt(1, 9) excludes its upper bound, so ids run from 1 to 8. The name is
            // taken from the same id, so each book's subject name and id stay consistent.
            val subjectName = subjectNameBySubjectId(subjectId)
            OrganizationBook2("测试书籍[$i]", subjectName = subjectName, subjectId = subjectId)
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.height(44.dp).padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("示例培训中心", color = mainTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        VerticalSpace(height = 12.dp)
        Row(modifier = Modifier.fillMaxWidth()) {
            HorizontalSpace(width = 16.dp)
            // The weights 160 and 163 share the width left after 52dp of fixed spacers (16 + 20 +
            // 16). On a 360dp screen, 308dp remains, giving about 152.6dp to this square image and
            // about 155.4dp to the column.
            Image(painter = painterResource(R.drawable.o5wang_img_home2_scan), contentDescription = "", modifier = Modifier.aspectRatio(1f).weight(160f))
            HorizontalSpace(width = 20.dp)
            Column(modifier = Modifier.weight(163f)) {
                // Each tile is 160/326 of its width tall, so two tiles total 2 × 163k × 160/326 =
                // 160k. That equals the square image's height 160k, where k is the width per
                // weight unit. The two columns therefore end level.
                Image(painter = painterResource(R.drawable.o5wang_img_home2_add_question), contentDescription = "", modifier = Modifier.aspectRatio(326 / 160f))
                Image(painter = painterResource(R.drawable.o5wang_img_home2_homework_check), contentDescription = "", modifier = Modifier.aspectRatio(326 / 160f))
            }
            HorizontalSpace(width = 16.dp)
        }
        VerticalSpace(height = 32.dp)
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("机构书架", color = mainTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            HorizontalFill()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("查看更多", color = colorFF8E93A3, fontSize = 14.sp)
                SimpleImage(R.drawable.o5wang_icon_more_grey_16, 16.dp)
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            // This state is shared by all three legend labels, so assigning a new style to it
            // recomposes and restyles all three at once.
            val textStyle = remember { mutableStateOf(TextStyle(color = Color(0xFF3D3D3D), fontSize = 14.sp)) }
            VerticalSpace(height = 12.dp)
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp)) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    // A ColorPainter clipped to CircleShape draws a 16dp dot. Its alpha of 0x1A
                    // (about 10%) shows as a pale tint of the blue, while the third dot's color is
                    // fully opaque.
                    Image(painter = ColorPainter(Color(0x1A0396FF)), contentDescription = "", modifier = Modifier.size(16.dp).clip(CircleShape))
                    HorizontalSpace(width = 12.dp)
                    Text("可批改", style = textStyle.value)
                }
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = ColorPainter(Color(0x1AFF8F1F)), contentDescription = "", modifier = Modifier.size(16.dp).clip(CircleShape))
                    HorizontalSpace(width = 12.dp)
                    Text("待确认", style = textStyle.value)
                }
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = ColorPainter(Color(0xFFE4E7EF)), contentDescription = "", modifier = Modifier.size(16.dp).clip(CircleShape))
                    HorizontalSpace(width = 12.dp)
                    Text("待上传", style = textStyle.value)
                }
            }
            VerticalSpace(height = 20.dp)

            // The list composes only the book rows that are visible. Arrangement.spacedBy places
            // 20dp between rows but none before the first row or after the last.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                items(books) { book ->
                    Text(book.name)
                }
            }
        }
    }
}

@Composable
fun Me() {
    // Both stops share one RGB value, and only the alpha drops from FF to 00. The background
    // therefore fades from light blue at the top to transparent at the bottom.
    val colors = arrayListOf(Color(0xFFE5EFFF), Color(0x00E5EFFF))
    SafeContent(PaddingValues(0.dp), Brush.verticalGradient(colors)) {
        Column(modifier = Modifier.fillMaxSize()) {
            MeFuncItem(name = "设置", click = {})
        }
    }
}

@Composable
fun MeFuncItem(name: String, click: () -> Unit) {
    // The modifier covers the full-width row, so a tap anywhere on it, not only on the text or
    // icon, calls click.
    Row(modifier = Modifier.fillMaxWidth().clickableSilently { click() }, verticalAlignment = Alignment.CenterVertically) {
        Text(name, color = mainTextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        HorizontalFill()
        SimpleImage(R.drawable.o5wang_icon_more_grey_16, 16.dp)
    }
}

@Composable
fun Main() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // The page count lambda returns 3, which matches the when branches 0 to 2 below.
        val pagerState = rememberPagerState { 3 }
        HorizontalPager(state = pagerState) {
            when (it) {
                0 -> Home()
                1 -> Home()
                2 -> Home()
            }
        }
        // This row is declared after the pager, so it is drawn on top of it. The Box's
        // BottomCenter alignment pins it to the bottom edge.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 38.dp, vertical = 0.dp)) {
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.o5wang_icon_room_normal_32), contentDescription = "", modifier = Modifier.size(32.dp))
                Text("教室", color = Color(0xFFCBD0E0))
            }
        }
        // The Unit key makes this effect run once when Main enters composition. scrollToPage jumps
        // to page 0 without animating.
        LaunchedEffect(Unit) {
            pagerState.scrollToPage(0)
        }
    }
}
