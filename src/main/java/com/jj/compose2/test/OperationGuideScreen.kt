/*
 * Builds a Jetpack Compose guide screen that walks a user through setting up a campus, along with
 * the smaller pieces that make up such a screen. OperationGuideScreen hosts a Scaffold whose top
 * bar reports back-navigation, and whose bottom bar, BottomButtonBar, forwards taps to the
 * onAddCampus and onNextStep callbacks, so all navigation stays with the caller. StepIndicator
 * draws a four-step progress row from StepItem circles joined by ConnectorLine bars.
 * StepInstructions lists five numbered lines through InstructionItem, and ScreenshotSection lays
 * out three PlaceholderScreenshot tiles. None of these composables remembers state: step flags and
 * texts are literals passed in at each call site.
 */
package com.jj.compose2.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenledex.jj.R

/**
 * Renders the screen with no-op callbacks, so it can be shown without any navigation wiring.
 */
@Composable
fun OperationGuideScreenPreview() {

    OperationGuideScreen(
        onNavigateBack = {},
        onNextStep = {},
        onAddCampus = {}
    )
}

/**
 * Material3's TopAppBar is marked experimental, hence the opt-in. The screen owns no navigation:
 * back, add-campus and next-step taps are all handed to the caller through the three lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OperationGuideScreen(
    onNavigateBack: () -> Unit,
    onNextStep: () -> Unit,
    onAddCampus: () -> Unit
) {
    // The top bar's title slot is empty, and tapping its navigation slot calls onNavigateBack. The
    // bar is painted white with black content colors, and the bottom slot holds the two action
    // buttons.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    navigationIconContentColor = Color.Black,
                    titleContentColor = Color.Black
                )
            )
        },
        bottomBar = {
            BottomButtonBar(
                onAddCampus = onAddCampus,
                onNextStep = onNextStep
            )
        }
    ) { innerPadding ->
    }
}

/**
 * Draws a full-width light-blue strip with a fixed prompt on the left, while SpaceBetween in the
 * inner Row pushes the IconButton to the right edge. Vertical padding is zero, so the strip is as
 * tall as its tallest child.
 */
@Composable
fun BlueHintBar() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFE3F2FD))
            .padding(horizontal = 16.dp, vertical = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请根据以下指引开启您的智慧托管！",
                color = Color(0xFF1976D2),
                fontSize = 14.sp
            )
            IconButton(
                onClick = { }
            ) {
            }
        }
    }
}

/**
 * Builds a hard-coded progress row in which step 1 is current and steps 2 to 4 are neither current
 * nor completed. Widths are fixed: four 60dp items plus three 40dp connectors need 360dp, and
 * SpaceBetween spreads any width left inside the 16dp padding into the six gaps between them.
 */
@Composable
fun StepIndicator() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StepItem(
                number = 1,
                title = "添加校区",
                isCurrentStep = true,
                isCompleted = false
            )
            
            ConnectorLine(isCompleted = false)
            
            StepItem(
                number = 2,
                title = "添加班级",
                isCurrentStep = false,
                isCompleted = false
            )
            
            ConnectorLine(isCompleted = false)
            
            StepItem(
                number = 3,
                title = "添加学生",
                isCurrentStep = false,
                isCompleted = false
            )
            
            ConnectorLine(isCompleted = false)
            
            StepItem(
                number = 4,
                title = "添加老师",
                isCurrentStep = false,
                isCompleted = false
            )
        }
    }
}

/**
 * Picks colors by state: a step that is current or completed gets a blue circle, a white number
 * and a blue title, and any other step gets a light grey circle with a grey number and title. When
 * both flags are true the current branch wins, though both branches yield the same blue.
 */
@Composable
fun StepItem(
    number: Int,
    title: String,
    isCurrentStep: Boolean,
    isCompleted: Boolean
) {
    Column(
        modifier = Modifier
            .width(60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 32dp box clipped with a 16dp corner radius, half its side, becomes a full circle.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    when {
                        isCurrentStep -> Color(0xFF2196F3)
                        isCompleted -> Color(0xFF2196F3)
                        else -> Color(0xFFE0E0E0)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = number.toString(),
                color = when {
                    isCurrentStep || isCompleted -> Color.White
                    else -> Color(0xFF9E9E9E)
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // maxLines = 1 keeps every title on a single line within the 60dp column, so a longer
        // title is cut rather than pushing the circles apart.
        Text(
            text = title,
            color = when {
                isCurrentStep -> Color(0xFF2196F3)
                isCompleted -> Color(0xFF2196F3)
                else -> Color(0xFF9E9E9E)
            },
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Draws a 40x2dp horizontal bar between step circles, blue when isCompleted is true and light grey
 * otherwise; StepIndicator passes false for all three.
 */
@Composable
fun ConnectorLine(isCompleted: Boolean) {
    Box(
        modifier = Modifier
            .width(40.dp)
            .height(2.dp)
            .background(
                if (isCompleted) Color(0xFF2196F3) else Color(0xFFE0E0E0)
            )
    )
}

/**
 * Spreads three 100dp-wide tiles across the row with equal space around each, aligned to the top.
 */
@Composable
fun ScreenshotSection() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // 步骤1-2截图
        PlaceholderScreenshot(label = "第1-2步")
        
        // 步骤3截图
        PlaceholderScreenshot(label = "第3步")
        
        // 步骤4-5截图
        PlaceholderScreenshot(label = "第4-5步")
    }
}

/**
 * Draws a fixed 100x200dp rounded grey tile with one guide image above a small caption. Every tile
 * uses the same drawable resource; only label differs, and it serves as both the caption and the
 * image's content description.
 */
@Composable
fun PlaceholderScreenshot(label: String) {
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(200.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF5F5F5)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The padding comes after size(60.dp), so it sits inside the 60dp box: the image is
            // drawn in a 60x52dp area, and the 8dp below it separates the image from the caption.
            Image(
                painter = painterResource(R.drawable.o5wang_img_app_guide1),
                contentDescription = label,
                modifier = Modifier
                    .size(60.dp)
                    .padding(bottom = 8.dp)
            )
            Text(
                text = label,
                color = Color.Gray,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Lists five numbered instruction lines, each naming the keyword that InstructionItem should
 * color. Each keyword occurs exactly once in its text, so all five take the highlighted path.
 */
@Composable
fun StepInstructions() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InstructionItem(
            stepNumber = 1,
            text = "点击\"我的\"",
            highlightText = "我的"
        )
        
        InstructionItem(
            stepNumber = 2,
            text = "进入\"校区管理\"页面",
            highlightText = "校区管理"
        )
        
        InstructionItem(
            stepNumber = 3,
            text = "点击左上角\"添加\"功能",
            highlightText = "添加"
        )
        
        InstructionItem(
            stepNumber = 4,
            text = "进入\"添加校区\"页面，输入校区名称、选择校长",
            highlightText = "添加校区"
        )
        
        InstructionItem(
            stepNumber = 5,
            text = "点击\"确认\"",
            highlightText = "确认"
        )
    }
}

/**
 * Renders "n. " followed by text, coloring highlightText blue when splitting text on it yields
 * exactly two parts. For example, splitting step 1's text on its keyword gives the opening word
 * with its opening quote mark, then a lone closing quote, so the quotes stay black around the blue
 * keyword.
 */
@Composable
fun InstructionItem(
    stepNumber: Int,
    text: String,
    highlightText: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$stepNumber. ",
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
        
        // 将关键词用蓝色标出
        val parts = text.split(highlightText)
        // Two parts means the keyword occurs exactly once. No occurrence gives one part, and
        // repeated occurrences give three or more, so in both cases the whole text is drawn in
        // black without a highlight.
        if (parts.size == 2) {
            // The three pieces sit side by side as separate Texts, so each one wraps within its
            // own width rather than as a single paragraph.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = parts[0],
                    color = Color.Black,
                    fontSize = 15.sp
                )
                Text(
                    text = highlightText,
                    color = Color(0xFF2196F3),
                    fontSize = 15.sp
                )
                Text(
                    text = parts[1],
                    color = Color.Black,
                    fontSize = 15.sp
                )
            }
        } else {
            Text(
                text = text,
                color = Color.Black,
                fontSize = 15.sp
            )
        }
    }
}

/**
 * Draws a small grey note; the 18sp line height is 1.5 times the 12sp font size, which spaces out
 * wrapped lines.
 */
@Composable
fun BottomHintText() {
    Text(
        text = "分校校长默认只有机构创始人，如果要设置其他老师为校长，请后续在【邀请老师】加入后，再选择该老师为分校校长",
        color = Color(0xFF9E9E9E),
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
}

/**
 * Builds a bottom bar with a filled add-campus button and a grey next-step text button, each
 * forwarding its tap to the matching callback.
 */
@Composable
fun BottomButtonBar(
    onAddCampus: () -> Unit,
    onNextStep: () -> Unit
) {
    // Row measures the unweighted Spacer and TextButton first, then gives all remaining width to
    // the weight(1f) Button. The blue button therefore stretches while the text button keeps its
    // natural width. A 44dp height with a 22dp corner radius makes the blue button a pill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 去添加校区按钮（蓝色填充）
        Button(
            onClick = onAddCampus,
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF2196F3)
            )
        ) {
            Text(
                text = "去添加校区",
                color = Color.White,
                fontSize = 16.sp
            )
        }
        
        Spacer(modifier = Modifier.width(16.dp))
        
        // 下一步按钮（灰色文字）
        TextButton(
            onClick = onNextStep,
            modifier = Modifier.height(44.dp)
        ) {
            Text(
                text = "下一步",
                color = Color(0xFF9E9E9E),
                fontSize = 16.sp
            )
        }
    }
}
