/*
 * Hosts several self-contained Compose screens inside a Hilt-enabled activity, each keeping its
 * state in remember blocks, so the state survives recomposition but not leaving the composition.
 * RefreshLayoutContent builds a fixed 20-item list inside a pull-to-refresh box and watches the
 * list's layout to flip loading flags after simulated delays. CalendarContent holds year, month
 * and day as Compose state and passes them into an embedded CalendarView2 view. That view reports
 * date changes back through a listener, and an arrow toggles an expanded flag that is pushed into
 * the view. TestContent reads the scroll state of a LazyColumn and writes status text that each
 * row then renders above its item.
 */
package com.jj.compose2.test

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.jj.common.utils.Logger
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.clickableSilently
import com.jj.compose.ui.roundedBackground
import com.jj.compose2.widget.SwipeListItem
import com.jj.o5wang.classroom.widget.CalendarView2
import com.fenledex.jj.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TestComposeActivity: Hilt_TestComposeActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so injection and the activity's own setup finish before any content is
        // set.
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, and is called before setContent so the first
        // frame already uses it.
        enableEdgeToEdge()
        setContent {
        }
    }


    /**
     * The opt-in is needed because PullToRefreshBox is an experimental Material3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RefreshLayoutContent(){
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Built once per composition by remember, with ids item_0 to item_19 used as unique
            // keys and titles numbered 1 to 20 via inc(). The score is (1 + random*10).toInt(),
            // giving 1 to 10 because random() is in [0,1); for example 0.95 gives 10.5 and then
            // 10.
            val list = remember {
                ArrayList<SwipeListItem>(20).also {
                    repeat(20) { index ->
                        it.add(
                            SwipeListItem(
                                id = "item_${index}",
                                title = "任务任务 ${index.inc()}",
                                score = (1 + Math.random() * 10).toInt()

                            )
                        )
                    }
                }
            }

            // 下拉刷新 - 是否正在刷新
            var isRefreshing by remember { mutableStateOf(false) }

            // 上拉加载 - 是否正在加载更多
            var isLoadingMore by remember { mutableStateOf(false) }

            // 上拉加载 - 是否还有更多数据
            var hasMore by remember { mutableStateOf(true) }

            // Coroutines launched from this scope are cancelled only when the composable leaves
            // the composition, not when an individual effect ends.
            val coroutineScope = rememberCoroutineScope()

            // 记住 LazyListState
            val listState = androidx.compose.foundation.lazy.rememberLazyListState()

            // 检测是否到达列表末尾
            val shouldLoadMore by remember(listState) {
                // derivedStateOf recomputes when the layout info it reads changes, but readers
                // recompose only when the Boolean result flips. For example, with 20 items the
                // result is true once the last visible index is 19.
                derivedStateOf {
                    // lastOrNull returns null before the first layout, when nothing is visible, so
                    // the result is false instead of throwing.
                    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()

                    // 当最后一个可见项的索引等于列表大小 - 1 时（即最后一项已经显示），触发加载更多
                    lastVisibleItem != null && lastVisibleItem.index == list.size - 1
                }
            }




            // 当滚动到底部且未在加载且还有更多数据时，触发加载更多
            if (shouldLoadMore && !isLoadingMore && hasMore) {
                // Logs on every composition in which the condition holds, not only when loading
                // starts.
                Logger.d("loadingMore[invoke]")
                // Keyed on Unit, this effect starts when the branch enters the composition and is
                // cancelled when the condition turns false. The inner launch uses the remembered
                // scope, so its delay and flag resets keep running after that cancellation.
                LaunchedEffect(Unit) {
                    // Setting this to true makes the enclosing condition false on the next
                    // recomposition, which removes this effect and shows the spinner item.
                    isLoadingMore = true
                    coroutineScope.launch {
                        // 模拟加载更多数据
                        delay(1500)
                        // After 1500 ms the spinner item is removed.
                        isLoadingMore = false
                        // Setting hasMore to false blocks further loads until a refresh sets it
                        // back to true.
                        hasMore = false
                    }
                }
            }

            // 刷新处理
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = {
                    coroutineScope.launch {
                        // This flag drives PullToRefreshBox's indicator, which stays visible for
                        // the simulated 800 ms.
                        isRefreshing = true
                        // 模拟网络请求
                        delay(800)
                        isRefreshing = false
                        // Re-enables load-more, so reaching the bottom again triggers another
                        // simulated load.
                        hasMore = true
                    }
                }
            ) {
                // Shares listState with the derivedStateOf above, which is how scroll position
                // reaches shouldLoadMore.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keying by id keeps each row's identity stable across recompositions.
                    items(
                        count = list.size,
                        key = { list[it].id }
                    ) { index ->
                        SwipeListItem(
                            item = list[index],
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // The spinner is appended as an extra item after the 20 rows only while
                    // loading.
                    if (isLoadingMore) {
                        item {
                            CircularProgressIndicator(
                                modifier = Modifier.padding(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }



    @Composable
    fun CalendarContentPreview(){
        // Fills the screen with a light background and places the calendar card at the top start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F8FF)),
            contentAlignment = Alignment.TopStart
        ){
            CalendarContent()
        }
    }



    @Composable
    fun CalendarContent(modifier: Modifier = Modifier){
        // A new Calendar is read on every recomposition, but it is used only inside remember
        // initializers, so only the first reading sets the values. MONTH is zero-based, which is
        // why month adds 1 to hold 1 to 12.
        val calendar = Calendar.getInstance()

        var year by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
        var month by remember { mutableIntStateOf(calendar.get(Calendar.MONTH) + 1) }
        var day by remember { mutableIntStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }

        var expanded by remember { mutableStateOf(false) }

        val coroutineScope = rememberCoroutineScope()

        // Runs once on first composition and reloads year and month from the current time, leaving
        // day unchanged.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                val now = Calendar.getInstance()
                year = now.get(Calendar.YEAR)
                month = now.get(Calendar.MONTH) + 1
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding before the rounded background gives the card an outer margin, and padding
            // after it spaces the content inside. Swapping them changes which area is painted.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .roundedBackground(
                        backgroundColor = 0xFFFFFFFF,
                        shape = 12.dp
                    )
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Reads year and month from state, so this header recomposes whenever the
                    // view's listener changes them.
                    Text(
                        text = "${year}年${month}月",
                        color = Color(0xFF242939),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    VerticalSpace(spaceSize = 4.dp)
                    Image(
                        painter = painterResource(R.drawable.o5wang_icon_common_open_white_24),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                    )
                }
                VerticalSpace(spaceSize = 16.dp)
                // factory runs once to create the view, while update reruns whenever state it
                // reads changes, namely expanded, year and month.
                AndroidView(
                    modifier = Modifier.fillMaxWidth(),
                    factory = { ctx: Context ->
                        Logger.d("CalendarView.newInstance")
                        CalendarView2(ctx).apply {
                            // 设置日期变化监听器
                            setOnDateChangedListener { newYear, newMonth, newDay ->
                                Logger.d("CalendarView.onDateChanged")
                                // Writing back into Compose state recomposes the header and then
                                // calls update with the new values.
                                year = newYear
                                month = newMonth
                                day = newDay
                            }
                            // Applies the current expanded flag at creation: true calls collapse()
                            // and false calls expand(). update repeats the same mapping so later
                            // toggles reach the view.
                            if (expanded) {
                                collapse()
                            } else {
                                expand()
                            }
                        }
                    },
                    update = { calendar ->
                        Logger.d("CalendarView.update")
                        if (expanded) {
                            calendar.collapse()
                        } else {
                            calendar.expand()
                        }
                        // 获取当前日历状态并比较
                        val current = calendar.selectedDate
                        if (current != null) {
                            // Only calls setYearAndMonth when the view's selected year or month
                            // differs from state, so each update does not reset the view. Nothing
                            // is pushed while selectedDate is null.
                            if (year != current.first || month != current.second) {
                                calendar.setYearAndMonth(year, month) // 确保年月一致
                            }
                        }
                    }
                )
                VerticalSpace(spaceSize = 8.dp)
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ){
                    // The arrow is rotated 180 degrees while expanded is false and 0 while it is
                    // true. Tapping it flips the flag, which reruns the AndroidView update.
                    Image(
                        painter = painterResource(R.drawable.o5wang_icon_more_down_16),
                        contentDescription = "",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.Center)
                            .rotate(if (expanded) 0f else 180f)
                            .clickableSilently {
                                expanded = !expanded
                            }
                    )
                }
            }
        }
    }


    @Composable
    fun TestContent(modifier: Modifier = Modifier){
        // Builds the same 20-item list as the refresh screen, with the same keys, titles and 1 to
        // 10 scores.
        val list = remember {
            ArrayList<SwipeListItem>(20).also {
                repeat(20) { index ->
                    it.add(
                        SwipeListItem(
                            id = "item_${index}",
                            title = "任务任务 ${index.inc()}",
                            score = (1 + Math.random() * 10).toInt()

                        )
                    )
                }
            }
        }
        var text by remember {
            mutableStateOf("")
        }
        val listState = rememberLazyListState()
        // Restarts whenever isScrollInProgress flips. If scrolling resumes within the 200 ms
        // delay, the pending effect is cancelled, so the false message is never written.
        LaunchedEffect(listState.isScrollInProgress) {
            if (listState.isScrollInProgress){
                text = "scrollInProgress: true"
            }else{
                delay(200)
                text = "scrollInProgress: false"
            }
        }
        var scrollIndex by remember {
            mutableStateOf(0)
        }
        // Restarts on each change of the first visible index, but records the index only while a
        // scroll is in progress; changes at other times are ignored.
        LaunchedEffect(listState.firstVisibleItemIndex) {
            if (listState.isScrollInProgress){
                text = "firstVisibleItemIndex: ${listState.firstVisibleItemIndex}"
                scrollIndex = listState.firstVisibleItemIndex
            }
        }
        // A tap anywhere on the list clears the text with no ripple, which hides the status row in
        // every item.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null  // 禁用波纹
                ) {
                    text = ""
                },
            state = listState,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(
                items = list,
                key = { it.id }
            ) { item ->
                if (text.isNotEmpty()){
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 100.dp)
                            .background(Color(0xFF00B4B4))
                    )
                }
                SwipeListItem(
                    item = item,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

}
