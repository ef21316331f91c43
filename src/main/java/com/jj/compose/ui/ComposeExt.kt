package com.jj.compose.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenledex.jj.R
import com.jj.compose.global.barColor
import com.jj.compose.global.barColorMode

/** A click without the ripple. */
@Composable
fun Modifier.clickableSilently(onClick: () -> Unit): Modifier =
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)

/** Transparent status and navigation bars with dark icons over the content (which draws edge to edge). */
@Composable
fun TranslucentBar(content: @Composable () -> Unit) {
    val activity = LocalContext.current as? Activity
    SideEffect {
        activity?.barColor(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        activity?.barColorMode(lightStatusBar = true, lightNavigationBar = true)
    }
    content()
}

/** The content, top to bottom, inside the scaffold's padding, on the given background. */
@Composable
fun SafeContent(innerPadding: PaddingValues, backgroundColor: Color, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(backgroundColor).padding(innerPadding), content = content)
}

/** A spinner with a line of text while show is true; cancelable lets back or an outside tap call onDismiss. */
@Composable
fun LoadingDialog(show: Boolean, text: String, cancelable: Boolean, onDismiss: () -> Unit) {
    if (!show) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    ) {
        Column(
            modifier = Modifier.background(Color(0xCC000000), RoundedCornerShape(8.dp)).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CircularProgressIndicator(modifier = Modifier.size(32.dp), color = Color.White)
            Text(text, color = Color.White, fontSize = 14.sp)
        }
    }
}

/** A one-field text input; hint shows while the text is empty. */
@Composable
fun EditText(
    text: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    hint: @Composable BoxScope.() -> Unit = {},
    onTextChanged: (String) -> Unit,
) {
    BasicTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        textStyle = TextStyle(fontSize = fontSize, color = Color(0xFF333333)),
        singleLine = maxLines == 1,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                if (text.isEmpty()) hint()
                innerTextField()
            }
        }
    )
}

/** The text colours of the compose screens. */
val mainTextColor = Color(0xFF242939)
val colorFF616676 = Color(0xFF616676)
val colorFF8E93A3 = Color(0xFF8E93A3)
val colorFF333333 = Color(0xFF333333)
val PrimaryColor = Color(0xFF0396FF)

@Composable
fun HorizontalSpace(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/** A gap of width dp. */
@Composable
fun HorizontalSpace(width: Int) = HorizontalSpace(width.dp)

@Composable
fun VerticalSpace(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/** A gap of height dp. */
@Composable
fun VerticalSpace(height: Int) = VerticalSpace(height.dp)

/** Takes the width left over in the row. */
@Composable
fun RowScope.HorizontalFill() {
    Spacer(modifier = Modifier.weight(1f))
}

/** Takes the height left over in the column. */
@Composable
fun ColumnScope.VerticalFill() {
    Spacer(modifier = Modifier.weight(1f))
}

/** A 48dp bar: the back arrow with its word, the title in the middle and the caller's actions at the end. */
@Composable
fun Toolbar(title: String, backClick: () -> Unit, content: (@Composable RowScope.() -> Unit)? = null) {
    Box(modifier = Modifier.fillMaxWidth().height(48.dp).background(Color.White)) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 16.dp).clickableSilently(backClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.o5wang_icon_left_grey_24),
                contentDescription = "", modifier = Modifier.size(24.dp)
            )
            Text("返回", color = mainTextColor, fontSize = 14.sp)
        }
        Text(
            title, modifier = Modifier.align(Alignment.Center).padding(horizontal = 80.dp),
            color = mainTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1
        )
        if (content != null) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically, content = content
            )
        }
    }
}

/** Asks to confirm a removal; cancel calls onDismiss, confirm calls onConfirm. */
@Composable
fun DeleteDialog(showDelete: Boolean, title: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (!showDelete) return
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(title, color = mainTextColor, fontSize = 16.sp) },
        dismissButton = { Text("取消", color = colorFF8E93A3, fontSize = 16.sp, modifier = Modifier.padding(8.dp).clickableSilently(onDismiss)) },
        confirmButton = { Text("确认", color = PrimaryColor, fontSize = 16.sp, modifier = Modifier.padding(8.dp).clickableSilently(onConfirm)) },
        containerColor = Color.White
    )
}

/** The empty state: the text and, under it, an add button that calls onClick. */
@Composable
fun EmptyContent(text: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 120.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, color = colorFF8E93A3, fontSize = 14.sp)
        VerticalSpace(16)
        Text(
            "添加", color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center,
            modifier = Modifier.width(160.dp).background(PrimaryColor, RoundedCornerShape(40.dp))
                .padding(vertical = 10.dp).clickableSilently(onClick)
        )
    }
}

/** A one-field text input that keeps its text in the given state; hint shows while it is empty. */
@Composable
fun EditText(
    text: MutableState<String>,
    maxLines: Int,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    hint: @Composable BoxScope.() -> Unit = {},
    onTextChanged: (String) -> Unit,
) {
    EditText(text.value, maxLines, modifier, fontSize, hint) {
        text.value = it
        onTextChanged(it)
    }
}

/** A drawable resource shown at size x size. */
@Composable
fun SimpleImage(resId: Int, size: Dp) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = Modifier.size(size))
}

/** A bottom sheet without drag handle or inner padding, shown while visible; back or a scrim tap calls onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoPaddingNormalBottomDialog(visible: Boolean, onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismiss, dragHandle = null, content = content)
}
