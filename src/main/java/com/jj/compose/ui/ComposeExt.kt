package com.jj.compose.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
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

/** The content inside the scaffold's padding, on the given background. */
@Composable
fun SafeContent(innerPadding: PaddingValues, backgroundColor: Color, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor).padding(innerPadding), content = content)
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
