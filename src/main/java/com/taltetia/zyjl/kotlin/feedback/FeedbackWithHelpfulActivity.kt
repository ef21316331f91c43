/*
 * Hosts a Compose screen inside a view-binding layout for thanking a teacher, choosing danmu
 * messages and writing a private note. init places the content inside ProvideUiScaler, and every
 * size on the screen goes through scaleDp, scaleSp, scalePadding or scaleSize. The content
 * composable reads two flows from FeedbackViewModel: the danmu list, wrapped in a DataState, and
 * the set of selected ids. Tapping a danmu calls toggleDanmuSelection, and the updated selection
 * comes back through selectedUserIds, which recolors the grid items and the send button. The
 * teacher card's name, counts and avatars are literals in the code, and the message text is held
 * only in local remembered state.
 */
package com.taltetia.zyjl.kotlin.feedback

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.gyf.immersionbar.ImmersionBar
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityFeedbackWithHelpfulBinding
import com.fenledex.jj.util.Logger
import com.taltetia.common.mvvm.DataState
import com.taltetia.zyjl.compose.ui.HorizontalSpace
import com.taltetia.zyjl.compose.ui.VerticalSpace
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import com.taltetia.zyjl.kotlin.utils.ProvideUiScaler
import com.taltetia.zyjl.kotlin.utils.scaleDp
import com.taltetia.zyjl.kotlin.utils.scalePadding
import com.taltetia.zyjl.kotlin.utils.scaleSize
import com.taltetia.zyjl.kotlin.utils.scaleSp

/**
 * The screen is one Compose tree set into a view from the binding; the activity itself adds only
 * the bar styling and the content setup.
 */
class FeedbackWithHelpfulActivity : KotlinBaseActivity<ActivityFeedbackWithHelpfulBinding>() {

    /**
     * init reads feedbackWithHelpfulCvContent from this binding, so the inflated layout must
     * contain a view with that id that accepts setContent.
     */
    override fun viewBinding(inflater: LayoutInflater) = ActivityFeedbackWithHelpfulBinding.inflate(inflater)

    /**
     * Both bars are white with dark status icons; fitsSystemWindows(true) pads the root so the
     * Compose content starts below the status bar instead of under it.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * The content is wrapped in ProvideUiScaler because every dimension inside is given in scaled
     * units rather than plain dp or sp.
     */
    override fun init() {
        binding.feedbackWithHelpfulCvContent.setContent {
            ProvideUiScaler {
                FeedbackWithHelpfulContent()
            }
        }
    }

    /**
     * Renders the same tree as init, inside the same scaler, for the IDE preview.
     */
    @Preview
    @Composable
    private fun previewFeedbackWithHelpfulContent() {
        ProvideUiScaler { FeedbackWithHelpfulContent() }
    }

    /**
     * The opt-in is needed only for the FlowRow of avatars further down.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun FeedbackWithHelpfulContent() {

        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, the activity
        // here. The selection and danmu list therefore outlive recompositions and configuration
        // changes, while local remember state does not survive a configuration change.
        val viewModel = viewModel<FeedbackViewModel>()

        // Two places read this value: the grid items, to decide each chip's colors, and the send
        // button, whose fill is solid blue when the set is non-empty and 20% blue when it is
        // empty.
        val selectedUserIds by viewModel.selectedUserIds.collectAsState()
        // Plain remember keeps the typed text across recompositions but not across activity
        // recreation, and nothing here passes it to the view model.
        val editTextContent = remember { mutableStateOf("") }
        // Each new DataState emitted by the view model recomposes the grid section below.
        val danmus by viewModel.danmus.collectAsState()
        // fillMaxSize gives the column a fixed height, so the weight(1f) spacer near the end can
        // absorb the leftover space and push the divider and send button to the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.scaleDp),
                contentAlignment = Alignment.Center
            ) {
                // The title is centered by the Box's contentAlignment, and the back row is drawn
                // over it in the same Box.
                Text(
                    text = "给老师打Call",
                    color = Color(0xFF242939),
                    fontSize = 16.scaleSp,
                    fontWeight = FontWeight.Bold,
                )

                // 返回按钮
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.scaleDp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    // The back icon and label are only drawn here, with no click handler attached.
                    Image(
                        painter = painterResource(R.drawable.daohanglan_icon_fanhui),
                        contentDescription = "返回",
                        Modifier.width(24.scaleDp).height(24.scaleDp)
                    )
                    Text(text = "返回", color = Color(0xFF242939), fontSize = 14.scaleSp,
                        modifier = Modifier.align(Alignment.CenterVertically))

                    // This spacer stretches the Row to the full Box width. The icon and label
                    // therefore sit at the start edge instead of being centered by the Box.
                    Spacer(modifier = Modifier.fillMaxWidth())
                }
            }

            //老师信息卡片
            val bgBrush = remember { Brush.verticalGradient(
                colors = listOf(
                    Color(0xFF0BC3F2),
                    Color(0xFF9DE7FA)
                ))
            }
            // Modifier order matters here. The first scalePadding is a margin outside the
            // gradient. The background then paints the rounded card, and the final
            // scalePadding(16) insets the card's content inside the gradient.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .scalePadding(16, 8, 16, 0)
                    .background(
                       bgBrush,
                       RoundedCornerShape(8.scaleDp)
                    )
                    .scalePadding(16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // The avatar, a 12 spacer and a weighted column share this row, so the column gets
                // whatever width remains after 48 + 12 scaled dp.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    //教师头像
                    Image(
                        painter = painterResource(R.drawable.me_icon_top_avatar),
                        contentDescription = "老师头像",
                        modifier = Modifier.scaleSize(48) // 设置组件的尺寸
                    )
                    // Gap between the avatar and the text column.
                    HorizontalSpace(12.scaleDp)


                    // weight(1f) keeps long text inside the card rather than pushing past its
                    // right edge.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start

                    ) {
                        // 教师名字
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            // The teacher name is a fixed literal and does not come from the view
                            // model.
                            Text(text = "张老师", fontSize = 16.scaleSp, color = Color.White, fontWeight = FontWeight.Bold)
                            // The weighted spacer pushes the gift chip to the right end of the
                            // name row.
                            Spacer(modifier = Modifier.weight(1f))
                            // padding comes after background, so the white rounded fill also
                            // covers the 8 by 4 inset around the icon and label.
                            Row(
                                modifier = Modifier.background(Color.White, RoundedCornerShape(4.scaleDp))
                                    .padding(8.scaleDp, 4.scaleDp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Icon inside the gift chip, sized 16 through scaleSize.
                                Image(
                                    painter = painterResource(R.drawable.icon_arithmetic_answer_voice),
                                    contentDescription = "",
                                    modifier = Modifier.scaleSize(16) // 设置组件的尺寸
                                )
                                // Chip label in the card's top gradient color, 0xFF0BC3F2.
                                Text(text = "送礼物", fontSize = 12.scaleSp, color = Color(0xFF0BC3F2))
                            }
                        }
                        // Separates the name row from the stats lines.
                        VerticalSpace(8.scaleDp)

                        // The two stats sit side by side with a 16 gap, and the gift count goes on
                        // its own line below.
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top

                        ) {
                            // All three stats are fixed strings.
                            Text(text = "贡献667个题目讲解", fontSize = 12.scaleSp, color = Color.White)
                            HorizontalSpace(16.scaleDp)
                            Text(text = "帮助36名学生", fontSize = 12.scaleSp, color = Color.White)
                        }
                        // Smaller gap before the third stat line.
                        VerticalSpace(4.scaleDp)
                        // Last line of the card's text column.
                        Text(text = "收到530份礼物", fontSize = 12.scaleSp, color = Color.White)
                    }
                }

                // 流式水平布局
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Draws exactly 14 placeholder avatars. FlowRow wraps them onto a new line
                    // whenever the next 66-wide box does not fit the card's inner width.
                    repeat(14) {
                        // Clipping before the background rounds both the grey fill and the cropped
                        // image inside the box.
                        Box(
                            modifier = Modifier
                                .size(66.scaleDp)
                                .clip(RoundedCornerShape(33.dp))
                                .background(Color(0xFFE8E8E8))
                        ) {
                            // matchParentSize takes the box's size without affecting its
                            // measurement, and Crop fills it without leaving gaps.
                            Image(
                                painter = painterResource(id = R.drawable.me_icon_top_avatar),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .matchParentSize()
                            )
                        }
                    }
                }
                // Space between the avatar grid and the reply bubble.
                VerticalSpace(24.scaleDp)

                // A small avatar followed by a speech-bubble text.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    // Same drawable as the card avatar, sized 24 here.
                    Image(
                        painter = painterResource(R.drawable.me_icon_top_avatar),
                        contentDescription = "",
                        modifier = Modifier.scaleSize(24) // 设置组件的尺寸
                    )
                    // Gap between the small avatar and the bubble.
                    HorizontalSpace(4.scaleDp)

                    // The 0xCC alpha makes the bubble about 80% opaque white over the gradient.
                    // The padding after the background puts the bubble's fill around the text.
                    Text(
                        text = "答案已完善，感谢同学们的反馈！",
                        fontSize = 12.scaleSp,
                        color = Color(0xFF242939),
                        modifier = Modifier
                            .background(Color(0xCCFFFFFF), RoundedCornerShape(12.scaleDp))
                            .padding(12.scaleDp, 4.scaleDp)
                    )

                }
            }
            // Separates the card from the danmu section.
            VerticalSpace(24.scaleDp)

            // Holds the danmu heading and the grid.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // The bold heading and the grey note share one vertically centered line.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.scaleDp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Section heading.
                    Text(
                        text = "选择弹幕",
                        color = Color(0xFF242939),
                        fontSize = 16.scaleSp,
                        fontWeight = FontWeight.Bold
                    )
                    // Grey note beside the heading.
                    Text(
                        text = "（可多选）",
                        color = Color(0xFF8E93A3),
                        fontSize = 14.scaleSp,

                        )
                }

                // Only a Success state draws the grid. For any other DataState value, nothing
                // appears under the heading.
                if (danmus is DataState.Success) {
                    // danmus is a delegated local, so Kotlin cannot smart-cast it, which is why
                    // the cast is repeated. A null data list falls back to an empty list and
                    // renders an empty grid.
                    val danmuList = (danmus as DataState.Success<List<Danmu>>).data ?: arrayListOf()
                    // Three fixed columns share the padded width, with 20 horizontal and 8
                    // vertical scaled gaps between chips.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxWidth().scalePadding(16),
                        verticalArrangement = Arrangement.spacedBy((8.scaleDp)),
                        horizontalArrangement = Arrangement.spacedBy((20.scaleDp)),
                    ) {
                        // Keying by id keeps each item's identity when the list changes. Lazy
                        // layouts reject duplicate keys, so every id in the list must be unique.
                        items(
                            danmuList,
                            key = { it.id }
                        ) { danmu ->
                            val selected = danmu.id in selectedUserIds
                            // selected is true when the set contains this danmu's id. The click
                            // only asks the view model to toggle it, and the chip recolors once
                            // the new set arrives through selectedUserIds.
                            DanMu(danmu, selected) {
                                // Logs the id of the tapped danmu.
                                Logger.d("clicked danmu[${danmu.id}]")
                                // Pairs with the DanMu log: after a toggle, only items whose
                                // selected flag changed should log a recomposition.
                                viewModel.toggleDanmuSelection(danmu.id)
                            }
                        }
                    }
                }
            }

            // 私信老师
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // Heading row for the private-message section.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.scaleDp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    // Bold heading, styled like the danmu heading.
                    Text(
                        text = "私信老师",
                        color = Color(0xFF242939),
                        fontSize = 16.scaleSp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Box around the input field, padded through scalePadding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .scalePadding(16, 16, 0),
                    contentAlignment = Alignment.TopStart
                ) {
                    // decorationBox only calls innerTextField, so the field has no border,
                    // background or hint. minLines and maxLines both being 3 fix its height at
                    // three lines, and longer text scrolls within it.
                    BasicTextField(
                        value = editTextContent.value,
                        onValueChange = {
                            editTextContent.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = Color(0xFF242939),
                            fontSize = 14.scaleSp
                        ),
                        maxLines = 3,
                        minLines = 3,
                        decorationBox = { innerTextField ->
                            innerTextField()
                        },
                    )
                }
            }

            //占位
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .onSizeChanged {
                        // weight(1f) gives this spacer whatever height the fixed sections leave.
                        // The logs report that height and width after each size change.
                        Logger.d("Spacer[weight(1)].height=" + it.height)
                        // Logs the spacer's width alongside its height.
                        Logger.d("Spacer[weight(1)].width=" + it.width)
                    }
            )
            //分割线
            Spacer(
                modifier = Modifier.fillMaxWidth().height(1.scaleDp).background(Color(0x0D000000))
            )
            
            //发送按钮
            Text(
                text = "发送",
                color = Color.White,

                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .scalePadding(28, 4, 28, 16)
                    .background(
                        color = if (selectedUserIds.size > 0) Color(0xFF0BC3F2) else Color(0x330BC3F2),
                        shape = RoundedCornerShape(40.scaleDp)
                    )
                    .padding(horizontal = 0.dp, vertical = 12.scaleDp)
            )
        }
    }

    /**
     * 弹幕主题取决于选中状态
     */
    @Composable
    fun Danmu2(
        danmu: Danmu,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        // remember is keyed on selected, so the derived color is rebuilt whenever the flag flips.
        // A true flag gives white text, and false gives text in the blue 0xFF0BC3F2.
        val textColor = remember(selected) {
            derivedStateOf {
                when (selected) {
                    true ->  Color.White
                    else -> Color(0xFF0BC3F2)
                }
            }
        }
        // The selected background is solid blue. The unselected background is the same blue at
        // alpha 0x1A, about 10%.
        val backgroundColor = remember(selected) {
            derivedStateOf {
                when (selected) {
                    true -> Color(0xFF0BC3F2)
                    else -> Color(0x1A0BC3F2)
                }
            }
        }
        // clip comes before background and clickable, so both the fill and the ripple are rounded.
        // Padding comes last, so the tap area includes the padding.
        Text(
            text = danmu.content,
            color = textColor.value,
            fontSize = 12.scaleSp,
            modifier = Modifier
                .clip(RoundedCornerShape(12.scaleDp))
                .background(backgroundColor.value)
                .clickable { onClick() }
                .scalePadding(12, 4),
        )
    }

    /** 弹幕 */
    @Composable
    fun DanMu(
        danmu: Danmu,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        // Logs every composition of this chip, which shows which grid items actually recompose
        // when the selection changes.
        Logger.d("compose DanMu[${danmu.id}]")
        // The colors are plain values recomputed on each composition. Selected gives white text on
        // solid blue; unselected gives blue text on blue at about 10% alpha.
        val textColor = if (selected) Color.White else Color(0xFF0BC3F2)
        // The unselected background uses alpha 0x1A, about 10% of the blue.
        val backgroundColor = if (selected) Color(0xFF0BC3F2) else Color(0x1A0BC3F2)
        // textAlign centers the text within the chip. The chip is sized by its content and does
        // not stretch to fill the grid cell.
        Text(
            text = danmu.content,
            modifier = Modifier
                .clip(RoundedCornerShape(12.scaleDp))
                .background(backgroundColor)
                .clickable { onClick() }
                .scalePadding(12, 4),
            color = textColor,
            fontSize = 12.scaleSp,
            textAlign = TextAlign.Center,
        )
    }
}
